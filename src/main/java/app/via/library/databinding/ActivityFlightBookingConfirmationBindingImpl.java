/*
 * Concrete binding for the flight booking confirmation layout, with no variables and no
 * expressions. A static table maps each view id to a slot in an array of 52 entries. The
 * constructor has mapBindings fill that array from the inflated tree and then passes the slots to
 * the parent constructor as the typed view fields. Slot 0 is kept for the root RelativeLayout. The
 * dirty-flag methods keep the normal data binding rebind cycle running, but executeBindings only
 * clears the flags.
 */
package app.via.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.via.library.R;

public class ActivityFlightBookingConfirmationBindingImpl extends ActivityFlightBookingConfirmationBinding {

    /**
     * Null because the layout has no included layouts that carry their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id to its index in the bindings array. Indices 1 to 51 are each used once, and
     * index 0 is left for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Adding a view to this map means adding a new index here, raising the 52 passed to
        // mapBindings, and passing the new slot to the parent constructor in the right place.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iToolBar, 1);
        sViewsWithIds.put(R.id.svItinerary, 2);
        sViewsWithIds.put(R.id.OnwardRouteDestinationLayout, 3);
        sViewsWithIds.put(R.id.tvOnwardRouteDestination, 4);
        sViewsWithIds.put(R.id.onwardFlightInformationLinearLayout, 5);
        sViewsWithIds.put(R.id.viewOnwardAndReturnFlightDivider, 6);
        sViewsWithIds.put(R.id.returnRouteDestinationLayout, 7);
        sViewsWithIds.put(R.id.tvRturnJournery, 8);
        sViewsWithIds.put(R.id.tvReturnRouteDestination, 9);
        sViewsWithIds.put(R.id.tvRturnJournerytriangle, 10);
        sViewsWithIds.put(R.id.returnFlightInformationLayout, 11);
        sViewsWithIds.put(R.id.viewFlightInformationAndPayment, 12);
        sViewsWithIds.put(R.id.travellerReviewLayout, 13);
        sViewsWithIds.put(R.id.llTravellerInformation, 14);
        sViewsWithIds.put(R.id.tvPassengerCountBC, 15);
        sViewsWithIds.put(R.id.llTravellerInsurance, 16);
        sViewsWithIds.put(R.id.cbInsurance, 17);
        sViewsWithIds.put(R.id.tvInsuranceTerm, 18);
        sViewsWithIds.put(R.id.tvInsuranceTitleSmall, 19);
        sViewsWithIds.put(R.id.fareBreakupLinearLayout, 20);
        sViewsWithIds.put(R.id.fareBasisHeaderLinearLayout, 21);
        sViewsWithIds.put(R.id.tvFareBreakUpTitleBC, 22);
        sViewsWithIds.put(R.id.fareBreakUpLayout, 23);
        sViewsWithIds.put(R.id.insuranceAmountLinearLayout, 24);
        sViewsWithIds.put(R.id.tvInsuranceTitle, 25);
        sViewsWithIds.put(R.id.tvInsuranceAmount, 26);
        sViewsWithIds.put(R.id.totalFareLinearLayout, 27);
        sViewsWithIds.put(R.id.tvCrossAmount, 28);
        sViewsWithIds.put(R.id.tvTotalAmountBC, 29);
        sViewsWithIds.put(R.id.incentiveFareLinearLayout, 30);
        sViewsWithIds.put(R.id.tvIncentivePrice, 31);
        sViewsWithIds.put(R.id.ntaFareLinearLayout, 32);
        sViewsWithIds.put(R.id.tvntaPrice, 33);
        sViewsWithIds.put(R.id.markUpLinearLayout, 34);
        sViewsWithIds.put(R.id.tvMarkUpTitle, 35);
        sViewsWithIds.put(R.id.tvUpdateMarkUp, 36);
        sViewsWithIds.put(R.id.etMarkUpAmount, 37);
        sViewsWithIds.put(R.id.promoLayout, 38);
        sViewsWithIds.put(R.id.tvPromoApply, 39);
        sViewsWithIds.put(R.id.dealFlag, 40);
        sViewsWithIds.put(R.id.tvDeal, 41);
        sViewsWithIds.put(R.id.viewPaymentAndBookingButton, 42);
        sViewsWithIds.put(R.id.llButtonLayout, 43);
        sViewsWithIds.put(R.id.cbTermsCond, 44);
        sViewsWithIds.put(R.id.tncText, 45);
        sViewsWithIds.put(R.id.llBookButton, 46);
        sViewsWithIds.put(R.id.llConfirmationProgressBar, 47);
        sViewsWithIds.put(R.id.confirmationProgress, 48);
        sViewsWithIds.put(R.id.llsendEnquiry, 49);
        sViewsWithIds.put(R.id.sendEnquiry, 50);
        sViewsWithIds.put(R.id.bFlightBookingBC, 51);
    }
    /**
     * The root RelativeLayout of the layout, taken from bindings[0].
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFlightBookingConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 is the array size: one slot for the root plus the 51 mapped ids. A mapped index of 52
        // or higher would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the casts follows the parameter order of the parent constructor, not the index
     * order. For example, cbInsurance is mapped to 17, so bindings[17] is cast to CheckBox and
     * passed as the third view argument. The 0 passed as the local field count means no observable
     * fields are tracked.
     */
    private ActivityFlightBookingConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (app.zenvivel.views.ViaCTAButton) bindings[51]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[44]
            , (app.zenvivel.views.progressbar.ViaDotsProgressBar) bindings[48]
            , (app.zenvivel.views.ViaLinearLayout) bindings[40]
            , (app.zenvivel.views.ViaEditText) bindings[37]
            , (android.widget.RelativeLayout) bindings[21]
            , (app.zenvivel.views.ViaLinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[43]
            , (app.zenvivel.views.ViaLinearLayout) bindings[47]
            , (app.zenvivel.views.ViaLinearLayout) bindings[14]
            , (app.zenvivel.views.ViaLinearLayout) bindings[16]
            , (app.zenvivel.views.ViaLinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[5]
            , (app.zenvivel.views.ViaRelativeLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (app.zenvivel.views.ViaCTAButton) bindings[50]
            , (android.widget.ScrollView) bindings[2]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[45]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[13]
            , (app.zenvivel.views.ViaTextViewBold) bindings[28]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[41]
            , (app.zenvivel.views.ViaTextViewLight) bindings[22]
            , (app.zenvivel.views.ViaTextView) bindings[31]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[26]
            , (app.zenvivel.views.ViaTextViewLight) bindings[18]
            , (app.zenvivel.views.ViaTextViewLight) bindings[25]
            , (app.zenvivel.views.ViaTextViewLight) bindings[19]
            , (app.zenvivel.views.ViaTextViewLight) bindings[35]
            , (app.zenvivel.views.IconTextView) bindings[4]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[15]
            , (app.zenvivel.views.ViaTextView) bindings[39]
            , (app.zenvivel.views.IconTextView) bindings[9]
            , (app.zenvivel.views.ViaTextViewLight) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (app.zenvivel.views.ViaTextViewBold) bindings[29]
            , (app.zenvivel.views.ViaTextView) bindings[36]
            , (app.zenvivel.views.ViaTextView) bindings[33]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[42]
            );
        // The cast to RelativeLayout needs the layout's root element to be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that the data binding layout placed on the root for mapping, now that the
        // view has been found.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding on that view returns
        // it instead of mapping again.
        setRootTag(root);
        // Replaces the initial all-ones flags with 1 and schedules a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock guards mDirtyFlags, because requestRebind and executeBindings may run
                // on other call paths. Setting 1 marks everything as dirty.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later rather than running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from invalidateAll until the next executeBindings sets the flags back
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled, so nothing is stored, yet true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, with a local field count of
        // 0, so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done, because the layout has no binding
            // expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
