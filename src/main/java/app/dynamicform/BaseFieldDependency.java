/*
 * Checks one form field against another already laid out on screen and reports whether the pair
 * passes. It finds the other field in the form by id, locates both field layouts in the root view
 * by their DynamicFormField tag, then their EditTexts by id tag. The two texts are compared either
 * as dates, where the start must not fall after the end, or for equality. Failures show a snackbar
 * or set an error on the dependent EditText.
 */
package app.dynamicform;

import android.widget.EditText;
import android.widget.LinearLayout;

import app.util.EnumFactory;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseFieldDependency {

    /**
     * Checks the dependency between the current field and the field it depends on.
     * @param fieldId field id on which current field is dependent
     * @param fieldIdFieldObject current field object
     */
    public Boolean execute(BaseDefaultActivity activity, LinearLayout rootView, DynamicForm form, DEPENDENCY_TYPE fieldDependency,
                           String fieldId,  DynamicFormField fieldIdFieldObject, String dependentFieldId) {
        // Only the first field whose id equals fieldId is checked, and both handled dependency
        // types return from inside the loop. With no matching id, or with NONE, the loop ends and
        // the check passes.
        for(DynamicFormField dynamicFormField:  form.getFields()) {
            if(dynamicFormField.getId().equals(fieldId)) {
                // Layouts are tagged with their field object and EditTexts with the id string, so
                // both tags must be set when the views are built.
                LinearLayout dynamicFormFieldLayout = rootView.findViewWithTag(dynamicFormField);
                LinearLayout currentFormFieldLayout = rootView.findViewWithTag(fieldIdFieldObject);
                EditText dynamicText = dynamicFormFieldLayout.findViewWithTag(fieldId);
                EditText dependentFieldText = currentFormFieldLayout.findViewWithTag(dependentFieldId);
                String dynamicTextStr = dynamicText.getText().toString();
                String dependentFieldTextStr = dependentFieldText.getText().toString();
                if (fieldDependency == DEPENDENCY_TYPE.GREATER_THAN) {
                    // The field's inputType string is mapped to DynamicFieldType, with TEXT passed
                    // as the fallback.
                    DynamicFormHandler.DynamicFieldType dynamicFieldType = EnumFactory.getEnumParse(dynamicFormField.getInputType(), DynamicFormHandler.DynamicFieldType.class, DynamicFormHandler.DynamicFieldType.TEXT);
                    // The other field's text is the start and the dependent field's text is the
                    // end.
                    return executeGT(activity, dynamicFieldType, dynamicTextStr,
                            dependentFieldTextStr);
                } else if (fieldDependency == DEPENDENCY_TYPE.STRING_EQUAL) {
                    DynamicFormHandler.DynamicFieldType dynamicFieldType = EnumFactory.getEnumParse(dynamicFormField.getInputType(), DynamicFormHandler.DynamicFieldType.class, DynamicFormHandler.DynamicFieldType.TEXT);
                    if (!executeEqual(activity, dynamicFieldType, dynamicTextStr,
                            dependentFieldTextStr)) {
                        // An errorMessage in the current field's valueBox is shown on the
                        // dependent EditText only when present; otherwise only the snackbar from
                        // executeEqual appears.
                        if(null != fieldIdFieldObject.getValueBox().get("errorMessage")) {
                            dependentFieldText.setError(fieldIdFieldObject.getValueBox().get("errorMessage").toString());
                        }
                        return false;
                    }
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Only DATE is compared. Any other type skips the switch and returns false. Dates use the
     * dd-MM-yyyy pattern. The same day on both sides returns true, while a start that is one day
     * after the end shows the snackbar and returns false. Text that fails to parse returns false
     * without a snackbar.
     */
    public Boolean executeGT(BaseDefaultActivity activity, DynamicFormHandler.DynamicFieldType dynamicDependentFieldType, String startValue,
                          String endValue) {
        switch (dynamicDependentFieldType)  {
            case DATE:
                DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date startDate;
                Date endDate;
                try {
                    startDate = df.parse(startValue);
                    endDate = df.parse(endValue);
                    if(startDate != null && endDate != null) {
                        //0 is equal, 1 if startDate > endDate, -1 if endDate > startDate
                        if(startDate.compareTo(endDate) > 0) {
                            UIUtilities.showSnackBar(activity, "Start Date Can't be greater than end date");
                            return false;
                        }
                        return true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    return false;
                }
                // Reached only if a parsed date is null, which then ends in false.
                break;
        }
        return false;
    }

    /**
     * Text-like types compare exactly and are case-sensitive. NUMBER compares as ints, so "007"
     * equals "7". Other non-numeric or out-of-int-range text returns false unless it is the same
     * text. Only a text
     * mismatch shows a snackbar. Other types return false.
     */
    public Boolean executeEqual(BaseDefaultActivity activity, DynamicFormHandler.DynamicFieldType dynamicDependentFieldType, String startValue,
                             String endValue) {
        switch (dynamicDependentFieldType)  {
            case TEXT:
            case NUMBER_STRING:
            case PASSWORD:
                if(endValue.equals(startValue)) {
                    return true;
                }
                UIUtilities.showSnackBar(activity, "Strings not matching");
                return false;
            case NUMBER:
                try {
                    if(endValue.equals(startValue) || Integer.parseInt(endValue) == Integer.parseInt(startValue)) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return false;
        }
        return false;
    }


}
