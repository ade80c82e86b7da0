/*
 * Builds the concrete travelers-information binding. It walks the inflated tree once to fill 47
 * view slots, hands them to the abstract parent's constructor, and links the included
 * passenger-details binding into its own rebind cycle. The layout declares no variables or
 * expressions, so its only state is a dirty-flag word: bit 0 marks a whole change reported by the
 * included binding, and bit 1 marks a full invalidation. Invalidation sets flags and requests a
 * rebind, and executeBindings later clears them and runs the included binding's pass. Every read
 * or write of the flags happens under the instance lock.
 */
package app.via.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.via.library.BR;

public class ActivityTravelersInformationBindingImpl extends ActivityTravelersInformationBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 47 here must equal the array size given to mapBindings in the public constructor, so
        // that slots 0 to 46 cover every indexed view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(47);
        // Records the layout's one include: the container in slot 2 holds
        // single_passenger_details_layout, and its binding is stored in slot 8.
        sIncludes.setIncludes(2,
            new String[] {"single_passenger_details_layout"},
            new int[] {8},
            new int[] {app.via.library.R.layout.single_passenger_details_layout});
        // Maps view ids to slots 5 through 46, skipping 8, which the include fills. Slots 0 to 4
        // do not appear because those views are found by the tags that the private constructor
        // later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.via.library.R.id.iToolBar, 5);
        sViewsWithIds.put(app.via.library.R.id.upload_document_header, 6);
        sViewsWithIds.put(app.via.library.R.id.gst_info_alert_layout, 7);
        sViewsWithIds.put(app.via.library.R.id.svSinglePassengerDetail, 9);
        sViewsWithIds.put(app.via.library.R.id.rlSingleAdult, 10);
        sViewsWithIds.put(app.via.library.R.id.tvAdult, 11);
        sViewsWithIds.put(app.via.library.R.id.tvHideDetail, 12);
        sViewsWithIds.put(app.via.library.R.id.btDone, 13);
        sViewsWithIds.put(app.via.library.R.id.adultsLinearLayout, 14);
        sViewsWithIds.put(app.via.library.R.id.childrenLinearLayout, 15);
        sViewsWithIds.put(app.via.library.R.id.infantsLinearLayout, 16);
        sViewsWithIds.put(app.via.library.R.id.rv_cs, 17);
        sViewsWithIds.put(app.via.library.R.id.rv_documents, 18);
        sViewsWithIds.put(app.via.library.R.id.documentCount, 19);
        sViewsWithIds.put(app.via.library.R.id.select_image, 20);
        sViewsWithIds.put(app.via.library.R.id.llDepId, 21);
        sViewsWithIds.put(app.via.library.R.id.spinnerDepartment, 22);
        sViewsWithIds.put(app.via.library.R.id.llBookingReason, 23);
        sViewsWithIds.put(app.via.library.R.id.etBookingReason, 24);
        sViewsWithIds.put(app.via.library.R.id.llMissedSaving, 25);
        sViewsWithIds.put(app.via.library.R.id.etMissedSaving, 26);
        sViewsWithIds.put(app.via.library.R.id.emailIdLinearLayout, 27);
        sViewsWithIds.put(app.via.library.R.id.etEmailIdPassenger, 28);
        sViewsWithIds.put(app.via.library.R.id.mobileLinearLayout, 29);
        sViewsWithIds.put(app.via.library.R.id.etCountryCode, 30);
        sViewsWithIds.put(app.via.library.R.id.etMobilePassenger, 31);
        sViewsWithIds.put(app.via.library.R.id.pickFromContacts, 32);
        sViewsWithIds.put(app.via.library.R.id.rgButton, 33);
        sViewsWithIds.put(app.via.library.R.id.rbContinueWithGST, 34);
        sViewsWithIds.put(app.via.library.R.id.rbContinueWithoutGST, 35);
        sViewsWithIds.put(app.via.library.R.id.rlGstInfo, 36);
        sViewsWithIds.put(app.via.library.R.id.tvAddGstDetails, 37);
        sViewsWithIds.put(app.via.library.R.id.gstOptional, 38);
        sViewsWithIds.put(app.via.library.R.id.ssrLayout, 39);
        sViewsWithIds.put(app.via.library.R.id.ssr, 40);
        sViewsWithIds.put(app.via.library.R.id.ssrAdditionalText, 41);
        sViewsWithIds.put(app.via.library.R.id.llButtonLayout, 42);
        sViewsWithIds.put(app.via.library.R.id.bBookTicket, 43);
        sViewsWithIds.put(app.via.library.R.id.llBlockAndBookLayout, 44);
        sViewsWithIds.put(app.via.library.R.id.bBlock, 45);
        sViewsWithIds.put(app.via.library.R.id.bBook, 46);
    }
    /**
     * Root RelativeLayout in slot 0. It has no public field and is used here only to clear its
     * tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 2, the container that holds the included passenger-details layout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    /**
     * mapBindings scans root once and fills a 47-entry array with views and the included binding,
     * guided by sIncludes and sViewsWithIds. The private constructor then unpacks that array.
     */
    public ActivityTravelersInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityTravelersInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 reserves one observable slot, which the included binding uses as local
        // field 0. Each cast takes the array entry for the parameter in the same position; for
        // example, bindings[3] becomes UploadDocLayout and bindings[8] becomes the nested binding.
        // Reordering either list would put views into the wrong fields or throw
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (app.zenvivel.views.ViaCTAButton) bindings[45]
            , (app.zenvivel.views.ViaCTAButton) bindings[46]
            , (app.zenvivel.views.ViaCTAButton) bindings[43]
            , (app.zenvivel.views.ViaButton) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (app.zenvivel.views.ViaTextViewLight) bindings[19]
            , (android.widget.LinearLayout) bindings[27]
            , (app.zenvivel.views.ViaEditText) bindings[24]
            , (app.zenvivel.views.ViaEditText) bindings[30]
            , (android.widget.AutoCompleteTextView) bindings[28]
            , (app.zenvivel.views.ViaEditText) bindings[26]
            , (app.zenvivel.common.edittext.MobileEditText) bindings[31]
            , (android.view.View) bindings[7]
            , (app.zenvivel.views.ViaTextViewLight) bindings[38]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (app.zenvivel.views.ViaLinearLayout) bindings[44]
            , (app.zenvivel.views.ViaLinearLayout) bindings[23]
            , (app.zenvivel.views.ViaLinearLayout) bindings[42]
            , (app.zenvivel.views.ViaLinearLayout) bindings[21]
            , (app.zenvivel.views.ViaLinearLayout) bindings[4]
            , (app.zenvivel.views.ViaLinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (app.zenvivel.views.IconTextView) bindings[32]
            , (android.widget.RadioButton) bindings[34]
            , (android.widget.RadioButton) bindings[35]
            , (android.widget.RadioGroup) bindings[33]
            , (app.zenvivel.views.ViaLinearLayout) bindings[36]
            , (app.zenvivel.views.ViaRelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (app.via.library.databinding.SinglePassengerDetailsLayoutBinding) bindings[8]
            , (android.widget.Spinner) bindings[22]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[40]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[41]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.ScrollView) bindings[9]
            , (app.zenvivel.views.ViaLinearLayout) bindings[1]
            , (app.zenvivel.views.ViaTextViewBold) bindings[37]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[11]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[12]
            , (android.view.View) bindings[6]
            );
        // The tags that located these tag-indexed views during mapBindings are reset to null once
        // the references are stored; the root, slot 2 and travelerInformationLinearLayout get the
        // same treatment below.
        this.UploadDocLayout.setTag(null);
        this.llGst.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Registers the nested binding as a child, so its rebind requests go through this binding
        // rather than running on their own.
        setContainedBinding(this.singlePassengerDetailsLayout);
        this.travelerInformationLinearLayout.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same root can return
        // this instance. invalidateAll comes last so the first pass is requested only after every
        // field is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone marks a full refresh; the bit-0 change marker stays clear.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, because its pass is driven from executeBindings
        // here.
        singlePassengerDetailsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, so anything that waits on
        // this binding also waits for the passenger-details part.
        if (singlePassengerDetailsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout declares no variables
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the nested binding's lifecycle-aware observations tied to the same
        // owner as this binding.
        singlePassengerDetailsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, matching the count of 1 given to the parent constructor; any
        // other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSinglePassengerDetailsLayout((app.via.library.databinding.SinglePassengerDetailsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSinglePassengerDetailsLayout(app.via.library.databinding.SinglePassengerDetailsLayoutBinding SinglePassengerDetailsLayout, int fieldId) {
        // Only a whole-binding change (BR._all) from the nested layout sets bit 0 and returns
        // true. A change to a single field of it returns false and leaves the flags as they were.
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child pass, so an invalidation that arrives during that
            // pass sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // The nested binding's pending work is all that runs, because this layout has nothing else
        // to bind.
        executeBindingsOn(singlePassengerDetailsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): singlePassengerDetailsLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
