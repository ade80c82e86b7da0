/*
 * Links the activity_login views to the fields of ActivityLoginBinding. A static table assigns
 * slots 1 to 26 to view ids, and mapBindings walks the inflated tree into a 27-element array. The
 * private constructor casts each slot to its view type and hands it to the base constructor,
 * keeping slot 0 as the root LinearLayout. The only binding state is a single dirty bit guarded by
 * the object's lock, which invalidateAll sets and executeBindings clears.
 */
package app.via.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.via.library.R;

/**
 * Binding for activity_login. The layout declares no variables, so a rebind only clears the
 * dirty flag.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must be unique and must match the index the constructor reads for that
        // view. For example, et_password is slot 20, and bindings[20] feeds etPassword.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.advTv, 1);
        sViewsWithIds.put(R.id.loginLayout, 2);
        sViewsWithIds.put(R.id.btnFacebook, 3);
        sViewsWithIds.put(R.id.btnSignIn, 4);
        sViewsWithIds.put(R.id.btnViaLogin, 5);
        sViewsWithIds.put(R.id.loginSeperater, 6);
        sViewsWithIds.put(R.id.llInviteeCode, 7);
        sViewsWithIds.put(R.id.inviteeCode, 8);
        sViewsWithIds.put(R.id.llOTP, 9);
        sViewsWithIds.put(R.id.etmobile, 10);
        sViewsWithIds.put(R.id.btGenerateOtp, 11);
        sViewsWithIds.put(R.id.otpProgress, 12);
        sViewsWithIds.put(R.id.etOTP, 13);
        sViewsWithIds.put(R.id.llViaSigin, 14);
        sViewsWithIds.put(R.id.tvHideViaLogin, 15);
        sViewsWithIds.put(R.id.cbLoginOTP, 16);
        sViewsWithIds.put(R.id.tilEmail, 17);
        sViewsWithIds.put(R.id.etEmail, 18);
        sViewsWithIds.put(R.id.tilPassword, 19);
        sViewsWithIds.put(R.id.et_password, 20);
        sViewsWithIds.put(R.id.tilLoginOTP, 21);
        sViewsWithIds.put(R.id.et_LoginOTP, 22);
        sViewsWithIds.put(R.id.btSignIn, 23);
        sViewsWithIds.put(R.id.tvForgotPassword, 24);
        sViewsWithIds.put(R.id.llOpenViaRegister, 25);
        sViewsWithIds.put(R.id.tvSignUp, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the 26 id slots plus slot 0 for the root view. A slot at or beyond this size would
        // not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, so slot 1
        // (advTv) is first and slot 23 (btSignIn) is third. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (app.zenvivel.views.ViaTextViewRegular) bindings[1]
            , (app.zenvivel.views.ViaCTAButton) bindings[11]
            , (app.zenvivel.views.ViaCTAButton) bindings[23]
            , (com.facebook.login.widget.LoginButton) bindings[3]
            , (com.google.android.gms.common.SignInButton) bindings[4]
            , (app.zenvivel.views.ViaCTAButton) bindings[5]
            , (android.widget.CheckBox) bindings[16]
            , (app.zenvivel.views.ViaEditText) bindings[18]
            , (app.zenvivel.views.ViaEditText) bindings[22]
            , (app.zenvivel.views.ViaEditText) bindings[13]
            , (app.zenvivel.views.ViaEditText) bindings[20]
            , (app.zenvivel.views.ViaEditText) bindings[10]
            , (app.zenvivel.views.ViaEditText) bindings[8]
            , (app.zenvivel.views.ViaLinearLayout) bindings[7]
            , (app.zenvivel.views.ViaLinearLayout) bindings[9]
            , (app.zenvivel.views.ViaLinearLayout) bindings[25]
            , (app.zenvivel.views.ViaLinearLayout) bindings[14]
            , (app.zenvivel.views.ViaLinearLayout) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.ProgressBar) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[24]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[15]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[26]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then records this binding on the root, so a
        // later lookup by that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs only after every field is assigned, because requestRebind may lead to
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since there is no variable to assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; after this, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
