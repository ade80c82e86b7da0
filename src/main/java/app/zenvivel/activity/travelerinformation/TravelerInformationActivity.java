/*
 * Drives the flight traveller screen. onCreate reads the flags, then builds the handler that loads
 * saved values and fills the rows, sets up GST only in the India app flow, and finally sets up the
 * senior-citizen list and the book button. Child screens answer through onActivityResult:
 * passenger forms with result 200 and the row's tag, the GST picker with 200, and the gallery with
 * the standard OK code. The public fields are the state this package's handlers read and write
 * directly.
 */
package app.zenvivel.activity.travelerinformation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.response.GKeyValueDatabase;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.via.library.databinding.ActivityTravelersInformationBinding;
import app.zenvivel.PassengerCount;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.common.gst.UserGstDataResponse;
import com.pelvevan.uapi.common.gst.UserGstDetail;
import com.pelvevan.uapi.flight.book.FlightTravellersData;
import com.pelvevan.uapi.flight.review.FlightReviewResponse;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;
import com.pelvevan.uapi.flight.ssr.v2.SelectedSSRTypeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Traveller details of a flight booking: one row per passenger (or the inline form for a single
 * adult), contact details, GST, add-ons and senior-citizen documents. The priced itinerary is read
 * from the key-value store where the review screen saved it.
 */
public class TravelerInformationActivity extends ViaBaseDefaultActivity {

    /**
     * Package-visible so the passenger row handler can start the form with the same code this
     * screen checks on return.
     */
    static final int REQUEST_PASSENGER_DETAIL = 100;
    private static final int REQUEST_GST_DETAIL = 455;
    private static final int REQUEST_GALLERY = 700;
    private static final int REQUEST_STORAGE_PERMISSION = 701;

    public ActivityTravelersInformationBinding binding;
    public FlightReviewResponse apResponse;
    public TravelerInformationHandler travelerInformationHandler;
    public BookingButtonOnClickHandler buttonOnClickHandler;
    public EnumFactory.PASSENGER_MAPPING passengerMapping;
    public PaxType paxType = PaxType.ADULT;
    public ArrayList<String> paxTitle;
    public ArrayList<String> countriesWithCode;
    public String nationality = "";
    public boolean isInternational;
    public boolean isReturn;
    public boolean isInsurance;
    public boolean isDOBRequired;
    public boolean isPassportRequired;
    public boolean isPassportApplicable;
    public boolean isPassportIssueDateReq;
    public boolean isSeniorCitizenDocRequired;
    public double insuranceAmount;
    /**
     * Insertion order is kept, so the traveller list built at booking follows the order in which
     * entries were added. Keys are a pax type and a number, such as "ADULT 1".
     */
    public Map<String, FlightTravellersData> passengerDetailsMap = new LinkedHashMap<String, FlightTravellersData>();
    public UserGstDataResponse userGstDataResponse;
    public UserGstDetail userGstDetail;
    // add-ons (SSR) chosen on this screen
    public boolean ssrSelected;
    public double selectedSSRPrice;
    /**
     * Filled by the add-ons dialog: each passenger key maps to the chosen add-ons, while priceMap
     * and selectedSSRTypeMap hold the price and the choice per flight entry key.
     */
    public HashMap<String, List<SelectedSSRTypeData>> passengerSSRMap = new HashMap<String, List<SelectedSSRTypeData>>();
    public HashMap<String, Double> priceMap = new HashMap<String, Double>();
    public ArrayList<String> selectedSeats = new ArrayList<String>();
    public HashMap<String, SelectedSSRTypeData> selectedSSRTypeMap = new HashMap<String, SelectedSSRTypeData>();
    public StringBuilder uiTrackDataBuilder = new StringBuilder();
    private ArrayList<SiniorCitizenDataModel> seniorCitizenList = new ArrayList<SiniorCitizenDataModel>();
    private SeniorCitizenInfroListAdapter seniorCitizenAdapter;
    /**
     * Remembers which senior citizen a gallery pick or permission request was for, since the
     * result arrives in a separate callback.
     */
    private int documentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_travelers_information);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.title_activity_traveler_information);
        // The flags are set before the handler is created, so any of them the handler reads from
        // this screen are already in place.
        initializeDataFromIntent();
        travelerInformationHandler = new TravelerInformationHandler(this);
        travelerInformationHandler.loadFromPreferences();
        travelerInformationHandler.populate();
        if (CountryWiseFeatureController.isIndiaAppFlow(this)) {
            binding.llGst.setVisibility(View.VISIBLE);
            travelerInformationHandler.initializeGstInfo();
        } else {
            binding.llGst.setVisibility(View.GONE);
        }
        // Runs after the flags are set, since it depends on isSeniorCitizenDocRequired.
        initializeSeniorCitizenDocuments();
        buttonOnClickHandler = new BookingButtonOnClickHandler(this);
        binding.bBook.setOnClickListener(buttonOnClickHandler);
    }

    /**
     * The flags come from the review screen's extras; a retry after a failed payment starts this
     * screen without extras and keeps the flags of the stored itinerary.
     */
    @Override
    public void initializeDataFromIntent() {
        // Reads the priced itinerary saved under the air price key; every flag below is derived
        // from it.
        apResponse = KeyValueDatabase.getObject(FlightReviewResponse.class, this, GKeyValueDatabase.KEY.AIR_PRICE_RESPONSE);
        FlightSearchRequest searched = apResponse.getSearchQuery();
        // Without the extra, a search that is not domestic counts as international. With no stored
        // search, this default and the return default below are both false.
        isInternational = getIntent().getBooleanExtra("isInternational", searched != null && !searched.isDomestic());
        // Default example: a search with two sectors gives isReturn true, while one sector gives
        // false.
        isReturn = getIntent().getBooleanExtra("isReturn", searched != null && searched.getSectorInfoList().size() > 1);
        // the review screen offers the itinerary's insurance ticked; the quote asks again before booking
        isInsurance = getIntent().getBooleanExtra("isInsurance", apResponse.getInsuranceData() != null);
        // Without the extra, documents are required only when the review conditions say so
        // explicitly; a null value counts as not required.
        isSeniorCitizenDocRequired = getIntent().getBooleanExtra("isSeniorCitizenDocRequired", apResponse.getFlightReviewConditions() != null
                && Boolean.TRUE.equals(apResponse.getFlightReviewConditions().getSeniorCitizenUploadDocumentRequired()));
        isDOBRequired = apResponse.getDOBRequired();
        isPassportRequired = apResponse.getPassportMandatory();
        isPassportIssueDateReq = apResponse.isPassportIssueDateReq();
        isPassportApplicable = apResponse.getFlightReviewConditions() != null
                && apResponse.getFlightReviewConditions().getPassport() != null;
        // A total of exactly one passenger selects the inline single-adult form; any other count
        // uses one row per passenger.
        passengerMapping = PassengerCount.getTotalPaxCount(this) == 1
                ? EnumFactory.PASSENGER_MAPPING.ONE_ADULT : EnumFactory.PASSENGER_MAPPING.MULTIPLE_PASSENGERS;
    }

    private void initializeSeniorCitizenDocuments() {
        int seniorCitizens = PassengerCount.getSeniorCitizenCount(this);
        // The upload section is hidden unless documents are required and at least one senior
        // citizen travels.
        if (!isSeniorCitizenDocRequired || seniorCitizens == 0) {
            binding.UploadDocLayout.setVisibility(View.GONE);
            return;
        }
        binding.UploadDocLayout.setVisibility(View.VISIBLE);
        // One empty model per senior citizen, in the same order as the adapter's positions.
        for (int i = 0; i < seniorCitizens; i++) {
            seniorCitizenList.add(new SiniorCitizenDataModel());
        }
        seniorCitizenAdapter = new SeniorCitizenInfroListAdapter(this, seniorCitizenList, apResponse);
        binding.rvCs.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCs.setAdapter(seniorCitizenAdapter);
    }

    /**
     * Attaches the picked documents of a senior citizen once storage can be read; otherwise asks
     * for the permission first.
     */
    public void checkPermissionAndUploadFileToServer(int position) {
        documentPosition = position;
        // Without the permission, the request is made and this method returns. When the permission
        // is granted, onRequestPermissionsResult calls this method again with the stored position.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            return;
        }
        SiniorCitizenDataModel model = seniorCitizenList.get(position);
        // Marks the passenger uploaded only when they have at least one picked image; a null or
        // empty list marks them not uploaded.
        model.setUploaded(model.getmArrayUri() != null && !model.getmArrayUri().isEmpty());
        seniorCitizenAdapter.notifyItemChanged(position);
    }

    /**
     * Opens the gallery to pick one or more document images for the senior citizen at position.
     */
    public void selectImageFromGallery(int position) {
        documentPosition = position;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // EXTRA_ALLOW_MULTIPLE lets the picker return several images, which come back as clip
        // data.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_documents)), REQUEST_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the single requested permission is checked; a denial leaves the passenger
        // unchanged.
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermissionAndUploadFileToServer(documentPosition);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result without data is ignored, whatever its request or result code.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_PASSENGER_DETAIL && resultCode == 200) {
            String passenger = data.getStringExtra("passengerDetails");
            String paxName = data.getStringExtra("EditTextTag");
            // Both the passenger JSON and the row tag must be present; the tag is passed to
            // fillDetails along with the parsed passenger.
            if (!StringUtil.isNullOrEmpty(passenger) && !StringUtil.isNullOrEmpty(paxName)) {
                travelerInformationHandler.fillDetails(Util.parseGson(FlightTravellersData.class, passenger), paxName);
            }
        } else if (requestCode == REQUEST_GST_DETAIL && resultCode == 200) {
            // The detail arrives as JSON, and the label shows its display number only when parsing
            // gave a result.
            userGstDetail = Util.parseGson(UserGstDetail.class, data.getStringExtra("usergstdetail"));
            if (userGstDetail != null) {
                binding.tvAddGstDetails.setText(userGstDetail.getGstNoForDisplay());
            }
        } else if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
            ArrayList<Uri> uris = new ArrayList<Uri>();
            // Several picks arrive as clip data and a single pick as the data uri; clip data is
            // used when both are present.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // The new picks replace the passenger's earlier list rather than being added to it.
            seniorCitizenList.get(documentPosition).setmArrayUri(uris);
            seniorCitizenAdapter.notifyItemChanged(documentPosition);
        }
    }
}
