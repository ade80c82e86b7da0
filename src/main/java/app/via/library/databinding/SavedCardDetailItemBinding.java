package app.via.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.via.library.R;

/**
 * Base type for the saved_card_detail_item layout, holding its card icon, delete button and masked
 * card text. Callers use these fields; the concrete subclass does the mapping.
 */
public abstract class SavedCardDetailItemBinding extends ViewDataBinding {
    @NonNull
    public final app.zenvivel.views.IconTextView icSavedCardIcon;
    @NonNull
    public final app.zenvivel.views.ViaImageView ivDeleteSavedCarDetail;
    @NonNull
    public final app.zenvivel.views.ViaTextViewRegular tvSavedCardMasked;
    /**
     * _localFieldCount is the number of observed fields in the concrete subclass; the three views
     * arrive already cast from the slot array.
     */
    protected SavedCardDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.zenvivel.views.IconTextView icSavedCardIcon
        , app.zenvivel.views.ViaImageView ivDeleteSavedCarDetail
        , app.zenvivel.views.ViaTextViewRegular tvSavedCardMasked
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icSavedCardIcon = icSavedCardIcon;
        this.ivDeleteSavedCarDetail = ivDeleteSavedCarDetail;
        this.tvSavedCardMasked = tvSavedCardMasked;
    }
    @NonNull
    public static SavedCardDetailItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component; a null root with attachToRoot true is up to the
        // inflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead of this method
     */
    @NonNull
    @Deprecated
    public static SavedCardDetailItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SavedCardDetailItemBinding>inflateInternal(inflater, R.layout.saved_card_detail_item, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     */
    @NonNull
    public static SavedCardDetailItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use {@link #inflate(LayoutInflater)} instead of this method
     */
    @NonNull
    @Deprecated
    public static SavedCardDetailItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SavedCardDetailItemBinding>inflateInternal(inflater, R.layout.saved_card_detail_item, null, false, component);
    }
    /**
     * The view must be the root of a saved_card_detail_item layout, because the result is cast to
     * this type.
     */
    public static SavedCardDetailItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use {@link #bind(View)} instead of this method
     */
    @Deprecated
    public static SavedCardDetailItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (SavedCardDetailItemBinding)bind(component, view, R.layout.saved_card_detail_item);
    }
}
