package com.google.android.gms.ads.impl;

public final class R {

    public static final class attr {
        public static int adSize = 2130771968;
        public static int adSizes = 2130771969;
        public static int adUnitId = 2130771970;
        public static int buttonSize = 2130771971;
        public static int circleCrop = 2130771976;
        public static int colorScheme = 2130771972;
        public static int imageAspectRatio = 2130771975;
        public static int imageAspectRatioAdjust = 2130771974;
        public static int scopeUris = 2130771973;
    }

    public static final class color {
        public static int common_google_signin_btn_text_dark = 2131099664;
        public static int common_google_signin_btn_text_dark_default = 2131099648;
        public static int common_google_signin_btn_text_dark_disabled = 2131099649;
        public static int common_google_signin_btn_text_dark_focused = 2131099650;
        public static int common_google_signin_btn_text_dark_pressed = 2131099651;
        public static int common_google_signin_btn_text_light = 2131099665;
        public static int common_google_signin_btn_text_light_default = 2131099652;
        public static int common_google_signin_btn_text_light_disabled = 2131099653;
        public static int common_google_signin_btn_text_light_focused = 2131099654;
        public static int common_google_signin_btn_text_light_pressed = 2131099655;
        public static int common_plus_signin_btn_text_dark = 2131099666;
        public static int common_plus_signin_btn_text_dark_default = 2131099656;
        public static int common_plus_signin_btn_text_dark_disabled = 2131099657;
        public static int common_plus_signin_btn_text_dark_focused = 2131099658;
        public static int common_plus_signin_btn_text_dark_pressed = 2131099659;
        public static int common_plus_signin_btn_text_light = 2131099667;
        public static int common_plus_signin_btn_text_light_default = 2131099660;
        public static int common_plus_signin_btn_text_light_disabled = 2131099661;
        public static int common_plus_signin_btn_text_light_focused = 2131099662;
        public static int common_plus_signin_btn_text_light_pressed = 2131099663;
    }

    public static final class drawable {
        public static int common_full_open_on_phone = 2130837504;
        public static int common_google_signin_btn_icon_dark = 2130837505;
        public static int common_google_signin_btn_icon_dark_disabled = 2130837506;
        public static int common_google_signin_btn_icon_dark_focused = 2130837507;
        public static int common_google_signin_btn_icon_dark_normal = 2130837508;
        public static int common_google_signin_btn_icon_dark_pressed = 2130837509;
        public static int common_google_signin_btn_icon_light = 2130837510;
        public static int common_google_signin_btn_icon_light_disabled = 2130837511;
        public static int common_google_signin_btn_icon_light_focused = 2130837512;
        public static int common_google_signin_btn_icon_light_normal = 2130837513;
        public static int common_google_signin_btn_icon_light_pressed = 2130837514;
        public static int common_google_signin_btn_text_dark = 2130837515;
        public static int common_google_signin_btn_text_dark_disabled = 2130837516;
        public static int common_google_signin_btn_text_dark_focused = 2130837517;
        public static int common_google_signin_btn_text_dark_normal = 2130837518;
        public static int common_google_signin_btn_text_dark_pressed = 2130837519;
        public static int common_google_signin_btn_text_light = 2130837520;
        public static int common_google_signin_btn_text_light_disabled = 2130837521;
        public static int common_google_signin_btn_text_light_focused = 2130837522;
        public static int common_google_signin_btn_text_light_normal = 2130837523;
        public static int common_google_signin_btn_text_light_pressed = 2130837524;
        public static int common_ic_googleplayservices = 2130837525;
        public static int common_plus_signin_btn_icon_dark = 2130837526;
        public static int common_plus_signin_btn_icon_dark_disabled = 2130837527;
        public static int common_plus_signin_btn_icon_dark_focused = 2130837528;
        public static int common_plus_signin_btn_icon_dark_normal = 2130837529;
        public static int common_plus_signin_btn_icon_dark_pressed = 2130837530;
        public static int common_plus_signin_btn_icon_light = 2130837531;
        public static int common_plus_signin_btn_icon_light_disabled = 2130837532;
        public static int common_plus_signin_btn_icon_light_focused = 2130837533;
        public static int common_plus_signin_btn_icon_light_normal = 2130837534;
        public static int common_plus_signin_btn_icon_light_pressed = 2130837535;
        public static int common_plus_signin_btn_text_dark = 2130837536;
        public static int common_plus_signin_btn_text_dark_disabled = 2130837537;
        public static int common_plus_signin_btn_text_dark_focused = 2130837538;
        public static int common_plus_signin_btn_text_dark_normal = 2130837539;
        public static int common_plus_signin_btn_text_dark_pressed = 2130837540;
        public static int common_plus_signin_btn_text_light = 2130837541;
        public static int common_plus_signin_btn_text_light_disabled = 2130837542;
        public static int common_plus_signin_btn_text_light_focused = 2130837543;
        public static int common_plus_signin_btn_text_light_normal = 2130837544;
        public static int common_plus_signin_btn_text_light_pressed = 2130837545;
        public static int ic_plusone_medium_off_client = 2130837546;
        public static int ic_plusone_small_off_client = 2130837547;
        public static int ic_plusone_standard_off_client = 2130837548;
        public static int ic_plusone_tall_off_client = 2130837549;
        public static int icon = 2130837550;
    }

    public static final class id {
        public static int adjust_height = 2131230726;
        public static int adjust_width = 2131230727;
        public static int auto = 2131230723;
        public static int dark = 2131230724;
        public static int icon_only = 2131230720;
        public static int light = 2131230725;
        public static int none = 2131230728;
        public static int standard = 2131230721;
        public static int wide = 2131230722;
    }

    public static final class integer {
        public static int google_play_services_version = 2131165184;
    }

    public static final class raw {
        public static int gtm_analytics = 2130903040;
    }

    public static final class string {
        public static int accept = 2130968582;
        public static int app_id = 2130968577;
        public static int app_name = 2130968576;
        public static int common_google_play_services_api_unavailable_text = 2130968588;
        public static int common_google_play_services_enable_button = 2130968589;
        public static int common_google_play_services_enable_text = 2130968590;
        public static int common_google_play_services_enable_title = 2130968591;
        public static int common_google_play_services_install_button = 2130968592;
        public static int common_google_play_services_install_text_phone = 2130968593;
        public static int common_google_play_services_install_text_tablet = 2130968594;
        public static int common_google_play_services_install_title = 2130968595;
        public static int common_google_play_services_invalid_account_text = 2130968596;
        public static int common_google_play_services_invalid_account_title = 2130968597;
        public static int common_google_play_services_network_error_text = 2130968598;
        public static int common_google_play_services_network_error_title = 2130968599;
        public static int common_google_play_services_notification_ticker = 2130968600;
        public static int common_google_play_services_resolution_required_text = 2130968601;
        public static int common_google_play_services_resolution_required_title = 2130968602;
        public static int common_google_play_services_restricted_profile_text = 2130968603;
        public static int common_google_play_services_restricted_profile_title = 2130968604;
        public static int common_google_play_services_sign_in_failed_text = 2130968605;
        public static int common_google_play_services_sign_in_failed_title = 2130968606;
        public static int common_google_play_services_unknown_issue = 2130968618;
        public static int common_google_play_services_unsupported_text = 2130968607;
        public static int common_google_play_services_unsupported_title = 2130968608;
        public static int common_google_play_services_update_button = 2130968609;
        public static int common_google_play_services_update_text = 2130968610;
        public static int common_google_play_services_update_title = 2130968611;
        public static int common_google_play_services_updating_text = 2130968612;
        public static int common_google_play_services_updating_title = 2130968613;
        public static int common_google_play_services_wear_update_text = 2130968614;
        public static int common_open_on_phone = 2130968615;
        public static int common_signin_button_text = 2130968616;
        public static int common_signin_button_text_long = 2130968617;
        public static int create_calendar_message = 2130968583;
        public static int create_calendar_title = 2130968584;
        public static int decline = 2130968585;
        public static int gamehelper_app_misconfigured = 2130968579;
        public static int gamehelper_license_failed = 2130968580;
        public static int gamehelper_sign_in_failed = 2130968578;
        public static int gamehelper_unknown_error = 2130968581;
        public static int store_picture_message = 2130968586;
        public static int store_picture_title = 2130968587;
    }

    public static final class style {
        public static int Theme_IAPTheme = 2131034112;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130771968, 2130771969, 2130771970};
        public static int AdsAttrs_adSize = 0;
        public static int AdsAttrs_adSizes = 1;
        public static int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {2130771974, 2130771975, 2130771976};
        public static int LoadingImageView_circleCrop = 2;
        public static int LoadingImageView_imageAspectRatio = 1;
        public static int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {2130771971, 2130771972, 2130771973};
        public static int SignInButton_buttonSize = 0;
        public static int SignInButton_colorScheme = 1;
        public static int SignInButton_scopeUris = 2;
    }
}
