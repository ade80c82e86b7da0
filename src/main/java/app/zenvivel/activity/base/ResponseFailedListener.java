package app.zenvivel.activity.base;

/**
 * Told when a request fails before any answer arrives; it then replaces the default alert.
 */
public interface ResponseFailedListener {
    void onFailedResponse(boolean hideProgress);
}
