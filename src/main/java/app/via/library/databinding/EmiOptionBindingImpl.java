/*
 * Fills the EMI option binding from an inflated layout. mapBindings places the root in slot 0 and
 * the nine views with ids in slots 1 to 9, following sViewsWithIds. The private constructor then
 * casts each slot to the type the superclass expects. The layout has no variables or observed
 * fields, so invalidateAll sets the single dirty bit and executeBindings clears it without
 * touching any view.
 */
package app.via.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.via.library.R;
import app.zenvivel.views.AlphabetOnlyEditText;
import app.zenvivel.views.IconTextView;
import app.zenvivel.views.ViaEditText;
import app.zenvivel.views.ViaLinearLayout;

public class EmiOptionBindingImpl extends EmiOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llEMISelectBank, 1);
        sViewsWithIds.put(R.id.emiBankSpinner, 2);
        sViewsWithIds.put(R.id.emiSubOptionsSpinner, 3);
        sViewsWithIds.put(R.id.emi_ic_cardLogo, 4);
        sViewsWithIds.put(R.id.etEMICardNo, 5);
        sViewsWithIds.put(R.id.etEMIExpiryMonth, 6);
        sViewsWithIds.put(R.id.etEMIExpiryYear, 7);
        sViewsWithIds.put(R.id.etEMICVV, 8);
        sViewsWithIds.put(R.id.etEMINameOfCardHoler, 9);
    }
    // views
    @NonNull
    private final ViaLinearLayout mboundView0;

    public EmiOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are needed: the root plus the nine table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EmiOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order: the bank spinner from slot 2 comes
        // first and the layout from slot 1 comes last.
        super(bindingComponent, root, 0
            , (Spinner) bindings[2]
            , (IconTextView) bindings[4]
            , (Spinner) bindings[3]
            , (ViaEditText) bindings[8]
            , (ViaEditText) bindings[5]
            , (ViaEditText) bindings[6]
            , (ViaEditText) bindings[7]
            , (AlphabetOnlyEditText) bindings[9]
            , (ViaLinearLayout) bindings[1]
            );
        this.mboundView0 = (ViaLinearLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root.
        this.mboundView0.setTag(null);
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
            // Stays true until the first pass clears the flags.
            return mDirtyFlags != 0;
        }
    }
    /**
     * Every call returns true, whatever the id or value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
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
