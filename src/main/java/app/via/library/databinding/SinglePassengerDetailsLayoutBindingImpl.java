/*
 * Binds single_passenger_details_layout, which holds two included layouts: a passport alert header
 * inside passportLayout and a frequent-flyer alert header inside the root. Construction maps
 * thirteen slots, links both included bindings as contained children, then marks everything dirty.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to both
 * children. onFieldChange turns a whole-object change in either child into its own dirty bit.
 */
package app.via.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.via.library.BR;
import app.via.library.R;

/**
 * Binding for single_passenger_details_layout. It tracks the two included alert header bindings
 * as local fields 0 and 1 and drives their rebinds.
 */
public class SinglePassengerDetailsLayoutBindingImpl extends SinglePassengerDetailsLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen entries, one per slot, so the include data is indexed by the slot of the view
        // that contains each include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Slot 0, the root, holds the frequent-flyer include, whose binding lands in slot 11.
        sIncludes.setIncludes(0, 
            new String[] {"frequent_flyer_number_alert_layout"},
            new int[] {11},
            new int[] {R.layout.frequent_flyer_number_alert_layout});
        // Slot 1, passportLayout, holds the passport include, whose binding lands in slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"passport_detail_alert_layout"},
            new int[] {5},
            new int[] {R.layout.passport_detail_alert_layout});
        // Slots 0, 1, 5 and 11 are absent here: the root and passportLayout are found by binding
        // tags, and the includes by the entries above.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.paxnamelayout, 2);
        sViewsWithIds.put(R.id.titleFilter, 3);
        sViewsWithIds.put(R.id.etDOB, 4);
        sViewsWithIds.put(R.id.ll_passport_details_content, 6);
        sViewsWithIds.put(R.id.etPassport, 7);
        sViewsWithIds.put(R.id.spinnerNationality, 8);
        sViewsWithIds.put(R.id.etPassportDate, 9);
        sViewsWithIds.put(R.id.etPassportIssueDate, 10);
        sViewsWithIds.put(R.id.llFrequentFlyerContent, 12);
    }

    public SinglePassengerDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SinglePassengerDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves ids 0 and 1 for the two includes. For example, bindings[5]
        // becomes passportDetailAlertLayout and bindings[1] becomes passportLayout.
        super(bindingComponent, root, 2
            , (app.zenvivel.views.ViaEditText) bindings[4]
            , (app.zenvivel.views.ViaEditText) bindings[7]
            , (app.zenvivel.views.ViaEditText) bindings[9]
            , (app.zenvivel.views.ViaEditText) bindings[10]
            , (app.via.library.databinding.FrequentFlyerNumberAlertLayoutBinding) bindings[11]
            , (app.zenvivel.views.ViaLinearLayout) bindings[12]
            , (app.zenvivel.views.ViaLinearLayout) bindings[6]
            , (app.via.library.databinding.PassportDetailAlertLayoutBinding) bindings[5]
            , (app.zenvivel.views.ViaLinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[3]
            );
        // Each child binding then sends its rebind requests to this binding, so both run inside
        // this binding's executeBindings pass.
        setContainedBinding(this.passportDetailAlertLayout);
        setContainedBinding(this.frequentFlyerNumberAlertLayout);
        this.passportLayout.setTag(null);
        this.singlePassengerDetailsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is this binding's own flag. The children are invalidated separately
                // because their dirty state lives in their own bindings.
                mDirtyFlags = 0x4L;
        }
        passportDetailAlertLayout.invalidateAll();
        frequentFlyerNumberAlertLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's flags are
        // clear.
        if (passportDetailAlertLayout.hasPendingBindings()) {
            return true;
        }
        if (frequentFlyerNumberAlertLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so both included bindings observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        passportDetailAlertLayout.setLifecycleOwner(lifecycleOwner);
        frequentFlyerNumberAlertLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the passport header and 1 the frequent-flyer header; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePassportDetailAlertLayout((app.via.library.databinding.PassportDetailAlertLayoutBinding) object, fieldId);
            case 1 :
                return onChangeFrequentFlyerNumberAlertLayout((app.via.library.databinding.FrequentFlyerNumberAlertLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePassportDetailAlertLayout(app.via.library.databinding.PassportDetailAlertLayoutBinding PassportDetailAlertLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. A single-property change returns
        // false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFrequentFlyerNumberAlertLayout(app.via.library.databinding.FrequentFlyerNumberAlertLayoutBinding FrequentFlyerNumberAlertLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported while they execute
            // sets a bit that is kept for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the passport header's pending bindings first, then the frequent-flyer header's.
        executeBindingsOn(passportDetailAlertLayout);
        executeBindingsOn(frequentFlyerNumberAlertLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): passportDetailAlertLayout
        flag 1 (0x2L): frequentFlyerNumberAlertLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
