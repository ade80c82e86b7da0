/*
 * Opens the passenger form for one row and passes it the rules this traveller screen holds, plus a
 * tag that names the row. The tag, such as "CHILD 2", comes back with the form's result. The
 * screen then hands that tag to fillDetails with the parsed passenger, so the type and number
 * given here must match the row.
 */
package app.zenvivel.activity.travelerinformation;

import android.content.Intent;
import android.view.View;

import app.util.Util;
import app.zenvivel.activity.passengerdetails.PassengerDetailsActivity;

import com.pelvevan.uapi.common.PaxType;

import java.util.ArrayList;

/**
 * Click on a passenger row of the traveller screen: opens the single-passenger form for it. The
 * form answers with result 200, the passenger as JSON and the row's tag.
 */
public class PaxOnClickHandler implements View.OnClickListener {
    private final PaxType paxType;
    private final TravelerInformationActivity activity;
    private final int paxNumber;

    public PaxOnClickHandler(PaxType paxType, TravelerInformationActivity activity, int paxNumber) {
        this.paxType = paxType;
        this.activity = activity;
        this.paxNumber = paxNumber;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PassengerDetailsActivity.class);
        intent.putExtra("EditTextTag", paxType.toString() + " " + paxNumber);
        // The titles for this passenger type are copied into a new list. When there is no titles
        // map, or none for this type, the form gets an empty list.
        ArrayList<String> titles = activity.apResponse.getTitles() != null && activity.apResponse.getTitles().get(paxType) != null
                ? new ArrayList<String>(activity.apResponse.getTitles().get(paxType)) : new ArrayList<String>();
        intent.putStringArrayListExtra("paxTitles", titles);
        intent.putExtra("isInternational", activity.isInternational);
        intent.putExtra("isReturn", activity.isReturn);
        // Date of birth is also asked when insurance is on for an international trip, even if the
        // itinerary itself does not require it.
        intent.putExtra("isDOBRequired", activity.isDOBRequired || (activity.isInsurance && activity.isInternational));
        intent.putExtra("isPassportRequired", activity.isPassportRequired);
        intent.putExtra("isPassportApplicable", activity.isPassportApplicable);
        intent.putExtra("isPassportIssueDateReq", activity.isPassportIssueDateReq);
        intent.putExtra("isSeniorCitizenDocReq", activity.isSeniorCitizenDocRequired);
        // Infants get no frequent flyer carriers.
        if (paxType != PaxType.INFANT && activity.apResponse.getFrequentFlierCarriers() != null) {
            intent.putExtra("frequentFlyerCarriers", Util.getJSON(activity.apResponse.getFrequentFlierCarriers()));
        }
        activity.startActivityForResult(intent, TravelerInformationActivity.REQUEST_PASSENGER_DETAIL);
    }
}
