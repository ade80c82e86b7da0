package app.zenvivel.activity.base;

/**
 * Base of the bus booking screens.
 */
public class BusDefaultActivity extends BaseDefaultActivity {
}
