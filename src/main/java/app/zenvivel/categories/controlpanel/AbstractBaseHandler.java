package app.zenvivel.categories.controlpanel;

import app.dynamicform.DynamicForm;

import java.util.HashMap;

/**
 * What a control panel form screen does when its form is submitted.
 */
public abstract class AbstractBaseHandler {

    public ControlPanelPushPullActivity activity;

    public AbstractBaseHandler(ControlPanelPushPullActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts on the submitted form data (field id to value) of dynamicForm.
     */
    public abstract void executeTask(HashMap<String, Object> data, DynamicForm dynamicForm);

    /**
     * An item the user chose on the form (a spinner's value) that the action needs.
     */
    public abstract void setObjectValue(Object object);
}
