package app.zenvivel.categories.controlpanel;

import android.widget.LinearLayout;

import app.b2b.ControlPanelRequest;
import app.common.HttpLinks;
import app.common.response.GenericResponseObject;
import app.dynamicform.DynamicForm;
import app.dynamicform.DynamicFormHandler;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Pulls a control panel form's data from the server (CONTROL_PANEL_PULL_REQUEST, a
 * ControlPanelRequest as JSON body). The reply is either a JSON array of {name, value} pairs,
 * which fill the form on screen, or a form (DynamicForm JSON), which is drawn in its place.
 */
public class ControlPanelPullHandler implements ResponseParserListener<GenericResponseObject> {

    private ControlPanelPushPullActivity activity;
    private DynamicFormHandler dynamicFormHandler;
    private LinearLayout linearLayout;

    public ControlPanelPullHandler(ControlPanelPushPullActivity activity, DynamicFormHandler dynamicFormHandler, LinearLayout linearLayout) {
        this.activity = activity;
        this.dynamicFormHandler = dynamicFormHandler;
        this.linearLayout = linearLayout;
    }

    /**
     * The request names the form and carries the extra pairs followed by the form data.
     */
    public void executePullRequest(String formId, Map<String, Object> formDataMap, List<Pair> extraInfo, boolean isDetailedDataRequired) {
        List<Pair> pairs = new ArrayList<>();
        if (!ListUtil.isEmpty(extraInfo)) {
            pairs.addAll(extraInfo);
        }
        pairs.addAll(ControlPanelPushPullActivity.createPairsFromMap(formDataMap));
        ControlPanelRequest request = new ControlPanelRequest();
        request.setFormId(formId);
        request.setDetailedDataRequired(isDetailedDataRequired);
        request.setValuePairList(pairs);
        new ViaOkHttpClient<GenericResponseObject>(activity, HttpLinks.LINK.CONTROL_PANEL_PULL_REQUEST, null, this, "",
                Util.getJSON(request), "").execute();
    }

    /**
     * The form's own id and request params.
     */
    public void executePullRequest(DynamicForm form) {
        executePullRequest(form.getFormId(), null, form.getRequestParams(), form.isDetailedDataRequired());
    }

    @Override
    public void onEndParsingResponse(GenericResponseObject response) {
        String body = response == null ? null : response.getResponseString();
        if (StringUtil.isNullOrEmpty(body)) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.something_went_wrong_try_again));
            return;
        }
        if (body.trim().startsWith("[")) {
            Pair[] pairs = Util.parseGson(Pair[].class, body);
            if (pairs != null) {
                activity.fillForm(linearLayout, Arrays.asList(pairs));
            }
            return;
        }
        DynamicForm form = Util.parseGson(DynamicForm.class, body);
        if (form == null || form.getFields() == null) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.something_went_wrong_try_again));
            return;
        }
        activity.form = form;
        dynamicFormHandler.form = form;
        activity.updateUI(form);
        activity.addListnersToExpandables();
    }
}
