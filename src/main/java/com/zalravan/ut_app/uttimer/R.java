package com.zalravan.ut_app.uttimer;

public final class R {

  private R() {}

  public static final class color {
    private color() {}

    public static int purple_200 = 2131034205;

    public static int purple_500 = 2131034206;

    public static int purple_700 = 2131034207;

    public static int teal_200 = 2131034220;

    public static int teal_700 = 2131034221;

    public static int black = 2131034145;

    public static int white = 2131034226;

    public static int ic_launcher_background = 2131034181;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_fluent_checkmark_24_filled = 2131165303;

    public static int ic_notification10 = 2131165306;

    public static int ic_notification5 = 2131165307;

    public static int ic_launcher_background = 2131165304;

    public static int ic_launcher_foreground = 2131165305;
  }

  public static final class raw {
    private raw() {}

    public static int ave_maria = 2131623936;

    public static int cuckoo_clock = 2131623939;

    public static int eine_kleine = 2131623940;

    public static int for_elise = 2131623943;

    public static int four_seasons_spring = 2131623944;

    public static int joy_of_mans_desiring = 2131623945;

    public static int loves_greeting = 2131623947;

    public static int pomp_and_circumstance = 2131623948;

    public static int pre_alarm = 2131623949;

    public static int rotary_phone = 2131623950;

    public static int the_planets_jupiter = 2131623951;

    public static int third_party_license_metadata = 2131623952;

    public static int third_party_licenses = 2131623953;

    public static int timer1 = 2131623954;

    public static int timer2 = 2131623955;

    public static int timer3 = 2131623956;

    public static int touch_sound = 2131623957;

    public static int turkish_march_mozart = 2131623958;

    public static int waltz_of_the_flowers = 2131623959;
  }

  public static final class font {
    private font() {}

    public static int dseg7classicmini_regularitalic = 2131230720;

    public static int noto_sans_jp_black = 2131230721;

    public static int noto_sans_jp_bold = 2131230722;

    public static int noto_sans_jp_light = 2131230723;

    public static int noto_sans_jp_medium = 2131230724;

    public static int noto_sans_jp_regular = 2131230725;

    public static int noto_sans_jp_thin = 2131230726;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131558400;

    public static int ic_launcher_foreground = 2131558401;

    public static int ic_launcher_round = 2131558402;
  }

  public static final class string {
    private string() {}

    public static int txt_1_month = 2131689663;

    public static int txt_1_year = 2131689664;

    public static int txt_3_months = 2131689665;

    public static int txt_about_permission = 2131689666;

    public static int txt_about_premium_plan = 2131689667;

    public static int txt_about_premium_plan_description = 2131689668;

    public static int txt_accent_color = 2131689669;

    public static int txt_access_manager = 2131689670;

    public static int txt_access_manager_description = 2131689671;

    public static int txt_action_required = 2131689672;

    public static int txt_ad_settings = 2131689673;

    public static int txt_add = 2131689674;

    public static int txt_agree_and_use = 2131689675;

    public static int txt_alarm_and_reminder_permission = 2131689676;

    public static int txt_alarm_and_reminder_permission_description = 2131689677;

    public static int txt_alarm_notification_channel_name = 2131689678;

    public static int txt_app_info = 2131689679;

    public static int txt_app_version = 2131689680;

    public static int txt_appreciate_feedback = 2131689681;

    public static int txt_attention_needed = 2131689682;

    public static int txt_auto_stop_after = 2131689683;

    public static int txt_battery = 2131689684;

    public static int txt_battery_optimization_explanation_1 = 2131689685;

    public static int txt_battery_optimization_explanation_2 = 2131689686;

    public static int txt_battery_optimization_warning = 2131689687;

    public static int txt_blue = 2131689688;

    public static int txt_button_role = 2131689689;

    public static int txt_button_role_0 = 2131689690;

    public static int txt_button_role_1 = 2131689691;

    public static int txt_button_role_2 = 2131689692;

    public static int txt_cancel = 2131689693;

    public static int txt_category = 2131689694;

    public static int txt_category_bug = 2131689695;

    public static int txt_category_feature_request = 2131689696;

    public static int txt_category_mistranslation = 2131689697;

    public static int txt_category_other = 2131689698;

    public static int txt_category_unselected = 2131689699;

    public static int txt_change_timer_sound = 2131689700;

    public static int txt_check_network_connection = 2131689701;

    public static int txt_check_price = 2131689702;

    public static int txt_completed = 2131689703;

    public static int txt_countdown_alarm_max_limit = 2131689704;

    public static int txt_current_plan = 2131689705;

    public static int txt_custom_timer = 2131689706;

    public static int txt_custom_timer_delete_all_message = 2131689707;

    public static int txt_custom_timer_delete_message = 2131689708;

    public static int txt_custom_timer_free_plan_creation_limit = 2131689709;

    public static int txt_custom_timer_sort_message = 2131689710;

    public static int txt_dark_theme = 2131689711;

    public static int txt_deep_purple = 2131689712;

    public static int txt_delete = 2131689713;

    public static int txt_delete_all = 2131689714;

    public static int txt_disabled = 2131689715;

    public static int txt_dismiss = 2131689716;

    public static int txt_edit = 2131689717;

    public static int txt_enabled = 2131689718;

    public static int txt_error_occurred = 2131689719;

    public static int txt_failed_fetch = 2131689720;

    public static int txt_failed_to_send = 2131689721;

    public static int txt_failed_to_send_and_try_again = 2131689722;

    public static int txt_fetching = 2131689723;

    public static int txt_file_licenses = 2131689724;

    public static int txt_font_files = 2131689725;

    public static int txt_free_plan = 2131689726;

    public static int txt_granted = 2131689727;

    public static int txt_green = 2131689728;

    public static int txt_input_feedback = 2131689729;

    public static int txt_introduction_message = 2131689730;

    public static int txt_keep_screen_on = 2131689731;

    public static int txt_keep_screen_on_description = 2131689732;

    public static int txt_less_than_five_sec_alarm_notice = 2131689733;

    public static int txt_license = 2131689734;

    public static int txt_light_blue = 2131689735;

    public static int txt_light_green = 2131689736;

    public static int txt_light_pink = 2131689737;

    public static int txt_min = 2131689738;

    public static int txt_minute = 2131689739;

    public static int txt_minutes = 2131689740;

    public static int txt_month = 2131689741;

    public static int txt_months = 2131689742;

    public static int txt_more_details = 2131689743;

    public static int txt_no_ads = 2131689744;

    public static int txt_no_ads_description = 2131689745;

    public static int txt_no_issues_with_settings = 2131689746;

    public static int txt_no_purchase_history_found = 2131689747;

    public static int txt_no_thanks = 2131689748;

    public static int txt_not_now = 2131689749;

    public static int txt_notice = 2131689750;

    public static int txt_notification_message_time_up = 2131689751;

    public static int txt_notification_title_time_up = 2131689752;

    public static int txt_open_settings = 2131689753;

    public static int txt_orange = 2131689754;

    public static int txt_other_apps = 2131689755;

    public static int txt_permission_explanation = 2131689756;

    public static int txt_permission_not_granted = 2131689757;

    public static int txt_permissions = 2131689758;

    public static int txt_pink = 2131689759;

    public static int txt_post_notification_permission = 2131689760;

    public static int txt_post_notification_permission_description = 2131689761;

    public static int txt_pre_alarm = 2131689762;

    public static int txt_pre_alarm_description = 2131689763;

    public static int txt_pre_alarm_notification_channel_name = 2131689764;

    public static int txt_premium_description_cancellation_1 = 2131689765;

    public static int txt_premium_description_cancellation_2 = 2131689766;

    public static int txt_premium_description_info_1 = 2131689767;

    public static int txt_premium_description_info_2 = 2131689768;

    public static int txt_premium_description_info_3 = 2131689769;

    public static int txt_premium_description_info_4 = 2131689770;

    public static int txt_premium_description_info_5 = 2131689771;

    public static int txt_premium_description_info_6 = 2131689772;

    public static int txt_premium_description_info_7 = 2131689773;

    public static int txt_premium_plan = 2131689774;

    public static int txt_premium_plan_expired = 2131689775;

    public static int txt_premium_plan_purchase_complete = 2131689776;

    public static int txt_premium_plan_purchase_unavailable_currently = 2131689777;

    public static int txt_premium_plan_purchase_unavailable_version = 2131689778;

    public static int txt_premium_plan_restoration_complete = 2131689779;

    public static int txt_premium_remaining_description = 2131689780;

    public static int txt_prior_to_use = 2131689781;

    public static int txt_privacy_policy = 2131689782;

    public static int txt_processing = 2131689783;

    public static int txt_purple = 2131689784;

    public static int txt_rate_app = 2131689785;

    public static int txt_rate_app_message = 2131689786;

    public static int txt_rate_now = 2131689787;

    public static int txt_release_note = 2131689788;

    public static int txt_release_note_210_1 = 2131689789;

    public static int txt_release_note_210_2 = 2131689790;

    public static int txt_release_note_210_3 = 2131689791;

    public static int txt_release_note_210_4 = 2131689792;

    public static int txt_remind_me_later = 2131689793;

    public static int txt_required = 2131689794;

    public static int txt_restore_purchase = 2131689795;

    public static int txt_revised_version = 2131689796;

    public static int txt_revised_version_message = 2131689797;

    public static int txt_ring_after_x_minutes = 2131689798;

    public static int txt_save = 2131689799;

    public static int txt_save_price_description = 2131689800;

    public static int txt_sec = 2131689801;

    public static int txt_second = 2131689802;

    public static int txt_seconds = 2131689803;

    public static int txt_select_timer_sound = 2131689804;

    public static int txt_send_feedback = 2131689805;

    public static int txt_send_usage_data = 2131689806;

    public static int txt_send_usage_data_optional = 2131689807;

    public static int txt_sending_completed = 2131689808;

    public static int txt_sending_feedback = 2131689809;

    public static int txt_settings = 2131689810;

    public static int txt_settings_applied_from_next_timer = 2131689811;

    public static int txt_show_current_version = 2131689812;

    public static int txt_show_revised_version = 2131689813;

    public static int txt_software_licences = 2131689814;

    public static int txt_sort = 2131689815;

    public static int txt_sound_ave_maria = 2131689816;

    public static int txt_sound_cuckoo_clock = 2131689817;

    public static int txt_sound_eine_kleine = 2131689818;

    public static int txt_sound_files = 2131689819;

    public static int txt_sound_for_elise = 2131689820;

    public static int txt_sound_four_seasons_spring = 2131689821;

    public static int txt_sound_joy_of_mans_desiring = 2131689822;

    public static int txt_sound_loves_greeting = 2131689823;

    public static int txt_sound_pomp_and_circumstance = 2131689824;

    public static int txt_sound_rotary_phone = 2131689825;

    public static int txt_sound_the_planets_jupiter = 2131689826;

    public static int txt_sound_timer1 = 2131689827;

    public static int txt_sound_timer2 = 2131689828;

    public static int txt_sound_timer3 = 2131689829;

    public static int txt_sound_turkish_march_mozart = 2131689830;

    public static int txt_sound_volume = 2131689831;

    public static int txt_sound_waltz_of_the_flowers = 2131689832;

    public static int txt_switch_english = 2131689833;

    public static int txt_switch_japanese = 2131689834;

    public static int txt_switch_language = 2131689835;

    public static int txt_tap_to_ring_and_select_sound = 2131689836;

    public static int txt_timer_name = 2131689837;

    public static int txt_timer_sound = 2131689838;

    public static int txt_timer_volume = 2131689839;

    public static int txt_tos = 2131689840;

    public static int txt_tos_and_pp_updated = 2131689841;

    public static int txt_tos_and_pp_updated_message = 2131689842;

    public static int txt_touch_sound = 2131689843;

    public static int txt_touch_sound_volume = 2131689844;

    public static int txt_unlimited_custom_timers = 2131689845;

    public static int txt_unlimited_custom_timers_description = 2131689846;

    public static int txt_use_media_volume = 2131689847;

    public static int txt_use_media_volume_description = 2131689848;

    public static int txt_vibrate = 2131689849;

    public static int txt_volume_description = 2131689850;

    public static int txt_when_powered_off = 2131689851;

    public static int txt_when_powered_off_description = 2131689852;

    public static int txt_yellow = 2131689853;

    public static int admob_application_id = 2131689499;

    public static int admob_banner_unit_id = 2131689500;

    public static int admob_rectangle_unit_id = 2131689501;

    public static int app_name = 2131689503;

    public static int category_buttons = 2131689511;

    public static int category_colors = 2131689512;

    public static int category_feedback = 2131689513;

    public static int category_others = 2131689514;

    public static int category_permissions = 2131689515;

    public static int category_plan = 2131689516;

    public static int category_timer = 2131689517;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131689520;

    public static int default_web_client_id = 2131689543;

    public static int firebase_database_url = 2131689549;

    public static int gcm_defaultSenderId = 2131689550;

    public static int google_api_key = 2131689551;

    public static int google_app_id = 2131689552;

    public static int google_crash_reporting_api_key = 2131689553;

    public static int google_storage_bucket = 2131689554;

    public static int license_audio_lion = 2131689555;

    public static int license_font_lato = 2131689556;

    public static int license_icon_app = 2131689557;

    public static int msg_send_feedback = 2131689617;

    public static int msg_send_usage_data = 2131689618;

    public static int project_id = 2131689640;

    public static int revenuecat_project_google_api_key = 2131689643;
  }

  public static final class style {
    private style() {}

    public static int Theme_KitchenTimer = 2131755313;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2131886080;

    public static int data_extraction_rules = 2131886082;
  }
}
