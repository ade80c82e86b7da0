/*
 * Watches a card-number field and, after each edit, picks a brand icon for the icon view using
 * patterns kept in the app's key-value store. Unlike the sibling watcher, it changes no other
 * field and writes nothing to preferences. Checks run in order and the first hit decides the icon.
 */
package app.zenvivel.activity.paymentoption;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.common.response.GKeyValueDatabase;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.views.IconTextView;

final class DetectCardTypeImp implements TextWatcher {

    private EditText etcardNo;
    private IconTextView tvCardImage;


    /**
     * etcardNo is used only to get a Context for the store lookups.
     */
    DetectCardTypeImp(EditText etcardNo, IconTextView tvCardImage) {
        this.etcardNo = etcardNo;
        this.tvCardImage = tvCardImage;
    }

    public String getUIDataForTracking() {
        return "test";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text or text that matches no branch keeps the generic icon.
        int typeOfCard = R.drawable.credit_debit_card_light;
        int icon = R.string.icon_card_general;
        if (s.length() > 0) {

            String cardNumber = s.toString();

            // The Visa check uses the stored value as a literal prefix through startsWith. Every
            // later branch needs the stored value, as a regex, to match the whole text.
            if (cardNumber.startsWith(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.VISA_CARD_REGEX))) {

                typeOfCard = R.drawable.visa;
                icon = R.string.icon_visa;

            } else if (cardNumber.matches(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.AMEX_CARD_REGEX))) {

                typeOfCard = R.drawable.amex;
                icon = R.string.icon_amex;

            } else if (cardNumber.matches(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.MASTER_CARD_REGEX))) {

                icon = R.string.icon_mastercard;
                typeOfCard = R.drawable.mastercard;


            } else if (cardNumber.matches(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.JCB_CARD_REGEX))) {

                typeOfCard = R.drawable.jcb;
                icon = R.string.icon_jcb;


            } else if (cardNumber.matches(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.RUPAY_CARD_REGEX))) {

                typeOfCard = R.drawable.rupay;
                icon = R.string.icon_rupay;


            } else if (cardNumber.matches(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.MAESTRO_CARD_REGEX))) {

                icon = R.string.icon_maestro;


            } else if (cardNumber.matches(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.DINER_CARD_REGEX))) {

                // Diners and Discover hits set the generic icon, so they look the same as no
                // match.
                icon = R.string.icon_card_general;

            } else if (cardNumber.matches(KeyValueDatabase.getValueFor(etcardNo.getContext(), GKeyValueDatabase.KEY.DISCOVER_CARD_REGEX))) {

                icon = R.string.icon_card_general;

            }
        }

        // This is set after every edit, so deleting back to empty text resets the icon.
        tvCardImage.setIconText(icon);


    }
}
