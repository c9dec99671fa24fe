// Stand-in for the host workbench: builds labelled controls with plain SWT.
package org.jkiss.dbeaver.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.jkiss.utils.CommonUtils;

public class UIUtils {

    public static Composite createTitledComposite(Composite parent, String title, int columns, int gridDataStyle, int widthHint) {
        return createTitledComposite(parent, title, columns, gridDataStyle, widthHint, 1);
    }

    public static Composite createTitledComposite(Composite parent, String title, int columns, int gridDataStyle, int widthHint, int horizontalSpan) {
        Group group = new Group(parent, SWT.NONE);
        group.setText(title);
        group.setLayout(new GridLayout(columns, false));
        GridData gd = new GridData(gridDataStyle);
        if (widthHint > 0) {
            gd.widthHint = widthHint;
        }
        gd.horizontalSpan = horizontalSpan;
        group.setLayoutData(gd);
        return group;
    }

    public static Label createInfoLabel(Composite parent, String text, int gridDataStyle, int horizontalSpan) {
        Label label = new Label(parent, SWT.WRAP);
        label.setText(text);
        GridData gd = new GridData(gridDataStyle);
        gd.horizontalSpan = horizontalSpan;
        label.setLayoutData(gd);
        return label;
    }

    /**
     * Gives the same plain wrapped label as createInfoLabel, whereas the host's version shows a
     * warning icon beside the text.
     */
    public static Label createWarningLabel(Composite parent, String text, int gridDataStyle, int horizontalSpan) {
        return createInfoLabel(parent, text, gridDataStyle, horizontalSpan);
    }

    public static Text createLabelText(Composite parent, String label, String value) {
        return createLabelText(parent, label, value, SWT.BORDER);
    }

    public static Text createLabelText(Composite parent, String label, String value, int style) {
        new Label(parent, SWT.NONE).setText(label);
        Text text = new Text(parent, style);
        text.setText(CommonUtils.notEmpty(value));
        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return text;
    }

    public static Button createCheckbox(Composite parent, String label, boolean checked) {
        Button button = new Button(parent, SWT.CHECK);
        button.setText(label);
        button.setSelection(checked);
        return button;
    }

    public static void setControlVisible(Control control, boolean visible) {
        control.setVisible(visible);
        if (control.getLayoutData() instanceof GridData gd) {
            gd.exclude = !visible;
        }
    }
}
