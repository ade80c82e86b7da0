/*
 * Asks an activity's user for Android runtime permissions, one at a time or as a batch, and
 * remembers in shared preferences which permissions have already been requested. Each permission
 * name becomes a preference key by upper-casing it and replacing dots with underscores, so
 * android.permission.CAMERA becomes ANDROID_PERMISSION_CAMERA, which is then looked up with
 * PreferenceKey.valueOf. No stored value means the permission was never requested. That, together
 * with the system's rationale flag, decides whether a rationale dialog comes before the system
 * prompt. The batch path filters its input into the permissions field, which the shared OK
 * listener later requests.
 */
package app.zenvivel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.common.PreferenceKey;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import java.util.ArrayList;
import java.util.Locale;

public class DynamicPermissionsHandler {
    /**
     * Activity used for permission checks, dialogs and preferences, and also the target of
     * onBackPressed when a compulsory permission is denied.
     */
    private Activity context ;
    /**
     * Permissions still to request in the batch flow, filled by setNotGrantedPermissions and read
     * by okClickListener.
     */
    private String [] permissions = null;
    private SharedPreferences sharedPreference;


    public DynamicPermissionsHandler(Activity context){
        this.context = context;
    }


    /**
     *
     * @param permission, Manifest Permission String
     * @param permissionRequestCode, Permission Request Code
     * @param rationale, Reason to get permission in String
     * @return true if the permission is already granted
     */
    public boolean isPermissionGranted( String permission , int permissionRequestCode , String rationale ) {
        // Any exception, such as a permission name with no matching preference key, is swallowed,
        // and the method then returns false.
        try {
            // Checking permission
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else if (StringUtil.isNullOrEmpty(PreferenceManagerHelper.getString(context, PreferenceKey.valueOf(permission.toUpperCase(Locale.ROOT).replace('.', '_')), null)) || ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                // Reached when the permission is not granted and either it was never requested or
                // the system advises a rationale; the dialog's OK button then issues the request.
                showRationaleDialog(rationale, new String[]{permission}, permissionRequestCode);
            }else {
                // The permission was asked before and no rationale is advised, so the system
                // prompt is issued directly; the method still returns false because the user's
                // answer arrives later in the activity's permission result callback.
                requestPermissions(new String[]{permission}, permissionRequestCode);

            }
        }catch (Exception e){}
        return false;
    }

    /**
     *
     * @param rationale, Reason to get permission in String
     * @param permission, Manifest Permission String
     * @param permissionRequestCode, Permission Request Code
     */
    public  void showRationaleDialog(String rationale, final String[] permission, final int permissionRequestCode ) {

        // The dialog is cancelable and has one button. OK goes through requestPermissions, so the
        // permissions are also recorded as asked; dismissing the dialog requests nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(rationale);
        builder.setPositiveButton(context.getString(R.string.dialog_button_Ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                requestPermissions(permission, permissionRequestCode);

            }
        });
        builder.setCancelable(true);

        UIUtilities.showDialogWithGreenDivider( context , builder);

    }

    /**
     * Issues the system request, then records each permission under its derived key. The
     * permission name itself is stored as the value only when nothing is stored yet, so later
     * checks treat it as already asked.
     */
    public void requestPermissions(String[] permissionString, int permissionRequestCode ){
        ActivityCompat.requestPermissions(context, permissionString, permissionRequestCode);
        for (int i=0;i<permissionString.length;i++) {
            String preKey  = permissionString[i].toUpperCase(Locale.ROOT).replace('.', '_');

            if(StringUtil.isNullOrEmpty(PreferenceManagerHelper.getString(context, PreferenceKey.valueOf(preKey), null))){
                PreferenceManagerHelper.putString(context, PreferenceKey.valueOf(preKey), permissionString[i]);
            }
        }

    }

    /**
     *
     * @param rationale, Reason to get permission in String
     * @param permission, Manifest Permission String
     * @param permissionRequestCode, Permission Request Code
     */
    public  void showRationaleDialogForCompulsoryPermissions( String rationale , final String[] permission , final int permissionRequestCode ) {

        // Unlike showRationaleDialog, OK calls ActivityCompat directly, so nothing is written to
        // preferences. Deny leaves the activity through onBackPressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(rationale);
        builder.setPositiveButton(context.getString(R.string.dialog_button_Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions(context, permission, permissionRequestCode);

            }
        });
        builder.setNegativeButton(context.getString(R.string.deny),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.onBackPressed();
            }
        });
        builder.setCancelable(true);

        UIUtilities.showDialogWithGreenDivider( context , builder);


    }

    /**
     * Keeps, in their original order, only the entries for which checkPermission returns false. An
     * empty input sets the field to null, while a non-empty input with nothing left yields an
     * empty array.
     */
    public void setNotGrantedPermissions(String[] permissionStrings){
        ArrayList<String> permissionList = new ArrayList<>();
        for(int i=0;i<permissionStrings.length;i++){
            if(!checkPermission(permissionStrings[i])) {
                permissionList.add(permissionStrings[i]);
            }
        }
        if(permissionStrings.length==0){
            permissions = null;
        }else{
            permissions = permissionList.toArray(new String[0]);
        }

    }

    /**
     * Returns false when the permission is not granted and either a rationale is advised or it was
     * never requested. Returns true when it is granted, and also when it was requested before and
     * the system no longer advises a rationale, so such permissions drop out of the batch list.
     */
    public boolean checkPermission(String permission){
        String preKey  = permission.toUpperCase(Locale.ROOT).replace('.', '_');
        String permissionReason = PreferenceManagerHelper.getString(context, PreferenceKey.valueOf(preKey), null);
        if (ActivityCompat.checkSelfPermission( context , permission ) != PackageManager.PERMISSION_GRANTED &&
                (ActivityCompat.shouldShowRequestPermissionRationale( context ,
                        permission) || StringUtil.isNullOrEmpty(permissionReason))) {
            return false;
        }
        return true;

    }

    /**
     * Requests the filtered batch with a fixed request code, going through requestPermissions so
     * each permission is recorded as asked.
     */
    DialogInterface.OnClickListener okClickListener =  new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            requestPermissions( permissions , 515 );
        }
    };
    /**
     * Deny in the batch dialog takes no action.
     */
    DialogInterface.OnClickListener noClickListener   = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {

        }
    };

    /**
     * Nothing is shown for a null or empty input, or when every permission passes checkPermission.
     * Otherwise one message is built from a string resource per pending permission, looked up by
     * the full permission string as the resource name and separated by HTML line breaks, and a
     * confirmation whose OK requests them all is shown.
     */
    public void displayMultiplePermissionsDialog(String[] permissionStrings){
        if (permissionStrings==null || permissionStrings.length<1)
            return;
        setNotGrantedPermissions(permissionStrings);
        if (permissions==null || permissions.length<1){
            return;
        }
        String message = new String();
        String packageName = context.getPackageName();
        for (int i=0;i<permissions.length;i++){
            int resourceID =  context.getResources().getIdentifier(permissions[i], "string", packageName);
            message += context.getString( resourceID );
            message +="<br/><br/>";
        }
        if(!StringUtil.isNullOrEmpty(message)) {
            UIUtilities.showConfirmationAlert(context, context.getString(R.string.multiple_permission_access), message, context.getString(R.string.dialog_button_Ok), context.getString(R.string.deny), okClickListener, noClickListener, true);
        }
    }


}
