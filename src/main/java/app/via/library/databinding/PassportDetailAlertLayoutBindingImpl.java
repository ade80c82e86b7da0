/*
 * Binds the passport-details alert layout. mapBindings fills seven slots, with the root at 0 and
 * the six views with ids at 1 to 6, and the private constructor hands them to the superclass. The
 * root is passed in as llPassportDetailsHeader rather than held in a field of its own. The layout
 * has no variables or observed fields, so invalidateAll and executeBindings only set and clear one
 * dirty bit under the instance lock.
 */
package app.via.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.via.library.R;
import app.zenvivel.views.IconTextView;
import app.zenvivel.views.ViaLinearLayout;

public class PassportDetailAlertLayoutBindingImpl extends PassportDetailAlertLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_passport_detail, 1);
        sViewsWithIds.put(R.id.txt_passport_head, 2);
        sViewsWithIds.put(R.id.tvArrow, 3);
        sViewsWithIds.put(R.id.llPassportLeaveBlank, 4);
        sViewsWithIds.put(R.id.ll_leave_blank_traingle, 5);
        sViewsWithIds.put(R.id.ll_leave_blank_line, 6);
    }

    public PassportDetailAlertLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: the root plus the six table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PassportDetailAlertLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order, not slot order, decides the casts: slot 6 goes first, the root from
        // slot 0 goes third, and slot 1 goes last.
        super(bindingComponent, root, 0
            , (ViaLinearLayout) bindings[6]
            , (ViaLinearLayout) bindings[5]
            , (LinearLayout) bindings[0]
            , (ViaLinearLayout) bindings[4]
            , (IconTextView) bindings[3]
            , (ViaLinearLayout) bindings[2]
            , (View) bindings[1]
            );
        // The root doubles as the header field, so its tag is cleared through that field before
        // setRootTag runs.
        this.llPassportDetailsHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Returns true for every id and value, and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
