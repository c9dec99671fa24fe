/*
 * Abstract page that switches between two child configurators, one for direct sign-in and one for
 * a cloud configuration, with a pair of radio buttons over a stack layout. createControl must set
 * the edited object and listener fields before building the pages, because createPage hands them
 * to each child; both pages are built, and only the one matching the cloud radio button is shown.
 * Loading goes to both children so either page is filled when shown, while saving and completeness
 * follow only the active one.
 */
package com.renritor.cloud.ui.provider;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;

/**
 * Lets the user sign in directly or through a cloud configuration, showing one page at a time.
 */
public abstract class BaseSecretManagerCloudParametersProviderConfigurator<CONFIG> implements IObjectPropertyConfigurator<CONFIG, CONFIG> {

    private final IObjectPropertyConfigurator<CONFIG, CONFIG> directConfigurator;
    private final IObjectPropertyConfigurator<CONFIG, CONFIG> cloudConfigurator;
    private CONFIG object;
    private Runnable propertyChangeListener;
    private Button cloudButton;
    private final StackLayout stackLayout = new StackLayout();
    private Composite directPage;
    private Composite cloudPage;

    public BaseSecretManagerCloudParametersProviderConfigurator(
        IObjectPropertyConfigurator<CONFIG, CONFIG> directConfigurator,
        IObjectPropertyConfigurator<CONFIG, CONFIG> cloudConfigurator
    ) {
        this.directConfigurator = directConfigurator;
        this.cloudConfigurator = cloudConfigurator;
    }

    @Override
    public void createControl(Composite parent, CONFIG object, Runnable propertyChangeListener) {
        this.object = object;
        this.propertyChangeListener = propertyChangeListener;
        // A null object starts on the direct page without asking the subclass.
        boolean cloud = object != null && isInitialSelectCloud(object);
        Button directButton = new Button(parent, SWT.RADIO);
        directButton.setText("Direct settings");
        directButton.setSelection(!cloud);
        cloudButton = new Button(parent, SWT.RADIO);
        cloudButton.setText("Cloud configuration");
        cloudButton.setSelection(cloud);
        // The cloud button is selected or deselected on every switch.
        cloudButton.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> {
            showActivePage();
            // Notifies after the page switch so listeners see the new active configurator.
            propertyChangeListener.run();
        }));
        setStackComposite(parent);
    }

    protected void setStackComposite(Composite parent) {
        Composite stack = new Composite(parent, SWT.NONE);
        stack.setLayout(stackLayout);
        directPage = createPage(stack, directConfigurator);
        // Both pages must exist before showActivePage, which reads the cloud page and the direct
        // page's parent.
        cloudPage = createPage(stack, cloudConfigurator);
        showActivePage();
    }

    @Override
    public void loadSettings(CONFIG configuration) {
        directConfigurator.loadSettings(configuration);
        cloudConfigurator.loadSettings(configuration);
    }

    @Override
    public void saveSettings(CONFIG configuration) {
        getActiveConfigurator().saveSettings(configuration);
    }

    @Override
    public void resetSettings(CONFIG configuration) {

    }

    @Override
    public boolean isComplete() {
        return getActiveConfigurator().isComplete();
    }

    public IObjectPropertyConfigurator<CONFIG, CONFIG> getActiveConfigurator() {
        // Reads the radio button, so it works only after createControl.
        return cloudButton.getSelection() ? cloudConfigurator : directConfigurator;
    }

    protected abstract boolean isInitialSelectCloud(CONFIG object);

    private Composite createPage(Composite stack, IObjectPropertyConfigurator<CONFIG, CONFIG> configurator) {
        Composite page = new Composite(stack, SWT.NONE);
        // Two columns, matching the label-and-field pairs the child pages create.
        page.setLayout(new GridLayout(2, false));
        configurator.createControl(page, object, propertyChangeListener);
        return page;
    }

    private void showActivePage() {
        stackLayout.topControl = cloudButton.getSelection() ? cloudPage : directPage;
        // The stack composite must lay out again for the new top control to appear.
        directPage.getParent().layout();
    }
}
