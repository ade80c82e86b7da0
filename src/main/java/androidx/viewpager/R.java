package androidx.viewpager;

public final class R {
    private R() {}

    public static final class attr {
        public static int alpha = 2130968616;
        public static int font = 2130968867;
        public static int fontProviderAuthority = 2130968871;
        public static int fontProviderCerts = 2130968872;
        public static int fontProviderFetchStrategy = 2130968873;
        public static int fontProviderFetchTimeout = 2130968874;
        public static int fontProviderPackage = 2130968875;
        public static int fontProviderQuery = 2130968876;
        public static int fontStyle = 2130968878;
        public static int fontVariationSettings = 2130968879;
        public static int fontWeight = 2130968880;
        public static int ttcIndex = 2130969466;

        private attr() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100065;
        public static int notification_icon_bg_color = 2131100066;
        public static int ripple_material_light = 2131100092;
        public static int secondary_text_default_material_light = 2131100095;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165297;
        public static int compat_button_inset_vertical_material = 2131165298;
        public static int compat_button_padding_horizontal_material = 2131165299;
        public static int compat_button_padding_vertical_material = 2131165300;
        public static int compat_control_corner_material = 2131165301;
        public static int compat_notification_large_icon_max_height = 2131165302;
        public static int compat_notification_large_icon_max_width = 2131165303;
        public static int notification_action_icon_size = 2131165540;
        public static int notification_action_text_size = 2131165541;
        public static int notification_big_circle_margin = 2131165542;
        public static int notification_content_margin_start = 2131165543;
        public static int notification_large_icon_height = 2131165544;
        public static int notification_large_icon_width = 2131165545;
        public static int notification_main_column_padding_top = 2131165546;
        public static int notification_media_narrow_margin = 2131165547;
        public static int notification_right_icon_size = 2131165548;
        public static int notification_right_side_padding_top = 2131165549;
        public static int notification_small_icon_background_padding = 2131165550;
        public static int notification_small_icon_size_as_large = 2131165551;
        public static int notification_subtext_size = 2131165552;
        public static int notification_top_pad = 2131165553;
        public static int notification_top_pad_large_text = 2131165554;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131231219;
        public static int notification_bg = 2131231220;
        public static int notification_bg_low = 2131231221;
        public static int notification_bg_low_normal = 2131231222;
        public static int notification_bg_low_pressed = 2131231223;
        public static int notification_bg_normal = 2131231224;
        public static int notification_bg_normal_pressed = 2131231225;
        public static int notification_icon_background = 2131231228;
        public static int notification_template_icon_bg = 2131231229;
        public static int notification_template_icon_low_bg = 2131231230;
        public static int notification_tile_bg = 2131231231;
        public static int notify_panel_notification_icon_bg = 2131231232;

        private drawable() {}
    }

    public static final class id {
        public static int action_container = 2131296311;
        public static int action_divider = 2131296313;
        public static int action_image = 2131296314;
        public static int action_text = 2131296322;
        public static int actions = 2131296323;
        public static int async = 2131296359;
        public static int blocking = 2131296399;
        public static int chronometer = 2131296566;
        public static int forever = 2131296831;
        public static int icon = 2131297114;
        public static int icon_group = 2131297118;
        public static int info = 2131297159;
        public static int italic = 2131297191;
        public static int line1 = 2131297283;
        public static int line3 = 2131297284;
        public static int normal = 2131297699;
        public static int notification_background = 2131297701;
        public static int notification_main_column = 2131297702;
        public static int notification_main_column_container = 2131297703;
        public static int right_icon = 2131297889;
        public static int right_side = 2131297890;
        public static int tag_transition_group = 2131298073;
        public static int tag_unhandled_key_event_manager = 2131298074;
        public static int tag_unhandled_key_listeners = 2131298075;
        public static int text = 2131298079;
        public static int text2 = 2131298081;
        public static int time = 2131298109;
        public static int title = 2131298116;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131361878;

        private integer() {}
    }

    public static final class layout {
        public static int notification_action = 2131493317;
        public static int notification_action_tombstone = 2131493318;
        public static int notification_template_custom_big = 2131493326;
        public static int notification_template_icon_group = 2131493327;
        public static int notification_template_part_chronometer = 2131493331;
        public static int notification_template_part_time = 2131493332;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131822635;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131886431;
        public static int TextAppearance_Compat_Notification_Info = 2131886432;
        public static int TextAppearance_Compat_Notification_Line2 = 2131886434;
        public static int TextAppearance_Compat_Notification_Time = 2131886437;
        public static int TextAppearance_Compat_Notification_Title = 2131886439;
        public static int Widget_Compat_NotificationActionContainer = 2131886621;
        public static int Widget_Compat_NotificationActionText = 2131886622;

        private style() {}
    }

    public static final class styleable {
        public static int[] ColorStateListItem = {16843173, 16843551, 2130968616};
        public static int ColorStateListItem_alpha = 2;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int[] FontFamily = {2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968867, 2130968878,
                2130968879, 2130968880, 2130969466};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;

        private styleable() {}
    }
}
