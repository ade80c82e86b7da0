/*
 * Connects the activity_hotel_detail views to the fields of ActivityHotelDetailBinding. A static
 * table gives each view id a slot, and mapBindings fills an array at those slots. The private
 * constructor casts each slot and passes it up to the base class, keeping slot 0 as the root
 * LinearLayout. Because setVariable stores nothing, executeBindings only clears the dirty flag.
 */
package app.via.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.via.library.R;

/**
 * Binding for activity_hotel_detail; it has no variables and no includes.
 */
public class ActivityHotelDetailBindingImpl extends ActivityHotelDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 8 because slot 0 is reserved for the root view. The array size given
        // to mapBindings must therefore be one more than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 1);
        sViewsWithIds.put(R.id.ivHotelMainImage, 2);
        sViewsWithIds.put(R.id.ivSelect, 3);
        sViewsWithIds.put(R.id.llLastBookedDate, 4);
        sViewsWithIds.put(R.id.tvCurrentViews, 5);
        sViewsWithIds.put(R.id.llHotelProgress, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.bBookHotel, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHotelDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the eight id slots plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHotelDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, so slot 8
        // (bBookHotel) comes first. The 0 means no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (app.zenvivel.views.ViaCTAButton) bindings[8]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (app.zenvivel.views.ViaImageView) bindings[2]
            , (app.zenvivel.views.IconTextView) bindings[3]
            , (app.zenvivel.views.ViaLinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (app.zenvivel.views.progressbar.ViaDotsProgressBar) bindings[7]
            , (app.zenvivel.views.ViaTextViewRegular) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every field is set before requestRebind schedules a binding pass.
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
