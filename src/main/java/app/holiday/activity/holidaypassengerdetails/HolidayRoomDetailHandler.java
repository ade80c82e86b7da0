/*
 * Drives the booking form of a package. The constructor wires the date, add-room and continue
 * buttons and adds the first room, so the form never starts empty. The travel date arrives through
 * setpickedHolidayCheckOutDate and is kept in epoch milliseconds. The rooms exist only as inflated
 * views in llRooms, and getRooms reads them back when Continue is pressed. The request builds a
 * TravelDetails and keeps it both in a field and in preferences. The answer comes back to
 * onEndParsingResponse, which needs that same field to open the traveller details.
 */
package app.holiday.activity.holidaypassengerdetails;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.holiday.holidaypassengerdetails.request.HolidayRoom;
import app.holiday.holidaypassengerdetails.request.TravelDetails;
import app.holiday.holidaypassengerdetails.response.HolidayRoomBookingDetailResponse;
import app.util.Constants;
import app.util.DateUtil;
import app.util.ListUtil;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.calendar.CalendarPickerActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "Book now" of a package: the travel date (picked on the package's price calendar, request code
 * 830) and the rooms (1 to MAX_ROOMS, each with 1 to 3 adults and up to 2 children with their
 * ages). Continue asks the server for the booking summary of that date and those rooms and opens
 * the traveller details with the summary and the travel details.
 */
public class HolidayRoomDetailHandler implements ResponseParserListener<HolidayRoomBookingDetailResponse> {

    public static final int CALENDAR_REQUEST_CODE = 830;
    /**
     * Caps the rooms: addRoom hides the add button once llRooms holds this many rows.
     */
    private static final int MAX_ROOMS = 4;
    /**
     * Upper end of the children spinner; each room row offers exactly two age spinners to match
     * it.
     */
    private static final int MAX_CHILDREN = 2;

    private final HolidayRoomDetailActivity activity;
    private final TextView tvTravelDate;
    private final LinearLayout llRooms;
    private final Button bAddRoom;
    /**
     * Stays 0 until a date is picked, and executeRoomBookingDetailRequest treats any value of 0 or
     * less as no date chosen.
     */
    private long travelDateInMillis;
    /**
     * Set again on each Continue and read when the answer arrives, so it describes the request
     * whose result is being shown.
     */
    private TravelDetails travelDetails;

    public HolidayRoomDetailHandler(HolidayRoomDetailActivity activity) {
        this.activity = activity;
        tvTravelDate = (TextView) activity.findViewById(R.id.tvTravelDate);
        llRooms = (LinearLayout) activity.findViewById(R.id.llRooms);
        bAddRoom = (Button) activity.findViewById(R.id.bAddRoom);
        tvTravelDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPriceCalendar();
            }
        });
        bAddRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRoom();
            }
        });
        activity.findViewById(R.id.bContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executeRoomBookingDetailRequest();
            }
        });
        // Room 1, with its defaults of 2 adults and no children, is on screen before the user
        // touches anything.
        addRoom();
    }

    /**
     * Opens the calendar for this package; the picked date comes back to the activity's result
     * under CALENDAR_REQUEST_CODE.
     */
    private void openPriceCalendar() {
        Intent intent = new Intent(activity, CalendarPickerActivity.class);
        intent.putExtra(Constants.PACKAGE_ID, activity.packageId);
        activity.startActivityForResult(intent, CALENDAR_REQUEST_CODE);
    }

    /**
     * The date picked on the calendar (epoch milliseconds) becomes the travel date.
     */
    public void setpickedHolidayCheckOutDate(long pickedDate) {
        travelDateInMillis = pickedDate;
        // Shows the weekday, two-digit day, short month and four-digit year, while the millis are
        // kept for the request.
        tvTravelDate.setText(DateUtil.getDateStringFromTimeStamp(pickedDate, "EEE, dd MMM yyyy"));
    }

    /**
     * The package cannot be booked for the picked date.
     */
    public void showAlertDialog() {
        UIUtilities.showConfirmationAlert(activity, R.string.alert, R.string.holiday_date_not_available,
                R.string.dialog_button_Ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Pressing OK reopens the calendar right away, so the user goes straight
                        // to picking another date.
                        openPriceCalendar();
                    }
                });
    }

    /**
     * Inflates one room row without attaching it, fills its spinners with their defaults and
     * appends it. The room number is read from the child count before addView, so the first row
     * shows 1 and the fourth shows 4.
     */
    private void addRoom() {
        final View room = LayoutInflater.from(activity).inflate(R.layout.holiday_single_room_input, llRooms, false);
        ((TextView) room.findViewById(R.id.tvRoomNumber)).setText(activity.getString(R.string.room_number, llRooms.getChildCount() + 1));
        // Adults run from 1 to 3 with 2 preselected, children from 0 to MAX_CHILDREN with none,
        // and each child age from 2 to 11 with 5 preselected.
        setSpinnerValues((Spinner) room.findViewById(R.id.spAdults), 1, 3, 2);
        Spinner spChildren = (Spinner) room.findViewById(R.id.spChildren);
        setSpinnerValues(spChildren, 0, MAX_CHILDREN, 0);
        setSpinnerValues((Spinner) room.findViewById(R.id.spChildAge1), 2, 11, 5);
        setSpinnerValues((Spinner) room.findViewById(R.id.spChildAge2), 2, 11, 5);
        // Because the children spinner starts at 0, the position equals the number of children: 0
        // hides both ages and their label, 1 shows the first age, and 2 shows both.
        spChildren.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                room.findViewById(R.id.spChildAge1).setVisibility(position >= 1 ? View.VISIBLE : View.GONE);
                room.findViewById(R.id.spChildAge2).setVisibility(position >= 2 ? View.VISIBLE : View.GONE);
                room.findViewById(R.id.tvChildAges).setVisibility(position >= 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        llRooms.addView(room);
        // The count is taken after addView: with 3 rooms the button stays, with 4 it goes away and
        // no further room can be added.
        bAddRoom.setVisibility(llRooms.getChildCount() < MAX_ROOMS ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills a spinner with every integer from from to to, inclusive, and selects the value
     * selected at index selected - from. For example, ages 2..11 with 5 give index 3, and adults
     * 1..3 with 2 give index 1.
     */
    private void setSpinnerValues(Spinner spinner, int from, int to, int selected) {
        List<Integer> values = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            values.add(i);
        }
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selected - from);
    }

    /**
     * Builds one HolidayRoom per row, in screen order, from the selected spinner values. Both ages
     * are read even when hidden, but only as many as the children count are passed on; with 1
     * child, age1 is kept and age2 is dropped.
     */
    private ArrayList<HolidayRoom> getRooms() {
        ArrayList<HolidayRoom> rooms = new ArrayList<>();
        for (int i = 0; i < llRooms.getChildCount(); i++) {
            View room = llRooms.getChildAt(i);
            // The adapters hold Integer values, so the selected item casts directly to a number.
            int adults = (Integer) ((Spinner) room.findViewById(R.id.spAdults)).getSelectedItem();
            int children = (Integer) ((Spinner) room.findViewById(R.id.spChildren)).getSelectedItem();
            int age1 = (Integer) ((Spinner) room.findViewById(R.id.spChildAge1)).getSelectedItem();
            int age2 = (Integer) ((Spinner) room.findViewById(R.id.spChildAge2)).getSelectedItem();
            HolidayRoom holidayRoom;
            if (children == 0) {
                holidayRoom = new HolidayRoom(adults);
            } else if (children == 1) {
                holidayRoom = new HolidayRoom(adults, 1, age1);
            } else {
                holidayRoom = new HolidayRoom(adults, 2, age1, age2);
            }
            // childInfo carries the same ages as text, copied from the values the room returns
            // through getChildren.
            ArrayList<String> childInfo = new ArrayList<>();
            for (Integer age : holidayRoom.getChildren()) {
                childInfo.add(String.valueOf(age));
            }
            holidayRoom.setChildInfo(childInfo);
            rooms.add(holidayRoom);
        }
        return rooms;
    }

    /**
     * Needs a travel date; sends the package id and the travel details (date and rooms) as JSON.
     */
    private void executeRoomBookingDetailRequest() {
        // Without a picked date nothing is sent, and a snackbar asks for one instead.
        if (travelDateInMillis <= 0) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.select_travel_date));
            return;
        }
        travelDetails = new TravelDetails();
        travelDetails.setTravelDate(DateUtil.getDateForViaApi(travelDateInMillis));
        travelDetails.setRoomList(getRooms());
        // The travel details are stored in preferences before the call, so they are saved whatever
        // the request's outcome.
        PreferenceManagerHelper.putString(activity, PreferenceKey.HOLIDAY_TRAVEL_DETAIL, travelDetails.getJSON());

        Map<String, String> request = new HashMap<>();
        request.put("packageId", activity.packageId);
        request.put("travelDetails", travelDetails.getJSON());
        // This handler is the listener, so the parsed answer arrives in onEndParsingResponse.
        HttpRequestTask<HolidayRoomBookingDetailResponse> task = new HttpRequestTask<>(
                HttpLinks.LINK.HOLIDAY_ROOM_BOOKING_DETAILS, activity, this, "");
        task.setNameValuePairListFromNetworkRequestObject(request);
        task.startMyTask();
    }

    @Override
    public void onEndParsingResponse(HolidayRoomBookingDetailResponse result) {
        // Any of these cases shows a retry message and leaves the user on the form; the room list
        // checked is the one built for the request being answered.
        if (result == null || result.getPackageData() == null || ListUtil.isEmpty(travelDetails.getRoomList())) {
            UIUtilities.showErrorWithOkButton(activity, activity.getString(R.string.something_went_wrong_try_again));
            return;
        }
        // When the server leaves out the date, the one sent in the request is copied in, so the
        // next screen still has it.
        if (StringUtil.isNullOrEmpty(result.getTravelDate())) {
            result.setTravelDate(travelDetails.getTravelDate());
        }
        // The next screen gets both the summary and the travel details as JSON extras.
        Intent intent = new Intent(activity, HolidayPassengerDetailActivity.class);
        intent.putExtra(Constants.HOLIDAY_ROOM_DETAILS, result.getJSON());
        intent.putExtra(Constants.TRAVEL_DETAIL, travelDetails.getJSON());
        activity.startActivity(intent);
    }
}
