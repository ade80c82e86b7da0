/*
 * Holds the pickup and drop stops for the onward journey and, on round trips, the return journey.
 * The stop handler saves it to preferences.
 */
package app.bus.activity.pickupdroppoints;

import com.pelvevan.uapi.v2.bus.common.BusStop;

/**
 * Holds the pickup and drop stops chosen for the onward and return journeys.
 */
public class SelectedBusStops {

    BusStop onwardPickUp;
    BusStop onwardDrop;
    BusStop returnPickup;
    BusStop returnDrop;

    public SelectedBusStops(BusStop onwardPickUp, BusStop onwardDrop, BusStop returnPickup, BusStop returnDrop) {
        this.onwardPickUp = onwardPickUp;
        this.onwardDrop = onwardDrop;
        this.returnPickup = returnPickup;
        this.returnDrop = returnDrop;
    }

    /**
     * One-way form, with both return stops null. storeBusStopsData checks for this before saving a
     * return pickup time.
     */
    public SelectedBusStops(BusStop onwardPickUp, BusStop onwardDrop) {
        this.onwardPickUp = onwardPickUp;
        this.onwardDrop = onwardDrop;
        this.returnPickup = null;
        this.returnDrop = null;
    }

    public BusStop getOnwardPickUp() {
        return onwardPickUp;
    }

    public BusStop getOnwardDrop() {
        return onwardDrop;
    }

    public BusStop getReturnPickup() {
        return returnPickup;
    }

    public BusStop getReturnDrop() {
        return returnDrop;
    }
}
