/*
 * Holds the views of the wallet_option layout for data binding: the root linear layout and the
 * walletMessage text view. The public constructor maps the inflated views into a two-slot array,
 * and the private one hands them to the base class and schedules a first binding. The layout has
 * no variables, so the only state is one dirty flag. invalidateAll sets the flag,
 * hasPendingBindings reports it, and executeBindings clears it without changing any view.
 */
package app.via.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.via.library.R;

/**
 * Binding for wallet_option; no variables, no includes.
 */
public class WalletOptionBindingImpl extends WalletOptionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts walletMessage in slot 1 of the mapped array; slot 0 is taken by the root, so the
        // array built below has 2 slots.
        sViewsWithIds.put(R.id.walletMessage, 1);
    }
    // views
    @NonNull
    private final app.zenvivel.views.ViaLinearLayout mboundView0;

    public WalletOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WalletOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observed fields, so onFieldChange has nothing to watch; the
        // cast text view becomes the base class's walletMessage view.
        super(bindingComponent, root, 0
            , (app.zenvivel.views.ViaTextViewRegular) bindings[1]
            );
        this.mboundView0 = (app.zenvivel.views.ViaLinearLayout) bindings[0];
        // Clears the tag the layout put on the root once mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass is scheduled right after construction.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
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
