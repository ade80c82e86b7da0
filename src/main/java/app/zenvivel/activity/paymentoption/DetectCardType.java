/*
 * Watches a card-number field and, after every edit, checks the whole text against card patterns
 * read from the app's key-value store. It then updates the icon view and the security-code field.
 * The icon is set on every edit. The code field is enabled and capped to the matched brand's
 * length, and that length is saved to preferences, only when some branch matched.
 */
package app.zenvivel.activity.paymentoption;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.views.IconTextView;

final class DetectCardType implements TextWatcher {

    private android.content.Context context;
    private EditText etcardNo;
    private EditText etCardType;
    private IconTextView tvCardImage;


    /**
     * etcardNo is read only for its Context during pattern lookups, and context is used only for
     * the preference write.
     */
    DetectCardType(EditText etcardNo, IconTextView tvCardImage, EditText etCardType, Context context) {
        this.etcardNo = etcardNo;
        this.tvCardImage = tvCardImage;
        this.etCardType = etCardType;
        this.context = context;
    }

    public String getUIDataForTracking() {
        return "test";
    }

    /**
     * This callback and onTextChanged are empty, so all work happens after the edit has been
     * applied.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // These defaults hold when the text is empty or nothing matches: the generic icon, no
        // length, and the code field left alone.
        int typeOfCard = R.drawable.credit_debit_card_light;
        int icon = R.string.icon_card_general;
        int length = 0;
        boolean isCardVisible = false;
        if (s.length() > 0) {

            String cardNumber = s.toString();
            // Branches are tried in order and the first hit wins. Each pattern must cover the
            // whole text typed so far.
            if (cardNumber.matches(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.VISA_CARD_REGEX))) {

                typeOfCard = R.drawable.visa;
                icon = R.string.icon_visa;
                isCardVisible = true;
                length = 3;

            } else if (cardNumber.matches(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.AMEX_CARD_REGEX))) {

                typeOfCard = R.drawable.amex;
                icon = R.string.icon_amex;
                isCardVisible = true;
                // Amex is the only brand given a 4-character code; every other matching branch
                // uses 3.
                length = 4;

            } else if (cardNumber.matches(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.MASTER_CARD_REGEX))) {

                icon = R.string.icon_mastercard;
                typeOfCard = R.drawable.mastercard;
                isCardVisible = true;
                length = 3;

            } else if (cardNumber.matches(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.JCB_CARD_REGEX))) {

                typeOfCard = R.drawable.jcb;
                icon = R.string.icon_jcb;
                isCardVisible = true;
                length = 3;

            } else if (cardNumber.matches(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.RUPAY_CARD_REGEX))) {

                typeOfCard = R.drawable.rupay;
                icon = R.string.icon_rupay;
                isCardVisible = true;
                length = 3;

            } else if (cardNumber.matches(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.MAESTRO_CARD_REGEX))) {

                icon = R.string.icon_maestro;
                isCardVisible = true;
                length = 3;

            } else if (cardNumber.matches(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.DINER_CARD_REGEX))) {

                // Diners and Discover keep the generic icon but still unlock a 3-character code
                // field.
                isCardVisible = true;
                length = 3;

            } else if (cardNumber.matches(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.DISCOVER_CARD_REGEX))) {

                isCardVisible = true;
                length = 3;

            }
        }

        // This runs on every edit, so clearing the field or losing a match puts the generic icon
        // back.
        tvCardImage.setIconText(icon);

        // With no match, the code field's enabled state, its filter and the stored count stay as
        // the last match left them.
        if (isCardVisible) {
            this.etCardType.setEnabled(true);
            // setFilters replaces the whole filter array, so any earlier filter on the code field
            // is dropped. For example, an Amex match caps the field at 4 characters.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(length);
            this.etCardType.setFilters(FilterArray);
            // The length is saved as a decimal string, for example "4" after an Amex match, and
            // each later match overwrites it.
            PreferenceManagerHelper.putString(context, PreferenceKey.CARDCVVCOUNT, String.valueOf(length));
        }


    }
}
