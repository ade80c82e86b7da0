/*
 * Maps Android layout resource ids and root-view tags to the generated binding classes for thirty
 * layouts, so a caller can obtain the right ViewDataBinding for an inflated view. Two static
 * tables hold the mappings: INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a dense local
 * number from 1 to 30 that drives the switch in getDataBinder, and InnerLayoutIdLookup turns a tag
 * string back into an R.layout id for getLayoutId. Both tables are filled once in static
 * initializers and only read afterwards. The single-view getDataBinder checks the view's tag
 * against the expected "layout/<name>_0" string before building a binding, and collectDependencies
 * names the base-adapters mapper as this mapper's one dependency.
 */
package app.via.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.via.library.databinding.ActivityBusSearchResultBindingImpl;
import app.via.library.databinding.ActivityFlightBookingConfirmationBindingImpl;
import app.via.library.databinding.ActivityFlightSearchResultBindingImpl;
import app.via.library.databinding.ActivityHotelDetailBindingImpl;
import app.via.library.databinding.ActivityLoginBindingImpl;
import app.via.library.databinding.ActivityPassengerDetailsBindingImpl;
import app.via.library.databinding.ActivityPaymentWebViewBindingImpl;
import app.via.library.databinding.ActivityTravelersInformationBindingImpl;
import app.via.library.databinding.AgentOptionBindingImpl;
import app.via.library.databinding.BanktransferOptionBindingImpl;
import app.via.library.databinding.BusPopupLayoutBindingImpl;
import app.via.library.databinding.CreditCardOptionBindingImpl;
import app.via.library.databinding.EmiInstallmentsDetailsBindingImpl;
import app.via.library.databinding.EmiListBindingImpl;
import app.via.library.databinding.EmiOptionBindingImpl;
import app.via.library.databinding.FlightSearchResultBindingImpl;
import app.via.library.databinding.FrequentFlyerNumberAlertLayoutBindingImpl;
import app.via.library.databinding.NetbankingOptionBindingImpl;
import app.via.library.databinding.OtherWalletOptionBindingImpl;
import app.via.library.databinding.PassportDetailAlertLayoutBindingImpl;
import app.via.library.databinding.PaymentListBindingImpl;
import app.via.library.databinding.PaymentOptionsBindingImpl;
import app.via.library.databinding.PaymentSpinnerItemBindingImpl;
import app.via.library.databinding.SavedCardDetailItemBindingImpl;
import app.via.library.databinding.SinglePassengerDetailBindingImpl;
import app.via.library.databinding.SinglePassengerDetailsLayoutBindingImpl;
import app.via.library.databinding.TransactionListViewItemBindingImpl;
import app.via.library.databinding.TransactionRetrieveBindingImpl;
import app.via.library.databinding.WalletOptionBindingImpl;
import app.via.library.databinding.WalletTemplateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless apart from its static tables, so any number of instances behave the same; every public
 * method reads the tables and builds new objects without changing shared data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 30, one per layout, and must stay unique and above zero, because
   * the switch in getDataBinder dispatches on them and a value of 0 is how a lookup miss shows up.
   */
  private static final int LAYOUT_ACTIVITYBUSSEARCHRESULT = 1;

  private static final int LAYOUT_ACTIVITYFLIGHTBOOKINGCONFIRMATION = 2;

  private static final int LAYOUT_ACTIVITYFLIGHTSEARCHRESULT = 3;

  private static final int LAYOUT_ACTIVITYHOTELDETAIL = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYPASSENGERDETAILS = 6;

  private static final int LAYOUT_ACTIVITYPAYMENTWEBVIEW = 7;

  private static final int LAYOUT_ACTIVITYTRAVELERSINFORMATION = 8;

  private static final int LAYOUT_AGENTOPTION = 9;

  private static final int LAYOUT_BANKTRANSFEROPTION = 10;

  private static final int LAYOUT_BUSPOPUPLAYOUT = 11;

  private static final int LAYOUT_CREDITCARDOPTION = 12;

  private static final int LAYOUT_EMIINSTALLMENTSDETAILS = 13;

  private static final int LAYOUT_EMILIST = 14;

  private static final int LAYOUT_EMIOPTION = 15;

  private static final int LAYOUT_FLIGHTSEARCHRESULT = 16;

  private static final int LAYOUT_FREQUENTFLYERNUMBERALERTLAYOUT = 17;

  private static final int LAYOUT_NETBANKINGOPTION = 18;

  private static final int LAYOUT_OTHERWALLETOPTION = 19;

  private static final int LAYOUT_PASSPORTDETAILALERTLAYOUT = 20;

  private static final int LAYOUT_PAYMENTLIST = 21;

  private static final int LAYOUT_PAYMENTOPTIONS = 22;

  private static final int LAYOUT_PAYMENTSPINNERITEM = 23;

  private static final int LAYOUT_SAVEDCARDDETAILITEM = 24;

  private static final int LAYOUT_SINGLEPASSENGERDETAIL = 25;

  private static final int LAYOUT_SINGLEPASSENGERDETAILSLAYOUT = 26;

  private static final int LAYOUT_TRANSACTIONLISTVIEWITEM = 27;

  private static final int LAYOUT_TRANSACTIONRETRIEVE = 28;

  private static final int LAYOUT_WALLETOPTION = 29;

  /**
   * Highest local number, matching the initial capacity of 30 given to both lookup tables; adding
   * a layout means a new constant here, a put in each static table and a new case in the
   * single-view getDataBinder, or that layout falls through to null.
   */
  private static final int LAYOUT_WALLETTEMPLATE = 30;

  /**
   * Keyed by R.layout resource id, valued by the local constants above; SparseIntArray.get returns
   * 0 for a key that was never put, which is what lets getDataBinder tell an unknown layout from a
   * known one with a simple greater-than-zero test.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Runs once when the class is initialized; each put pairs one resource id with one local
    // number, and if two resource ids were ever equal the later put would overwrite the earlier
    // one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bus_search_result, LAYOUT_ACTIVITYBUSSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flight_booking_confirmation, LAYOUT_ACTIVITYFLIGHTBOOKINGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flight_search_result, LAYOUT_ACTIVITYFLIGHTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hotel_detail, LAYOUT_ACTIVITYHOTELDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_passenger_details, LAYOUT_ACTIVITYPASSENGERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_web_view, LAYOUT_ACTIVITYPAYMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_travelers_information, LAYOUT_ACTIVITYTRAVELERSINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.agent_option, LAYOUT_AGENTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banktransfer_option, LAYOUT_BANKTRANSFEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus_popup_layout, LAYOUT_BUSPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_option, LAYOUT_CREDITCARDOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emi_installments_details, LAYOUT_EMIINSTALLMENTSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emi_list, LAYOUT_EMILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emi_option, LAYOUT_EMIOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_search_result, LAYOUT_FLIGHTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frequent_flyer_number_alert_layout, LAYOUT_FREQUENTFLYERNUMBERALERTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.netbanking_option, LAYOUT_NETBANKINGOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_wallet_option, LAYOUT_OTHERWALLETOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passport_detail_alert_layout, LAYOUT_PASSPORTDETAILALERTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_list, LAYOUT_PAYMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_options, LAYOUT_PAYMENTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_spinner_item, LAYOUT_PAYMENTSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.saved_card_detail_item, LAYOUT_SAVEDCARDDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_passenger_detail, LAYOUT_SINGLEPASSENGERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_passenger_details_layout, LAYOUT_SINGLEPASSENGERDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_list_view_item, LAYOUT_TRANSACTIONLISTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_retrieve, LAYOUT_TRANSACTIONRETRIEVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_option, LAYOUT_WALLETOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_template, LAYOUT_WALLETTEMPLATE);
  }

  /**
   * Builds the binding for one root view: the resource id is translated to a local number, the
   * view's tag is required and compared with the single tag string expected for that layout, and a
   * matching tag yields a new binding object for that view and component. A layout id that is not
   * in the table returns null instead of throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, passing R.layout.emi_list gives 14 (LAYOUT_EMILIST), while any id not put in
    // the static block gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of the thirty registered here, so the tag is never read and
    // the method skips straight to returning null.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view without a tag is an error only when its
      // layout belongs to this mapper.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked against its expected tag string, so
      // the call fails with a RuntimeException instead of building a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value 1 to 30 has its own case, and each case either returns or throws, so a
      // registered layout never reaches the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBUSSEARCHRESULT: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String with
          // a different suffix such as "layout/activity_bus_search_result_1", simply fails the
          // test rather than throwing a NullPointerException or ClassCastException.
          if ("layout/activity_bus_search_result_0".equals(tag)) {
            return new ActivityBusSearchResultBindingImpl(component, view);
          }
          // Reached when the layout id is known but the view carries some other tag; the message
          // names the layout and includes the received tag so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_bus_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLIGHTBOOKINGCONFIRMATION: {
          if ("layout/activity_flight_booking_confirmation_0".equals(tag)) {
            return new ActivityFlightBookingConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flight_booking_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLIGHTSEARCHRESULT: {
          if ("layout/activity_flight_search_result_0".equals(tag)) {
            return new ActivityFlightSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flight_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTELDETAIL: {
          if ("layout/activity_hotel_detail_0".equals(tag)) {
            return new ActivityHotelDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hotel_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSENGERDETAILS: {
          if ("layout/activity_passenger_details_0".equals(tag)) {
            return new ActivityPassengerDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_passenger_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTWEBVIEW: {
          if ("layout/activity_payment_web_view_0".equals(tag)) {
            return new ActivityPaymentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAVELERSINFORMATION: {
          if ("layout/activity_travelers_information_0".equals(tag)) {
            return new ActivityTravelersInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_travelers_information is invalid. Received: " + tag);
        }
        case  LAYOUT_AGENTOPTION: {
          if ("layout/agent_option_0".equals(tag)) {
            return new AgentOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for agent_option is invalid. Received: " + tag);
        }
        case  LAYOUT_BANKTRANSFEROPTION: {
          if ("layout/banktransfer_option_0".equals(tag)) {
            return new BanktransferOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banktransfer_option is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSPOPUPLAYOUT: {
          if ("layout/bus_popup_layout_0".equals(tag)) {
            return new BusPopupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bus_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITCARDOPTION: {
          if ("layout/credit_card_option_0".equals(tag)) {
            return new CreditCardOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_card_option is invalid. Received: " + tag);
        }
        case  LAYOUT_EMIINSTALLMENTSDETAILS: {
          if ("layout/emi_installments_details_0".equals(tag)) {
            return new EmiInstallmentsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emi_installments_details is invalid. Received: " + tag);
        }
        case  LAYOUT_EMILIST: {
          // Worked case: R.layout.emi_list maps to 14, the tag must equal "layout/emi_list_0", and
          // only then is an EmiListBindingImpl built over this view.
          if ("layout/emi_list_0".equals(tag)) {
            return new EmiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emi_list is invalid. Received: " + tag);
        }
        case  LAYOUT_EMIOPTION: {
          if ("layout/emi_option_0".equals(tag)) {
            return new EmiOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emi_option is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIGHTSEARCHRESULT: {
          if ("layout/flight_search_result_0".equals(tag)) {
            return new FlightSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flight_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FREQUENTFLYERNUMBERALERTLAYOUT: {
          if ("layout/frequent_flyer_number_alert_layout_0".equals(tag)) {
            return new FrequentFlyerNumberAlertLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frequent_flyer_number_alert_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NETBANKINGOPTION: {
          if ("layout/netbanking_option_0".equals(tag)) {
            return new NetbankingOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for netbanking_option is invalid. Received: " + tag);
        }
        case  LAYOUT_OTHERWALLETOPTION: {
          if ("layout/other_wallet_option_0".equals(tag)) {
            return new OtherWalletOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for other_wallet_option is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSPORTDETAILALERTLAYOUT: {
          if ("layout/passport_detail_alert_layout_0".equals(tag)) {
            return new PassportDetailAlertLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for passport_detail_alert_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTLIST: {
          if ("layout/payment_list_0".equals(tag)) {
            return new PaymentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTOPTIONS: {
          if ("layout/payment_options_0".equals(tag)) {
            return new PaymentOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_options is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTSPINNERITEM: {
          if ("layout/payment_spinner_item_0".equals(tag)) {
            return new PaymentSpinnerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_spinner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SAVEDCARDDETAILITEM: {
          if ("layout/saved_card_detail_item_0".equals(tag)) {
            return new SavedCardDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for saved_card_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEPASSENGERDETAIL: {
          if ("layout/single_passenger_detail_0".equals(tag)) {
            return new SinglePassengerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_passenger_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEPASSENGERDETAILSLAYOUT: {
          if ("layout/single_passenger_details_layout_0".equals(tag)) {
            return new SinglePassengerDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_passenger_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONLISTVIEWITEM: {
          if ("layout/transaction_list_view_item_0".equals(tag)) {
            return new TransactionListViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_list_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONRETRIEVE: {
          if ("layout/transaction_retrieve_0".equals(tag)) {
            return new TransactionRetrieveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_retrieve is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETOPTION: {
          if ("layout/wallet_option_0".equals(tag)) {
            return new WalletOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_option is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETTEMPLATE: {
          if ("layout/wallet_template_0".equals(tag)) {
            return new WalletTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_template is invalid. Received: " + tag);
        }
      }
    }
    // Only unknown layout ids get here, since each of the thirty cases returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose content is several root views; the tag check uses only the first
   * view, and for every input this version returns null or throws, never a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from being
    // read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method: unregistered layouts give 0 and pass straight to
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts, for known layouts whose first view has a tag, and after the
    // empty-array check has been passed.
    return null;
  }

  /**
   * Reverse mapping from a root tag string to its R.layout id, returning 0 both for a null tag and
   * for any tag not in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so this explicit check is what makes a null tag return 0 rather
    // than a map lookup.
    if (tag == null) {
      return 0;
    }
    // The boxed result is checked before unboxing, because unboxing a null Integer would throw;
    // for example "layout/emi_list_0" yields R.layout.emi_list, and "layout/emi_list_1" yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a local binding-property id into its name; only id 0 is registered, so every other id
   * comes back as null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list holding a new instance of the base-adapters mapper on each call; the list
   * is sized for exactly that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because its simple name is the same as this class's name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table in a nested class, so the table is built when sKeys is first read,
   * not when the outer class is initialized.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is named "_all"; it is the single entry, so convertBrIdToString has nothing else to
      // return.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId; as a static nested class it is initialized
   * on the first read of sKeys, which keeps this map out of the work done when only getDataBinder
   * is used.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key must be exactly the tag string tested in the matching case of getDataBinder, so
      // that getLayoutId and getDataBinder agree on which tag belongs to which layout; a typo on
      // either side would break only one of the two directions.
      sKeys.put("layout/activity_bus_search_result_0", R.layout.activity_bus_search_result);
      sKeys.put("layout/activity_flight_booking_confirmation_0", R.layout.activity_flight_booking_confirmation);
      sKeys.put("layout/activity_flight_search_result_0", R.layout.activity_flight_search_result);
      sKeys.put("layout/activity_hotel_detail_0", R.layout.activity_hotel_detail);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_passenger_details_0", R.layout.activity_passenger_details);
      sKeys.put("layout/activity_payment_web_view_0", R.layout.activity_payment_web_view);
      sKeys.put("layout/activity_travelers_information_0", R.layout.activity_travelers_information);
      sKeys.put("layout/agent_option_0", R.layout.agent_option);
      sKeys.put("layout/banktransfer_option_0", R.layout.banktransfer_option);
      sKeys.put("layout/bus_popup_layout_0", R.layout.bus_popup_layout);
      sKeys.put("layout/credit_card_option_0", R.layout.credit_card_option);
      sKeys.put("layout/emi_installments_details_0", R.layout.emi_installments_details);
      sKeys.put("layout/emi_list_0", R.layout.emi_list);
      sKeys.put("layout/emi_option_0", R.layout.emi_option);
      sKeys.put("layout/flight_search_result_0", R.layout.flight_search_result);
      sKeys.put("layout/frequent_flyer_number_alert_layout_0", R.layout.frequent_flyer_number_alert_layout);
      sKeys.put("layout/netbanking_option_0", R.layout.netbanking_option);
      sKeys.put("layout/other_wallet_option_0", R.layout.other_wallet_option);
      sKeys.put("layout/passport_detail_alert_layout_0", R.layout.passport_detail_alert_layout);
      sKeys.put("layout/payment_list_0", R.layout.payment_list);
      sKeys.put("layout/payment_options_0", R.layout.payment_options);
      sKeys.put("layout/payment_spinner_item_0", R.layout.payment_spinner_item);
      sKeys.put("layout/saved_card_detail_item_0", R.layout.saved_card_detail_item);
      sKeys.put("layout/single_passenger_detail_0", R.layout.single_passenger_detail);
      sKeys.put("layout/single_passenger_details_layout_0", R.layout.single_passenger_details_layout);
      sKeys.put("layout/transaction_list_view_item_0", R.layout.transaction_list_view_item);
      sKeys.put("layout/transaction_retrieve_0", R.layout.transaction_retrieve);
      sKeys.put("layout/wallet_option_0", R.layout.wallet_option);
      sKeys.put("layout/wallet_template_0", R.layout.wallet_template);
    }
  }
}
