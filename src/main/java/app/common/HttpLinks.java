package app.common;

import static app.util.EnumFactory.REQUEST_TYPE.JSON;
import static app.util.EnumFactory.REQUEST_TYPE.MAP;
import static app.util.EnumFactory.REQUEST_TYPE.STRING;
import static app.util.EnumFactory.RequestMethod.GET;
import static app.util.EnumFactory.RequestMethod.POST;
import static app.util.EnumFactory.RequestMethod.POSTBODY;

import app.billpayment.BillPaymentAppResponse;
import app.billpayment.BillPaymentBillerDetailsObject;
import app.billpayment.BillPaymentBillerInputDetailsObject;
import app.common.currency.response.CurrencyListResponseObject;
import app.common.deviceinfo.GDeviceInfoResposneObject;
import app.common.passenger.GetPassegerDetailResponseObject;
import app.common.passenger.SavePassengerDetailResponseObject;
import app.common.payment.BookingPaymentResponse;
import app.common.payment.CommonVoucherResponseObject;
import app.common.response.BaseResponseObject;
import app.common.response.GenericResponseObject;
import app.common.response.ReferRankObject;
import app.holiday.holidayfmn.response.HolidayFMNResponseObject;
import app.holiday.holidaypackagedetail.response.HolidayPackageDetailResponseObject;
import app.holiday.holidaypackagepricecalendar.PackageCalanderResponseListObject;
import app.renvirix.TopUpValidateResponseObject;
import app.renvirix.TopupOrderDetailsResponseObject;
import app.user.login.SignInResponseObject;
import app.user.points.ReferralSummaryListObject;
import app.util.Constants;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.holiday.holidaypassengerdetails.response.HolidayRoomBookingDetailResponse;
import app.renvirix.TopupMobileOperatorCircleResponseObject;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.common.VoucherValidationResponse;
import com.pelvevan.uapi.common.gst.UserGstDataResponse;
import com.pelvevan.uapi.flight.book.BlockResponse;
import com.pelvevan.uapi.flight.book.BookingResponse;
import com.pelvevan.uapi.flight.book.FlightRepriceBeforeConfirmResponse;
import com.pelvevan.uapi.flight.review.FlightReviewResponse;
import com.pelvevan.uapi.flight.search.FareRules;
import com.pelvevan.uapi.flight.search.FlightSearchResponse;
import com.pelvevan.uapi.insurance.InsuranceValidationResponse;
import com.pelvevan.uapi.order.OrderDetail;
import com.pelvevan.uapi.payment.PaymentComponentResponse;
import com.pelvevan.uapi.payment.PaymentConfigurationResponse;
import com.pelvevan.uapi.payment.TransactionRetrieveResponse;
import com.pelvevan.uapi.profile.AccountResponse;
import com.pelvevan.uapi.v2.bus.cancellation.BusCancellationPolicyResponse;
import com.pelvevan.uapi.v2.bus.review.BusReviewResponse;
import com.pelvevan.uapi.v2.bus.search.BusSearchResponse;
import com.pelvevan.uapi.v2.bus.seatmap.BusSeatMapResponse;
import com.pelvevan.uapi.v3.hotels.content.HotelContentResponse;
import com.pelvevan.uapi.v3.hotels.reprice.HotelRepriceResponse;
import com.pelvevan.uapi.v3.hotels.search.response.HotelRoomsResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The API's hosts and endpoints.
 *
 * Hosts hold scheme and host, e.g. "https://in.travel.example", with no trailing slash. They start
 * at the India B2C values; CountryWiseFeatureController points them at the chosen market, and
 * init (at start-up), ConfigurationHandler and CommonNetworkApis may replace them. A link is
 * requested at SERVER_IP unless the client passes another host (per-product hosts, or
 * HOTEL_SERVER_IP for the hotel links).
 *
 * LINK is the table of endpoints: path, request method, how the reply is parsed and into which
 * class, and how the request is shown. Besides LINK the app requests these URLs directly:
 * "/autocomplete.json?text=" (CityAutoCompleteAdapter, not built here) and the helpers at the end
 * of this class (top-up operators and states, co-traveller names, holiday cities, holiday pages,
 * payment-mode and airline images).
 */
public class HttpLinks {

    public static String SERVER_IP = "https://in.travel.example";
    public static String SERVER_IP_ADDRESS = "https://in.travel.example";
    public static String SERVER_IP_DEBUG = "https://releaseb2c.travel.example";
    public static String SERVER_IP_ADDRESS_DEBUG = "https://releaseb2c.travel.example";

    public static String HOTEL_SERVER_IP = "https://api.worldtravel.example";
    public static String HOTEL_SERVER_IP_ADDRESS = "https://api.worldtravel.example";
    public static String HOTEL_SERVER_IP_DEBUG = "https://releaseb2c.travel.example";

    /**
     * Host of the holiday pages and holiday city search; empty in markets without holidays, where
     * SERVER_IP is used instead.
     */
    public static String HOLIDAY_SERVER_IP = "https://in.travel.example";

    /**
     * Scheme used for an address that comes without one.
     */
    public static String PREFIX_HTTPS = "https://";

    /**
     * Country bits of LINK.countryWiseEnable (see CountryWiseFeatureController.isFeatureEnabled):
     * 0 enables a link in every market.
     */
    static final int ALL = 0;
    static final int INDIA = 1;

    /**
     * Path of the holiday package page when the configuration names none.
     */
    private static final String HOLIDAY_PAGE_PATH = "/holidays/packages/";

    /**
     * Points every host at the stored server address, when one is stored (the same hosts the debug
     * "change ip" dialog sets), and takes its scheme as PREFIX_HTTPS. An empty value keeps the
     * hosts as they are.
     */
    public static void init(String serverIp) {
        if (StringUtil.isNullOrEmpty(serverIp)) {
            return;
        }
        SERVER_IP = serverIp;
        SERVER_IP_ADDRESS = serverIp;
        SERVER_IP_DEBUG = serverIp;
        SERVER_IP_ADDRESS_DEBUG = serverIp;
        HOTEL_SERVER_IP = serverIp;
        HOTEL_SERVER_IP_ADDRESS = serverIp;
        HOTEL_SERVER_IP_DEBUG = serverIp;
        HOLIDAY_SERVER_IP = serverIp;
        PREFIX_HTTPS = serverIp.startsWith("http://") ? "http://" : "https://";
    }

    public enum LINK {
        // Columns: path; request method; how the reply is parsed (JSON, MAP: a flat JSON object
        // of strings, STRING: the raw body); the reply class; isNewApi (reply parsed with
        // Util.parseGson, used for the uapi models); countries the link is enabled in; hide the
        // progress dialog; progress dialog cancelable; deliver an unparsable (null) reply to the
        // listener too.
        // Some callers append a suffix to the path: FARE_RULE
        // "<url-encoded session key>/<ONWARD|RETURN>", FLIGHT_BLOCK "<url-encoded itinerary
        // key>", FLIGHT_ORDER_DETAIL and REPRICE_BEFORE_POST_BOOKING "/<reference number>".
        //
        //                            path                                       method    type    reply class                                   newApi  countries hide   cancel redirect
        // app start, configuration, currency
        SAVE_DEVICE_INFO(             "/api/v1/devices",                         POST,     JSON,   GDeviceInfoResposneObject.class,              false,  ALL,      true,  true,  false),
        CONFIG(                       "/mobileconfig-en.txt",                    GET,      JSON,   GConfigResponseObject.class,                  false,  ALL,      true,  true,  false),
        // Requests the file CONFIG currently points at (see getUrl).
        CONFIG_WITHOUT_WEIGHT(        null,                                      GET,      JSON,   GConfigResponseObject.class,                  false,  ALL,      true,  true,  false),
        CONFIG_KEYS(                  "/api/v1/config/keys",                     GET,      JSON,   GConfigResponseObject.class,                  false,  ALL,      true,  true,  false),
        CURRENCY_RATE(                "/api/v1/currencies/rates",                GET,      JSON,   CurrencyListResponseObject.class,             false,  ALL,      false, true,  true),
        // user, login, OTP
        SIGN_IN(                      "/api/v1/user/sign-in",                    POSTBODY, JSON,   SignInResponseObject.class,                   false,  ALL,      false, true,  true),
        USER_REGISTER(                "/api/v1/user/register",                   POSTBODY, JSON,   BaseResponse.class,                           true,   ALL,      false, true,  true),
        FORGOT_PASSWORD(              "/api/v1/user/forgot-password",            POSTBODY, JSON,   BaseResponse.class,                           true,   ALL,      false, true,  false),
        GENERATE_LOGIN_OTP(           "/api/v1/user/login-otp",                  POSTBODY, JSON,   BaseResponse.class,                           true,   ALL,      false, true,  false),
        GENERATE_OTP_GSON(            "/api/v1/otp/generate",                    POST,     JSON,   BaseResponse.class,                           true,   ALL,      false, true,  false),
        SEND_OTP(                     "/api/v1/otp/send",                        POST,     JSON,   BaseResponse.class,                           true,   ALL,      false, true,  false),
        ACCOUNT_DETAILS(              "/api/v1/user/account",                    GET,      JSON,   AccountResponse.class,                        true,   ALL,      false, true,  true),
        SAVE_USER_INFO(               "/api/v1/user/info",                       POST,     JSON,   BaseResponseObject.class,                     false,  ALL,      true,  true,  false),
        USER_EARNING_DETAILS(         "/api/v1/user/earnings",                   GET,      JSON,   ReferralSummaryListObject.class,              false,  ALL,      false, true,  false),
        GET_PASSENGER(                "/api/v1/user/passengers",                 GET,      JSON,   GetPassegerDetailResponseObject.class,        false,  ALL,      true,  true,  false),
        SAVE_PASSENGER(               "/api/v1/user/passengers/save",            POST,     JSON,   SavePassengerDetailResponseObject.class,      false,  ALL,      true,  true,  false),
        GST_INFO(                     "/api/v1/user/gst",                        GET,      JSON,   UserGstDataResponse.class,                    true,   INDIA,    true,  true,  false),
        // flights
        FLIGHT_SEARCH(                "/api/v1/flights/search",                  POSTBODY, JSON,   FlightSearchResponse.class,                   true,   ALL,      false, true,  true),
        FLIGHT_REVIEW(                "/api/v1/flights/review",                  POSTBODY, JSON,   FlightReviewResponse.class,                   true,   ALL,      false, true,  true),
        FARE_ALERT(                   "/api/v1/flights/fare-alerts",             POST,     JSON,   BaseResponse.class,                           true,   ALL,      true,  true,  false),
        FARE_RULE(                    "/api/v1/flights/fare-rules/",             GET,      JSON,   FareRules.class,                              true,   ALL,      false, true,  false),
        FLIGHT_BLOCK(                 "/api/v1/flights/block/",                  POSTBODY, JSON,   BlockResponse.class,                          true,   ALL,      false, false, true),
        BOOKING_REQUEST(              "/api/v1/flights/book",                    POSTBODY, JSON,   BookingResponse.class,                        true,   ALL,      false, true,  true),
        CONFIRM_BLOCK(                "/api/v1/flights/confirm-block",           POSTBODY, JSON,   BookingResponse.class,                        true,   ALL,      false, false, true),
        REPRICE_BEFORE_POST_BOOKING(  "/api/v1/flights/reprice",                 GET,      JSON,   FlightRepriceBeforeConfirmResponse.class,     true,   ALL,      false, true,  false),
        // Reprice of an itinerary before it is blocked; the caller appends the url-encoded
        // itinerary key (RepricingCheckHandler).
        FLIGHT_REPRICE(               "/api/v1/flights/reprice-itinerary/",      GET,      JSON,   FlightRepriceBeforeConfirmResponse.class,     true,   ALL,      false, true,  false),
        INSURANCE_AMOUNT_VALIDATION(  "/api/v1/insurance/validate",              POSTBODY, JSON,   InsuranceValidationResponse.class,            true,   ALL,      false, true,  true),
        FLIGHT_ORDER_DETAIL(          "/api/v1/orders",                          GET,      JSON,   OrderDetail.class,                            true,   ALL,      false, true,  true),
        // My Trips: the user's orders as a JSON array of OrderDetail (read by FetchOrdersHandler).
        ORDER_LIST(                   "/api/v1/orders/list",                     GET,      STRING, GenericResponseObject.class,                  false,  ALL,      false, true,  true),
        // buses
        BUS_SEARCH(                   "/api/v1/buses/search",                    POSTBODY, JSON,   BusSearchResponse.class,                      true,   ALL,      false, true,  true),
        BUS_REVIEW(                   "/api/v1/buses/review",                    POSTBODY, JSON,   BusReviewResponse.class,                      true,   ALL,      false, true,  true),
        BUS_BLOCK(                    "/api/v1/buses/block",                     POSTBODY, JSON,   BaseResponse.class,                           true,   ALL,      false, false, true),
        BUS_SEAT_MAP(                 "/api/v1/buses/seat-map",                  POSTBODY, JSON,   BusSeatMapResponse.class,                     true,   ALL,      false, true,  false),
        // BusPickupDropPointsHandler shows its own dialog and dismisses it in the listener.
        BUS_CANCELLATION_POLICY(      "/api/v1/buses/cancellation-policy",       POSTBODY, JSON,   BusCancellationPolicyResponse.class,          true,   ALL,      true,  true,  true),
        // hotels (requested at HOTEL_SERVER_IP by their callers)
        HOTEL_SEARCH_V3(              "/api/v1/hotels/search",                   POSTBODY, JSON,   HotelContentResponse.class,                   true,   ALL,      false, true,  true),
        HOTEL_ROOMS_V3(               "/api/v1/hotels/rooms",                    POSTBODY, JSON,   HotelRoomsResponse.class,                     true,   ALL,      true,  true,  true),
        HOTEL_DETAIL_V3(              "/api/v1/hotels/detail",                   POSTBODY, JSON,   HotelContentResponse.class,                   true,   ALL,      false, true,  true),
        HOTEL_ROOM_REPRICE(           "/api/v1/hotels/reprice",                  POSTBODY, JSON,   HotelRepriceResponse.class,                   true,   ALL,      false, true,  true),
        HOTEL_VALIDATE_VIA_POINTS(    "/api/v1/hotels/points/validate",          POSTBODY, JSON,   BaseResponse.class,                           true,   ALL,      false, true,  false),
        // Books the repriced room (HotelBookingRequest) before it is paid; the answer carries the
        // booking reference (HotelRepriceBeforePaymentHandler).
        HOTEL_BOOKING(                "/api/v1/hotels/book",                     POSTBODY, JSON,   BookingResponse.class,                        true,   ALL,      false, false, true),
        // holidays
        HOLIDAY_PACKAGE_DETAILS(      "/api/v1/holidays/packages",               GET,      JSON,   HolidayPackageDetailResponseObject.class,     false,  INDIA,    false, true,  false),
        HOLIDAY_PACKAGE_PRICE_CALENDAR("/api/v1/holidays/price-calendar",        GET,      JSON,   PackageCalanderResponseListObject.class,      false,  INDIA,    false, true,  false),
        HOLIDAY_SEND_ENQUERY(         "/api/v1/holidays/enquiries",              POST,     STRING, GenericResponseObject.class,                  false,  INDIA,    false, true,  false),
        HOLIDAY_FMN_NUMBER(           "/api/v1/holidays/bookings",               POST,     JSON,   HolidayFMNResponseObject.class,               false,  INDIA,    false, false, false),
        HOLIDAY_VOUCHER_VALIDATION(   "/api/v1/holidays/vouchers/validate",      POST,     JSON,   CommonVoucherResponseObject.class,            false,  INDIA,    false, true,  true),
        // booking summary (prices, taxes) of a package for a travel date and rooms: params packageId, travelDetails (JSON)
        HOLIDAY_ROOM_BOOKING_DETAILS( "/api/v1/holidays/room-booking-details",   POST,     JSON,   HolidayRoomBookingDetailResponse.class,       false,  INDIA,    false, true,  false),
        // payment
        VOUCHER_VALIDATION(           "/api/v1/vouchers/validate",               POSTBODY, JSON,   VoucherValidationResponse.class,              true,   ALL,      false, true,  true),
        VALIDATE_VIA_POINTS(          "/api/v1/points/validate",                 POSTBODY, JSON,   BaseResponse.class,                           true,   ALL,      false, true,  false),
        GET_PAYMENT_ATTRIBUTES_NEW_API("/api/v1/payments/configuration",         POSTBODY, JSON,   PaymentConfigurationResponse.class,           true,   ALL,      false, true,  false),
        PAYMENT_FEE_V2(               "/api/v1/payments/fee",                    POSTBODY, JSON,   PaymentComponentResponse.class,               true,   ALL,      false, true,  true),
        PAYMENT(                      "/api/v1/payments",                        POST,     MAP,    BookingPaymentResponse.class,                 false,  ALL,      false, false, false),
        // Pays for a booked order (AbstractBookingRequest with the payment); the answer names the
        // gateway page (CompletePaymentHandler).
        COMPLETE_PAYMENT(             "/api/v1/payments/complete",               POSTBODY, JSON,   BookingResponse.class,                        true,   ALL,      false, false, true),
        STORE_BANK_URL(               "/api/v1/payments/bank-url",               POST,     STRING, GenericResponseObject.class,                  false,  ALL,      true,  true,  false),
        HDFC_WALLET_SETTELMENT(       "/api/v1/payments/hdfc-wallet/settlement", POST,     JSON,   BaseResponseObject.class,                     false,  INDIA,    false, false, false),
        // bill payment, top-up
        BILL_PAYMENT_CATEGORIES_LIST( "/api/v1/bill-payments/categories",        GET,      JSON,   BillPaymentBillerDetailsObject.class,         false,  INDIA,    true,  true,  true),
        BILLER_INPUT_DETAILS(         "/api/v1/bill-payments/biller-inputs",     GET,      JSON,   BillPaymentBillerInputDetailsObject.class,    false,  INDIA,    false, true,  true),
        BILL_PAYMENT_BOOKING(         "/api/v1/bill-payments/bookings",          POST,     JSON,   BillPaymentAppResponse.class,                 false,  INDIA,    false, false, false),
        // operator and circle of a mobile number: param data (TopupMobileOperatorCircleRequestObject JSON)
        TOP_UP_OPERATOR_CIRCLE(       "/api/v1/topup/operator-circle",           GET,      JSON,   TopupMobileOperatorCircleResponseObject.class, false, INDIA,    true,  true,  false),
        TOP_UP_VALIDATE_ACTION(       "/api/v1/topup/validate",                  POST,     JSON,   TopUpValidateResponseObject.class,            false,  INDIA,    false, true,  false),
        ORDER_DETAIL_TOPUP(           "/api/v1/topup/order-detail",              POST,     JSON,   TopupOrderDetailsResponseObject.class,        false,  INDIA,    false, true,  true),
        REFERRAL_ENTRIES_FOR_RECHARGE("/api/v1/topup/referrals",                 GET,      STRING, GenericResponseObject.class,                  false,  INDIA,    false, true,  true),
        // account, login OTP, referral (added for the login/account/referral screens)
        RESET_PASSWORD(               "/api/v1/user/reset-password",             POSTBODY, JSON,   BaseResponse.class,                           true,   ALL,      false, true,  false),
        VERIFY_OTP(                   "/api/v1/otp/verify",                      POSTBODY, JSON,   BaseResponse.class,                           true,   ALL,      false, true,  false),
        USER_LOGOUT(                  "/api/v1/user/logout",                     POST,     JSON,   BaseResponse.class,                           true,   ALL,      false, true,  true),
        EDIT_PROFILE(                 "/api/v1/user/profile",                    POSTBODY, JSON,   BaseResponse.class,                           true,   ALL,      false, true,  false),
        REFER_RANK(                   "/api/v1/user/refer-rank",                 GET,      JSON,   ReferRankObject.class,                        false,  ALL,      true,  true,  false),
        REFER_AND_EARN_CLAIM(         "/api/v1/referrals/claim",                 POSTBODY, JSON,   BaseResponse.class,                           true,   ALL,      false, true,  true),
        REMAINING_REFERRALS_FOR_RECHARGE("/api/v1/topup/referrals/remaining",    GET,      STRING, GenericResponseObject.class,                  false,  INDIA,    true,  true,  false),
        TRANSACTION_RETRIEVE(         "/api/v1/payments/transactions",           POSTBODY, JSON,   TransactionRetrieveResponse.class,            true,   ALL,      false, true,  true),
        // B2B control panel forms
        CONTROL_PANEL_PULL_REQUEST(   "/api/v1/control-panel/pull",              POSTBODY, STRING, GenericResponseObject.class,                  false,  ALL,      false, true,  false),
        // Submits a control panel form (ControlPanelRequest); a form names it in its apiUrl.
        CONTROL_PANEL_PUSH_REQUEST(   "/api/v1/control-panel/push",              POSTBODY, STRING, GenericResponseObject.class,                  false,  ALL,      false, true,  true);

        /**
         * Two-valued settings kept as constants so a caller can swap them on a link, e.g.
         * BOOKING_REQUEST.progressBarCancelable = ProgressBarCancelable.FALSE.
         */
        public enum ProgressBarCancelable {
            TRUE(true), FALSE(false);

            public final boolean value;

            ProgressBarCancelable(boolean value) {
                this.value = value;
            }
        }

        public enum HideProgress {
            TRUE(true), FALSE(false);

            public final boolean value;

            HideProgress(boolean value) {
                this.value = value;
            }
        }

        public enum RedirectToActivity {
            TRUE(true), FALSE(false);

            public final boolean value;

            RedirectToActivity(boolean value) {
                this.value = value;
            }
        }

        private String url;
        public final EnumFactory.RequestMethod requestMethod;
        public final EnumFactory.REQUEST_TYPE requestType;
        public final Class responseClassName;
        public final boolean isNewApi;
        public final int countryWiseEnable;
        public final HideProgress hideProgress;
        public ProgressBarCancelable progressBarCancelable;
        public final RedirectToActivity redirectToActivity;
        /**
         * Whether a failed request of a link that hides its progress dialog still shows the
         * failure alert; false unless a caller sets it.
         */
        public boolean showFailureAlert;
        /**
         * When the last reply of this link was handed to its listener (System.currentTimeMillis).
         */
        public long taskSuccessFinishTime;


        LINK(String url, EnumFactory.RequestMethod requestMethod, EnumFactory.REQUEST_TYPE requestType,
             Class responseClassName, boolean isNewApi, int countryWiseEnable, boolean hideProgress,
             boolean progressBarCancelable, boolean redirectToActivity) {
            this.url = url;
            this.requestMethod = requestMethod;
            this.requestType = requestType;
            this.responseClassName = responseClassName;
            this.isNewApi = isNewApi;
            this.countryWiseEnable = countryWiseEnable;
            this.hideProgress = hideProgress ? HideProgress.TRUE : HideProgress.FALSE;
            this.progressBarCancelable = progressBarCancelable ? ProgressBarCancelable.TRUE : ProgressBarCancelable.FALSE;
            this.redirectToActivity = redirectToActivity ? RedirectToActivity.TRUE : RedirectToActivity.FALSE;
        }

        /**
         * Replaces the path, e.g. CONFIG.seturl("/mobileconfig-fr.txt").
         */
        public void seturl(String url) {
            this.url = url;
        }

        /**
         * The path of this link. CONFIG_WITHOUT_WEIGHT has none of its own and uses the file
         * CONFIG points at, so a language change loads that language's configuration.
         */
        public String getUrl() {
            return this == CONFIG_WITHOUT_WEIGHT ? CONFIG.url : url;
        }

        /**
         * The full address at SERVER_IP.
         */
        public String getLink() {
            return getLink("");
        }

        /**
         * The full address at the given host, or at SERVER_IP when the host is null or empty.
         */
        public String getLink(String host) {
            return (StringUtil.isNullOrEmpty(host) ? SERVER_IP : host) + getUrl();
        }

        /**
         * Lets the request go. Screens send several requests of one link at once (the payment
         * page's account details, the hotel's payment options), so a running request does not hold
         * back the next.
         */
        public boolean startTask() {
            return true;
        }

        /**
         * Called when the request has ended (reply or failure); nothing is held per link.
         */
        public void resetTask() {
        }
    }

    // Addresses requested without LINK.

    public static String getTopUpOperatorApiUrl() {
        return SERVER_IP + "/api/v1/topup/operators";
    }

    public static String getTopUpStateApiUrl() {
        return SERVER_IP + "/api/v1/topup/states";
    }

    /**
     * Co-traveller names of the signed-in user (identified by the request headers) that start with
     * text; nameType tells which part of the name is typed.
     */
    public static String getNameAutoCompleteApiUrl(String text, int nameType) {
        return SERVER_IP + "/api/v1/user/co-travellers?text=" + encode(text) + "&nameType=" + nameType;
    }

    /**
     * Holiday source cities matching the search text.
     */
    public static String getAutoCompleteApiUrl(String searchString) {
        return getHolidayHost() + "/api/v1/holidays/cities?text=" + encode(searchString);
    }

    /**
     * The web page of a holiday package: the configured page prefix followed by the package id,
     * marked as opened from the app. The callers append the app version parameter.
     */
    public static String getHolidayWebUrl(String holidayPageUrl, String packageId) {
        String url = getHolidayPageUrl(holidayPageUrl) + packageId;
        return url + (url.contains("?") ? "&fromApp=true" : "?fromApp=true");
    }

    /**
     * The B2B package page also names the signed-in agent's login email and the app version.
     */
    public static String getHolidayWebUrlForB2B(String holidayPageUrl, String packageId, String loginEmail, int versionCode) {
        return getHolidayWebUrl(holidayPageUrl, packageId) + "&email=" + encode(loginEmail)
                + Constants.APP_VERSION + versionCode;
    }

    /**
     * Logo of a payment sub-medium (bank, wallet, card type) by its id.
     */
    public static String getPaymentModeLogo(int paymentSubMediumId) {
        return SERVER_IP + "/images/payment-modes/" + paymentSubMediumId + ".png";
    }

    /**
     * Logo of an airline by its carrier code, from the logo set of the given market.
     */
    public static String getFlightIconUrl(String carrierCode, int countryCodeBit) {
        return SERVER_IP + "/images/airlines/" + carrierCode + ".png?country=" + countryCodeBit;
    }

    /**
     * The holiday host, or SERVER_IP in markets that have none.
     */
    private static String getHolidayHost() {
        return StringUtil.isNullOrEmpty(HOLIDAY_SERVER_IP) ? SERVER_IP : HOLIDAY_SERVER_IP;
    }

    /**
     * A full address is kept; a path ("/...") is taken at the holiday host; a host without a scheme
     * gets PREFIX_HTTPS; no prefix gives the default package page path.
     */
    private static String getHolidayPageUrl(String holidayPageUrl) {
        if (StringUtil.isNullOrEmpty(holidayPageUrl)) {
            return getHolidayHost() + HOLIDAY_PAGE_PATH;
        }
        if (holidayPageUrl.startsWith("http://") || holidayPageUrl.startsWith("https://")) {
            return holidayPageUrl;
        }
        if (holidayPageUrl.startsWith("/")) {
            return getHolidayHost() + holidayPageUrl;
        }
        return PREFIX_HTTPS + holidayPageUrl;
    }

    /**
     * URL-encodes a query value as UTF-8; null becomes "".
     */
    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
