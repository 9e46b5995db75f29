/*
 * Holds app-wide settings as static fields that any class can read. The non-final ones can be
 * reassigned at run time, while the final Strings are compile-time constants.
 */
package com.welnozo.configuration;

public class AppConfig {
    public static String facebookAppID = "0";
    public static String flurryKey = "0";
    public static String flurryLocation = "0";
    /**
     * Because these are constants, Java copies their values into the code that reads them, so
     * changing one means recompiling those callers.
     */
    public static final String chartBoostAppID = "YOUR_CHARTBOOST_APP_ID";
    public static final String chartBoostAppSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
    public static boolean isSamsung = false;
    public static boolean isAmazon = false;
    public static final String googlePlayKey = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
    public static String vungleAppID = "YOUR_VUNGLE_APP_ID";
    public static String adColonyAppID = "YOUR_ADCOLONY_APP_ID";
    public static String adColonyZoneID = "YOUR_ADCOLONY_ZONE_ID";
    public static String everyplayAppID = "YOUR_EVERYPLAY_APP_ID";
    public static int cocos2dVersion = 2;
    public static boolean ads_Enabled = true;
}
