/*
 * Gathers the app's fixed values: server addresses, case names for requests, session key strings,
 * user-facing error texts and names for a favourites table. URL and the ad, Chromecast and EPG
 * links all derive from BASE_URL. ApiManager uses BASE_2_0_URL as the Retrofit base, but post()
 * sends absolute addresses built from URL, so editing only BASE_2_0_URL does not move those
 * requests.
 */
package com.galdarex.home;

public class Constants {
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static final String user = "USER_TOKEN_PLACEHOLDER";
    public static final String username = "username";
    public static final String kjbjn = "hvhv";
    public static final String hhbhj = "hjhvjh";
    public static final String BASE_URL = "https://streamhost.example/tv/";
    public static final String BASE_2_0_URL = "https://streamhost.example/tv/";
    public static final String URL = BASE_URL + "index.php?case=";
    public static final String OUR_AD_REDIRECT_LINK = BASE_URL + "our_ad.php";
    public static final String OUR_AD_IMAGE_LINK = BASE_URL + "our_ad.png";
    public static final String T_CHROMECAST_LINK = BASE_URL + "chromecast.png";
    /**
     * Ends with url=, so the address to look up is appended directly after it.
     */
    public static final String USA_EPG_LINK = BASE_URL + "epg_usa.php?url=";
    public static final String _CUSTOM_INTENT = "_LISTS";
    public static final String LAUNCH_COUNT = "launch_count";

    /**
     * Appending one of these names to URL forms a complete request address, such as
     * ...index.php?case=get_channel_by_catid.
     */
    public static class APIConstants {
        public static final String TAG_URL_PATH = "index.php";
        public static final String TAG_GET_VERSION = "get_version";
        public static final String TAG_GET_ADS = "get_ads";
        public static final String TAG_GET_ADSOPTION = "get_ads_option";
        public static final String TAG_ALL_CHANNELS = "get_all_channels";
        public static final String TAG_GET_VALID_LINK = "get_valid_link_revision";
        public static final String TAG_GET_UPDATELINKS = "update_channel_links";
        public static final String TAG_CHANNEL_BY_CATID = "get_channel_by_catid";
        public static final String TAG_CHANNEL_BY_COUNTRY = "get_channel_by_country_revised";
        /**
         * Same text as the literal User-Agent header that ApiManager.post sets, and post does not
         * read this constant, so changing one leaves the other as it was.
         */
        public static final String TAG_USER_AGENT = "USER-AGENT-tvtap-APP-V2";
    }

    /**
     * The string values, not the Java names, are what act as keys, so two constants must not share
     * a value and editing one changes which entry it refers to.
     */
    public static class SessionConstants {
        public static final String SES_ADINTERSIAL = "inter_ad";
        public static final String SES_ADBANNER = "banner_ad";
        public static final String SES_TIMER_AD = "timer_ad";
        public static final String SES_MAIN_SCREEN = "main_screen";
        public static final String SES_CHROMECAST_OPTION = "chromcast_option";
        public static final String SES_FAV_SCREEN = "fav_screen";
        public static final String SES_EPG_SCREEN = "epg_screen";
        public static final String SES_SCHEDULE_SCREEN = "schedule_screen";
        public static final String SES_SEARCH_SCREEN = "search_screen";
        public static final String SES_PLAYER_SCREEN = "player_screen";
        public static final String SES_MAIN_SCREEN_AD_Selected_AD = "SES_MAIN_SCREEN_AD_Selected_AD";
        public static final String SES_SEARCH_SCREEN_AD_Selected_AD = "SES_SEARCH_SCREEN_AD_Selected_AD";
        public static final String SES_FAV_SCREEN_AD_Selected_AD = "SES_FAV_SCREEN_AD_Selected_AD";
        public static final String SES_LIVE_MATCH_SCREEN_AD_Selected_AD = "SES_LIVE_MATCH_SCREEN_AD_Selected_AD";
        public static final String SES_PLAYER_SCREEN_AD_Selected_AD = "SES_PLAYER_SCREEN_AD_Selected_AD";
        public static final String SES_ANNOUNCMENT_MSG = "announc_msg";
        public static final String SES_IS_TIMER_AD_PENDING = "is_timer_ad_pending";
        public static final String SES_TIMER_AD_INTERVAL = "timer_ad_interval";
        public static final String SES_USER_ON_PLAYER_ACTIVITY = "user_on_player_activity";
        public static final String SES_TIMER_AD_Selected_AD = "timer_ad_selected-ad";
        public static final String SES_TIMER_AD_SERVICE_STATUS = "timer_ad_service_started";
    }

    /**
     * User-facing message texts kept as plain literals, not as Android string resources.
     */
    public static class ErrorConstants {
        public static final String ERR_INTERNET = "No Internet.";
        public static final String ERR_AUTH = "Not Authorized user";
        public static final String ERR_UNKNOWN = "Somthing went wrong. Please try again.";
    }

    /**
     * Column keys repeat the Channels field names such as pk_id, channel_name and cat_id, and add
     * channel_id, rtsp_stream and country_name, which have no matching Channels field.
     */
    public static class DBConstants {
        public static final String TABLE_FAV_CHANNELS = "tbl_channel";
        public static final String FAV_KEY_PK_ID = "pk_id";
        public static final String FAV_KEY_CHANNEL_ID = "channel_id";
        public static final String FAV_KEY_CHANNEL_NAME = "channel_name";
        public static final String FAV_KEY_CHANNEL_IMG = "channel_img";
        public static final String FAV_KEY_HTTP_STREAM = "http_stream";
        public static final String FAV_KEY_RTSP_STREAM = "rtsp_stream";
        public static final String FAV_KEY_CAT_ID = "cat_id";
        public static final String FAV_KEY_CAT_NAME = "cat_name";
        public static final String FAV_KEY_COUNTRY_NAME = "country_name";
        public static final String DB_NAME = "_db";
        public static final int DB_VERSION = 1;
    }
}
