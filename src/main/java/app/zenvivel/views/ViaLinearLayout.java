package app.zenvivel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.common.PreferenceKey;
import app.via.library.R;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

/**
 * LinearLayout that belongs to a switchable feature. Both attributes are bit masks, normally one of
 * the feature integers (for example @integer/hotel_voucher_layout and
 * @integer/hotel_voucher_app_type):
 * feature lists the country bits the block is offered in (checked against the stored
 * COUNTRY_CODE_BIT with CountryWiseFeatureController.isFeatureEnabled), and appTypeFeature the app
 * types (B2C 1, B2B 2, corp 4, checked with UIUtilities.isAppWiseFeatureEnabled). 0 or a missing
 * attribute means no restriction. A block whose feature is off is GONE and stays GONE whatever
 * visibility it is given later.
 */
public class ViaLinearLayout extends LinearLayout {

    private boolean featureDisabled;

    public ViaLinearLayout(Context context) {
        super(context);
    }

    public ViaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ViaLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViaLinearLayout);
        int feature = a.getInt(R.styleable.ViaLinearLayout_feature, 0);
        int appTypeFeature = a.getInt(R.styleable.ViaLinearLayout_appTypeFeature, 0);
        a.recycle();

        boolean countryEnabled = CountryWiseFeatureController.isFeatureEnabled(feature,
                PreferenceManagerHelper.getInt(context, PreferenceKey.COUNTRY_CODE_BIT, 0));
        boolean appTypeEnabled = UIUtilities.isAppWiseFeatureEnabled(appTypeFeature, context);
        if (!countryEnabled || !appTypeEnabled) {
            featureDisabled = true;
            super.setVisibility(GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(featureDisabled ? GONE : visibility);
    }
}
