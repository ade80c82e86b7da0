package app.via.library;

/**
 * Resource identifiers of the library.
 */
public final class R {

	public static final class string {
		public static int ticket_number = 2131822679;
		public static int ticket_price = 2131822680;
		public static int ticket_reschedule = 2131822681;
		public static int ticket_status = 2131822682;
		public static int ticket_under_process = 2131822683;
		public static int tile_chooser = 2131822684;
		public static int timeSort = 2131822685;
		public static int title_activity_bus_pickupdroppoints = 2131822686;
		public static int title_activity_final_Booking_status = 2131822687;
		public static int title_activity_flight_booking_confirmation = 2131822688;
		public static int title_activity_flight_search_box = 2131822689;
		public static int title_activity_flight_search_result = 2131822690;
		public static int title_activity_forgot_password = 2131822691;
		public static int title_activity_form = 2131822692;
		public static int title_activity_hotel_map_view = 2131822693;
		public static int title_activity_login = 2131822694;
		public static int title_activity_logout = 2131822695;
		public static int title_activity_notification_center = 2131822696;
		public static int title_activity_order_detail = 2131822697;
		public static int title_activity_order_list = 2131822698;
		public static int title_activity_passenger_details = 2131822699;
		public static int title_activity_point_redemption = 2131822700;
		public static int title_activity_seatMap = 2131822701;
		public static int title_activity_ssr = 2131822702;
		public static int title_activity_traveler_information = 2131822703;
		public static int title_activity_via_extension = 2131822704;
		public static int title_add_from_my_traveler = 2131822705;
		public static int title_booking_details = 2131822706;
		public static int title_coupon_code_discount = 2131822707;
		public static int title_enter_new_password = 2131822708;
		public static int title_net_banking = 2131822709;
		public static int title_passenger_list = 2131822710;
		public static int title_passengers = 2131822711;
		public static int title_payment_information = 2131822712;
		public static int title_payment_mode = 2131822713;
		public static int title_prompt = 2131822714;
		public static int title_reset_password = 2131822715;
		public static int title_select_arrival_city = 2131822716;
		public static int title_select_bank_netbanking = 2131822717;
		public static int title_select_departure_city = 2131822718;
		public static int title_spinner = 2131822719;
		public static int title_total = 2131822720;
		public static int title_traveler_details = 2131822721;
		public static int title_verify_otp = 2131822722;
		public static int title_wallets = 2131822724;
		public static int to = 2131822725;
		public static int to_departure = 2131822726;
		public static int to_know_cancellation_policy = 2131822727;
		public static int to_to = 2131822728;
		public static int to_with_space = 2131822729;
		public static int today = 2131822730;
		public static int tomorrow = 2131822731;
		public static int too_many_tries = 2131822732;
		public static int top_up_amount = 2131822734;
		public static int top_up_payment = 2131822735;
		public static int topup_support = 2131822736;
		public static int total_amount = 2131822737;
		public static int total_amount_interest = 2131822738;
		public static int total_charges = 2131822739;
		public static int total_interest = 2131822740;
		public static int total_nights_and_days = 2131822741;
		public static int total_round_trip_fare = 2131822742;
		public static int traget_price = 2131822743;
		public static int train = 2131822744;
		public static int transac = 2131822745;
		public static int transaction = 2131822746;
		public static int transaction_failed = 2131822747;
		public static int transfer = 2131822748;
		public static int travelLer = 2131822749;
		public static int travelLers = 2131822750;
		public static int travel_date = 2131822751;
		public static int travel_email_domains = 2131822752;
		public static int travel_insurance = 2131822753;
		public static int travel_period = 2131822754;
		public static int travel_tourism = 2131822755;
		public static int traveller_alert = 2131822756;
		public static int traveller_detail = 2131822757;
		public static int traveller_ticket_msg = 2131822758;
		public static int tripAdviserSort = 2131822759;
		public static int trip_advisor_overall_text = 2131822760;
		public static int trip_advisor_rating = 2131822761;
		public static int trip_advisor_what_people_text = 2131822762;
		public static int trips_updated = 2131822763;
		public static int try_again = 2131822764;
		public static int try_again_location_alert = 2131822765;
		public static int tvAge = 2131822766;
		public static int tvBaseFareTitle = 2131822767;
		public static int tvFareBreakUpTitle = 2131822768;
		public static int tvIncentive = 2131822769;
		public static int tvInsurance = 2131822770;
		public static int tvMarkUp = 2131822771;
		public static int tvNTA = 2131822772;
		public static int tvName = 2131822773;
		public static int tvOnwardBaggage = 2131822774;
		public static int tvReturnBaggage = 2131822775;
		public static int tvTaxesAndFees = 2131822776;
		public static int tvTitle = 2131822777;
		public static int tvTotalAmount = 2131822778;
		public static int tvTotalPriceTitle = 2131822779;
		public static int twelve_month = 2131822780;
		public static int twentyfour_hours = 2131822781;
		public static int two = 2131822782;
		public static int two_guest_different = 2131822783;
		public static int two_passengers_different = 2131822784;
		public static int type_your_query_here = 2131822785;
		public static int unable_to_fetch_address = 2131822786;
		public static int unable_to_fetch_balance = 2131822787;
		public static int unable_to_fetch_location = 2131822788;
		public static int unavailable_seat = 2131822789;
		public static int up_to = 2131822790;
		public static int update = 2131822791;
		public static int update_deposit = 2131822792;
		public static int update_via_app = 2131822793;
		public static int updating_trip = 2131822794;
		public static int upload_docs = 2131822795;
		public static int upload_failed = 2131822796;
		public static int upload_success = 2131822797;
		public static int upper_berth = 2131822798;
		public static int url = 2131822799;
		public static int use_coupon = 2131822800;
		public static int use_faq_not_chat = 2131822801;
		public static int use_points = 2131822802;
		public static int used_for_recharge = 2131822803;
		public static int username_update_failed = 2131822804;
		public static int username_updated = 2131822805;
		public static int valid_card = 2131822806;
		public static int valid_cvv = 2131822807;
		public static int valid_dob = 2131822808;
		public static int valid_upto = 2131822809;
		public static int validate = 2131822810;
		public static int validate_pay = 2131822811;
		public static int validated = 2131822812;
		public static int validation_promo = 2131822813;
		public static int vas_down = 2131822814;
		public static int verification_time = 2131822815;
		public static int verify_otp = 2131822816;
		public static int verify_otp_through_call_option = 2131822817;
		public static int via_bot = 2131822818;
		public static int via_bot_content = 2131822819;
		public static int via_bot_url = 2131822820;
		public static int via_cash = 2131822821;
		public static int via_cash_summary = 2131822822;
		public static int via_deposit = 2131822823;
		public static int via_license = 2131822824;
		public static int via_point_error = 2131822825;
		public static int via_signin = 2131822826;
		public static int via_signup = 2131822827;
		public static int via_support_fare_rule_string = 2131822828;
		public static int viahotelorder_viapaytm = 2131822829;
		public static int viapoints = 2131822830;
		public static int view_all_notifications = 2131822831;
		public static int view_all_offers = 2131822832;
		public static int view_details = 2131822833;
		public static int view_features = 2131822834;
		public static int view_policy_of_insurance = 2131822835;
		public static int view_referred_friends = 2131822836;
		public static int virality_welcome_message = 2131822837;
		public static int visa_card_regex = 2131822838;
		public static int voucher_already_applied = 2131822839;
		public static int voucher_cannot_be_applied = 2131822840;
		public static int voucher_code = 2131822841;
		public static int voucher_failed = 2131822842;
		public static int voucher_faq = 2131822843;
		public static int voucher_heading = 2131822844;
		public static int voucher_points_message = 2131822845;
		public static int voucher_status = 2131822846;
		public static int voucher_successful = 2131822847;
		public static int voucher_successful_applied = 2131822848;
		public static int wait_at_webview_for_10_seconds = 2131822849;
		public static int wait_for_otp = 2131822850;
		public static int wallet = 2131822851;
		public static int wallet_description = 2131822852;
		public static int wallet_json = 2131822853;
		public static int want_to_apply_appvia = 2131822854;
		public static int we_are_trying_hard = 2131822855;
		public static int we_will_contact_you = 2131822856;
		public static int we_will_get_back_soon = 2131822857;
		public static int web_ticket = 2131822858;
		public static int web_ticket_bracket = 2131822859;
		public static int webview_destroy = 2131822860;
		public static int welcome = 2131822861;
		public static int welcome_back_user_message = 2131822862;
		public static int welcome_guest_message = 2131822863;
		public static int welcome_to_via = 2131822864;
		public static int why = 2131822865;
		public static int why_no_points_id = 2131822866;
		public static int winner_statement = 2131822867;
		public static int with_flight = 2131822868;
		public static int with_sightseeing = 2131822869;
		public static int with_transfers = 2131822870;
		public static int without_flight = 2131822871;
		public static int without_sightseeing = 2131822872;
		public static int without_transfers = 2131822873;
		public static int would_like_to_contineu = 2131822874;
		public static int wrong_file_format = 2131822875;
		public static int wrong_point_entered = 2131822876;
		public static int yes = 2131822877;
		public static int yes_i_accept_conditions = 2131822878;
		public static int yes_message = 2131822879;
		public static int you_can_check_order_status = 2131822880;
		public static int you_can_not_select_more_seats = 2131822881;
		public static int you_have_filled = 2131822882;
		public static int you_have_not_accepted_t_c_and_fare_policy = 2131822883;
		public static int you_have_selected = 2131822884;
		public static int you_will_be_redirected = 2131822885;
		public static int your_bill_due = 2131822886;
		public static int your_country = 2131822887;
		public static int your_friend = 2131822888;
		public static int your_order = 2131822889;
		public static int your_otp_for_ayment_is = 2131822890;
		public static int your_seat_is_blocked = 2131822891;
		public static int your_ticket = 2131822892;
		public static int your_travel_partner = 2131822893;
		public static int yy = 2131822894;
		public static int zero_hours = 2131822895;
		public static int zero_points = 2131822896;

		private string() {}
	}

	public static final class style {
		public static int ActionBar_subtitle = 2131886080;
		public static int ActionBar_title = 2131886081;
		public static int AppBaseTheme = 2131886088;
		public static int AppTheme = 2131886089;
		public static int Bubble_TextAppearance_Dark = 2131886279;
		public static int Bubble_TextAppearance_Light = 2131886280;
		public static int BusFilterCheckBox = 2131886281;
		public static int ClusterIcon_TextAppearance = 2131886289;
		public static int CustomActionBarTheme = 2131886290;
		public static int CustomActionBarTheme_AppBarOverlay = 2131886291;
		public static int CustomActionBarTheme_PopupOverlay = 2131886292;
		public static int CustomProgressDialogStyle = 2131886293;
		public static int DialogAnimation = 2131886294;
		public static int DialogSlideAnim = 2131886295;
		public static int Divider = 2131886296;
		public static int DrawerArrowStyle = 2131886297;
		public static int Helpshift_Theme_Base = 2131886322;
		public static int MainActivityTheme = 2131886328;
		public static int MenuButtonsSmall = 2131886329;
		public static int MenuButtonsSmall_Green = 2131886330;
		public static int MenuButtonsStyle = 2131886331;
		public static int MenuLabelsStyle = 2131886332;
		public static int MyActionBar = 2131886347;
		public static int MyCustomHelpshiftTheme = 2131886348;
		public static int RadioButtonAppTheme = 2131886364;
		public static int TabLayout = 2131886382;
		public static int ToolbarColoredBackArrow = 2131886544;
		public static int VerticalDivider = 2131886545;
		public static int ViaProgressDialog = 2131886546;
		public static int fillHeight = 2131886810;
		public static int fillParent = 2131886811;
		public static int fillWidth = 2131886812;

		private style() {}
	}

	public static final class styleable {
		public static int[] FloatingActionButton = {
			2130968631, 2130968632, 2130968642, 2130968817,
			2130968836, 2130968837, 2130968838, 2130968839,
			2130968840, 2130968841, 2130968842, 2130968843,
			2130968844, 2130968845, 2130968846, 2130968847,
			2130968848, 2130968849, 2130968850, 2130968851,
			2130968852, 2130968853, 2130968854, 2130968855,
			2130968856, 2130968857, 2130969041, 2130969049,
			2130969224, 2130969293, 2130969304, 2130969328,
			2130969475
		};
		public static int FloatingActionButton_backgroundTint = 0;
		public static int FloatingActionButton_backgroundTintMode = 1;
		public static int FloatingActionButton_borderWidth = 2;
		public static int FloatingActionButton_elevation = 3;
		public static int FloatingActionButton_fabCustomSize = 4;
		public static int FloatingActionButton_fabSize = 5;
		public static int FloatingActionButton_fab_colorDisabled = 6;
		public static int FloatingActionButton_fab_colorNormal = 7;
		public static int FloatingActionButton_fab_colorPressed = 8;
		public static int FloatingActionButton_fab_colorRipple = 9;
		public static int FloatingActionButton_fab_elevationCompat = 10;
		public static int FloatingActionButton_fab_hideAnimation = 11;
		public static int FloatingActionButton_fab_label = 12;
		public static int FloatingActionButton_fab_progress = 13;
		public static int FloatingActionButton_fab_progress_backgroundColor = 14;
		public static int FloatingActionButton_fab_progress_color = 15;
		public static int FloatingActionButton_fab_progress_indeterminate = 16;
		public static int FloatingActionButton_fab_progress_max = 17;
		public static int FloatingActionButton_fab_progress_showBackground = 18;
		public static int FloatingActionButton_fab_shadowColor = 19;
		public static int FloatingActionButton_fab_shadowRadius = 20;
		public static int FloatingActionButton_fab_shadowXOffset = 21;
		public static int FloatingActionButton_fab_shadowYOffset = 22;
		public static int FloatingActionButton_fab_showAnimation = 23;
		public static int FloatingActionButton_fab_showShadow = 24;
		public static int FloatingActionButton_fab_size = 25;
		public static int FloatingActionButton_hideMotionSpec = 26;
		public static int FloatingActionButton_hoveredFocusedTranslationZ = 27;
		public static int FloatingActionButton_maxImageSize = 28;
		public static int FloatingActionButton_pressedTranslationZ = 29;
		public static int FloatingActionButton_rippleColor = 30;
		public static int FloatingActionButton_showMotionSpec = 31;
		public static int FloatingActionButton_useCompatPadding = 32;

		public static int[] FloatingActionMenu = {
			2130969227, 2130969228, 2130969229, 2130969230,
			2130969231, 2130969232, 2130969233, 2130969234,
			2130969235, 2130969236, 2130969237, 2130969238,
			2130969239, 2130969240, 2130969241, 2130969242,
			2130969243, 2130969244, 2130969245, 2130969246,
			2130969247, 2130969248, 2130969249, 2130969250,
			2130969251, 2130969252, 2130969253, 2130969254,
			2130969255, 2130969256, 2130969257, 2130969258,
			2130969259, 2130969260, 2130969261, 2130969262,
			2130969263, 2130969264
		};
		public static int FloatingActionMenu_menu_animationDelayPerItem = 0;
		public static int FloatingActionMenu_menu_backgroundColor = 1;
		public static int FloatingActionMenu_menu_buttonSpacing = 2;
		public static int FloatingActionMenu_menu_buttonToggleAnimation = 3;
		public static int FloatingActionMenu_menu_colorNormal = 4;
		public static int FloatingActionMenu_menu_colorPressed = 5;
		public static int FloatingActionMenu_menu_colorRipple = 6;
		public static int FloatingActionMenu_menu_fab_hide_animation = 7;
		public static int FloatingActionMenu_menu_fab_label = 8;
		public static int FloatingActionMenu_menu_fab_show_animation = 9;
		public static int FloatingActionMenu_menu_fab_size = 10;
		public static int FloatingActionMenu_menu_icon = 11;
		public static int FloatingActionMenu_menu_labels_colorNormal = 12;
		public static int FloatingActionMenu_menu_labels_colorPressed = 13;
		public static int FloatingActionMenu_menu_labels_colorRipple = 14;
		public static int FloatingActionMenu_menu_labels_cornerRadius = 15;
		public static int FloatingActionMenu_menu_labels_ellipsize = 16;
		public static int FloatingActionMenu_menu_labels_hideAnimation = 17;
		public static int FloatingActionMenu_menu_labels_margin = 18;
		public static int FloatingActionMenu_menu_labels_maxLines = 19;
		public static int FloatingActionMenu_menu_labels_padding = 20;
		public static int FloatingActionMenu_menu_labels_paddingBottom = 21;
		public static int FloatingActionMenu_menu_labels_paddingLeft = 22;
		public static int FloatingActionMenu_menu_labels_paddingRight = 23;
		public static int FloatingActionMenu_menu_labels_paddingTop = 24;
		public static int FloatingActionMenu_menu_labels_position = 25;
		public static int FloatingActionMenu_menu_labels_showAnimation = 26;
		public static int FloatingActionMenu_menu_labels_showShadow = 27;
		public static int FloatingActionMenu_menu_labels_singleLine = 28;
		public static int FloatingActionMenu_menu_labels_style = 29;
		public static int FloatingActionMenu_menu_labels_textColor = 30;
		public static int FloatingActionMenu_menu_labels_textSize = 31;
		public static int FloatingActionMenu_menu_openDirection = 32;
		public static int FloatingActionMenu_menu_shadowColor = 33;
		public static int FloatingActionMenu_menu_shadowRadius = 34;
		public static int FloatingActionMenu_menu_shadowXOffset = 35;
		public static int FloatingActionMenu_menu_shadowYOffset = 36;
		public static int FloatingActionMenu_menu_showShadow = 37;

		public static int[] IconRadioButton = { 2130968870 };
		public static int IconRadioButton_fontName = 0;

		public static int[] MobileEditText = { 2130968870 };
		public static int MobileEditText_fontName = 0;

		public static int[] NameEditTextAutoComplete = { 2130968870, 2130969266 };
		public static int NameEditTextAutoComplete_fontName = 0;
		public static int NameEditTextAutoComplete_nameType = 1;

		public static int[] NationalityEditTextAutoComplete = { 2130968870 };
		public static int NationalityEditTextAutoComplete_fontName = 0;

		public static int[] PassportEditText = { 2130968870 };
		public static int PassportEditText_fontName = 0;

		public static int[] ShaderImageView = {
			2130969331, 2130969332, 2130969333, 2130969334, 2130969335
		};
		public static int ShaderImageView_siBorderAlpha = 0;
		public static int ShaderImageView_siBorderColor = 1;
		public static int ShaderImageView_siBorderWidth = 2;
		public static int ShaderImageView_siForeground = 3;
		public static int ShaderImageView_siSquare = 4;

		public static int[] ViaButton = { 2130968870 };
		public static int ViaButton_fontName = 0;

		public static int[] ViaCTAButton = {
			2130968662, 2130968870, 2130969034, 2130969426
		};
		public static int ViaCTAButton_buttonColor = 0;
		public static int ViaCTAButton_fontName = 1;
		public static int ViaCTAButton_gravity = 2;
		public static int ViaCTAButton_textColor = 3;

		public static int[] ViaCurrencyPrizeLinearLayout = { 2130968868, 2130968877 };
		public static int ViaCurrencyPrizeLinearLayout_fontColor = 0;
		public static int ViaCurrencyPrizeLinearLayout_fontSize = 1;

		public static int[] ViaDotsProgressBar = {
			16843173, 16843176, 2130968783, 2130968784, 2130968785, 2130968786
		};
		public static int ViaDotsProgressBar_android_color = 0;
		public static int ViaDotsProgressBar_android_radius = 1;
		public static int ViaDotsProgressBar_dd_animationDuration = 2;
		public static int ViaDotsProgressBar_dd_horizontalSpacing = 3;
		public static int ViaDotsProgressBar_dd_numDots = 4;
		public static int ViaDotsProgressBar_dd_scaleMultiplier = 5;

		public static int[] ViaEditText = { 2130968870 };
		public static int ViaEditText_fontName = 0;

		public static int[] ViaLinearLayout = { 2130968619, 2130968863 };
		public static int ViaLinearLayout_appTypeFeature = 0;
		public static int ViaLinearLayout_feature = 1;

		public static int[] ViaTextView = { 2130968870 };
		public static int ViaTextView_fontName = 0;

		private styleable() {}
	}

	public static final class xml {
		public static int provider_paths = 2132017155;

		private xml() {}
	}
}
