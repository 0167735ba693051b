package com.evteria.it.jobportal;

public final class R {
    private R() {}
    public static final class color {
        private color() {}

        public static int black = 2131034145;

        public static int blue = 2131034146;

        public static int bottom_nav_bar = 2131034147;

        public static int brown = 2131034154;

        public static int colorAccent = 2131034167;

        public static int colorPrimary = 2131034168;

        public static int colorPrimaryDark = 2131034169;

        public static int darkgrey = 2131034181;

        public static int gnt_ad_green = 2131034228;

        public static int gnt_black = 2131034229;

        public static int gnt_blue = 2131034230;

        public static int gnt_gray = 2131034231;

        public static int gnt_green = 2131034232;

        public static int gnt_outline = 2131034233;

        public static int gnt_red = 2131034234;

        public static int gnt_test_background_color = 2131034235;

        public static int gnt_test_background_color_2 = 2131034236;

        public static int gnt_white = 2131034237;

        public static int greenish_white = 2131034238;

        public static int ic_launcher_background = 2131034241;

        public static int light_blue = 2131034242;

        public static int light_brown = 2131034243;

        public static int light_dark_green = 2131034244;

        public static int light_green = 2131034245;

        public static int light_orange = 2131034246;

        public static int light_pink = 2131034247;

        public static int light_sky_blue = 2131034248;

        public static int light_voilet = 2131034249;

        public static int notification_color = 2131034905;

        public static int old = 2131034908;

        public static int pink = 2131034909;

        public static int purple = 2131034918;

        public static int red = 2131034919;

        public static int search_view = 2131034922;

        public static int tabIndicatorColor = 2131034933;

        public static int white = 2131034936;
    }
    public static final class drawable {
        private drawable() {}
        public static int ad_block = 2131165304;

        public static int border_shadow = 2131165310;

        public static int button_style = 2131165319;

        public static int category = 2131165320;

        public static int custom_border = 2131165340;

        public static int facebook = 2131165346;

        public static int gbt = 2131165347;

        public static int header_logo = 2131165350;

        public static int ic_assignment_black_24dp = 2131165352;

        public static int ic_baseline_account_box_grey_24 = 2131165353;

        public static int ic_baseline_ad_units_gray_24 = 2131165354;

        public static int ic_baseline_apps_24 = 2131165355;

        public static int ic_baseline_bookmark_24_black = 2131165356;

        public static int ic_baseline_bookmark_24_gray = 2131165357;

        public static int ic_baseline_bookmark_border_24_black = 2131165358;

        public static int ic_baseline_bookmark_border_24_gray = 2131165359;

        public static int ic_baseline_format_align_justify_grey_24 = 2131165360;

        public static int ic_baseline_home_24_black = 2131165361;

        public static int ic_baseline_language_24 = 2131165362;

        public static int ic_baseline_local_phone_gray_24 = 2131165363;

        public static int ic_baseline_mail_outline_24 = 2131165364;

        public static int ic_baseline_search_24_black = 2131165365;

        public static int ic_baseline_share_24_gray = 2131165366;

        public static int ic_baseline_store_24_white = 2131165367;

        public static int ic_book_b_24dp = 2131165368;

        public static int ic_bookmark_black_24dp = 2131165369;

        public static int ic_bookmark_red_fill_24dp = 2131165370;

        public static int ic_bookmark_white_filled_24dp = 2131165371;

        public static int ic_bug_report_black_24dp = 2131165372;

        public static int ic_call_black_24dp = 2131165377;

        public static int ic_card_travel_white_24dp = 2131165380;

        public static int ic_chevron_right_black_24dp = 2131165381;

        public static int ic_content_copy_white_24dp = 2131165384;

        public static int ic_directions_run_white_24dp = 2131165385;

        public static int ic_dvr_white_24dp = 2131165386;

        public static int ic_info_black_24dp = 2131165387;

        public static int ic_laptop_white_24dp = 2131165389;

        public static int ic_launcher_background = 2131165390;

        public static int ic_launcher_foreground = 2131165391;

        public static int ic_list = 2131165392;

        public static int ic_list_black_24dp = 2131165393;

        public static int ic_live_tv_black_24dp = 2131165394;

        public static int ic_notifications_white_24dp = 2131165402;

        public static int ic_query_builder_black_24dp = 2131165403;

        public static int ic_query_builder_grey_24dp = 2131165404;

        public static int ic_search_white_24dp = 2131165406;

        public static int ic_share_black_24dp = 2131165407;

        public static int ic_share_white_24dp = 2131165408;

        public static int ic_stars_black_24dp = 2131165409;

        public static int ic_turned_in_not_black_24dp = 2131165410;

        public static int ic_turned_in_not_white_24dp = 2131165411;

        public static int instagram = 2131165413;

        public static int jkchrome_icon_image = 2131165414;

        public static int list = 2131165415;

        public static int notification_icon = 2131165482;

        public static int offingus = 2131165489;

        public static int splash = 2131165492;

        public static int telegram = 2131165493;

        public static int twitter = 2131165497;

        public static int youtube = 2131165498;
    }
    public static final class id {
        private id() {}
        public static int about_us = 2131230734;

        public static int about_us_layout = 2131230735;

        public static int academics = 2131230736;

        public static int action_bar_subtitle = 2131230780;

        public static int action_bar_title = 2131230781;

        public static int action_search = 2131230791;

        public static int ad_advertiser = 2131230795;

        public static int ad_attribution = 2131230796;

        public static int ad_body = 2131230797;

        public static int ad_call_to_action = 2131230798;

        public static int ad_headline = 2131230799;

        public static int ad_icon = 2131230800;

        public static int ad_media = 2131230801;

        public static int ad_price = 2131230802;

        public static int ad_stars = 2131230803;

        public static int ad_store = 2131230804;

        public static int ad_view = 2131230805;

        public static int advertise_with_us = 2131230809;

        public static int author = 2131230822;

        public static int bottom_navigation = 2131230834;

        public static int commonRecyclerView = 2131230868;

        public static int common_banner_ad_layout = 2131230869;

        public static int common_frame_layout = 2131230870;

        public static int common_recyclerview_layout = 2131230871;

        public static int common_tablayout = 2131230872;

        public static int common_viewpager = 2131230873;

        public static int constraintLayout = 2131230877;

        public static int constraintlayoutId = 2131230878;

        public static int contact_us = 2131230879;

        public static int contact_us_layout = 2131230880;

        public static int content_date = 2131230884;

        public static int content_image = 2131230885;

        public static int content_title = 2131230886;

        public static int date = 2131230898;

        public static int date_text = 2131230900;

        public static int description_layout = 2131230907;

        public static int developer = 2131230913;

        public static int disclaimer = 2131230921;

        public static int drawer_layout = 2131230931;

        public static int f2_adplaceholder = 2131230951;

        public static int facebook = 2131230952;

        public static int frameLayout = 2131230968;

        public static int heading = 2131230980;

        public static int home = 2131230983;

        public static int icon_image = 2131230989;

        public static int image_jobs = 2131230995;

        public static int image_view = 2131230996;

        public static int instagram = 2131231001;

        public static int jobs = 2131231007;

        public static int large_ad_container = 2131231011;

        public static int large_native_ad = 2131231012;

        public static int layout_category = 2131231014;

        public static int linearLayout = 2131231022;

        public static int load_more_button = 2131231025;

        public static int logo = 2131231026;

        public static int menu_bottom = 2131231054;

        public static int menu_top = 2131231055;

        public static int navigation_drawer = 2131231096;

        public static int news = 2131231101;

        public static int no_connection_relativelayout = 2131231104;

        public static int no_connection_text = 2131231105;

        public static int notification = 2131231109;

        public static int post_date = 2131231151;

        public static int post_image = 2131231152;

        public static int post_layout = 2131231153;

        public static int post_save = 2131231154;

        public static int post_share = 2131231155;

        public static int post_title = 2131231156;

        public static int privacy_policy = 2131231158;

        public static int progress_bar = 2131231159;

        public static int rate_app = 2131231163;

        public static int report_bug = 2131231166;

        public static int result = 2131231168;

        public static int retry_button = 2131231169;

        public static int rvJob = 2131231177;

        public static int rvSearch = 2131231178;

        public static int save = 2131231179;

        public static int save_image = 2131231180;

        public static int saved_posts = 2131231183;

        public static int share = 2131231205;

        public static int share_app = 2131231206;

        public static int share_image = 2131231207;

        public static int small_native_ad = 2131231218;

        public static int source_of_information = 2131231223;

        public static int splash_imageview = 2131231227;

        public static int swipRefreshLayout = 2131231250;

        public static int swipe_refresh_layout = 2131231251;

        public static int telegram = 2131231266;

        public static int terms_of_usage = 2131231267;

        public static int title = 2131231285;

        public static int title_text = 2131231288;

        public static int top = 2131231290;

        public static int topic_job = 2131231292;

        public static int twitter = 2131231305;

        public static int view_in_browser = 2131231312;

        public static int web_view = 2131231321;

        public static int youtube = 2131231332;
    }
    public static final class layout {
        private layout() {}
        public static int action_bar = 2131427356;

        public static int activity_content_description = 2131427357;

        public static int activity_developer = 2131427358;

        public static int activity_load_more = 2131427359;

        public static int activity_main = 2131427360;

        public static int activity_save_post = 2131427361;

        public static int activity_search_result = 2131427362;

        public static int activity_splash = 2131427363;

        public static int activity_splash_for_notification = 2131427364;

        public static int ads_layout = 2131427366;

        public static int common_banner_ad_layout = 2131427369;

        public static int common_frame_layout = 2131427370;

        public static int common_post_layout = 2131427371;

        public static int common_recyclerview_layout = 2131427372;

        public static int common_tab_layout = 2131427373;

        public static int description_layout = 2131427375;

        public static int first_layout = 2131427391;

        public static int follow_us_button_layout = 2131427392;

        public static int fragment_contents_display = 2131427393;

        public static int fragment_host = 2131427394;

        public static int header = 2131427395;

        public static int large_ad_container = 2131427398;

        public static int load_more_button_layout = 2131427399;

        public static int main_layout = 2131427405;

        public static int native_ad_large_layout = 2131427452;

        public static int native_ad_small_layout = 2131427453;

        public static int no_connection_layout = 2131427454;

        public static int related_content_layout = 2131427471;

        public static int small_ad_container = 2131427475;

        public static int top_post_layout = 2131427477;
    }
    public static final class menu {
        private menu() {}
        public static int action_bar = 2131558400;

        public static int bottom_navigation = 2131558401;

        public static int drawermenu = 2131558402;

        public static int search_menu = 2131558403;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131623936;

        public static int ic_launcher_foreground = 2131623937;

        public static int ic_launcher_round = 2131623938;
    }
    public static final class string {
        private string() {}
        public static int aboutUs = 2131820571;

        public static int advertiseWithUs = 2131820572;

        public static int app_name = 2131820574;

        public static int authors = 2131820576;

        /**
         * ADS
         */
        public static int banner_ad_unit_id = 2131820577;

        /**
         * Source
         */
        public static int baseUrl = 2131820578;

        public static int close = 2131820596;

        public static int contactUs = 2131820615;

        public static int default_web_client_id = 2131820617;

        public static int disclaimer = 2131820618;

        public static int facebook = 2131820624;

        public static int firebase_database_url = 2131820629;

        public static int gcm_defaultSenderId = 2131820630;

        public static int getCategories = 2131820631;

        public static int google_api_key = 2131820632;

        public static int google_app_id = 2131820633;

        public static int google_crash_reporting_api_key = 2131820634;

        public static int google_storage_bucket = 2131820635;

        public static int instagram = 2131820638;

        public static int interstial_ad_unit_id = 2131820639;

        public static int native_ad_unit_id = 2131820741;

        public static int open = 2131820756;

        public static int playStoreUrl = 2131820762;

        public static int privacyPolicy = 2131820763;

        public static int project_id = 2131820764;

        public static int source_of_information = 2131820778;

        public static int storeUrl = 2131820780;

        public static int telegram = 2131820781;

        public static int termsofUsage = 2131820782;

        public static int twitter = 2131820783;
    }
    public static final class style {
        private style() {}
        public static int AppTheme = 2131886091;

        public static int AppTheme_Toolbar = 2131886092;
    }
    public static final class xml {
        private xml() {}
        public static int network_security_config = 2132017155;
    }
}
