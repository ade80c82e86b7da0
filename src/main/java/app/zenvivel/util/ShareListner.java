/*
 * Click handler that opens a share dialog with the given text followed by a footer chosen by app
 * type. onClick calls share, which joins the data and getFooter's result with a newline.
 */
package app.zenvivel.util;

import android.content.Context;
import android.view.View;

import app.common.PreferenceKey;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;

public class ShareListner implements View.OnClickListener {

    private BaseDefaultActivity context;
    private String subject, data;

    public ShareListner(BaseDefaultActivity context, String data, String subject) {
        this.context = context;
        this.data = data;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        share();
    }

    public String getFooter(Context context){
        if(UIUtilities.isB2CApp(context)) {
            // If no country code is stored, the literal "null" is appended, giving a referrer
            // ending in utm_country%3Dnull.
            String countryCode = PreferenceManagerHelper.getString(context, PreferenceKey.APP_COUNTRY_CODE, "null");
            return context.getString(R.string.share_message_footer) + " " + UIUtilities.getAppUrl(context,
                    "&referrer=utm_source%3Dinappshare%26utm_country%3D").concat(countryCode);
        }
        // The B2C check runs first, so this footer, in the form "- <Full Name>", applies only
        // outside B2C apps and only when a user is returned; otherwise the footer is empty.
        if(UIUtilities.isB2BApp(context) && UIUtilities.getUserInformationByLoginStatus(context)!=null){
            return "- <" + UIUtilities.getUserInformationByLoginStatus(context).getFullName() + ">";
        }
        return "";
    }

    public void share() {
        UIUtilities.showShareDialog(context,data + "\n" + getFooter(context),subject,
                context.getString(R.string.share_using),"");
    }
}
