package com.google.android.gms.plus;

public final class R 
{
    public static final class attr
    {

        /**  Standard banner size of the ad.
        */
        public static int adSize                               = 0x7f010000;

        /**  The Google Ad Units (comma-separated string) of the Ads that will be fetched.
        */
        public static int adSizes                              = 0x7f010001;

        /**  Google Ad Unit ID
        */
        public static int adUnitId                             = 0x7f010002;

        public static int buttonSize                           = 0x7f010003;

        public static int colorScheme                          = 0x7f010004;

        /**  The list of scopes to request (comma-separated string).
        */
        public static int scopeUris                            = 0x7f010005;

        /**  Aspect ratio of the image.
        */
        public static int imageAspectRatio                     = 0x7f010007;

        /**  Whether or not to adjust imageAspectRatio.
        */
        public static int imageAspectRatioAdjust               = 0x7f010006;

        /**  When set, shows a circular mask on the image before it is displayed.
        */
        public static int circleCrop                           = 0x7f010008;
    }
    public static final class color
    {

        public static int common_google_signin_btn_text_dark      = 0x7f060010;

        public static int common_google_signin_btn_text_dark_default = 0x7f060000;

        public static int common_google_signin_btn_text_dark_disabled = 0x7f060001;

        public static int common_google_signin_btn_text_dark_focused = 0x7f060002;

        public static int common_google_signin_btn_text_dark_pressed = 0x7f060003;

        public static int common_google_signin_btn_text_light     = 0x7f060011;

        public static int common_google_signin_btn_text_light_default = 0x7f060004;

        public static int common_google_signin_btn_text_light_disabled = 0x7f060005;

        public static int common_google_signin_btn_text_light_focused = 0x7f060006;

        public static int common_google_signin_btn_text_light_pressed = 0x7f060007;

        public static int common_plus_signin_btn_text_dark        = 0x7f060012;

        public static int common_plus_signin_btn_text_dark_default = 0x7f060008;

        public static int common_plus_signin_btn_text_dark_disabled = 0x7f060009;

        public static int common_plus_signin_btn_text_dark_focused = 0x7f06000a;

        public static int common_plus_signin_btn_text_dark_pressed = 0x7f06000b;

        public static int common_plus_signin_btn_text_light       = 0x7f060013;

        public static int common_plus_signin_btn_text_light_default = 0x7f06000c;

        public static int common_plus_signin_btn_text_light_disabled = 0x7f06000d;

        public static int common_plus_signin_btn_text_light_focused = 0x7f06000e;

        public static int common_plus_signin_btn_text_light_pressed = 0x7f06000f;
    }
    public static final class drawable
    {

        public static int common_full_open_on_phone               = 0x7f020000;

        public static int common_google_signin_btn_icon_dark      = 0x7f020001;

        public static int common_google_signin_btn_icon_dark_disabled = 0x7f020002;

        public static int common_google_signin_btn_icon_dark_focused = 0x7f020003;

        public static int common_google_signin_btn_icon_dark_normal = 0x7f020004;

        public static int common_google_signin_btn_icon_dark_pressed = 0x7f020005;

        public static int common_google_signin_btn_icon_light     = 0x7f020006;

        public static int common_google_signin_btn_icon_light_disabled = 0x7f020007;

        public static int common_google_signin_btn_icon_light_focused = 0x7f020008;

        public static int common_google_signin_btn_icon_light_normal = 0x7f020009;

        public static int common_google_signin_btn_icon_light_pressed = 0x7f02000a;

        public static int common_google_signin_btn_text_dark      = 0x7f02000b;

        public static int common_google_signin_btn_text_dark_disabled = 0x7f02000c;

        public static int common_google_signin_btn_text_dark_focused = 0x7f02000d;

        public static int common_google_signin_btn_text_dark_normal = 0x7f02000e;

        public static int common_google_signin_btn_text_dark_pressed = 0x7f02000f;

        public static int common_google_signin_btn_text_light     = 0x7f020010;

        public static int common_google_signin_btn_text_light_disabled = 0x7f020011;

        public static int common_google_signin_btn_text_light_focused = 0x7f020012;

        public static int common_google_signin_btn_text_light_normal = 0x7f020013;

        public static int common_google_signin_btn_text_light_pressed = 0x7f020014;

        public static int common_ic_googleplayservices            = 0x7f020015;

        public static int common_plus_signin_btn_icon_dark        = 0x7f020016;

        public static int common_plus_signin_btn_icon_dark_disabled = 0x7f020017;

        public static int common_plus_signin_btn_icon_dark_focused = 0x7f020018;

        public static int common_plus_signin_btn_icon_dark_normal = 0x7f020019;

        public static int common_plus_signin_btn_icon_dark_pressed = 0x7f02001a;

        public static int common_plus_signin_btn_icon_light       = 0x7f02001b;

        public static int common_plus_signin_btn_icon_light_disabled = 0x7f02001c;

        public static int common_plus_signin_btn_icon_light_focused = 0x7f02001d;

        public static int common_plus_signin_btn_icon_light_normal = 0x7f02001e;

        public static int common_plus_signin_btn_icon_light_pressed = 0x7f02001f;

        public static int common_plus_signin_btn_text_dark        = 0x7f020020;

        public static int common_plus_signin_btn_text_dark_disabled = 0x7f020021;

        public static int common_plus_signin_btn_text_dark_focused = 0x7f020022;

        public static int common_plus_signin_btn_text_dark_normal = 0x7f020023;

        public static int common_plus_signin_btn_text_dark_pressed = 0x7f020024;

        public static int common_plus_signin_btn_text_light       = 0x7f020025;

        public static int common_plus_signin_btn_text_light_disabled = 0x7f020026;

        public static int common_plus_signin_btn_text_light_focused = 0x7f020027;

        public static int common_plus_signin_btn_text_light_normal = 0x7f020028;

        public static int common_plus_signin_btn_text_light_pressed = 0x7f020029;

        public static int ic_plusone_medium_off_client            = 0x7f02002a;

        public static int ic_plusone_small_off_client             = 0x7f02002b;

        public static int ic_plusone_standard_off_client          = 0x7f02002c;

        public static int ic_plusone_tall_off_client              = 0x7f02002d;

        public static int icon                                    = 0x7f02002e;
    }
    public static final class id
    {

        public static int adjust_height                        = 0x7f080006;

        public static int adjust_width                         = 0x7f080007;

        public static int auto                                 = 0x7f080003;

        public static int dark                                 = 0x7f080004;

        public static int icon_only                            = 0x7f080000;

        public static int light                                = 0x7f080005;

        public static int none                                 = 0x7f080008;

        public static int standard                             = 0x7f080001;

        public static int wide                                 = 0x7f080002;
    }
    public static final class integer
    {

        public static int google_play_services_version            = 0x7f070000;
    }
    public static final class raw
    {

        public static int gtm_analytics                           = 0x7f030000;
    }
    public static final class string
    {

        /**  Default app name 
         */
        public static int app_name                = 0x7f040000;

        public static int app_id                = 0x7f040001;

        public static int gamehelper_app_misconfigured = 0x7f040003;

        public static int gamehelper_license_failed = 0x7f040004;

        public static int gamehelper_sign_in_failed = 0x7f040002;

        public static int gamehelper_unknown_error = 0x7f040005;

        public static int accept = 0x7f040006;

        public static int create_calendar_message = 0x7f040007;

        public static int create_calendar_title = 0x7f040008;

        public static int decline = 0x7f040009;

        public static int store_picture_message = 0x7f04000a;

        public static int store_picture_title = 0x7f04000b;

        /**  Message when Google Play services is missing or not the official version 
         */
        public static int common_google_play_services_unsupported_text = 0x7f04001f;

        public static int common_google_play_services_unsupported_title = 0x7f040020;

        /**  Title for update Google Play services dialog 
         */
        public static int common_google_play_services_update_title = 0x7f040023;

        /**  Button text to update Google Play services 
         */
        public static int common_google_play_services_update_button = 0x7f040021;

        public static int common_google_play_services_update_text = 0x7f040022;

        /**  Title for enable Google Play services dialog 
         */
        public static int common_google_play_services_enable_title = 0x7f04000f;

        /**  Text for enable Google Play services dialog 
         */
        public static int common_google_play_services_enable_text = 0x7f04000e;

        /**  Button text to enable Google Play services 
         */
        public static int common_google_play_services_enable_button = 0x7f04000d;

        /**  Generic error message for unknown issues 
         */
        public static int common_google_play_services_unknown_issue = 0x7f04002a;

        public static int common_google_play_services_notification_ticker = 0x7f040018;

        public static int common_google_play_services_install_text_phone = 0x7f040011;

        public static int common_google_play_services_install_text_tablet = 0x7f040012;

        public static int common_google_play_services_install_button = 0x7f040010;

        public static int common_google_play_services_install_title = 0x7f040013;

        /**  This Wear-specific message is shown when a wear device is at a version below the minimum requirement 
         */
        public static int common_google_play_services_wear_update_text = 0x7f040026;

        /**  Message when Google Play services could not sign in 
         */
        public static int common_google_play_services_sign_in_failed_text = 0x7f04001d;

        /**  Title when Google Play services fails to sign in 
         */
        public static int common_google_play_services_sign_in_failed_title = 0x7f04001e;

        /**  Message when Google Play services is not available 
         */
        public static int common_google_play_services_api_unavailable_text = 0x7f04000c;

        /**  Title for a dialog indicating that a Google Play Service is updating. 
         */
        public static int common_google_play_services_updating_title = 0x7f040025;

        public static int common_google_play_services_updating_text = 0x7f040024;

        /**  Message shown when the device has a restricted profile set. 
         */
        public static int common_google_play_services_restricted_profile_text = 0x7f04001b;

        public static int common_google_play_services_restricted_profile_title = 0x7f04001c;

        /**  Title of the dialog for when an actionable issue occurs. 
         */
        public static int common_google_play_services_resolution_required_title = 0x7f04001a;

        /**  Message shown when a Google Play Service requires some user interaction. 
         */
        public static int common_google_play_services_resolution_required_text = 0x7f040019;

        /**  Message shown when the user needs to make an account available on the device. 
         */
        public static int common_google_play_services_invalid_account_text = 0x7f040014;

        /**  Title shown when invalid account details are detected by a Google Play Service. 
         */
        public static int common_google_play_services_invalid_account_title = 0x7f040015;

        /**  Error message title. 
         */
        public static int common_google_play_services_network_error_title = 0x7f040017;

        /**  Error message description. 
         */
        public static int common_google_play_services_network_error_text = 0x7f040016;

        public static int common_open_on_phone                    = 0x7f040027;

        /**  Default sign in button text. 
         */
        public static int common_signin_button_text               = 0x7f040028;

        /**  Long sign in button text. 
         */
        public static int common_signin_button_text_long          = 0x7f040029;
    }
    public static final class style
    {

        public static int Theme_IAPTheme							= 0x7f050000;
    }

    public static final class styleable
    {

        /**  Attributes that can be used with a AdView.
        */
        public static final int[] AdsAttrs =
            {
                0x7f010000, 0x7f010001, 0x7f010002
            };

        public static int AdsAttrs_adSize = 0;

        public static int AdsAttrs_adSizes = 1;

        public static int AdsAttrs_adUnitId = 2;

        /**  Attributes that can be used with a SignInButton.
        */
        public static final int[] SignInButton =
            {
                0x7f010003, 0x7f010004, 0x7f010005
            };

        public static int SignInButton_buttonSize = 0;

        public static int SignInButton_colorScheme = 1;

        public static int SignInButton_scopeUris = 2;

        /**  Attributes that can be used with a LoadingImageView.
        */
        public static final int[] LoadingImageView =
            {
                0x7f010006, 0x7f010007, 0x7f010008
            };

        public static int LoadingImageView_imageAspectRatio = 1;

        public static int LoadingImageView_imageAspectRatioAdjust = 0;

        public static int LoadingImageView_circleCrop = 2;
    }
}
