// Stand-in for the host workbench: a page that edits an object's settings.
package org.jkiss.dbeaver.ui;

import org.eclipse.swt.widgets.Composite;

public interface IObjectPropertyConfigurator<OBJECT, SETTINGS> {

    void createControl(Composite parent, OBJECT object, Runnable propertyChangeListener);

    void loadSettings(SETTINGS settings);

    void saveSettings(SETTINGS settings);

    void resetSettings(SETTINGS settings);

    boolean isComplete();
}
