/*
 * Serializable description of one form field: its id, title and value attribute maps, visibility,
 * a dependency on another field, and nested forms for expanding and clicking. valueBox carries
 * attributes such as inputType, autocomplete, required and errorMessage, which BaseFieldDependency
 * reads. getInputType, isAutoComplete and isRequired all dereference valueBox, so it must be set
 * before they are called.
 */
package app.dynamicform;

import java.io.Serializable;
import java.util.HashMap;

public class DynamicFormField implements Serializable {
    private String id;
    private HashMap<String, Object> titleBox;
    private HashMap<String, Object> valueBox;
    private String visibility;
    private String dependency;
    private String dependentOn;
    private DynamicForm onExpandForm;
    /**
     * A form tied to clicking this field, separate from onExpandForm.
     */
    private DynamicForm onClick;
    private HashMap<String, Object> onLinkClick;

    public HashMap<String, Object> getOnLinkClick() {
        return onLinkClick;
    }

    public void setOnLinkClick(HashMap<String, Object> onLinkClick) {
        this.onLinkClick = onLinkClick;
    }

    public DynamicForm getOnClick() {
        return onClick;
    }


    public void setOnClick(DynamicForm onClick) {
        this.onClick = onClick;
    }

    public DynamicForm getOnExpandForm() {
        return onExpandForm;
    }

    public void setOnExpandForm(DynamicForm onExpandForm) {
        this.onExpandForm = onExpandForm;
    }

    public String getDependentOn() {
        return dependentOn;
    }

    public void setDependentOn(String dependentOn) {
        this.dependentOn = dependentOn;
    }

    public String getDependency() {
        return dependency;
    }

    public void setDependency(String dependency) {
        this.dependency = dependency;
    }

    public String getVisibility() {
        return visibility;
    }


    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public HashMap<String, Object> getTitleBox() {
        return titleBox;
    }

    public void setTitleBox(HashMap<String, Object> titleBox) {
        this.titleBox = titleBox;
    }

    public HashMap<String, Object> getValueBox() {
        return valueBox;
    }

    public void setValueBox(HashMap<String, Object> valueBox) {
        this.valueBox = valueBox;
    }

    /**
     * The inputType key must be present, because a missing value makes toString throw
     * NullPointerException.
     */
    public String getInputType() {
        //TODO check if this exists or not
        return valueBox.get("inputType").toString();
    }

    public boolean isAutoComplete() {
        return checkBoolean("autocomplete");
    }

    /**
     * A missing key gives false. A present value must be a Boolean, so a string "true" throws
     * ClassCastException rather than reading as true.
     */
    private boolean checkBoolean(String attributeName) {
        if(valueBox.get(attributeName) == null) {
            return false;
        }
        return (boolean)valueBox.get(attributeName);
    }

    /**
     * True only when valueBox holds Boolean.TRUE under "required".
     */
    public boolean isRequired() {
        return checkBoolean("required");
    }
}
