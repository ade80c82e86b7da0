/*
 * Turns an inflated passenger details layout into a binding that holds four mapped slots: two
 * private linear layouts, the included form binding and the submit button. Its state is one
 * dirty-flag word guarded by the object's monitor. invalidateAll sets bit 0x2, a full change
 * reported by the included binding sets bit 0x1, and executeBindings clears both and then runs the
 * included binding's pending work. Pending status and the lifecycle owner are passed on to the
 * included binding, so callers can deal only with this outer object.
 */
package app.via.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.via.library.BR;
import app.via.library.R;

/**
 * Binding for activity_passenger_details. Its only tracked state is the included single passenger
 * details binding, which it invalidates and executes along with itself.
 */
public class ActivityPassengerDetailsBindingImpl extends ActivityPassengerDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root layout, 1 the inner layout that hosts the include, 2 the
        // included binding and 3 the button.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the view in slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"single_passenger_details_layout"},
            new int[] {2},
            new int[] {R.layout.single_passenger_details_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The button is looked up by its id and stored in slot 3, which the constructor casts to
        // ViaCTAButton.
        sViewsWithIds.put(R.id.bPassengerDetailsFilled, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityPassengerDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPassengerDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used to observe the included binding; it is field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (app.zenvivel.views.ViaCTAButton) bindings[3]
            , (app.via.library.databinding.SinglePassengerDetailsLayoutBinding) bindings[2]
            );
        // Marks this binding as the container of the included form binding.
        setContainedBinding(this.singlePassengerDetailsLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag of each kept layout once mapping has used it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Sets flag 0x2 and schedules the first execution, so the included form is also bound when
        // the screen first draws.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1 bit; the include is
                // invalidated itself on the next line, so its change is not lost.
                mDirtyFlags = 0x2L;
        }
        singlePassengerDetailsLayout.invalidateAll();
        // Runs outside the lock and schedules executeBindings instead of calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending when this binding's flags are 0 but the included form has unapplied
        // changes.
        if (singlePassengerDetailsLayout.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included form observes with the same owner as the outer binding.
        singlePassengerDetailsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is handled; any other id returns false and
        // asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSinglePassengerDetailsLayout((app.via.library.databinding.SinglePassengerDetailsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSinglePassengerDetailsLayout(app.via.library.databinding.SinglePassengerDetailsLayoutBinding SinglePassengerDetailsLayout, int fieldId) {
        // Only a change to all of the child's properties (BR._all) dirties this binding; a change
        // to one named property returns false.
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
            // Flags are cleared before the work starts, so a change that arrives during execution
            // sets a fresh bit and leads to another pass.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so its only work is to execute the included
        // binding's pending bindings.
        executeBindingsOn(singlePassengerDetailsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): singlePassengerDetailsLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
