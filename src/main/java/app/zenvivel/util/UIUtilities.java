/*
 * Static helpers shared by the app's screens: building and showing alert dialogs, snackbars and
 * toasts; reading identity data such as the device id, login email and auth token from preferences
 * and the key-value store; launching intents for dialing, email, browser, sharing and store pages;
 * and small parsing, URL and image utilities. Many dialog helpers fill an AlertDialog.Builder,
 * choose a plain title or the inflated custom title view, and end in showDialogWithGreenDivider,
 * which shows the dialog and then tints its title divider. The app variant checks compare the
 * application package name, and several flows branch on them. Shared state is limited to two
 * static fields, the lazily filled amenity image cache and a preferences handle set by the share
 * flow. Many helpers swallow exceptions, so a failure usually means nothing appears on screen
 * rather than a crash.
 */
package app.zenvivel.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Browser;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.b2b.ControlPanelRequest;
import app.common.CurrencyObject;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackB2BSignUpClick;
import app.common.eventtracker.TrackLicenseAgreement;
import app.common.eventtracker.TrackRefer;
import app.common.eventtracker.TrackTravelCompanyEmail;
import app.common.response.GKeyValueDatabase;
import app.countrywise.CountryWiseFeatureHandler;
import app.dynamicform.DynamicForm;
import app.dynamicform.DynamicFormField;
import app.dynamicform.DynamicFormHandler;
import app.user.additional.UserInformation;
import app.util.CommonUtil;
import app.util.Constants;
import app.util.EnumFactory;
import app.util.FPair;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.TrackingKeys;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.Connectivity;
import app.zenvivel.DeviceInfoHandler;
import app.zenvivel.ShareIntentAdapter;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.FAQOpenOnCLickListener;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerListAdapter;
import app.zenvivel.categories.controlpanel.ControlPanelPushHandler;
import app.zenvivel.categories.controlpanel.ControlPanelPushPullActivity;
import app.zenvivel.categories.main.HomePageHandler;
import app.zenvivel.function.IFunction;
import app.zenvivel.login.LoginActivity;
import app.zenvivel.login.OtpVerifyHandler;
import app.zenvivel.login.saveuserinfo.SaveUserInfoCleverTapHandler;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.views.IconTextView;
import app.webview.CommonWebViewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.helpshift.support.Support;
import com.pelvevan.uapi.common.StringRequest;
import com.pelvevan.uapi.login.OTPType;
import com.pelvevan.uapi.payment.CardType;
import com.pelvevan.uapi.profile.AccountResponse;
import com.pelvevan.uapi.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class UIUtilities
{
    /**
     * Process-wide cache, filled on the first getAmenityImage call while it is empty. Lookups use
     * the string form of the amenity id, so the stored keys are expected to be strings even though
     * the declared key type is Integer.
     */
    private static HashMap<Integer, String> amenityImages = new HashMap<Integer, String>();
    /**
     * Default shared preferences handle. Only googlePlayShare assigns it; until then it is null.
     */
    private static SharedPreferences preferences;

    /**
     * Private, so the class is used only through its static members.
     */
    private UIUtilities()
    {
    }
    
    // This will convert a full url into Intent extensions
    public static Intent getIntentFromUrl(Intent intent, String url)
    {
        // A null or empty url leaves the intent untouched. Otherwise every pair from
        // ListUtil.urlSplitter becomes a string extra, with both halves cast to String, so a later
        // pair with the same name overwrites an earlier one. The same intent is returned so calls
        // can be chained.
        if(!StringUtil.isNullOrEmpty(url))
        {
            for (FPair pair : ListUtil.urlSplitter(url))
            {
                intent.putExtra((String) pair.first, (String) pair.second);
            }
        }
        return intent;
    }

    /**
     * Reads the selected currency as JSON from preferences. An empty stored value makes Gson
     * return null, and malformed JSON throws; both cases fall back to the INR currency object.
     */
    public static CurrencyObject getCurrencyObject(Context context)
    {
        try
        {
            CurrencyObject currencyObject = new Gson().fromJson(PreferenceManagerHelper.getString(context, PreferenceKey.SELECTED_CURRENCY,""), CurrencyObject.class);
            if(currencyObject == null)
                return CurrencyObject.getINRCurrencyObject();
            return currencyObject;
        }
        catch (Exception e)
        {
            return CurrencyObject.getINRCurrencyObject();
        }
    }

    /**
     * Accepts or rejects each inserted chunk as a whole. Returning an empty string drops the
     * entire insertion as soon as one character is neither a letter nor a space character;
     * returning source keeps it unchanged. Pasting "ab1" therefore inserts nothing, not "ab".
     */
    public static InputFilter getOnlyAlphabetsInputFilter()
    {
        return new InputFilter()
        {
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetter(source.charAt(i))&&!Character.isSpaceChar(source.charAt(i))) {
                        return "";
                    }
                }
                return source;
            }
        };
    }

    /**
     * Returns the installed package's versionName, or null if the package manager cannot find the
     * app's own package.
     */
    public static String getVersionName(Context applicationContext) {
        try {
            PackageInfo pInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup for versionCode. When the package is not found it returns the fixed fallback 10
     * instead of failing.
     */
    public static int getVersionCode(Context applicationContext) {
        try {
            PackageInfo pInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 10;
    }
    
    /**
     * Follows the same all-or-nothing rule as the alphabet filter, and also allows digits. A chunk
     * such as "a-1" is rejected whole because of the hyphen.
     */
    public static InputFilter getOnlyAlphaNumericInputFilter()
    {
        return new InputFilter()
        {
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetter(source.charAt(i))&&!Character.isDigit(source.charAt(i))&&!Character.isSpaceChar(source.charAt(i))) {
                        return "";
                    }
                }
                return source;
            }
        };
    }
    
    public static void showToast(final Context context, final String toastMessage)
    {
        showToast(context, toastMessage, false);
    }

    /**
     * Uses the application context so the toast does not hold on to the caller's activity. Any
     * exception, for example one raised by a null context, is swallowed and nothing is shown.
     */
    public static void showToast(final Context context, final String toastMessage,
            final boolean isLongToast)
    {
        try
        {
            Toast.makeText(context.getApplicationContext(), toastMessage,
                    isLongToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Shows a long snackbar anchored to the activity's content root when the context is an
     * AppCompatActivity. Any other context gets a long toast with the same string resource
     * instead.
     */
    public static void showSnackBar(Context context, int messageId) {
        try {
            if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) context;
                Snackbar.make(activity.findViewById(android.R.id.content), messageId, Snackbar.LENGTH_LONG).show();
            }else {
                UIUtilities.showToast(context,context.getString(messageId),true);
            }
        }catch (Exception e){}
 
    }

    /**
     * Casts the context directly, so a context that is not an AppCompatActivity throws inside the
     * try and the method returns null. The message is parsed as HTML, and the action button runs
     * the given listener.
     */
    public static Snackbar showSnackBar(Context context, String msg,String action,View.OnClickListener listner) {
        try {
                Snackbar  snackbar = Snackbar.make(((AppCompatActivity) context).findViewById(android.R.id.content), Html.fromHtml(msg), Snackbar.LENGTH_LONG)
                        .setAction(action, listner);
                snackbar.show();
                return snackbar;
        } catch (Exception e) {
            return null;
        }

    }


    /**
     * Null or empty messages show nothing. Otherwise it behaves like the resource variant, falling
     * back to a long toast outside an AppCompatActivity.
     */
    public static void showSnackBar(Context context, String message) {
        try {
            if(StringUtil.isNullOrEmpty(message))
                return;
            if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) context;
                Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
            }else {
                UIUtilities.showToast(context,message,true);
            }
        }catch (Exception e){}
    }
    /**
     * Returns the shown snackbar so callers can dismiss it early. Unlike the two-argument variant
     * there is no toast fallback: contexts that are not an AppCompatActivity get null and nothing
     * on screen.
     */
    public static Snackbar showSnackBar(Context context, String message,int barDuration) {
        try {
            if(StringUtil.isNullOrEmpty(message))
                return null;
            if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) context;
               Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, barDuration);
               snackbar.show();
               return snackbar;
            }
        }catch (Exception e){}
        return null;
    }

    /**
     * Recolors the snackbar root and its message text, found through the Material library's
     * snackbar_text id, before showing it. Returns null for empty messages, for contexts that are
     * not an activity, or when styling throws.
     */
    public static Snackbar showSnackBar(Context context, String message, int barDuration, int backgroundColor, int textColor) {
        try {
            if (StringUtil.isNullOrEmpty(message))
                return null;
            if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) context;
                Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, barDuration);
                View view = snackbar.getView();
                view.setBackgroundColor(backgroundColor);
                TextView textView = view.findViewById(com.google.android.material.R.id.snackbar_text);
                textView.setTextColor(textColor);
                snackbar.show();
                return snackbar;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Delegates to the int-title, String-message confirmation alert with an OK button, so a null
     * context returns without showing anything.
     */
    public static void showInformationWithOkButton(final Context context, final int title, final String msg,
                                                final android.content.DialogInterface.OnClickListener onOkClick)
    {
        showConfirmationAlert(context, title, msg,R.string.dialog_button_Ok, onOkClick);
    }
    
    /**
     * Focused views get the focused tile color. Unfocused views get the theme's
     * activatedBackgroundIndicator drawable, resolved from the current theme. If resolving fails,
     * the background falls back to white.
     */
    public static void setColor(final View view, final int focusColorId, final boolean isFocused)
    {
        final Context context = view.getContext();
        try
        {
            if(isFocused)
            {
                view.setBackgroundColor(context.getResources().getColor(R.color.new_focused_list_tile_color));
            }
            else
            {
                // reset the color with default background color
                final TypedArray ta = context.obtainStyledAttributes(new int[] { android.R.attr.activatedBackgroundIndicator });
                final int resourceId = ta.getResourceId(0, 0);
                // The TypedArray must be recycled once the id is read. The id defaults to 0 when
                // the attribute is absent, and setBackgroundResource(0) removes the background.
                ta.recycle();
                view.setBackgroundResource(resourceId);
            }
        }
        catch (Exception e)
        {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }
    
    /**
     * Error dialog with the error title and an OK button whose listener does nothing, so tapping
     * it just closes the dialog.
     */
    public static void showErrorWithOkButton(Context context, String msg)
    {
        showConfirmationAlert(context, R.string.dialog_title_error, msg,R.string.dialog_button_Ok, new android.content.DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
    }

    /**
     * Spanned message overload. It goes through the Spanned confirmation path, which returns early
     * on a null context but does not catch other exceptions.
     */
    public static void showErrorWithOkButton(Context context, Spanned msg)
    {
        showConfirmationAlert(context, R.string.dialog_title_error, msg,R.string.dialog_button_Ok, new android.content.DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
    }
    
    /**
     * Resource-id message overload. It is routed through the cancelable int-title variant, which
     * swallows any exception raised while building.
     */
    public static void showErrorWithOkButton(Context context, int msgId)
    {
        showConfirmationAlert(context, R.string.dialog_title_error, msgId,R.string.dialog_button_Ok, new android.content.DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
    } 

    /**
     * Lets the caller choose the title resource while keeping the no-op OK button.
     */
    public static void showErrorWithOkButton(Context context, String msg,int title)
    {
        showConfirmationAlert(context, title, msg,R.string.dialog_button_Ok, new android.content.DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
    }

    /**
     * Defaults isCancelable to true and delegates to the full version.
     */
    public static void showConfirmationAlert(Context context, int title, int msg,
                                             int postiveButtonText, OnClickListener postiveButtonListener)
    {
        showConfirmationAlert(context, title, msg, postiveButtonText, postiveButtonListener, true);
    }

    /**
     * Builds a non-cancelable prompt holding a plain text field. OK sends the typed text as a
     * fraud-prevention OTP verification request through OtpVerifyHandler; Cancel simply cancels
     * the dialog. The outcome of the verification is handled by that handler, not here.
     */
    public static void showOTPDialog(final BaseDefaultActivity activity)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.enter_otp));

        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);

        builder.setPositiveButton(activity.getString(R.string.dialog_button_Ok), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (input != null)
                {
                    OtpVerifyHandler otpHandler = new OtpVerifyHandler(activity, OTPType.FRAUD_PREVENTION);
                    StringRequest stringRequest = new StringRequest();
                    stringRequest.setRequestData(input.getText().toString());
                    otpHandler.executeVerifyOtpRequest(stringRequest);
                }
            }
        });
        builder.setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });

        // Back press cannot dismiss the prompt, so the user must pick one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * The title text is resolved from its resource and placed in the inflated custom title view.
     * The dialog from builder.create() is handed to showDialogWithGreenDivider, which shows it.
     * Any exception, such as an unknown resource id, is swallowed and no dialog appears.
     */
    public static void showConfirmationAlert(Context context, int title, int msg,
                                             int postiveButtonText, OnClickListener postiveButtonListener,boolean isCancelable)
    {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCustomTitle(setCustomDialogTitle(context, context.getString(title)));
            builder.setMessage(msg);
            builder.setCancelable(isCancelable);
            builder.setPositiveButton(postiveButtonText, postiveButtonListener);
            showDialogWithGreenDivider(context, builder.create());
        }
        catch (Exception e)
        {
        }
    }
    
    
    public static void showConfirmationAlert(final Context context, final int title, final Spanned msg,
                                             final int postiveButtonText, final OnClickListener postiveButtonListener)
    {
        showConfirmationAlert(context,title,msg,postiveButtonText,postiveButtonListener,true);
    }

    public static void showConfirmationAlert(final Context context, final int title, final Spanned msg,
                                             final int postiveButtonText, final OnClickListener postiveButtonListener,boolean isCancelable)
    {
        // A null context returns early. Failures while building the title are not caught here and
        // reach the caller, while showing is guarded inside showDialogWithGreenDivider.
        if(context == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(setCustomDialogTitle(context, context.getString(title)));
        builder.setMessage(msg);
        builder.setCancelable(isCancelable);
        builder.setPositiveButton(postiveButtonText, postiveButtonListener);
        showDialogWithGreenDivider(context, builder.create());
    }
    
	/**
	 * String-message twin of the Spanned overload. The message is shown as plain text and is not
	 * parsed as HTML.
	 */
	public static void showConfirmationAlert(final Context context, final int title, final String msg,
                                             final int postiveButtonText, final OnClickListener postiveButtonListener,boolean isCancelable)
    {
        if(context == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(setCustomDialogTitle(context, context.getString(title)));
        builder.setMessage(msg);
        builder.setCancelable(isCancelable);
        builder.setPositiveButton(postiveButtonText, postiveButtonListener);
        showDialogWithGreenDivider(context, builder.create());
    }
    
    /**
     * An empty or null title goes to setTitle, which leaves the dialog without a visible title. A
     * non-empty title uses the inflated custom title layout. The same empty-versus-custom rule
     * recurs in many helpers below.
     */
    public static void showConfirmationAlert(final Context context, final String title, final int msg,
            final int postiveButtonText, final OnClickListener postiveButtonListener)
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	if(StringUtil.isNullOrEmpty(title)){
    		builder.setTitle(title);	
    	}else{
    		builder.setCustomTitle(setCustomDialogTitle(context, title));
    	}
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setPositiveButton(postiveButtonText, postiveButtonListener);
        showDialogWithGreenDivider(context, builder.create());
    }
    
    /**
     * The arguments come in this order: message resource first, then title resource.
     */
    public static void showErrorWithOkButton(Context context, int msg, int title)
    {
        showConfirmationAlert(context, title, msg,R.string.dialog_button_Ok,
                                                new android.content.DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
    }
    
    /**
     * Shows a list dialog backed by the navigation drawer adapter, and the listener receives the
     * tapped position. The dialog is already showing when returned, so callers keep it only to
     * dismiss it later.
     */
    public static AlertDialog showListViewDialog(Context context,
                                                 String title,
                                                 NavDrawerListAdapter adapter,
                                                 OnClickListener listener)
    {

        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        if(StringUtil.isNullOrEmpty(title)){
            builder.setTitle(title);
        }else{
            builder.setCustomTitle(setCustomDialogTitle(context, title));
        }
        builder.setAdapter(adapter, listener);
        AlertDialog alertDialog =  builder.create();
        showDialogWithGreenDivider(context, alertDialog);
        return  alertDialog;

    }
    
    /**
     * Light device theme, not cancelable, and a single positive button; the layout becomes the
     * dialog body.
     */
    public static AlertDialog showDialogWithLayoutView(Context context, String title, LinearLayout layout,
                                                 String positiveText, OnClickListener positiveListner)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        if (StringUtil.isNullOrEmpty(title))
        {
            builder.setTitle(title);
        }
        else
        {
            builder.setCustomTitle(setCustomDialogTitle(context, title));
        }
        builder.setView(layout);
        builder.setCancelable(false).setPositiveButton(positiveText, positiveListner);
        AlertDialog alertDialog = builder.create();
        showDialogWithGreenDivider(context, alertDialog);
        return alertDialog;

    }

    /**
     * Variant with no title and no buttons. It is cancelable, so a back press is how the user
     * closes it.
     */
    public static AlertDialog showDialogWithLayoutView(Context context,LinearLayout layout)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setView(layout);
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();
        showDialogWithGreenDivider(context, alertDialog);
        return alertDialog;

    }

    /**
     * Plain form without payment or push handling. A non-empty email is prefilled and locked in
     * the form's EMAIL_ID field.
     */
    public static AlertDialog showDialogFireBaseForm(final BaseDefaultActivity context,final String id,final String successMsg,String email)
    {
        return showDialogFireBaseForm(context,id,successMsg,null,null,null,email);
    }
    /**
     * Loads a DynamicForm once from the Firebase Realtime Database node named by id, builds its
     * fields into a padded vertical layout, and shows it in a non-cancelable dialog. The dialog
     * returned here is created from the builder before the data arrives. It is a different
     * instance from the one shown inside the callback, which is created only after the builder has
     * been filled.
     */
    public static AlertDialog showDialogFireBaseForm(final BaseDefaultActivity context,final String id,final String successMsg,final ControlPanelRequest payOnPayHere,
                                                     final List<Pair> formData, final ControlPanelPushHandler controlPanelPushHandler, final String email) {

        final android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        final LinearLayout layout = new LinearLayout(context);

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(50, 50, 50, 50);
        // Reads the child of the database root named by id. The keepSynced call at the end keeps
        // this node cached locally.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child(id);
        final DynamicFormHandler dynamicFormHandler = new DynamicFormHandler(context);
        // The progress dialog stays up until the read either delivers data or is cancelled.
        dynamicFormHandler.showProgressDialog(context.getString(R.string.loading_form));
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {

                // Skips building if the activity finished while the read was in flight, so no
                // dialog is attached to a closing activity.
                if (context.isFinishing()) return;
                final DynamicForm form = dataSnapshot.getValue(DynamicForm.class);
                dynamicFormHandler.form = form;
                layout.removeAllViews();
                dynamicFormHandler.setFormHeader(layout, form.getHeader());
                for (DynamicFormField field : form.getFields()) {
                    View view = dynamicFormHandler.getViewFromFormField(field);
                    // The EMAIL_ID field, located by its tag inside the generated view, is
                    // prefilled with the caller's email and disabled. An empty email leaves the
                    // field editable. The email must be non-null, because it is compared with
                    // equalsIgnoreCase.
                    if(field.getId().equalsIgnoreCase("EMAIL_ID") && !email.equalsIgnoreCase("")) {
                        EditText editText = view.findViewWithTag(field.getId());
                        editText.setText(email);
                        editText.setEnabled(false);
                    }
                    layout.addView(view);
                }
                layout.addView(dynamicFormHandler.getSubmitButton(layout));

               // Only a ControlPanelPushPullActivity gets the chance to fill the generated fields
               // from formData.
               if(context instanceof ControlPanelPushPullActivity)
               {
                   ((ControlPanelPushPullActivity)context).fillForm(layout,formData);
               }
                dynamicFormHandler.hideProgressDialog();
                // An empty form title is set plainly; a non-empty one uses the custom title view.
                if (StringUtil.isNullOrEmpty(form.getFormTitle())) {
                    alertDialogBuilder.setTitle(form.getFormTitle());
                } else {
                    alertDialogBuilder.setCustomTitle(setCustomDialogTitle(context, form.getFormTitle()));
                }

                alertDialogBuilder.setView(layout);
                // Both buttons get null listeners here, and the positive one is rewired after
                // show(). A listener set through the builder is followed by an automatic dismiss,
                // whereas the View listener lets the dialog stay open when submission does not go
                // ahead.
                alertDialogBuilder.setPositiveButton(context.getString(R.string.submit), null);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setNegativeButton(context.getString(R.string.cancel), null);

                final android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                // getButton returns null until the dialog has been shown, so show() must come
                // first.
                alertDialog.show();
                alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The submit path runs only when createSubmitData returns false. Otherwise
                        // nothing more happens and the dialog stays open.
                        if (!dynamicFormHandler.createSubmitData()) {
                            try {
                            	 HashMap< String, String> formValues = new HashMap<>();
                            	 for (Map.Entry<String, Object> entry : dynamicFormHandler.formData.entrySet()) {
                            	     // Numeric form values arrive as Double and are truncated to
                            	     // long. A value like 9876.0 becomes "9876" rather than
                            	     // "9876.0", and 12.7 becomes "12". Other values use toString.
                            	     if (entry.getValue() instanceof Double) {
                            	         long value = ((Double) entry.getValue()).longValue();
                            	         formValues.put(entry.getKey(),  String.valueOf(value));
                            	     }else {
                            	    	 formValues.put(entry.getKey(),  entry.getValue().toString());
                            	     }
                            	 }

                                // B2B apps with a payOnPayHere request append the form pairs to
                                // it. They then either open the payment screen, when the form's
                                // onSubmit target id is PAYMENT_PAGE, or push the request through
                                // the handler. B2B apps without a request, and corporate apps,
                                // save the entered email with the variant's country-specific
                                // credentials and track a sign-up click.
                                if(isB2BApp(context)) {
                                    if (payOnPayHere!=null) {
                                    	for (Map.Entry<String, Object> entry : dynamicFormHandler.formData.entrySet()) {
                               	     if (entry.getValue() instanceof Double) {
                               	         long value = ((Double) entry.getValue()).longValue();
                               	        formValues.put(entry.getKey(),  String.valueOf(value));
                               	     }else {
                               	    	 formValues.put(entry.getKey(),  entry.getValue().toString());
                               	     }
                               	 }
                                        payOnPayHere.addNewValuePairList(ControlPanelPushPullActivity.createPairsFromMap(dynamicFormHandler.formData));
                                        // For the payment page, the stored payment fee is reset to
                                        // "0". The intent carries the amount from formData and an
                                        // account label built as beneficiaryName(accountNumber),
                                        // for example "Name(1234)". This branch casts the context
                                        // to ControlPanelPushPullActivity.
                                        if ((form.getOnSubmitForm() != null) && (form.getOnSubmitForm().getFormId().equals("PAYMENT_PAGE"))) {
                                            PreferenceManagerHelper.putString(context, PreferenceKey.PAYMENT_FEE, "0");
                                            Intent moneyTransferIntent = new Intent(context, BookingPaymentOptionActivity.class);
                                            moneyTransferIntent.putExtra("product_flow", EnumFactory.PRODUCT_FLOW.MONEYTRANSFERORDER.toString());
                                            moneyTransferIntent.putExtra("paymentFlow", Util.getJSON(KeyValueDatabase.getMoneyTransferPaymentConfigurationResponse(context)));
                                            moneyTransferIntent.putExtra("amountToCharge", ((ControlPanelPushPullActivity) context).findKey(formData, "amount").toString());
                                            moneyTransferIntent.putExtra("ACCOUNT_NUMBER", ((ControlPanelPushPullActivity) context).findKey(payOnPayHere.getValuePairList(), "beneficiaryName").toString()+"("+((ControlPanelPushPullActivity) context).findKey(payOnPayHere.getValuePairList(), "accountNumber").toString()+")");
                                            moneyTransferIntent.putExtra("MONEY_TRANSFER_PAYMENT", Util.getJSON(payOnPayHere));
                                            context.startActivity(moneyTransferIntent);
                                        } else {
                                            if (controlPanelPushHandler != null)
                                                controlPanelPushHandler.executePush(payOnPayHere);
                                        }
                                    } else {
                                        SaveUserInfoCleverTapHandler saveUserInfoHandlerTask = new SaveUserInfoCleverTapHandler(context, formValues.get("EMAIL_ID"), CountryWiseFeatureHandler.getB2BCleverTapPassCode(((B2CIndiaApp) context.getApplicationContext()).countryBit), CountryWiseFeatureHandler.getB2BCleverTapAccountId(((B2CIndiaApp) context.getApplicationContext()).countryBit));
                                        saveUserInfoHandlerTask.execute();
                                        trackSignUpClick(context,formValues);
                                    }
                                }else if(isCorpApp(context)){
                                    SaveUserInfoCleverTapHandler saveUserInfoHandlerTask = new SaveUserInfoCleverTapHandler(context, formValues.get("EMAIL_ID"), CountryWiseFeatureHandler.getCorpCleverTapPassCode(((B2CIndiaApp) context.getApplicationContext()).countryBit), CountryWiseFeatureHandler.getCorpCleverTapAccountId(((B2CIndiaApp) context.getApplicationContext()).countryBit));
                                    saveUserInfoHandlerTask.execute();
                                    trackSignUpClick(context,formValues);
                                }
                                // On success the caller's message is shown and only then is the
                                // dialog dismissed. Any exception in the submit chain shows a
                                // generic error snackbar and leaves the dialog open.
                                showSnackBar(context,successMsg);
                                alertDialog.dismiss();
                            }catch (Exception e){
                                e.printStackTrace();
                                showSnackBar(context, R.string.dialog_title_error);
                            }
                        }
                    }
                });
            }


            // A cancelled read hides the progress dialog and shows the database error message; no
            // form dialog appears.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                dynamicFormHandler.hideProgressDialog();
                showSnackBar(context, databaseError.getMessage());
            }
        });

        // Keeps this node synchronized in the local cache, so later openings of the same form can
        // be served from the cache.
        databaseReference.keepSynced(true);
        return alertDialogBuilder.create();
       }


    /**
     * Wraps the submitted field map in a sign-up event and sends its primary tracker and map
     * string through the limited-map tracking call.
     */
    public static void trackSignUpClick(BaseDefaultActivity context, HashMap<String, String> formData)
    {
       TrackB2BSignUpClick trackEvent=new TrackB2BSignUpClick(formData);

        TrackingEventHandler.trackEventMapObjectWithLimit(context, trackEvent.getEvent_primary_tracker(),
             trackEvent.getEventMapString());
    }

    /**
     * Dark-theme version of the single-button layout dialog; it is not cancelable either.
     */
    public static AlertDialog showDialogWithDarkLayoutView(Context context, String title, LinearLayout layout,
                                                  String positiveText, OnClickListener positiveListner)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        if (StringUtil.isNullOrEmpty(title))
        {
            builder.setTitle(title);
        }
        else
        {
            builder.setCustomTitle(setCustomDialogTitle(context, title));
        }
        builder.setView(layout);
        builder.setCancelable(false).setPositiveButton(positiveText, positiveListner);
        AlertDialog alertDialog = builder.create();
        showDialogWithGreenDivider(context, alertDialog);
        return alertDialog;

    }

    /**
     * Requires a BaseDefaultActivity and shows a custom view with positive and negative buttons;
     * it is not cancelable.
     */
    public static AlertDialog showDialogWithView(BaseDefaultActivity context, String title, View view,
                                                        String positiveText,String negativeText, OnClickListener positiveListener,OnClickListener negativeListener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (StringUtil.isNullOrEmpty(title))
        {
            builder.setTitle(title);
        }
        else
        {
            builder.setCustomTitle(setCustomDialogTitle(context, title));
        }
        builder.setView(view);
        builder.setCancelable(false).setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        AlertDialog alertDialog = builder.create();
        showDialogWithGreenDivider(context, alertDialog);
        return alertDialog;

    }

    /**
     * Two-button light variant that is shown immediately. getDialogWithLayoutVieWithoutShowing
     * below builds the same dialog but leaves showing to the caller.
     */
    public static AlertDialog showDialogWithLayoutView(Context context, String title, LinearLayout layout,
                                                 String positiveText, OnClickListener positiveListener,String negativeText,OnClickListener negativeListener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        if (StringUtil.isNullOrEmpty(title))
        {
            builder.setTitle(title);
        }
        else
        {
            builder.setCustomTitle(setCustomDialogTitle(context, title));
        }
        builder.setView(layout);
        builder.setCancelable(false).setPositiveButton(positiveText, positiveListener).
                setNegativeButton(negativeText, negativeListener);
        AlertDialog alertDialog = builder.create();
        showDialogWithGreenDivider(context, alertDialog);
        return alertDialog;

    }

    /**
     * Returns the dialog unshown and without the divider tint, so the caller decides when and how
     * to show it.
     */
    public static AlertDialog getDialogWithLayoutVieWithoutShowing(Context context, String title, LinearLayout layout,
                                                   String positiveText, OnClickListener positiveListener,String negativeText,OnClickListener negativeListener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        if (StringUtil.isNullOrEmpty(title))
        {
            builder.setTitle(title);
        }
        else
        {
            builder.setCustomTitle(setCustomDialogTitle(context, title));
        }
        builder.setView(layout);
        builder.setCancelable(false).setPositiveButton(positiveText, positiveListener).
                setNegativeButton(negativeText, negativeListener);
        return builder.create();

    }

    /**
     * Dark-theme two-button variant; it is not cancelable and is shown at once.
     */
    public static AlertDialog showDialogWithDarkLayoutView(Context context, String title, LinearLayout layout,
                                                  String positiveText, OnClickListener positiveListener,String negativeText,OnClickListener negativeListener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        if (StringUtil.isNullOrEmpty(title))
        {
            builder.setTitle(title);
        }
        else
        {
            builder.setCustomTitle(setCustomDialogTitle(context, title));
        }
        builder.setView(layout);
        builder.setCancelable(false).setPositiveButton(positiveText, positiveListener).
                setNegativeButton(negativeText, negativeListener);
        AlertDialog alertDialog = builder.create();
        showDialogWithGreenDivider(context, alertDialog);
        return alertDialog;

    }

    /**
     * Three-button variant whose neutral button uses the msg text as its label. It uses the
     * default theme and is cancelable, unlike the light and dark layout variants.
     */
    public static  AlertDialog showDialogWithLayoutView(Context context, String title, LinearLayout layout,
                                                                String positiveText, OnClickListener positiveListener,String negativeText,OnClickListener negativeListener, String msg , OnClickListener msgListner)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (StringUtil.isNullOrEmpty(title))
        {
            builder.setTitle(title);
        }
        else
        {
            builder.setCustomTitle(setCustomDialogTitle(context, title));
        }
        builder.setView(layout);
        builder.setCancelable(true).setPositiveButton(positiveText, positiveListener).setNegativeButton(negativeText, negativeListener).
                setNeutralButton(msg, msgListner);

        AlertDialog alertDialog = builder.create();
        showDialogWithGreenDivider(context, alertDialog);
        return  alertDialog;
    }

    /**
     * Developer helper that prompts for a base address and rewrites static server fields in
     * HttpLinks for the rest of the process. The scheme prefix becomes the plain http form only
     * when the entered text contains it; anything else, including the prefilled secure prefix,
     * selects https. An empty entry changes nothing.
     */
    public static void changeIp(Context context)
    {

        final EditText mobile = new EditText(context);

        mobile.setHint("Enter Custom ip and press ok");
        mobile.setTextColor(context.getResources().getColor(R.color.black));
        mobile.setText("https://");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mobile);
        showDialogWithLayoutView(context, "new ip", layout, "OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                String ip = mobile.getEditableText().toString();

                if(!StringUtil.isNullOrEmpty(ip))
                {
                    if(ip.contains("http://"))
                        HttpLinks.PREFIX_HTTPS = "http://";
                    else
                        HttpLinks.PREFIX_HTTPS = "https://";

                    HttpLinks.SERVER_IP_DEBUG = ip;
                    HttpLinks.SERVER_IP = ip;
                    HttpLinks.HOTEL_SERVER_IP = ip;
                    HttpLinks.HOTEL_SERVER_IP_DEBUG = ip;
                    HttpLinks.HOLIDAY_SERVER_IP = ip;
                    HttpLinks.HOTEL_SERVER_IP_DEBUG = ip;
                }
            }
        });

    }

    /**
     * Opens a support conversation through the Helpshift Support API, or shows a long toast and
     * returns when offline. The user identifier is the device id, the prefill text seeds the
     * conversation, name and email prompts are hidden, and custom metadata carries each extra
     * key-value pair plus the tag list. The context must be a BaseDefaultActivity, because it is
     * cast both for the delegate and for showConversation.
     */
    public static void chatWithUs(Context context,String prefillText,String tag,FPair<EnumFactory.HELPSHIFT_KEYS,String>...additionalPropertiesWithLimit )
    {
        if(!Connectivity.isConnected(context))
        {
            showInternetErrorToast(context, context.getString(R.string.check_internet));
            return;
        }
        Tracker.send(context, Tracker.PRIMARY.UI, Tracker.SECONDORY.UI_CHAT_WITH_US, EnumFactory.UTM_TRACK.FALSE);
        Support.setUserIdentifier(getDeviceId(context));
        Support.setDelegate(new HelpshiftDelegates((BaseDefaultActivity)context));
        String email = UIUtilities.getEmailIdFromDevice(context);
        if(email!=null)
            email = email.split("@")[0];
        HashMap<String, Object> config = new HashMap<String, Object>();
        config.put("conversationPrefillText", prefillText);
        config.put("hideNameAndEmail", true);
        HashMap<String, Object> customIssueFields = new HashMap<String, Object>();
        // The varargs may be empty. Each pair is stored under its enum constant's name, so two
        // pairs with the same key keep only the later value.
        if(additionalPropertiesWithLimit != null && additionalPropertiesWithLimit.length > 0) {
            for (FPair<EnumFactory.HELPSHIFT_KEYS, String> property : additionalPropertiesWithLimit) {
                customIssueFields.put(property.first.name(), property.second);
                System.out.println("djhvskjbdsv"+property.first.name());
            }
        }
        // Tags combine the lowercased caller tag, the fixed chat tag, the stored user tag and
        // every FAQ tag from the key-value store. getTags returns a growable ArrayList, which is
        // why addAll works here.
        List<String> tags = getTags(context, tag);
        tags.addAll(Arrays.asList(KeyValueDatabase.getValues(context,GKeyValueDatabase.KEY.HS_FAQ_TAG_NEW)));
        // The tags are converted to a String array and stored under the hs-tags metadata key.
        customIssueFields.put("hs-tags", tags.toArray(new String[tags.size()]));
        config.put("hs-custom-metadata",customIssueFields);
        config.put("requireEmail", false);
        Support.showConversation((Activity)context,config);
    }


    /**
     * tag must be non-null, because it is lowercased before the emptiness check. Empty tags and an
     * empty stored user tag are skipped, while chat is always added. For example, tag "TOP_UP"
     * with no stored user tag gives ["top_up", "chat"].
     */
    private static List<String> getTags(Context context,String tag)
    {
        List<String> list = new ArrayList<String>();
        if(!StringUtil.isNullOrEmpty(tag.toLowerCase()))
        {
            list.add(tag.toLowerCase());
        }
        list.add("chat");
        String userTag = PreferenceManagerHelper.getString(context, PreferenceKey.LOGIN_USER_TAG,"");
        if(!StringUtil.isNullOrEmpty(userTag))
            list.add(userTag);

        return list;
    }

    /**
     * Returns whether the device is connected: true when connected, and false after showing the
     * message as a long toast.
     */
    public static boolean showInternetErrorToast(Context context,String message)
    {
        if(!Connectivity.isConnected(context))
        {
            UIUtilities.showToast(context, message,true);
            return false;
        }
        return true;
    }

    /**
     * Inflates the ViewStub found by placeholderId. A non-zero inflaterId replaces the stub's
     * layout first, while zero inflates whatever layout the stub already declares. A missing stub
     * is ignored.
     */
    public static void inflateView(Context context,int inflaterId, int placeholderId)
    {
        ViewStub stub = (ViewStub) ((Activity)context).findViewById(placeholderId);
        if(stub != null)
        {
            if(inflaterId != 0)
            {
                stub.setLayoutResource(inflaterId);
                stub.inflate();
            }
            else
            {
                stub.inflate();
            }
        }
    }
    
    /**
     * The bcc argument forms the mailto address part, left empty when it is null, empty or zero
     * per StringUtil. Subject and body are URI-encoded so spaces and ampersands survive.
     * ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
     */
    public static void raiseEmailIntent(Context context, String bcc, String subject, String body, String to)
    {
        String uriText = "mailto:"
                + (StringUtil.isNullOrEmptyOrZero(bcc) ? "" : bcc) + "?subject="
                + Uri.encode(subject) + "&body=" + Uri.encode(body);
        
        Uri uri = Uri.parse(uriText);
        
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(uri);
        context.startActivity(Intent.createChooser(sendIntent, "Send email"));
    }
    
    /**
     * Sets the text only when both the view and the heading exist. The context must be an
     * Activity.
     */
    public static void setHeading(Context context, String heading,int id)
    {
        TextView view= (TextView) ((Activity)context).findViewById(id);
        if(view!=null && heading!=null){
            view.setText(heading);
        }
    }

    /**
     * Selecting the view starts a marquee if its layout enables one. BaseDefaultActivity callers
     * also record the heading in their UI tracker, even when the view was not found.
     */
    public static void setText(Context context, String heading, int id)
    {
        TextView view = (TextView) ((Activity) context).findViewById(id);
        if(view != null && heading != null)
        {
            view.setText(heading);
            view.setSelected(true); // for marquee effect
        }
        if(context instanceof BaseDefaultActivity)
            ((BaseDefaultActivity)context).addToUITracker(heading);
    }

    /**
     * View-scoped variant without the marquee selection. It looks the id up under the given view
     * and tracks through that view's context.
     */
    public static void setText(View context,String heading,int id)
    {
        TextView view = (TextView) (context.findViewById(id));
        if(view != null && heading != null)
        {
            view.setText(heading);

        }
        if(context.getContext() instanceof BaseDefaultActivity)
            ((BaseDefaultActivity)context.getContext()).addToUITracker(heading);
    }

    /**
     * Returns the current text of the TextView, or an empty string when the id is not found in the
     * activity.
     */
    public static String getText(Context context, int id)
    {
        TextView view = (TextView) ((Activity) context).findViewById(id);
        if (view != null && view.getText().toString() != null)
        {
            return view.getText().toString();
        } else
        {
            return "";
        }
    }

    /**
     * Underlines the whole message by spanning from 0 to its length.
     */
    public static void underlineText(String msg, TextView textView)
    {
        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        textView.setText(spannableString);
    }

    /**
     * A comma-separated contact string with more than one entry opens a picker and dials the
     * chosen number; a single entry dials directly. For example "111,222" lists two items, while
     * "111" goes straight to the dialer. Entries are not trimmed, empty input does nothing, and
     * exceptions are swallowed.
     */
    public static void showDialer(final Context context, String contact)
    {
        try
        {
            if(StringUtil.isNullOrEmpty(contact))
                return;
            final String contacts[] = contact.split(",");
            if (contacts.length > 1)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCustomTitle(setCustomDialogTitle(context, context.getString(R.string.select_number)));
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, contacts);
                builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int number)
                    {
                        showDialerScreen(context, arrayAdapter.getItem(number));
                    }
                });
                showDialogWithGreenDivider(context,builder.create());
            } else
            {
                showDialerScreen(context, contacts[0]);
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Checks that some activity can handle ACTION_DIAL before attaching the tel: data and starting
     * it. Devices with no dialer get a toast instead of an ActivityNotFoundException.
     */
    private static void showDialerScreen(Context context, String contact)
    {
         Intent sendIntent = new Intent(Intent.ACTION_DIAL);
                PackageManager packageManager = context.getPackageManager();
                List<ResolveInfo> lst = packageManager.queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);

                if (lst.size() > 0)
                {
                    sendIntent.setData(Uri.parse("tel:" + contact));
                    context.startActivity(sendIntent);
                }
                else
                {
                    showToast(context, "Call doesn't support");
                }
    }

    /**
     * Call prompt with a plain title. The positive button dials the number with a 0 digit
     * prepended, so "9876" becomes tel:09876, and starts the dialer as a new task.
     */
    public static void showCallConfirmationAlert(final Context context, final String telNo, int title, int msg, int okButton,
                                                 int cancelButton)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(msg)
                .setCancelable(true).setPositiveButton(okButton, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("tel:0" + telNo));
                        context.startActivity(intent);
                    }
                }).setNegativeButton(cancelButton, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Resolves the title and both button labels from resources, then delegates to the String
     * version, which renders msg as HTML.
     */
    public static void showConfirmationAlert(Context context,int title,String msg,int postiveButtonText,int negativeButtonText, final android.content.DialogInterface.OnClickListener postiveButtonListener,
                                             final android.content.DialogInterface.OnClickListener negativeButtonListener, boolean isCancelable)
    {
        showConfirmationAlert(context, context.getResources().getString(title), msg,context.getResources().getString(postiveButtonText),context.getResources().getString(negativeButtonText), postiveButtonListener,
                negativeButtonListener,  isCancelable);
    }
    
    /**
     * The message is parsed through fromHtml, so a null message shows as empty text. The title
     * follows the empty-versus-custom rule.
     */
    public static void showConfirmationAlert(Context context,String title,String msg,String postiveButtonText,String negativeButtonText, final android.content.DialogInterface.OnClickListener postiveButtonListener,
                                             final android.content.DialogInterface.OnClickListener negativeButtonListener, boolean isCancelable)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if(StringUtil.isNullOrEmpty(title)){
            builder.setTitle(title);
        }else{
            builder.setCustomTitle(setCustomDialogTitle(context, title));
        }
        builder.setMessage(fromHtml(msg));
        builder.setCancelable(isCancelable);
        builder.setNegativeButton(negativeButtonText, negativeButtonListener);
        builder.setPositiveButton(postiveButtonText, postiveButtonListener);
        showDialogWithGreenDivider(context, builder.create());
    }


    /**
     * Adds optional buttons to the given builder, or to a new one when it is null. A non-empty
     * faqId adds a Why button that opens that FAQ. A non-empty prefillText adds a Contact Us
     * button that starts a TOP_UP chat. A non-empty positive label adds the positive button.
     * Unlike most helpers here, the title is set plainly rather than through the custom title
     * view.
     */
    public static void showConfirmationAlertWithContactUs(final AlertDialog.Builder builder, final Context context, String title,
                                                          String msg, String postiveButtonText, final android.content.DialogInterface.OnClickListener postiveButtonListener,
                                                          final String faqId, final String prefillText, boolean isCancelable)
    {
        AlertDialog.Builder finalBuilder = builder == null ? new AlertDialog.Builder(context) : builder;

        if (!StringUtil.isNullOrEmpty(faqId))
        {
            OnClickListener onClickListener = new OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int which)
                {
                    Support.showSingleFAQ((Activity) context, faqId);
                }
            };
            finalBuilder.setNegativeButton(R.string.why, onClickListener);
        }
        if (!StringUtil.isNullOrEmpty(prefillText))
        {
            OnClickListener onclickOfContactUS = new OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int which)
                {
                    // fromHtml(...).toString() strips the markup, so the chat is prefilled with
                    // plain text.
                    chatWithUs(context, fromHtml(prefillText).toString(), EnumFactory.HELPSHIFT_TAG.TOP_UP.name());
                }
            };
            finalBuilder.setNeutralButton(R.string.contact_us, onclickOfContactUS);
        }
        if (!StringUtil.isNullOrEmpty(postiveButtonText)){
            finalBuilder.setPositiveButton(postiveButtonText, postiveButtonListener);
        }if (!StringUtil.isNullOrEmpty(title)){
            finalBuilder.setTitle(title);
        }
        finalBuilder.setMessage(fromHtml(msg));
        finalBuilder.setCancelable(isCancelable);
        showDialogWithGreenDivider(context, finalBuilder.create());
    }
    
    /**
     * Three-button alert with an HTML message and caller-controlled cancelability, shown with the
     * divider tint.
     */
    public static void showConfirmationAlert(Context context,String title,String msg,String postiveButtonText,String negativeButtonText,String neutralButtonText, final android.content.DialogInterface.OnClickListener postiveButtonListener,
                                             final android.content.DialogInterface.OnClickListener negativeButtonListener, final android.content.DialogInterface.OnClickListener neutralButtonListener, boolean isCancelable)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if(StringUtil.isNullOrEmpty(title)){
            builder.setTitle(title);
        }else{
            builder.setCustomTitle(setCustomDialogTitle(context, title));
        }
        builder.setMessage(fromHtml(msg));
        builder.setCancelable(isCancelable);
        builder.setNegativeButton(negativeButtonText, negativeButtonListener).
        setPositiveButton(postiveButtonText, postiveButtonListener).setNeutralButton(neutralButtonText, neutralButtonListener);
        showDialogWithGreenDivider(context, builder.create());
    }

   /**
    * Shows the builder's dialog and swallows any failure raised while showing.
    */
   public static void showDialog(AlertDialog.Builder builder)
    {
       try
       {
           builder.show();
       }
       catch (Exception e) {
       }
    }

    /**
     * Shows the dialog first, because the title divider exists only once the dialog's views are
     * created. The divider id is looked up by name in the platform resources. Where that view is
     * absent, findViewById returns null, the tint throws, and the catch leaves the already shown
     * dialog in place.
     */
    public static void showDialogWithGreenDivider(Context context, android.app.AlertDialog.Builder builder)
    {
        try
        {
                Dialog dialog = builder.show();
                int dividerId;
                dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                View divider = dialog.findViewById(dividerId);
                divider.setBackgroundColor(context.getResources().getColor(R.color.new_bottle_green));
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Shows the dialog anchored to the bottom edge with the DialogAnimation style and removes the
     * dim behind it. FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the window behind.
     * The attributes are changed after show(), on the live window, and no divider is tinted.
     */
    public static void showButtomDialogWithGreenDivider(Context context, AlertDialog alertDialog){

        try
        {
                alertDialog.show();
                Window window = alertDialog.getWindow();

                WindowManager.LayoutParams wlp = window.getAttributes();

                wlp.gravity = Gravity.BOTTOM;
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                wlp.windowAnimations=R.style.DialogAnimation;
                window.setAttributes(wlp);
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Same show-then-tint sequence for a dialog that is already built. It is the common ending of
     * the builder-based helpers, which pass builder.create().
     */
    public static void showDialogWithGreenDivider(Context context, Dialog dialog){
        
        try
        {
            dialog.show();
            
            int dividerId;
            dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerId);
            divider.setBackgroundColor(context.getResources().getColor(R.color.new_bottle_green));
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Replaces NumberPicker's private mSelectionDivider drawable through reflection with a solid
     * ColorDrawable of the given color. If the running platform has no such field, the loop finds
     * nothing and the picker keeps its divider. Access failures are only printed.
     */
    public static void setNumberPickerDividerColor(Context context,NumberPicker picker,int color){
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }
    
    /**
     * Dismisses an already visible dialog before showing it again, so a repeat call behaves as a
     * restart. Exceptions are swallowed.
     */
    public static void showDialog(Dialog dialog)
    {
        try
        {
            if(dialog != null & dialog.isShowing())
            {
                dialog.dismiss();
            }
            dialog.show();
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Resolves the title resource and delegates to the String-title overload.
     */
    public static void showConfirmationAlert(final Context context,
                                             final int title, final int msg,
                                             final int postiveButtonText,
                                             int negativeButtonText,
                                             final android.content.DialogInterface.OnClickListener postiveButtonListener,
                                             android.content.DialogInterface.OnClickListener negativeButtonListener)
    {
        showConfirmationAlert(context, context.getString(title), msg,
                                                        postiveButtonText, negativeButtonText, postiveButtonListener, negativeButtonListener);
    }
    
    /**
     * The custom title view is always used here, even for an empty title string. Exceptions are
     * swallowed.
     */
    public static void showConfirmationAlert(final Context context,
                                             final String title, final int msg,
                                             final int postiveButtonText,
                                             int negativeButtonText,
                                             final android.content.DialogInterface.OnClickListener postiveButtonListener,
                                             android.content.DialogInterface.OnClickListener negativeButtonListener)
    {
        try
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                                                                          context);
            builder.setCustomTitle(setCustomDialogTitle(context, title));
            builder.setMessage(msg);
            builder.setCancelable(true);
            builder.setNegativeButton(negativeButtonText, negativeButtonListener);
            builder.setPositiveButton(postiveButtonText, postiveButtonListener);
            showDialogWithGreenDivider(context, builder.create());
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Plain-text message with caller-controlled cancelability. The custom title view is always
     * used here too.
     */
    public static void showConfirmationAlert(final Context context,
                                             final String title, final String msg,
                                             final int postiveButtonText,
                                             int negativeButtonText,
                                             boolean isCancelable,
                                             final android.content.DialogInterface.OnClickListener postiveButtonListener,
                                             android.content.DialogInterface.OnClickListener negativeButtonListener)
    {
        try
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                                                                          context);
            builder.setCustomTitle(setCustomDialogTitle(context, title));
            builder.setMessage(msg);
            builder.setCancelable(isCancelable);
            builder.setNegativeButton(negativeButtonText, negativeButtonListener);
            builder.setPositiveButton(postiveButtonText, postiveButtonListener);
            showDialogWithGreenDivider(context, builder.create());
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Support prompt with an HTML message and a single neutral button. The button opens a chat
     * prefilled with the raw message, tagged with the product's tag, and carries fmnNumber under
     * the FMN key and the product name under the PRODUCT key as metadata.
     */
    public static void chatConfirmationAlert(final Context context, String title, final String msg, final String fmnNumber, final EnumFactory.PRODUCT_FLOW product)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if(StringUtil.isNullOrEmpty(title)){
            builder.setTitle(title);
        }else{
            builder.setCustomTitle(setCustomDialogTitle(context, title));
        }
        builder.setMessage(fromHtml(msg));
        builder.setCancelable(true);
        builder.setNeutralButton(context.getString(R.string.contact_customer), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                chatWithUs(context, msg,product.tag.tag,new FPair<EnumFactory.HELPSHIFT_KEYS, String>(EnumFactory.HELPSHIFT_KEYS.FMN,fmnNumber),
                        new FPair<EnumFactory.HELPSHIFT_KEYS, String>(EnumFactory.HELPSHIFT_KEYS.PRODUCT,product.name()));
            }
        });

        showDialogWithGreenDivider(context, builder.create());
    }

    /**
     * Both the title and the message pass through fromHtml. An empty title is set plainly, and a
     * non-empty one uses the custom title view.
     */
    public static void showAlert(Context context, String title, String msg,
                                 String postiveButtonText, android.content.DialogInterface.OnClickListener postiveButtonListener) {
        try {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            if (StringUtil.isNullOrEmpty(title)) {
                builder.setTitle(fromHtml(title));
            } else {
                builder.setCustomTitle(setCustomDialogTitle(context, title));
            }
            builder.setMessage(fromHtml(msg));
            builder.setCancelable(true);
            builder.setPositiveButton(postiveButtonText, postiveButtonListener);
            showDialogWithGreenDivider(context,builder.create());
        } catch (Exception e) {
        }

    }

    /**
     * Uses the plain title and attaches the dismiss listener before showing, so the listener also
     * fires after a back press. The dialog is shown through showDialog, without the divider tint.
     */
    public static void showConfirmationAlert(final Context context,final int title, final int msg,final int postiveButtonText,
                                             android.content.DialogInterface.OnClickListener postiveButtonListener, DialogInterface.OnDismissListener onDismissListener)
    {
        try
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setCancelable(true);
            builder.setPositiveButton(postiveButtonText, postiveButtonListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.setOnDismissListener(onDismissListener);
            showDialog(alertDialog);
        }
        catch (Exception e){}
    }

       
    /**
     * Returns ANDROID_ID, or the account-based email when it is null or empty. That fallback can
     * itself be an empty string when no account is found.
     */
    public static String getDeviceId(Context context)
    {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return StringUtil.isNullOrEmpty(androidId)? UIUtilities.getEmailWithOutLogin(context): androidId;
    }

    /**
     * Tracking variant that never falls back to an email: a missing ANDROID_ID gives an empty
     * string.
     */
    public static String getDeviceIdForTracking(Context context)
    {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return StringUtil.isNullOrEmpty(androidId)? "" : androidId;
    }

    /**
     * When showDialog is true, the positive function runs and receives the negative function as
     * its argument. Otherwise the negative function runs immediately with no arguments.
     */
    public static void showDialogORExecuteDirectly(boolean showDialog, IFunction positiveFunction,IFunction negetiveFunction)
    {
        if(showDialog)
        {
            positiveFunction.execute(negetiveFunction);
        }
        else
        {
            negetiveFunction.execute();
        }
    }

    /**
     * Message rendered as HTML, one positive button, and caller-controlled cancelability.
     * Exceptions are swallowed.
     */
    public static void showConfirmationAlert(final Context context,String title, String message,String postiveButtonText,final android.content.DialogInterface.OnClickListener postiveButtonListener, boolean isCancelable)
    {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if(StringUtil.isNullOrEmpty(title)){
                builder.setTitle(title);
            }else{
                builder.setCustomTitle(setCustomDialogTitle(context, title));
            }
            builder.setMessage(fromHtml(message));
            builder.setCancelable(isCancelable);
            builder.setPositiveButton(postiveButtonText, postiveButtonListener);
            showDialogWithGreenDivider(context, builder.create());
        }
        catch (Exception e) {
        }
    }

    /**
     * Same as the HTML version, but it takes an already styled Spanned message as is.
     */
    public static void showConfirmationAlert(final Context context,String title, Spanned message,String postiveButtonText,final android.content.DialogInterface.OnClickListener postiveButtonListener, boolean isCancelable)
    {
        try
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if(StringUtil.isNullOrEmpty(title)){
                builder.setTitle(title);
            }else{
                builder.setCustomTitle(setCustomDialogTitle(context, title));
            }
            builder.setMessage(message);
            builder.setCancelable(isCancelable);
            builder.setPositiveButton(postiveButtonText, postiveButtonListener);
            showDialogWithGreenDivider(context, builder.create());
        }
        catch (Exception e) {
        }
    }

    /**
     * Cancelable dialog with a plain title and no buttons. It is shown through showDialog, so
     * there is no divider tint.
     */
    public static void showConfirmationAlert(final Context context, final int title, final int msg)
    {
        try
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setCancelable(true);
            showDialog(builder.create());
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * String variant with no buttons. The message is plain text, and the title follows the
     * empty-versus-custom rule.
     */
    public static void showConfirmationAlert(final Context context, final String title, final String msg)
    {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if(StringUtil.isNullOrEmpty(title)){
                builder.setTitle(title);
            }else{
                builder.setCustomTitle(setCustomDialogTitle(context, title));
            }
            builder.setMessage(msg);
            builder.setCancelable(true);
            showDialogWithGreenDivider(context, builder.create());
        }
        catch (Exception e)
        {
        }
    }
    
    
    /**
     * A null context returns early, and any exception while building or showing is swallowed.
     */
    public static void showConfirmationAlert(final Context context,
                                             final int title, final String msg,
                                             final int postiveButtonText,
                                             final android.content.DialogInterface.OnClickListener postiveButtonListener)
    {
        if (context == null)
        {
            return;
        }

        try
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                                                                          context);
            builder.setCustomTitle(setCustomDialogTitle(context,
                                                        context.getString(title)));
            builder.setMessage(msg);
            builder.setCancelable(true);
            builder.setPositiveButton(postiveButtonText, postiveButtonListener);
            showDialogWithGreenDivider(context, builder.create());
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Same as the previous overload, but the positive label is a literal string rather than a
     * resource id.
     */
    public static void showConfirmationAlert(final Context context,
                                             final int title, final String msg,
                                             final String postiveButtonText,
                                             final android.content.DialogInterface.OnClickListener postiveButtonListener)
    {
        if (context == null)
        {
            return;
        }

        try
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setCustomTitle(setCustomDialogTitle(context,context.getString(title)));
            builder.setMessage(msg);
            builder.setCancelable(true);
            builder.setPositiveButton(postiveButtonText, postiveButtonListener);
            showDialogWithGreenDivider(context, builder.create());
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * The span covers characters from startIndex up to but not including endIndex.
     * LinkMovementMethod is what lets the span receive taps. For "Read the terms" with 9 and 14,
     * only "terms" is clickable.
     */
    public static void setClickableText(Context context, TextView textView, String disclossureMsg, int startIndex, int endIndex, ClickableSpan clickableSpan)
    {
        SpannableString spans = new SpannableString(disclossureMsg);
        spans.setSpan(clickableSpan, startIndex, endIndex,
                      Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spans);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    /**
     * String title and label variant. A null context returns early, and the title follows the
     * empty-versus-custom rule.
     */
    public static void showConfirmationAlert(final Context context,
                                             final String title, final String msg,
                                             final String postiveButtonText,
                                             final android.content.DialogInterface.OnClickListener postiveButtonListener)
    {
        if (context == null)
        {
            return;
        }

        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if(StringUtil.isNullOrEmpty(title)){
                builder.setTitle(title);
            }else{
                builder.setCustomTitle(setCustomDialogTitle(context, title));
            }
            builder.setMessage(msg);
            builder.setCancelable(true);
            builder.setPositiveButton(postiveButtonText, postiveButtonListener);
            showDialogWithGreenDivider(context, builder.create());
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Cancelable dialog with a plain title and no buttons. A null context returns early, and it is
     * shown without the divider tint.
     */
    public static void showConfirmationAlert(final Context context,
                                             final int title, final String msg)
    {
        if (context == null)
        {
            return;
        }

        try
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                                                                          context);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setCancelable(true);
            showDialog(builder.create());
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Returns false only when the telephony manager reports PHONE_TYPE_NONE, which means the
     * device has no voice radio. The type is also logged.
     */
    public static boolean isPhoneAvailable(Context ctx)
    {
        TelephonyManager phoneManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        Log.i("Phone", "" + phoneManager.getPhoneType());
        return (phoneManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) ? false
                : true;
    }
    
    /**
     * Hides the soft keyboard attached to the field's window and clears the field's focus. A null
     * field does nothing.
     */
    public static void hideKeyboard(Context m_context, EditText edtText)
    {
        InputMethodManager in = (InputMethodManager) m_context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (edtText != null)
        {
            in.hideSoftInputFromWindow(edtText.getWindowToken(), 0);
            edtText.clearFocus();
        }
    }
    
    /**
     * Sets the window's soft input mode to always hidden, rather than asking the input method
     * manager to hide the keyboard now. The setting governs the keyboard whenever this window
     * gains focus.
     */
    public static void hideKeyboard(Activity activity)
    {
        activity.getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    
    /**
     * Asks the input method to show for the given field. A null field does nothing.
     */
    public static void showKeyboard(Context m_context, EditText edtText)
    {
        InputMethodManager im = (InputMethodManager) m_context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (edtText != null)
        {
            im.showSoftInput(edtText, 0);
        }
    }
    
    /**
     * Like the device id helpers, but falls back to the literal "emulator" when ANDROID_ID is
     * null. An empty id is returned as is.
     */
    public static String getUDID(Context context)

    {
        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        
        if (ANDROID_ID == null)
        {
            ANDROID_ID = "emulator";
        }
        
        return ANDROID_ID;
        
    }
    
    /**
     * Rounds to the nearest whole percent using floating-point arithmetic: 7 out of 9 is 77.78,
     * returned as 78. A maxScore of 0 does not throw, because the division is done in doubles.
     */
    public static int ScoreProcent(int Score, int maxScore)
    {
        
        return (int) Math.round(Score * 100.0 / maxScore);
    }
    
    /**
     * Selects the first spinner item whose toString equals mValues exactly and returns its index.
     * No match, or an empty value, returns -1 and leaves the selection unchanged. With items "A",
     * "B", "C" and value "B", the loop stops at 1, selects that item and returns 1.
     */
    public static int chooseCorrectSelectorValue(String mValues, Spinner mSpinner)
    {
        if (!StringUtil.isNullOrEmpty(mValues))
        {
            int spinnerCount = mSpinner.getCount();
            int spinnerPosition = 0;
            for (spinnerPosition = 0; spinnerPosition < spinnerCount; spinnerPosition++)
            {
                if (mSpinner.getItemAtPosition(spinnerPosition).toString().equals(mValues))
                {
                    break;
                }
            }
            // Running off the end of the loop means no item matched.
            if (spinnerPosition == spinnerCount)
            {
                return -1;
            }
            else if (spinnerPosition != -1)
            {
                mSpinner.setSelection(spinnerPosition);
            }
            return spinnerPosition;
        }
        return -1;
    }
    
    /**
     * Adds the fromApp marker through getWebsiteUrl unless the url already carries it, then opens
     * the url as a new task. Null contexts, empty urls and launch failures are ignored.
     */
    public static void redirectToBrowser(Context context, String url)
    {
        try
        {
            if(context != null && !StringUtil.isNullOrEmpty(url))
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((!url.contains("fromApp=true")) ? (getWebsiteUrl(url)) : (url)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
        catch (Exception e)
        {
        }
    }

    public static String getWebsiteUrl(String url)
    {
        // appending http to url if not present
        if(!url.startsWith("http://") && !url.startsWith("https://"))
            url= "http://"+ url;

        return (url.contains("?")) ? (url + "&fromApp=true") : (url + "?fromApp=true");
    }

    /**
     * Builds the mobile web url from the getWebsiteUrl output followed by the Constants app-marker
     * prefix, the device id, the user token (only when a user object is stored) and the country's
     * access token from the application's countryBit. The application context must be a
     * B2CIndiaApp.
     */
    public static String getMobileWebsiteURL(Context context, final String url) {
        StringBuilder builder = new StringBuilder(Constants.IS_MOBILE_APP_AMPERSAND);
        builder.append("&device-id=");
        builder.append(getDeviceId(context));
        if(getUserInformationByLoginStatus(context) != null){
            builder.append("&Via-User-Token=");
            builder.append(StringUtil.checkNullEmpty(getUserAuthToken(context)));
        }
        builder.append("&Via-Access-Token=");
        builder.append(CountryWiseFeatureHandler.getNodeViaAccessToken(((B2CIndiaApp) context.getApplicationContext()).countryBit));
        return getWebsiteUrl(url) + builder.toString();
    }
    
    /**
     * Same base url and marker prefix as the mobile url, but it adds only the country access token
     * under authToken.
     */
    public static String addAuthTokenToUrl(Context context, final String url) {
        StringBuilder builder = new StringBuilder(Constants.IS_MOBILE_APP_AMPERSAND);
        builder.append("&authToken=");
        builder.append(CountryWiseFeatureHandler.getNodeViaAccessToken(((B2CIndiaApp) context.getApplicationContext()).countryBit));
        return getWebsiteUrl(url) + builder.toString();
    }

    /**
     * Opens the app's store or download page from getAppUrl with empty campaign parameters. A
     * missing handler is ignored.
     */
    public static void rateUs(Context context)
    {
        Uri uri = Uri.parse(getAppUrl(context,""));
        
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        try
        {
            context.startActivity(goToMarket);
        }
        catch (ActivityNotFoundException e)
        {
            
        }
    }
    
    /**
     * The query is URI-encoded before being appended as the q parameter. A null query does
     * nothing.
     */
    public static void searchOnGoogle(Context context, String query)
    {
        if (query != null)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                                       Uri.parse("http://www.google.co.in/search?q="
                                       + Uri.encode(query)));
            context.startActivity(intent);
        }
    }
    
    /**
     * A zero-length AlphaAnimation from 0.3 to 0.3 with fillAfter keeps the image drawn at 30
     * percent opacity after the animation ends.
     */
    public static void setOpacity(ImageView imageView)
    {
        AlphaAnimation alphaAnim = new AlphaAnimation(0.3f, 0.3f);
        alphaAnim.setDuration(0);
        alphaAnim.setFillAfter(true);
        imageView.startAnimation(alphaAnim);
    }
    
    /**
     * Maps a percentage onto a red-to-green gradient with no blue. 0 gives pure red, 100 gives
     * pure green, and 50 gives red 127 and green 127 after 127.5 is truncated to an int. Callers
     * are expected to pass values from 0 to 100.
     */
    public static int getColorRGB(int procentage)
    {
        int red = (int) (((100 - procentage) * 255.0) / 100);
        int green = (int) ((((procentage) * 255.0)) / 100);
        
        return Color.rgb(red, green, 0);
        
    }
    
    /**
     * Puts the text on the clipboard as a plain-text clip and returns true, or returns false if
     * any step throws.
     */
    public static boolean copyToClipboard(Context context, String textToCopy)
    {
        try
        {
            
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("label", textToCopy);
            clipboard.setPrimaryClip(clip);
            
            return true;
            
        }
        catch (Exception e)
        {
            return false;
        }
        
    }

    /**
     * Records in the default shared preferences that the user has shared the app, writing
     * synchronously with commit. It then opens the share dialog with the app url as the body.
     */
    public static void googlePlayShare(final BaseDefaultActivity activity)
    {
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("is_shared", true);
        edit.commit();
        String shareBody =getAppUrl(activity,"");
        shareUS(activity,"Mobile App", shareBody);
    }
    
    /**
     * Non-B2C builds link to the store details page for the lowercased package name. The B2C build
     * links to its own download page with the stored country code, the literal "null" when none is
     * stored, and the campaign parameters appended after an ampersand.
     */
    public static String getAppUrl(Context context, String campaignParams)
    {
        return (!isB2CApp(context)) ? ("https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName().toLowerCase()) : ("https://travelapp.example/mobile/app_download?v=t&country_code=" + PreferenceManagerHelper.getString(context, PreferenceKey.APP_COUNTRY_CODE, "null") + "&" + campaignParams);
    }

    /**
     * The body becomes both the share text and the share description, which replaces the refer
     * header. The subject gets a fixed app-name suffix, and the raw subject becomes the dialog's
     * message line.
     */
    public static void shareUS(final BaseDefaultActivity activity, String subject, String shareBody){
        final String sub = subject;
        final String body = shareBody;
        UIUtilities.showShareDialog(activity, body, sub + " - TravelApp",sub, shareBody);
    }
    
    /**
     * Decodes the asset into a bitmap and sets it on the view. Only an IOException, such as a
     * missing asset, falls back to defaulRes.
     */
    public static void setImageFromAsset(String assetPath, Context context, ImageView view, int defaulRes)
    {
        AssetManager assetManager = context.getAssets();
        InputStream istr;
        try
        {
            istr = assetManager.open(assetPath);
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
            view.setImageBitmap(bitmap);
        }
        catch (IOException e)
        {
            view.setImageResource(defaulRes);
        }
    }

    /**
     * Builds a Drawable straight from the asset stream. An IOException returns the default
     * resource drawable instead.
     */
    public static Drawable getDrawableFromAssets(String assetPath, Context context, int defaulRes)
    {
        AssetManager assetManager = context.getAssets();
        InputStream istr;
        try
        {
            istr = assetManager.open(assetPath);
            Drawable drawable = Drawable.createFromStream(istr, null);
            istr.close();
            return drawable;
        }
        catch (IOException e)
        {
         return context.getResources().getDrawable(defaulRes);
        }
    }
    
    /**
     * Reads an asset as UTF-8 and joins its lines without the line breaks, which leaves JSON
     * content unaffected. On an IOException, the text read so far, possibly empty, is returned.
     */
    public static String getJsonStringFromAssets(Context context, String fileName)
    {
        StringBuilder builder = new StringBuilder();
        try
        {
            InputStream is = context.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null)
            {
                builder.append(line);
            }
            reader.close();
        }
        catch (IOException ioException)
        {
            ioException.printStackTrace();
        }
        return builder.toString();
    }
    
    /**
     * Resolves the drawable through the non-themed Resources.getDrawable before setting it as the
     * background.
     */
    @SuppressWarnings("deprecation")
    public static void setBackGround(Context context, View view, int resourceId)
    {
        view.setBackground(context.getResources().getDrawable(resourceId));
    }
    
    @SuppressWarnings("deprecation")
    public static void setBackGround(Context context, View view, Drawable drawable)
    {
        view.setBackground(drawable);
    }
    
    @SuppressWarnings("deprecation")
    public static void setBackGround(Context context, View view, StateListDrawable drawable)
    {
        view.setBackground(drawable);
    }

    /**
     * Looks up the country's page url, then checks whether the Facebook app package is installed.
     * getPackageInfo throws when it is not, and that case, or a failed launch, falls back to
     * opening the url in the browser. If the page lookup itself throws, the url is still empty and
     * the browser redirect does nothing.
     */
    public static void openFacebook(Context context) {

        String url="";
        try {
            PackageManager packageManager=context.getPackageManager();
            url=CountryWiseFeatureController.getCountryWiseFBPage(context);
            packageManager.getPackageInfo("com.facebook.katana", 0);
            Uri webUri = Uri.parse("fb://facewebmodal/f?href="+url);
            context.startActivity(new Intent(Intent.ACTION_VIEW, webUri));
        } catch (Exception e)
        {
            redirectToBrowser(context, url);
        }

    }

    /**
     * Always shows the home icon; isEnable only controls whether it is clickable. Without an
     * action bar nothing changes.
     */
    public static void setHomeButtonEnabled(AppCompatActivity context, boolean isEnable)
    {
        if(context.getSupportActionBar() == null) return;
        context.getSupportActionBar().setDisplayShowHomeEnabled(true);
        context.getSupportActionBar().setHomeButtonEnabled(isEnable);
    }

    public static boolean isFacebookUrl(String url) {
        URI uri = null;
        try {
            uri = new URI(url);
            if("www.facebook.com".equalsIgnoreCase(uri.getHost())) {
                return true;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return false;
    }
    
    /**
     * Marquee scrolling needs single-line text, the MARQUEE ellipsize mode, focusability and a
     * selected view. A repeat limit of -1 scrolls forever. A null view is ignored.
     */
    public static void setMarqueeTextView(TextView textView, Spanned msg)
    {
        if (textView == null) return;
        // making the view marquee
        textView.setText(msg);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSingleLine(true);
        textView.setScrollbarFadingEnabled(true);
        textView.setMaxLines(1);
        textView.setSelected(true);
    }

    /**
     * Serializes the list with Gson, or returns null if serialization throws.
     */
    public static <T> String getJosonString(List<T> sourcelist)
    {
        try
        {
            return new Gson().toJson(sourcelist);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when parsing fails. Gson also returns null for empty input, so callers must
     * check the result.
     */
    public static <T> Object getObjectFromJsonString(String jsonString, Class<?> returnclassType)
    {
        try
        {
            return new Gson().fromJson(jsonString, returnclassType);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hides the view with GONE. A missing id makes findViewById return null, and the resulting
     * exception is swallowed.
     */
    public static void hideAndRemoveAlpha(View parent, int id)
    {
        try
        {
            parent.findViewById(id).setVisibility(View.GONE);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Appends the given number of spaces: ("ab", 3) gives "ab   ". A zero or negative count
     * returns the text unchanged.
     */
    public static String padSpaces(String text, int number){
        String pad = "";
        while(number-- > 0){
            pad = pad + " ";
        }
        return (text + pad);
    }

    /**
     * Returns defaultValue for null, empty or non-numeric text, and for values outside the int
     * range.
     */
    public static int parseInt(String text,int defaultValue){
       try {
           return Integer.parseInt(text);
       }catch (Exception e){
        return defaultValue;
       }
    }

    /**
     * Returns defaultValue for null or unparseable text. Text such as "NaN" or "1e3" parses as a
     * double.
     */
    public static double parseDouble(String text,double defaultValue){
        try {
            return Double.parseDouble(text);
        }catch (Exception e){
            return defaultValue;
        }
    }
    /**
     * Null or empty text keeps defaultValue. Any other text is parsed strictly, so only "true", in
     * any letter case, yields true; for example "yes" yields false rather than the default.
     */
    public static boolean parseBoolean(String text,boolean defaultValue){
        try {
            if(!StringUtil.isNullOrEmpty(text))
                defaultValue = Boolean.parseBoolean(text);
        }catch (Exception e){
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * Inflates one item per string and splits it on @. The text before the first @ is shown, and
     * the second part, if any, is the FAQ key opened on tap; anything after a second @ is dropped.
     * For "Flat 10% off@faq1" the item shows "Flat 10% off" and opens faq1. A null or empty array
     * hides the flipper. In either case flipping starts unless auto start is set, with fade
     * animations and a 4000 ms interval.
     */
    public static void setViewFlipper(ViewFlipper mFlipper, Activity activity, String[] array)
    {
        LayoutInflater inflater = null;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(array!=null && array.length > 0){
            for (String aString : array) {

                View viewf = inflater.inflate(R.layout.offers_view_flipper_item, new LinearLayout(activity), false);
                final String message[] = aString.split("@");
                String msg = message[0];
                String dict="";
                if(message.length > 1){
                    dict = message[1];
                }
                TextView text1 = (TextView) viewf.findViewById(R.id.tvslidingtext1);
                text1.setText(msg);
                text1.setOnClickListener(new FAQOpenOnCLickListener(activity,dict));
                IconTextView ivShareIcon = (IconTextView) viewf.findViewById(R.id.ivShare);
                // Each item's share icon shares that item's message. The inflated view's context
                // must be a BaseDefaultActivity.
                ivShareIcon.setOnClickListener(new ShareListner((BaseDefaultActivity) viewf.getContext(), msg, "TravelApp Offer"));
                mFlipper.addView(viewf);
            }
        }else{
            mFlipper.setVisibility(View.GONE);
        }
        if (!mFlipper.isAutoStart())
            mFlipper.startFlipping();
        mFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
        mFlipper.setFlipInterval(4000);

    }

    /**
     * Returns the logged-in user's email when a user object is stored, otherwise the account-based
     * guess.
     */
    public static String getEmailIdFromDevice(Context context)
    {
        return getLoginEmail(context);
    }

    /**
     * Collects device account names that pass the email check. If the account lookup throws, the
     * names added so far, possibly none, are returned.
     */
    public static List getEmails(Context context)
    {
        ArrayList<String> emailIds=new ArrayList<String>();
        try {
            AccountManager accountManager = AccountManager.get(context);
            for (Account account : Arrays.asList(accountManager.getAccounts())) {
                if(Util.isEmailValid(account.name))
                    emailIds.add(account.name);
            }
        } catch (Exception e) {
        }
        return emailIds;
    }
    
    /**
     * Prefers an account email containing one of the stored email domains. Domains are checked in
     * stored order, so an earlier domain wins even if its match comes later in the account list.
     * Otherwise the first account email is returned. No accounts, or any failure, gives an empty
     * string.
     */
    public static String getEmailWithOutLogin(Context context)
    {
        try
        {
            String[] supportEmailList = KeyValueDatabase.getValues(context, GKeyValueDatabase.KEY.EMAIL_DOMAINS);
            List emailIds = getEmails(context);
            for (int i = 0; i < supportEmailList.length; i++)
            {
                for (String emailid : (List<String>) emailIds)
                {
                    if (emailid.contains(supportEmailList[i]))
                    {
                        return emailid;
                    }
                }
            }
            return (String) emailIds.get(0);
        }
        catch (Exception e)
        {
        }
        return "";
    }

    /**
     * Tracks at most one event: the first account email that ends with any stored travel domain,
     * with domains again checked in stored order. The labeled break leaves both loops after the
     * first match, and failures are ignored.
     */
    public static void travelCompanyEmail(BaseDefaultActivity context)
    {
         //to Track email having travel id
        try{
        String[] supportEmailList = KeyValueDatabase.getValues(context, GKeyValueDatabase.KEY.TRAVEL_EMAIL_DOMAINS);
        List emailIds = UIUtilities.getEmails(context);
    outerloop:

        for (int i = 0; i < supportEmailList.length; i++) {
            for (String emailid : (List<String>) emailIds) {
                if (emailid.endsWith(supportEmailList[i])) {
                    TrackTravelCompanyEmail trackTravelEmail=new TrackTravelCompanyEmail(emailid);
                    TrackingEventHandler.trackEvent(context, trackTravelEmail.getEvent_primary_tracker(), trackTravelEmail.getEventMap());
                    break outerloop;
                }
            }
        }
        }catch (Exception e){

        }
    }

    /**
     * Returns the stored user object, or null when none is stored, which is the logged-out state.
     */
    public static UserInformation getUserInformationByLoginStatus(Context context)
    {
        UserInformation userInformation = PreferenceManagerHelper.getObject(context, PreferenceKey.USER_INFO_OBJECT, UserInformation.class);
        return (userInformation != null)? userInformation : null;
    }

    /**
     * A missing role is set to "0" on the loaded object. Only the role "L" counts as corporate,
     * and having no stored user gives false.
     */
    public static boolean isUserCorporate(Context context)
    {
        UserInformation userInformation = PreferenceManagerHelper.getObject(context, PreferenceKey.USER_INFO_OBJECT, UserInformation.class);
        if(userInformation != null){
            if(userInformation.getRole() == null){
                userInformation.setRole("0");
            }
            return userInformation.getRole().equals("L");
        }else
            return false;
    }

    /**
     * Moves the token out of the key-value store: if the store still holds one, it is cleared
     * there and written to preferences. The preference value is then returned, or an empty string
     * when absent. After the first call the store is empty, so later calls read only preferences.
     */
    public static String getUserAuthToken(Context context)
    {
        String authToken = KeyValueDatabase.getValueFor(context, GKeyValueDatabase.KEY.USER_AUTH_TOKEN);
        if(!StringUtil.isNullOrEmpty(authToken)){
            removeAuthTokenFromKVDAndSetInPreference(context, authToken);
        }
        return PreferenceManagerHelper.getString(context, PreferenceKey.USER_AUTH_TOKEN,"");
    }

    /**
     * Clears the store entry before writing to preferences. The token was passed in already read,
     * so this order does not lose it.
     */
    private static void removeAuthTokenFromKVDAndSetInPreference(Context context, String authToken){
        KeyValueDatabase.saveValueFor(context, GKeyValueDatabase.KEY.USER_AUTH_TOKEN.name(), "");
        setUserAuthToken(context, authToken);
    }

    /**
     * Overwrites the stored token that getUserAuthToken and the url builders read.
     */
    public static void setUserAuthToken(Context context, String authToken) {
        PreferenceManagerHelper.putString(context, PreferenceKey.USER_AUTH_TOKEN, authToken);
    }

    /**
     * Uses the stored user's email when logged in, otherwise the account-based guess from the
     * device.
     */
    public static String getLoginEmail(Context context)
    {
        UserInformation userInformation = PreferenceManagerHelper.getObject(context, PreferenceKey.USER_INFO_OBJECT, UserInformation.class);
        return  ((userInformation !=null) ? userInformation.getEmailId() : getEmailWithOutLogin(context));
    }

    /**
     * Reads a flag from a string resource. "none" disables the feature, "prod" enables it, "dev"
     * enables it only in debuggable builds, and any other value disables it. A missing resource or
     * any other failure leaves the default of enabled.
     */
    public static boolean isFeatureEnabled(Context context, int resId) {
        boolean enabled = true;
        try {
            String value = context.getResources().getString(resId);
            if (value != null)
                enabled = !value.equals("none") && ((value.equals("dev") && Util.isDebugable()) || value.equals("prod"));
        } catch (Exception e) {
        }
        return enabled;
    }

    /**
     * Appends the given parameters to the url as an encoded query string.
     */
    public static String generateGETUrl(String url,NameValuePair...params)
    {
        // A url without ? gets one, and its first parameter needs no separator; a url that already
        // has a query starts with &. For the path "/s" with the pairs (a,1) and (b,x y), the
        // result is "/s?a=1&b=x+y". Names are appended unencoded, values are UTF-8 form-encoded,
        // and null values become empty.
        StringBuilder stringBuilder = new StringBuilder(url);

        String prefix="";

        if (!stringBuilder.toString().contains("?"))
        {
            stringBuilder.append("?");
        }
        else
        {
            prefix= "&";
        }

        try
        {
            for (NameValuePair param : params)
            {
                stringBuilder.append(prefix);
                stringBuilder.append(param.getName());
                stringBuilder.append("=");
                String value = (param.getValue() != null) ? param.getValue() : "";
                String encodedValue = URLEncoder.encode(value, "UTF-8");
                stringBuilder.append(encodedValue);

                // After the first parameter, every later one is joined with &.
                if (prefix == "")
                {
                    prefix = "&";
                }
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Subtracts the configured percent discount: fare "1000" with discount "10" returns "900.0",
     * the string form of the double. A fare or discount that cannot be parsed counts as 0.
     */
    public static String getDiscountedBusFare(Context context,String fare) {
        double busFare = CommonUtil.parseDouble(fare,0.0);
        double discount = CommonUtil.parseDouble(KeyValueDatabase.getValueFor(context, GKeyValueDatabase.KEY.BUS_DISCOUNT),0.0);
        return  ""+ (busFare - ((busFare*discount)/100) );
    }


    /**
     * Returns the discount amount itself: "1000" at 10 percent gives "100.0".
     */
    public static String getBusDiscountFare(Context context,String fare) {
        double busFare = CommonUtil.parseDouble(fare,0.0);
        double discount = CommonUtil.parseDouble(KeyValueDatabase.getValueFor(context, GKeyValueDatabase.KEY.BUS_DISCOUNT),0.0);
        return  ""+ (((busFare*discount)/100) );
    }

    /**
     * Drops activities whose package is excluded. Activities from included packages are inserted
     * at the front, each one ahead of those promoted before it. So A, B (included), C, D
     * (included) becomes D, B, A, C.
     */
    private static java.util.List<ResolveInfo> getListOfShareOptions(java.util.List<ResolveInfo> list, List<String> excludedPackageList, List<String> includedPackageList) {

        List<ResolveInfo> newResolveInfoList = new ArrayList<>();
        for (ResolveInfo resolveInfo : list) {
            if (!excludedPackageList.contains(resolveInfo.activityInfo.packageName)) {
                if (includedPackageList.contains(resolveInfo.activityInfo.packageName)) {
                    newResolveInfoList.add(0,resolveInfo);
                } else {
                    newResolveInfoList.add(resolveInfo);
                }
            }
        }
        return newResolveInfoList;
    }


    /**
     * Builds a plain-text ACTION_SEND intent and shows a custom share sheet: a three-column grid
     * of the apps that can handle it, with blocked packages removed and important ones listed
     * first. Tapping an app targets its package and opens the chooser. For a logged-in user it
     * also tracks a refer event with the chosen package.
     */
    public static void showShareDialog(final BaseDefaultActivity ctx,final String shareText,String subject, String msg, String shareDescription) {


        final Intent explicitShareIntent = new Intent();
        explicitShareIntent.setAction(Intent.ACTION_SEND);
        explicitShareIntent.setType("text/plain");
        explicitShareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        explicitShareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        final AlertDialog alertDialog = new AlertDialog.Builder(ctx).create();
        LayoutInflater inflater =  ctx.getLayoutInflater();
        View view = inflater.inflate(R.layout.share_alert_layout, null);

        // The refer message depends on a key-value flag. Boolean.valueOf treats null, or anything
        // other than "true", as false.
        if(Boolean.valueOf(KeyValueDatabase.getValueFor(ctx, GKeyValueDatabase.KEY.SHOW_REFER_EARN_MESSAGE)))
            ((TextView)view.findViewById(R.id.tvMessage)).setText(ctx.getString(R.string.one_time_refer_msg));
        else
            ((TextView)view.findViewById(R.id.tvMessage)).setText(ctx.getString(R.string.refer_and_earn_viaPoints));
        // A description that is not empty or zero replaces the refer-and-earn header with a share
        // heading.
        if(!StringUtil.isNullOrEmptyOrZero(shareDescription)){
            view.findViewById(R.id.llReferEarnHeader).setVisibility(View.GONE);
            view.findViewById(R.id.llShareHeading).setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.shareheading)).setText(shareDescription);
        }

        TextView shareDesc = ((TextView)view.findViewById(R.id.sharedesc));
        if(!StringUtil.isNullOrEmptyOrZero(msg)){
            shareDesc.setVisibility(View.VISIBLE);
            shareDesc.setText(UIUtilities.fromHtml(msg));

        }
        ((TextView)view.findViewById(R.id.tvEarnAmount)).setText( KeyValueDatabase.getValueFor(ctx, GKeyValueDatabase.KEY.REFER_CASH_VALUE));

        GridView gridView = (GridView) view.findViewById(R.id.sharegrid);
        java.util.List<ResolveInfo> resInfo = ctx.getPackageManager().queryIntentActivities(explicitShareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        List<String> listOfMockPackage = Arrays.asList(KeyValueDatabase.getValues(ctx, GKeyValueDatabase.KEY.IMPORTANT_SHARE_LIST));
        List<String> blockedPackageList = Arrays.asList(KeyValueDatabase.getValues(ctx,GKeyValueDatabase.KEY.BLOCKED_PACKAGES_NAME));
        final java.util.List<ResolveInfo> list = getListOfShareOptions(resInfo,blockedPackageList, listOfMockPackage);
        final ShareIntentAdapter adapter =new ShareIntentAdapter(ctx, list);
        gridView.setNumColumns(3);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                ResolveInfo newInfo = (ResolveInfo)adapter.getItem(position);

                ActivityInfo activityInfo = newInfo.activityInfo;
                ComponentName name=new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // The same intent object is reused for every tap, so setPackage replaces the
                // previous target each time.
                Intent shareIntent = explicitShareIntent;
                if(activityInfo.applicationInfo.packageName.equalsIgnoreCase("com.whatsapp")){
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                }else{
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                }
                shareIntent.setPackage(activityInfo.applicationInfo.packageName);
                ctx.startActivity(Intent.createChooser(shareIntent, "send"));
                if(UIUtilities.getUserInformationByLoginStatus(ctx)!=null){
                    TrackRefer trackRefer = new TrackRefer(UIUtilities.getUserInformationByLoginStatus(ctx).getEmailId(),activityInfo.applicationInfo.packageName);
                    TrackingEventHandler.trackEvent(ctx,trackRefer.getEvent_primary_tracker(),trackRefer.getEventMap());
                }

            }
        });
        alertDialog.setView(view);
        alertDialog.setCancelable(true);
        UIUtilities.showDialog(alertDialog);

    }

    /**
     * When the stored startup flag is already false, the user has agreed before, so the login
     * screen opens directly for a result with req_code. Otherwise a non-cancelable license dialog
     * offers agree, decline and privacy policy buttons.
     */
    public static void showDisclosureDialog(final BaseDefaultActivity context, final int req_code, final HomePageHandler fragment) {
        if(!PreferenceManagerHelper.getBoolean(context, PreferenceKey.CT_DIALOG_TO_SHOW_STARTUP_69, Boolean.valueOf(true))){
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivityForResult(intent,req_code);
            return;
        }
        // Agreeing tracks the event and clears the startup flag, so the dialog is skipped next
        // time. It then saves device info with the account-based email.
        final OnClickListener listenerAgree = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                TrackLicenseAgreement trackLicenseAgreement = new TrackLicenseAgreement(TrackingKeys.EVENT_SECONDARY_TRACKER.LICENSE_AGREE);
                TrackingEventHandler.trackEvent(context, trackLicenseAgreement.getEvent_primary_tracker(), trackLicenseAgreement.getEventMap());

                PreferenceManagerHelper.putBoolean(context, PreferenceKey.CT_DIALOG_TO_SHOW_STARTUP_69, Boolean.valueOf(false));
                Tracker.send(context,Tracker.PRIMARY.AGREEMENT, Tracker.SECONDORY.ACCEPT, EnumFactory.UTM_TRACK.FALSE);
                DeviceInfoHandler infoHandler=new DeviceInfoHandler(context);
                final String email=UIUtilities.getEmailWithOutLogin(context);
                infoHandler.saveDeviceInfo(email);
            }
        };

        // Marks the fragment's disclosure dialog as no longer visible before opening the privacy
        // policy page in a browser.
        final OnClickListener listenerPrivacyPolicy = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fragment.isDisclosureDialogVisible=false;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://travelapp.example/static/privacypolicy.html"));
                context.startActivity(intent);
            }
        };

        // Declining opens a second non-cancelable confirmation. Its agree button reuses
        // listenerAgree, while its close button tracks the rejection and finishes the activity.
        OnClickListener listenerDecline = new OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();

                TrackLicenseAgreement trackLicenseAgreement = new TrackLicenseAgreement(TrackingKeys.EVENT_SECONDARY_TRACKER.LICENSE_DECLINE);
                TrackingEventHandler.trackEvent(context, trackLicenseAgreement.getEvent_primary_tracker(), trackLicenseAgreement.getEventMap());


                OnClickListener listenerDecline = new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TrackLicenseAgreement trackLicenseAgreement = new TrackLicenseAgreement(TrackingKeys.EVENT_SECONDARY_TRACKER.CLOSE_APP);
                        TrackingEventHandler.trackEvent(context, trackLicenseAgreement.getEvent_primary_tracker(), trackLicenseAgreement.getEventMap());
                        Tracker.send(context,Tracker.PRIMARY.AGREEMENT, Tracker.SECONDORY.REJECT, EnumFactory.UTM_TRACK.FALSE);
                        dialog.dismiss();
                        context.finish();
                    }
                };

                showConfirmationAlert(context,context.getString(R.string.are_you_sure), context.getString(R.string.cancel_disclaimer), context.getString(R.string.agree), context.getString(R.string.close_app), listenerAgree, listenerDecline, false);
            }
        };

        showConfirmationAlert(context,context.getString(R.string.via_license), context.getString(R.string.disclosure_text), "I Agree", "Decline","Privacy Policy", listenerAgree, listenerDecline, listenerPrivacyPolicy, false);

    }

    /**
     * Maps known card types to icon string resources. RuPay, JCB and unknown types share the
     * general card icon. A null cardType throws in the switch, is caught, and also gets the
     * general icon.
     */
    public static int getCardImageFromCardtype( Context context, CardType cardType)
    {
       try {
           switch (cardType) {
               case VISA:
                   return R.string.icon_visa;
               case MASTER:
                   return R.string.icon_mastercard;
               case AMEX:
                   return R.string.icon_amex;
               case MAESTRO:
                   return R.string.icon_maestro;
               case RUPAY:
                   return R.string.icon_card_general;
               case JCB:
                   return R.string.icon_card_general;
               default:
                   return R.string.icon_card_general;
           }
       }catch (Exception e){
         return R.string.icon_card_general;
       }
    }

    /**
     * Null input renders as empty text. Android N and newer take the explicit legacy mode; older
     * versions use the single-argument call.
     */
    public static Spanned fromHtml(String html){
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html == null ? "" : html,Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html == null ? "" : html);
        }
        return result;
    }

    /**
     * Joins title and subtitle with an HTML line break, with the subtitle in small text. A null
     * part renders as the word null.
     */
    public static Spanned getActionBarTitle(BaseDefaultActivity context, String title, String subtitle){
        return fromHtml(title+"<br /><small>"+subtitle+"</small>");
    }

    /**
     * Inflates the shared dialog title layout without a parent, because AlertDialog attaches the
     * custom title view itself, and then sets its text.
     */
    public static View setCustomDialogTitle(Context context, String strTitle)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customTitle = inflater.inflate(R.layout.review_itinerary_dialog_title, null);
        // Setting Dialog Title
        ((TextView) customTitle.findViewById(R.id.tvDialogTitle)).setText(strTitle);
        return customTitle;
    }

    /**
     * Spanned version of the custom title, so styled text keeps its markup.
     */
    public static View setCustomDialogTitle(Context context, Spanned strTitle)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customTitle = inflater.inflate(R.layout.review_itinerary_dialog_title, null);
        // Setting Dialog Title
        ((TextView) customTitle.findViewById(R.id.tvDialogTitle)).setText(strTitle);
        return customTitle;
    }

    /**
     * Does nothing when the layout has no toolbar with that id.
     */
    public static void setToolBarNavigationIcon(AppCompatActivity context, int rid)
    {
        Toolbar toolBar = (Toolbar) context.findViewById(R.id.toolbar);
        if(toolBar==null){
            return;
        }

        toolBar.setNavigationIcon(context.getResources().getDrawable(rid));
    }

    /**
     * An action bar must already be set. setToolBar calls this only after checking that one
     * exists.
     */
    public static void enableHomeButton(AppCompatActivity context) {
        context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context.getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Installs the layout's toolbar as the support action bar, with an empty title and the home/up
     * button enabled. Layouts without that toolbar are left alone.
     */
    public static void setToolBar(BaseDefaultActivity context, View dummyActionBar) // pass null if not required
    {
        Toolbar toolBar = (Toolbar) context.findViewById(R.id.toolbar);
        if(toolBar==null){
            return;
        }

        context.setSupportActionBar(toolBar);
        if (context.getSupportActionBar() != null) {
            context.getSupportActionBar().setTitle("");
            enableHomeButton(context);
        }
    }

    public static void setToolBar(BaseDefaultActivity context)
    {
        setToolBar(context,null);
    }

    public static void setActionBarBackGround(AppCompatActivity context, Drawable backGround)
    {
        if(context.getSupportActionBar()==null) {
            return;
        }
        context.getSupportActionBar().setBackgroundDrawable(backGround);
    }

    public static void  hideActionBar(AppCompatActivity context){
        if(context.getSupportActionBar()==null) {
            return;
        }
        context.getSupportActionBar().hide();
    }

    public static void  showActionBar(AppCompatActivity context){
        if(context.getSupportActionBar()==null) {
            return;
        }
        context.getSupportActionBar().show();
    }

    public static void setActionBarTitle(AppCompatActivity context, String title)
    {
        if(context.getSupportActionBar() == null)
        {
            return;
        }

        context.getSupportActionBar().setTitle(title);
    }

    public static void setActionBarTitle(AppCompatActivity context, Spanned title)
    {
        if(context.getSupportActionBar() == null)
        {
            return;
        }

        context.getSupportActionBar().setTitle(title);
    }

    public static void setActionBarTitle(AppCompatActivity context, int titleResource)
    {
        if(context.getSupportActionBar() == null)
        {
            return;
        }

        context.getSupportActionBar().setTitle(titleResource);
    }

    /**
     * Hides the category screen's home toolbar, tabs, product list and pager.
     */
    public static void setActionBarMaterial(CategoryActivity context)
    {
        context.homeToolBar.setVisibility(View.GONE);
        context.tabLayout.setVisibility(View.GONE);
        context.productsRecyclerView.setVisibility(View.GONE);
        context.viewPager.setVisibility(View.GONE);
    }

    /**
     * Sets the header image and makes the toolbar transparent, then hides the category widgets.
     */
    public static void setActionBarMaterial(CategoryActivity context, int resourceId)
    {
        context.bgImage.setImageDrawable(context.getResources().getDrawable(resourceId));
        context.findViewById(R.id.toolbar).setBackgroundColor(context.getResources().getColor(R.color.transparent));
        setActionBarMaterial(context);
    }


    /**
     * Returns null when there is no action bar. A title must be set, because it is converted with
     * toString.
     */
    public static String getActionBarTitle(AppCompatActivity context)
    {
        if(context.getSupportActionBar() == null)
        {
            return null;
        }
        return context.getSupportActionBar().getTitle().toString();
    }

    /**
     * Falls back to "en" when no language code is stored.
     */
    public static String getCurrentLanguage(Context context)
    {
        return PreferenceManagerHelper.getString(context, PreferenceKey.LANGUAGE_CODE, "en");
    }

    public static String getAndroidOsVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public static Context getContextIfChildActivity(Context context)
    {
        return context;
    }


    /**
     * Sets the notification stream volume to value, a change that remains after the sound. It then
     * plays the default notification sound and releases the player when playback completes. Any
     * failure, including a null player from MediaPlayer.create, is swallowed.
     */
    public static void beep(Context context, int value){

        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, value, 0);
            MediaPlayer player = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }catch (Exception e){
        }

    }

    public static void vibrate(Context context) {
    }

    /**
     * A null view or an empty url does nothing. Otherwise Glide loads the url into the view
     * asynchronously.
     */
    public static void setImageUsingGlide(String url, ImageView imageview){

        if(imageview==null || StringUtil.isNullOrEmpty(url))
            return;

        try{
            Glide.with(imageview.getContext()).load(url).into(imageview);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Loads a bitmap center-cropped to width by heigth and assigns it in onResourceReady. A null
     * view or an empty url does nothing.
     */
    public static void setImageUsingGlide(String url,  final ImageView imageview, int width, int heigth){

        if(StringUtil.isNullOrEmpty(url) || imageview==null)
            return;

        try{
            Glide.with(imageview.getContext()).asBitmap().load(url)
                    .centerCrop()
                    .into(new SimpleTarget<Bitmap>(width,heigth) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            imageview.setImageBitmap(bitmap);
                        }
                    });
        }catch (Exception e)
        {
        }
    }


    /**
     * count both selects the plural form and fills the format argument, so a resource like "%d
     * items" yields "3 items" for 3.
     */
    public static String getPluralString(Context context, int resId, int count){
        return context.getResources().getQuantityString(resId,count,count);
    }

    /**
     * Turns on remote debugging of WebView contents for debuggable builds on KitKat or newer. The
     * setting applies to every WebView in the process.
     */
    public static void enableWebViewDebugging(Context context){
        if(Util.isDebugable()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    /**
     * 0, 1 and 2 stops each get their own arrow image. Any other value, negatives included, uses
     * the image for more than two stops.
     */
    public static void setArrowImageFlight(int stops,ImageView ivArrows){
        if(ivArrows==null)
            return;
        switch (stops){
            case 0:
                ivArrows.setImageResource(R.drawable.nonstop);
                break;
            case 1:
                ivArrows.setImageResource(R.drawable.one_stop);
                break;
            case 2:
                ivArrows.setImageResource(R.drawable.two_stop);
                break;
            default:
                ivArrows.setImageResource(R.drawable.more_two_stop);
        }
    }

    /**
     * A non-empty url that does not contain http anywhere is prefixed with Constants.PREFIX_HTTPS
     * before loading.
     */
    public static void setImageURLWithProtocol(String url, ImageView imgView){
        if (!StringUtil.isNullOrEmpty(url) && !url.contains("http")) {
            url = Constants.PREFIX_HTTPS.concat(url);
        }

        UIUtilities.setImageUsingGlide(url,imgView);
    }

    /**
     * Shows defaultErrorResId in the view if the load fails.
     */
    public static void setImageUsingGlide(String imageUrl,  final ImageView imageview, int defaultErrorResId) {

        if(imageview==null || StringUtil.isNullOrEmpty(imageUrl))
            return;
        try{
            Glide.with(imageview.getContext()).load(imageUrl)
                    .error(defaultErrorResId)
                    .into(imageview);

        }catch (Exception e){

        }
    }

    /**
     * Applies the shared WebView setup: the given client, a default WebChromeClient, JavaScript
     * with automatic window opening, multiple windows, DOM storage, zoom controls and overview
     * loading. File access is switched off for the view itself and for pages loaded from file
     * URLs.
     */
    public static<T extends ViaWebViewClient> void setCommonWebViewSettings(WebView webview, T viaWebViewClient){


        webview.setWebViewClient(viaWebViewClient);
        WebSettings settings = webview.getSettings();
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        webview.setWebChromeClient(new WebChromeClient());
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * Inflates the shared title layout directly so it can reveal the share icon inside it. The
     * icon appears only when shareDecsPara is non-empty, and tapping it shares that text together
     * with decsPara.
     */
    public static AlertDialog showDialogWithViewAndShareTitle(final BaseDefaultActivity context, String title, final String shareDecsPara,final String  decsPara, View view,
                                                         String positiveText, String negativeText, OnClickListener positiveListener, OnClickListener negativeListener, boolean isCancelable)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customTitle = inflater.inflate(R.layout.review_itinerary_dialog_title, null);
        // Setting Dialog Title
        ((TextView) customTitle.findViewById(R.id.tvDialogTitle)).setText(title);

        if(!StringUtil.isNullOrEmpty(shareDecsPara)) {

            IconTextView shareIcon = ((IconTextView) customTitle.findViewById(R.id.ivDialogIcon));
            shareIcon.setVisibility(View.VISIBLE);
            shareIcon.setIconText(R.string.icon_share);
            shareIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    new ShareListner(context,shareDecsPara,decsPara).share();
                }
            });
        }

        builder.setView(view);
        builder.setCustomTitle(customTitle);
        builder.setCancelable(isCancelable).setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        AlertDialog alertDialog = builder.create();
        showDialogWithGreenDivider(context, alertDialog);

        return alertDialog;
    }

    /**
     * true gives VISIBLE and false gives GONE, so a hidden view takes no layout space.
     */
    public static void setVisibility(View view,boolean show){
     view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true only when the integer resource equals 1. A missing or non-integer resource
     * gives false.
     */
    public static boolean isEnabledForCountry(Context context,int resourceId){
        try{
        return (context.getResources().getInteger(resourceId)==1) ? true : false ;
        }catch(Exception e){

            return false;
        }
    }

    /**
     * Offers to open the url in the browser. openInBrower does not catch launch failures, so an
     * app that can open the url must exist.
     */
    public static void comingSoonDialog(final Activity activity,final String url){
        OnClickListener listener =new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               openInBrower(activity,url);
            }
        };

        showConfirmationAlert(activity,R.string.coming_soon, R.string.development_team, R.string.open_in_browser,listener);
    }

    /**
     * OK has a null listener, so it only closes the dialog.
     */
    public static void onlyForAdminDialog(Context context){
        showConfirmationAlert(context,R.string.alert, R.string.feature_admin,R.string.dialog_button_Ok,null);
    }

    public static void openInBrower(Activity activity,String url){
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void setDefaultEditTextError(Context context,int resourceId, EditText editText) {

        editText.setError(context.getString(resourceId));
    }

    /**
     * Form-encodes the text in UTF-8, so spaces become +. Null input or any failure returns an
     * empty string.
     */
    public static String getEncodedString(String String) {
        try {
            return URLEncoder.encode(String,"UTF-8");
        }catch (Exception e){
            return  "";
        }
    }

    /**
     * Falls back to the account-based email when the Wi-Fi connection info gives no address.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        String macAddress = wInfo.getMacAddress();
        macAddress = StringUtil.isNullOrEmpty(macAddress)? UIUtilities.getEmailWithOutLogin(context) : macAddress;
        return macAddress;
    }

    /**
     * Same fallback rule as getDeviceId: ANDROID_ID, or the account-based email when it is
     * missing.
     */
    public static String getAndroidId(Context context) {
        String androidId = android.provider.Settings.Secure.getString(
                context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return StringUtil.isNullOrEmpty(androidId)? UIUtilities.getEmailWithOutLogin(context): androidId;
    }

    /**
     * Prefers the stored traveller country code. Otherwise it derives the ISD code from the stored
     * country bit, which is 0 when unset.
     */
    public static void setCountryCode(EditText editText, Context context) {
        String countryCode = PreferenceManagerHelper.getString(context, PreferenceKey.TRAVELLER_COUNTRY_CODE,"");
        if(StringUtil.isNullOrEmpty(countryCode))
            countryCode =CountryWiseFeatureHandler.getCountryWiseISDCode(PreferenceManagerHelper.getInt(context,PreferenceKey.COUNTRY_CODE_BIT,0));
        editText.setText(countryCode);
    }

    /**
     * Valid when the length is at least the country's minimum and at most 13 characters. Only the
     * length is checked, not the characters.
     */
    public static boolean isMobileNumberVaildCountryWise(String mobNo, Context context) {
        if(context!=null && mobNo!=null && mobNo.length()>= CountryWiseFeatureHandler.getValidMobileNumberLength(PreferenceManagerHelper.getInt(context,PreferenceKey.COUNTRY_CODE_BIT,0)) && mobNo.length() <= 13)
            return true;
        else
            return false;
    }

    /**
     * B2C is checked first, then B2B; any other package is reported as CORP.
     */
    public static String getAppType(Context context) {
        return isB2CApp(context.getApplicationContext())? "B2C" : isB2BApp(context.getApplicationContext()) ?"B2B" : "CORP";
    }

    /**
     * Exact package-name match, ignoring case.
     */
    public static boolean isB2CApp(Context context)
    {
        return context.getApplicationContext().getPackageName().equalsIgnoreCase("app.via");
    }


    /**
     * Substring match on the lowercased package name, so the IN and ID partner packages also count
     * as B2B apps.
     */
    public static boolean isB2BApp(Context context)
    {
        return context.getApplicationContext().getPackageName().toLowerCase().contains("partner");
    }

    public static boolean isIDB2BApp(Context context)
    {
        return context.getApplicationContext().getPackageName().equalsIgnoreCase("via.partner.id");
    }

    public static boolean isINB2BApp(Context context)
    {
        return context.getApplicationContext().getPackageName().equalsIgnoreCase("via.partner.in");
    }


    public static boolean isCorpApp(Context context)
    {
        return context.getApplicationContext().getPackageName().equalsIgnoreCase("via.corp");
    }

    /**
     * True for the IN and ID partner builds and for the corporate build.
     */
    public static boolean isNtaVisible(Context context) {
        return isINB2BApp(context) || isIDB2BApp(context) || isCorpApp(context);
    }

    /**
     * appBit is a bitmask of app types matching getCurrentAppTypeBit: 1 for B2C, 2 for B2B, 4 for
     * corporate, and 0 for every app. For example, 6 is enabled on B2B (6 & 2 = 2) and corporate,
     * but not on B2C (6 & 1 = 0).
     */
    public static boolean isAppWiseFeatureEnabled(int appBit, Context context)
    {
       if(appBit == 0){
           return true;
       }
        return (appBit & getCurrentAppTypeBit(context))>0 ? true : false;
    }

    /**
     * Checks B2C, then B2B, then corporate, so the first match wins. A package that matches none
     * is treated as B2C and gets 1.
     */
    public static int getCurrentAppTypeBit(Context context) {

        int appBit=0;

        if(isB2CApp(context))
            appBit = 1;
        else if(isB2BApp(context))
            appBit = 2;
        else if(isCorpApp(context))
            appBit = 4;

        return appBit == 0 ? 1 : appBit;
    }

    /**
     * Shows the stored explanation text and opens the chat bot when OK is tapped.
     */
    public static void redirectViaChatBotDialog(final Context context) {
        String value = KeyValueDatabase.getValueFor(context, GKeyValueDatabase.KEY.VIA_BOT_CONTENT);

        OnClickListener listener =new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openViaChatBot(context);
            }
        };

        showConfirmationAlert(context,R.string.redirect, value,R.string.dialog_button_Ok,listener);
    }

    /**
     * Opens the stored chat bot url, or a fixed messenger link when none is stored. If no app can
     * open it, the user is offered the messenger app's store page instead. Other failures are
     * ignored.
     */
    private static void openViaChatBot(final Context context){
        String url=null;
        try{
            String viaBotUrl = KeyValueDatabase.getValueFor(context, GKeyValueDatabase.KEY.VIA_BOT_URL);
            if(!StringUtil.isNullOrEmpty(viaBotUrl))
                url = viaBotUrl;
            else
                url= "fb-messenger://user/000000000000000";
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e){
            // Facebook Messenger app not installed on device. Redirect to the Google Play store
            OnClickListener listener =new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openPlayStoreAppWithUrl("https://play.google.com/store/apps/details?id=com.facebook.orca",context);
                }
            };

            showConfirmationAlert(context,R.string.alert, R.string.please_install_facebook_mess,R.string.install,listener);
        }
        catch(Exception e){

        }
    }

    /**
     * Opens the url as a new task. If no app matches, nothing happens.
     */
    public  static void openPlayStoreAppWithUrl(String url, Context context){
        Uri uri = Uri.parse(url);

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try
        {
            context.startActivity(goToMarket);
        }
        catch (ActivityNotFoundException e)
        {

        }
    }

    /**
     * Stores the user object through the application context. Its presence is what
     * getUserInformationByLoginStatus treats as being logged in.
     */
    public static void setUserInfoObject(BaseDefaultActivity context,UserInformation informationObject)
    {
        PreferenceManagerHelper.putObject(context.getApplicationContext(), PreferenceKey.USER_INFO_OBJECT, informationObject);
    }

    public static void setProfileResponseObject(BaseDefaultActivity context, AccountResponse receiverObject) {
        PreferenceManagerHelper.putObject(context.getApplicationContext(), PreferenceKey.PROFILE_OBJECT,receiverObject);
    }

    /**
     * Returns the stored profile response, or null when none has been saved.
     */
    public static AccountResponse getProfileResponseObject(Context context)
    {
        AccountResponse accountProfileObject = PreferenceManagerHelper.getObject(context, PreferenceKey.PROFILE_OBJECT, AccountResponse.class);
        return (accountProfileObject != null)? accountProfileObject : null;
    }

    /**
     * The IN partner build opens the url in an external browser with auth headers and a token
     * parameter. Every other build loads the mobile url in CommonWebViewActivity under the web_url
     * extra.
     */
    public static void openUrlInCommonWebview(String url, Activity activity) {
        if(isINB2BApp(activity)){
            openUrlWithHeaderInWeb(activity,url);
        }else{
            Intent intent = new Intent(activity, CommonWebViewActivity.class);
            intent.putExtra("web_url",UIUtilities.getMobileWebsiteURL(activity,url));
            activity.startActivity(intent);
        }
    }

    /**
     * Browser.EXTRA_HEADERS asks the browser to send these headers with the request. The device id
     * goes under both the hyphen and the underscore spelling, and the url itself also carries the
     * access token through addAuthTokenToUrl.
     */
    public static void openUrlWithHeaderInWeb(Activity activity, String url){
        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(addAuthTokenToUrl(activity, url)));

        Bundle headers = new Bundle();
        headers.putString("Via-User-Token",StringUtil.checkNullEmpty(getUserAuthToken(activity)));//user-authToken
        headers.putString("Via-Access-Token", CountryWiseFeatureHandler.getNodeViaAccessToken(((B2CIndiaApp) activity.getApplicationContext()).countryBit));
        headers.putString("device-id", getDeviceId(activity));
        headers.putString("device_id", getDeviceId(activity));
        intent.putExtra(Browser.EXTRA_HEADERS, headers);
        activity.startActivity(intent);
    }

    private static String getAmenityImageBaseURL(Activity activity){
        return  KeyValueDatabase.getValueFor(activity,GKeyValueDatabase.KEY.AMENITIES_BASE_URL);
    }
    /**
     * Fills the static cache from the stored JSON only while the cache is empty, then looks the id
     * up by its string form. The result is the base url followed by the image path, or just the
     * base url when the id has no entry. With base "b/" and an entry mapping "5" to "wifi.png", id
     * 5 gives "b/wifi.png".
     */
    public static String getAmenityImage(Activity activity,int amenityId){
        String url="";
        if(amenityImages.isEmpty()) {
            String amenityImageLisJsoString = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.HOTEL_AMENITIES_IMAGES);
            HashMap hashMap = Util.parseGson(HashMap.class, amenityImageLisJsoString);
            amenityImages.putAll(hashMap);
        }
        if (!amenityImages.isEmpty()) {
            String amenityUrl = amenityImages.get(""+amenityId);
            if(!StringUtil.isNullOrEmpty(amenityUrl))
                url = amenityUrl;
        }
        return (getAmenityImageBaseURL(activity)+url);

    }

    /**
     * Draws a step indicator inside the first child of layoutForStepBar. Steps before activeStep
     * hide children 0 and 1 of the view at 2*i and show child 2, then switch the view at 2*i+1 to
     * its second child. The view at 2*activeStep shows only its middle child. For each later step,
     * the view at 2*i shows child 0 and the view at 2*i-1 shows its child 0. An activeStep beyond
     * the last step returns at once.
     */
    public static void setStepupBar(LinearLayout layoutForStepBar, int activeStep, int totalSteps, Map<Integer,View.OnClickListener> listeners){
        if((activeStep)>totalSteps-1)
            return;
        RelativeLayout rlParent = (RelativeLayout) layoutForStepBar.getChildAt(0);

        for(int i=0;i<activeStep;i++)
        {
            RelativeLayout boxwiseLinearLayout = (RelativeLayout) rlParent.getChildAt(2*i);
            View stepLeft =  boxwiseLinearLayout.getChildAt(0);
            View stepActive = boxwiseLinearLayout.getChildAt(1);
            View stepRight = boxwiseLinearLayout.getChildAt(2);

            stepLeft.setVisibility(View.GONE);
            stepActive.setVisibility(View.GONE);
            stepRight.setVisibility(View.VISIBLE);

            RelativeLayout dashWiseLinearLayout= (RelativeLayout) rlParent.getChildAt(2*i+1);
            View dashFull = dashWiseLinearLayout.getChildAt(0);
            View dashEmpty = dashWiseLinearLayout.getChildAt(1);
            dashFull.setVisibility(View.GONE);
            dashEmpty.setVisibility(View.VISIBLE);

            boxwiseLinearLayout.setOnClickListener(null);
        }

        RelativeLayout boxwiseLinearLayout = (RelativeLayout) rlParent.getChildAt(2*activeStep);
        View stepLeft =  boxwiseLinearLayout.getChildAt(0);
        View stepActive = boxwiseLinearLayout.getChildAt(1);
        View stepRight = boxwiseLinearLayout.getChildAt(2);

        stepLeft.setVisibility(View.GONE);
        stepActive.setVisibility(View.VISIBLE);
        stepRight.setVisibility(View.GONE);

        boxwiseLinearLayout.setOnClickListener(null);

        for(int i=activeStep+1; i< totalSteps; i++)
        {
            RelativeLayout dashLinearLayout = (RelativeLayout) rlParent.getChildAt(2*i);
            View dashFull =  dashLinearLayout.getChildAt(0);
            View dashEmpty = dashLinearLayout.getChildAt(1);
            View dashNotActive = dashLinearLayout.getChildAt(2);

            dashFull.setVisibility(View.VISIBLE);
            dashEmpty.setVisibility(View.GONE);
            dashNotActive.setVisibility(View.GONE);

            RelativeLayout boxwiseLinearLayoutInActive = (RelativeLayout) rlParent.getChildAt((2*i)-1);
            View stepLeftInActive =  boxwiseLinearLayoutInActive.getChildAt(0);
            View stepRightInActive = boxwiseLinearLayoutInActive.getChildAt(1);

            stepLeftInActive.setVisibility(View.VISIBLE);
            stepRightInActive.setVisibility(View.GONE);

            dashLinearLayout.setOnClickListener(null);
        }

        // Listeners are keyed by step index and attach to the view at twice that index. A key
        // beyond the last step stops processing of any remaining entries.
        if(listeners==null)
            return;
        for(Map.Entry<Integer,View.OnClickListener> entry: listeners.entrySet()){
            int index = entry.getKey();
            if(index>totalSteps-1)
                return;
            RelativeLayout boxwiseLinearLayoutForAction = (RelativeLayout) rlParent.getChildAt(2 * index);
            boxwiseLinearLayoutForAction.setOnClickListener(entry.getValue());
        }

    }

    /**
     * Puts the message and the thread name in the log tag, and the current time in milliseconds as
     * the log message.
     */
    public static void log(String msg){
        Log.d("BusLog "+msg+" "+Thread.currentThread().getName(),""+System.currentTimeMillis());
    }

    /**
     * Not cancelable, so the user must choose one of the two buttons; the dialog is returned
     * already shown.
     */
    public static AlertDialog showDialogForAppUpdate(Context context, String title, String msg, String postiveButtonText, String negativeButtonText, final android.content.DialogInterface.OnClickListener postiveButtonListener,android.content.DialogInterface.OnClickListener negativeButtonListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if(StringUtil.isNullOrEmpty(title)){
            builder.setTitle(title);
        }else{
            builder.setCustomTitle(setCustomDialogTitle(context, title));
        }
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(postiveButtonText,postiveButtonListener);
        builder.setNegativeButton(negativeButtonText,negativeButtonListener);
        AlertDialog alertDialog = builder.create();
        showDialogWithGreenDivider(context, alertDialog);

        return alertDialog;

    }

    /**
     * Scans the running services for one whose class name matches. On newer Android versions the
     * platform lists only the caller's own services, which still covers checking a service of this
     * app.
     */
    public static boolean isMyServiceRunning(Context context ,Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the factor that scales the longer side down to desiredSize, or 1 when it already
     * fits. 2000 by 1000 with 500 gives 4.0, and 400 by 300 with 500 gives 1. Equal sides take the
     * height branch.
     */
    public static float findSizeOfImage(float originalWidth, float originalHight, int desiredSize) {
        float size = 1;
        if (originalWidth > originalHight) {
            if (originalWidth > desiredSize) {
                size = originalWidth / desiredSize;
            }
        } else {
            if (originalHight > desiredSize) {
                size =originalHight / desiredSize;
            }
        }
        return size;
    }
}
