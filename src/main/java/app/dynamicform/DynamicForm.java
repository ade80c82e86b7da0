/*
 * Serializable description of one dynamic form: its ordered field list, header, title, submit
 * button text, and the API URL and request params used on submission, plus a few flags.
 * onSubmitForm nests another DynamicForm, so forms can chain into follow-up forms. Every value
 * held in a field must be serializable at runtime for the whole form to serialize.
 */
package app.dynamicform;

import com.pelvevan.uapi.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicForm implements Serializable {
    /**
     * BaseFieldDependency scans this list in order and uses the first field whose id matches.
     */
    private ArrayList<DynamicFormField> fields;
    private DynamicFormHeader header;
    private String apiUrl;
    /**
     * The form to use after this one is submitted; it may itself hold a further onSubmitForm.
     */
    private DynamicForm onSubmitForm;
    private String formTitle;
    private String submitText;
    private String formId;
    private String type;
    private boolean detailedDataRequired;
    private boolean setResult;
    private List<Pair> requestParams;
    private String formType;

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public List<Pair> getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(List<Pair> requestParams) {
        this.requestParams = requestParams;
    }

    public boolean isSetResult() {
        return setResult;
    }

    public void setSetResult(boolean setResult) {
        this.setResult = setResult;
    }

    public boolean isDetailedDataRequired() {
        return detailedDataRequired;
    }

    public void setDetailedDataRequired(boolean detailedDataRequired) {
        this.detailedDataRequired = detailedDataRequired;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DynamicForm getOnSubmitForm() {
        return onSubmitForm;
    }

    public void setOnSubmitForm(DynamicForm onSubmitForm) {
        this.onSubmitForm = onSubmitForm;
    }

    public String getFormTitle() {
        return formTitle;
    }

    public void setFormTitle(String formTitle) {
        this.formTitle = formTitle;
    }

    public String getSubmitText() {
        return submitText;
    }

    public void setSubmitText(String submitText) {
        this.submitText = submitText;
    }

    /**
     * Returns the stored list itself, so changes made by callers change the form; the setter
     * requires an ArrayList.
     */
    public List<DynamicFormField> getFields() {
        return fields;
    }

    public void setFields(ArrayList<DynamicFormField> fields) {
        this.fields = fields;
    }

    public DynamicFormHeader getHeader() {
        return header;
    }

    public void setHeader(DynamicFormHeader header) {
        this.header = header;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }
}
