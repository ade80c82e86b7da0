/*
 * Sends a flight block request for the stored itinerary before booking, then returns control to
 * FlightBookingAndPaymentHandler. execute reads the itinerary key and GST data from preferences,
 * builds a FlightBookingRequest, tracks the event and posts it. The asynchronous reply arrives in
 * onEndParsingResponse, which either starts a fresh repricing check or continues with booking. The
 * shouldAvoidReprice flag set in execute is read in that callback, so execute must run first.
 */
package app.zenvivel.activity.paymentoption;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackFlightBlocking;
import app.util.Util;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.common.gst.OrderGstDataUpdateRequest;
import com.pelvevan.uapi.flight.book.BlockResponse;
import com.pelvevan.uapi.flight.book.FlightBookingRequest;

public class FlightBlockHandler implements
		ResponseParserListener<BlockResponse> {

	public BaseDefaultActivity activity;
	public FlightBookingAndPaymentHandler flightBookingAndPaymentHandler;
	private boolean shouldAvoidReprice;
	public FlightBlockHandler(BaseDefaultActivity activity, FlightBookingAndPaymentHandler flightBookingAndPaymentHandler) {
		this.activity = activity;
		this.flightBookingAndPaymentHandler = flightBookingAndPaymentHandler;
	}

	public void execute(boolean avoidReprice) {
		// When the HIT_BLOCKING preference is false, the block call is skipped and booking goes
		// ahead directly. It defaults to true, so blocking runs unless it is switched off.
		if (!PreferenceManagerHelper.getBoolean(activity, PreferenceKey.HIT_BLOCKING, true)) {
			flightBookingAndPaymentHandler.execute();
			return;
		}
		// Kept for onEndParsingResponse, which runs later when the asynchronous reply arrives.
		this.shouldAvoidReprice = avoidReprice;
		String itinKey = PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, "");
		String gstData = PreferenceManagerHelper.getString(activity, PreferenceKey.TRAVELLER_GST_INFO, "");
		OrderGstDataUpdateRequest gstDataRequest = Util.parseGson(OrderGstDataUpdateRequest.class, gstData);
		FlightBookingRequest flightBookingRequest = new FlightBookingRequest(itinKey, null, null, ProductType.FLIGHT, null);
		flightBookingRequest.setGstData(gstDataRequest);
		TrackFlightBlocking event = new TrackFlightBlocking(itinKey);
		TrackingEventHandler.trackEvent(activity,
				event.getEvent_primary_tracker(), event.getEventMap());
		String flowTracker = UIUtilities.getEncodedString(itinKey);
		new ViaOkHttpClient<>(activity,
				HttpLinks.LINK.FLIGHT_BLOCK, null, this, "",
				Util.getJSON(flightBookingRequest), flowTracker).execute();
		
		System.out.println("BLOCK API :"+new Gson().toJson(flightBookingRequest));
	}

	public void onEndParsingResponse(BlockResponse response) {
		if(response==null) {
			FlightBookingAndPaymentHandler.trackApiRepriceError(activity, "Flight blocking error");
			return;
		}
		// An unsuccessful block, unless repricing is to be avoided, resets the last repricing time
		// to 0 so the repricing check runs anew; every other case continues with booking.
		if(!shouldAvoidReprice && !response.getSuccessNewApi()) {
			PreferenceManagerHelper.putLong(activity, PreferenceKey.LAST_REPRICING_TIME, 0L);
			new RepricingCheckHandler(activity, flightBookingAndPaymentHandler).executeRePricing(true, true);
		} else{
			flightBookingAndPaymentHandler.execute();
		}
	}
}
