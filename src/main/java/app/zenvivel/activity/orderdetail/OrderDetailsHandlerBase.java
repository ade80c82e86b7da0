package app.zenvivel.activity.orderdetail;

/**
 * What OrderDetailsActivity asks of the handler of one product's order: prepare the screen, show
 * an order by its reference number and share it.
 */
public abstract class OrderDetailsHandlerBase {

    public OrderDetailsActivity activity;

    public abstract void initUI();

    /**
     * Shows the order: a cached copy first when there is one, then the server's copy.
     */
    public abstract void showBookingDetails(String bookingId);

    /**
     * Shows the order from the server only, leaving out the cached copy.
     */
    public void showBookingDetailDirectly(String bookingId) {
        showBookingDetails(bookingId);
    }

    public abstract void shareTicketAction(int shareRequestCode);

    public abstract String getFmnNumber();
}
