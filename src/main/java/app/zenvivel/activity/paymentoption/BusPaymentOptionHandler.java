/*
 * Carries the bus seat-blocking state from the launching bundle into BookingPaymentOptionActivity
 * and runs the blocking request. init copies the blocking flag, seat id and a JSON
 * BusBlockingRequest into activity fields and persists the request, so it must run before
 * executeBusSeatMapBlockingRequest, which reads those fields. The blocking handler lives on the
 * activity, created once and reused. isSameSeatBlocked reads a stored "id/timestamp" preference
 * and, while the hold is still within the configured minutes, asks the user whether to keep that
 * seat id or reload the seat map.
 */
package app.zenvivel.activity.paymentoption;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.bus.activity.bussearchresult.BusSeatMapHandler;
import app.bus.activity.confirmbooking.BusSeatBlockingHandler;
import app.bus.searchbox.SaveBusFragment;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.v2.bus.book.BusBlockingRequest;
import com.pelvevan.uapi.v2.bus.common.BusJourneyType;
import com.pelvevan.uapi.v2.bus.seatmap.BusSeatMapRequest;

public class BusPaymentOptionHandler {

    private BookingPaymentOptionActivity context;

    public BusPaymentOptionHandler(BookingPaymentOptionActivity activity) {
        this.context = activity;
    }

    public void init(Bundle bundle) {
        if (bundle.containsKey("is_bus_blocking_required")) {
            context.isBusBlockingRequired = bundle.getBoolean("is_bus_blocking_required");
        }
        if (bundle.containsKey("bus_blocking_seat_id")) {
            context.busBlockingSeatId = bundle.getString("bus_blocking_seat_id");
        }
        // Parsed unconditionally, unlike the two optional keys above.
        context.busBlockingRequest = Util.parseGson(BusBlockingRequest.class, bundle.getString("bus_seat_request"));
        KeyValueDatabase.saveObject(context, GKeyValueDatabase.KEY.BUS_BLOCKING_SEAT_REQUEST_OBJECT, context.busBlockingRequest);
    }

    public void executeBusSeatMapBlockingRequest() {
        if (context.isBusBlockingRequired) {
            // Created lazily and kept on the activity, so later calls reuse the same handler and
            // request.
            if (context.busSeatBlockingHandler == null) {
                context.busSeatBlockingHandler = new BusSeatBlockingHandler(context, context.busBlockingRequest);
            }
            context.busSeatBlockingHandler.executeBusBlockingRequest();
        }
    }

    private boolean isSameSeatBlocked() {
        // Stored value has the form "id/epochMillis"; an empty string means no earlier block.
        String blockingIdsTime = PreferenceManagerHelper.getString(context, PreferenceKey.BUS_SEAT_BLOCKING_ID, "");
        boolean isBlockSeats = false;
        if (!StringUtil.isNullOrEmpty(blockingIdsTime)) {
            long time = Long.parseLong(blockingIdsTime.split("/")[1]);
            String id = blockingIdsTime.split("/")[0];
            // Whole minutes since the block, e.g. 150000 ms elapsed gives 2.
            int blockingTime = (int) ((System.currentTimeMillis() - time) / 60000);
            // Elapsed minutes above the configured limit return true; e.g. limit 10 and 12 minutes
            // elapsed means seats may be blocked again.
            if (blockingTime > Integer.parseInt(KeyValueDatabase.getValueFor(context, GKeyValueDatabase.KEY.BUS_SEAT_BLOCKING_TIME)))
                isBlockSeats = true;
            else {
                // Adds one so the message never says zero minutes, e.g. 30 seconds elapsed gives
                // 0, shown as 1.
                int min = blockingTime + 1;
                showAlertDialog(context.getResources().getQuantityString(R.plurals.bus_seat_blocking_message, min, min), id);
            }
        } else {
            isBlockSeats = true;
        }

        return isBlockSeats;
    }

    private void showAlertDialog(String msg, final String id) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Seat Blocking");
        alertDialogBuilder.setMessage(msg).setCancelable(false);
        alertDialogBuilder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Continue reuses the stored seat id for this booking.
                context.busBlockingSeatId = id;
                dialog.dismiss();
            }
        });
        // The "Select another" option exists only in the B2C app; otherwise Continue is the sole,
        // non-cancelable choice.
        if (UIUtilities.isB2CApp(context))
            alertDialogBuilder.setNegativeButton("Select another", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    BusSeatMapHandler busSeatMapHandler = new BusSeatMapHandler(context);
                    SaveBusFragment saveBusFragment = PreferenceManagerHelper.getObject(context, PreferenceKey.BUS_FRAGMENT_PAGE, SaveBusFragment.class);
                    // Without a saved bus search fragment the button just closes the dialog.
                    if (saveBusFragment != null) {
                        BusSeatMapRequest busSeatMapRequest;
                        BusJourneyType busJourneyType;
                        // Round trips reload the return leg's seat map; otherwise the onward
                        // request is used as a one-way journey.
                        if (saveBusFragment.isRoundTrip()) {
                            busSeatMapRequest = PreferenceManagerHelper.getObject(context, PreferenceKey.RETURN_BUS_SEAT_MAP_REQUEST, BusSeatMapRequest.class);
                            busJourneyType = BusJourneyType.RETURN;
                        } else {
                            busJourneyType = BusJourneyType.ONEWAY;
                            busSeatMapRequest = PreferenceManagerHelper.getObject(context, PreferenceKey.ONWARD_BUS_SEAT_MAP_REQUEST, BusSeatMapRequest.class);
                        }
                        busSeatMapHandler.executeBusSeatMapRequest(busSeatMapRequest, busJourneyType);
                    }
                }
            });
        UIUtilities.showDialog(alertDialogBuilder);
    }

}
