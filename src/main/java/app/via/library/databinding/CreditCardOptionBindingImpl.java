/*
 * Wraps an inflated credit-card payment layout. The constructor gathers seventeen views and hands
 * them to the superclass in its parameter order: the root sits at slot 0, and sixteen views with
 * ids sit in the slots listed in sViewsWithIds. The layout has no variables or observed fields. So
 * invalidateAll sets the single dirty bit, requestRebind schedules executeBindings, and
 * executeBindings only clears that bit again. Every read and write of mDirtyFlags happens under
 * the instance lock.
 */
package app.via.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CreditCardOptionBindingImpl extends CreditCardOptionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slots 1 to 16 come from
        // this table, and slot 0 is the layout root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.via.library.R.id.llChooseSavedCard, 1);
        sViewsWithIds.put(app.via.library.R.id.tvSavedCard, 2);
        sViewsWithIds.put(app.via.library.R.id.tvAmenetiesFilterIcon, 3);
        sViewsWithIds.put(app.via.library.R.id.etSavedCardMasked, 4);
        sViewsWithIds.put(app.via.library.R.id.etSavedCardCVV, 5);
        sViewsWithIds.put(app.via.library.R.id.ll_card_layout, 6);
        sViewsWithIds.put(app.via.library.R.id.llCardNumber, 7);
        sViewsWithIds.put(app.via.library.R.id.ic_cardLogo, 8);
        sViewsWithIds.put(app.via.library.R.id.etCDCardCardNo, 9);
        sViewsWithIds.put(app.via.library.R.id.tvCDCardExpiryMonth, 10);
        sViewsWithIds.put(app.via.library.R.id.tvCDCardExpiryYear, 11);
        sViewsWithIds.put(app.via.library.R.id.llCVV, 12);
        sViewsWithIds.put(app.via.library.R.id.etCDCardCVV, 13);
        sViewsWithIds.put(app.via.library.R.id.llNameOnCard, 14);
        sViewsWithIds.put(app.via.library.R.id.etCDCardNameOfCardHoler, 15);
        sViewsWithIds.put(app.via.library.R.id.cbSaveCard, 16);
    }
    // views
    @NonNull
    private final app.zenvivel.views.ViaLinearLayout mboundView0;

    public CreditCardOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 must equal one root slot plus the sixteen table entries, so it has to change
        // whenever the table does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CreditCardOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing is observed. The casts follow the
        // superclass parameter order, not slot order: for example, the check box from slot 16 is
        // the first view argument and the layout from slot 1 is the eleventh.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[16]
            , (app.zenvivel.views.ViaEditText) bindings[13]
            , (app.zenvivel.views.ViaEditText) bindings[9]
            , (app.zenvivel.views.ViaEditText) bindings[15]
            , (app.zenvivel.views.ViaEditText) bindings[5]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[4]
            , (app.zenvivel.views.IconTextView) bindings[8]
            , (app.zenvivel.views.ViaLinearLayout) bindings[12]
            , (app.zenvivel.views.ViaLinearLayout) bindings[6]
            , (app.zenvivel.views.ViaLinearLayout) bindings[7]
            , (app.zenvivel.views.ViaLinearLayout) bindings[1]
            , (app.zenvivel.views.ViaLinearLayout) bindings[14]
            , (app.zenvivel.views.IconTextView) bindings[3]
            , (app.zenvivel.views.ViaEditText) bindings[10]
            , (app.zenvivel.views.ViaEditText) bindings[11]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[2]
            );
        this.mboundView0 = (app.zenvivel.views.ViaLinearLayout) bindings[0];
        // The root's tag is cleared here before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the layout dirty so the first scheduled pass runs executeBindings once.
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
     * No variables are declared for this layout, so the id and value are ignored and true is
     * returned for any input.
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
        // There are no expressions to evaluate, so a pass only resets the flags. This leaves
        // hasPendingBindings false until the next invalidateAll.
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
