package app.zenvivel.activity.base;

/**
 * Base of the hotel screens.
 */
public class HotelDefaultActivity extends BaseDefaultActivity {
}
