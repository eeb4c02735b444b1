/*
 * Maps string resource names to integer IDs in two groups. Six cc_doc fields get their values in
 * the static block, so every read goes through the field at run time and the first read
 * initializes the class. The remaining fields are compile-time constants that javac inlines into
 * each referencing class, so changing one takes effect there only after that class is recompiled.
 * The private constructor means the class is used only through its static fields.
 */
package com.example.ccdoclibrary;

public final class R$string {
    // Assigned in the static initializer, so these are not compile-time constants
    public static final int cc_doc_build_exception;
    //网络错误
    public static final int cc_doc_network_error;
    public static final int cc_doc_network_error_fail;
    public static final int cc_doc_network_error_retry;
    public static final int cc_doc_network_error_ssl;
    public static final int cc_doc_permission_denied;

    static {
        cc_doc_build_exception = 2131755234;
        // The IDs from cc_doc_network_error to cc_doc_permission_denied run consecutively from
        // 2131755239 to 2131755243 in name order; 2131755235, between build_exception and this
        // run, belongs to cc_doc_data_error, declared further down as a constant.
        cc_doc_network_error = 2131755239;
        cc_doc_network_error_fail = 2131755240;
        cc_doc_network_error_retry = 2131755241;
        cc_doc_network_error_ssl = 2131755242;
        cc_doc_permission_denied = 2131755243;
    }

    /**
     * The abc_ entries form one unbroken run, 2131755010 to 2131755048, one step per field in
     * alphabetical name order.
     */
    public static final int abc_action_bar_home_description = 2131755010;
    public static final int abc_action_bar_up_description = 2131755011;
    public static final int abc_action_menu_overflow_description = 2131755012;
    public static final int abc_action_mode_done = 2131755013;
    public static final int abc_activity_chooser_view_see_all = 2131755014;
    public static final int abc_activitychooserview_choose_application = 2131755015;
    public static final int abc_capital_off = 2131755016;
    public static final int abc_capital_on = 2131755017;
    public static final int abc_font_family_body_1_material = 2131755018;
    public static final int abc_font_family_body_2_material = 2131755019;
    public static final int abc_font_family_button_material = 2131755020;
    public static final int abc_font_family_caption_material = 2131755021;
    public static final int abc_font_family_display_1_material = 2131755022;
    public static final int abc_font_family_display_2_material = 2131755023;
    public static final int abc_font_family_display_3_material = 2131755024;
    public static final int abc_font_family_display_4_material = 2131755025;
    public static final int abc_font_family_headline_material = 2131755026;
    public static final int abc_font_family_menu_material = 2131755027;
    public static final int abc_font_family_subhead_material = 2131755028;
    public static final int abc_font_family_title_material = 2131755029;
    public static final int abc_menu_alt_shortcut_label = 2131755030;
    public static final int abc_menu_ctrl_shortcut_label = 2131755031;
    public static final int abc_menu_delete_shortcut_label = 2131755032;
    public static final int abc_menu_enter_shortcut_label = 2131755033;
    public static final int abc_menu_function_shortcut_label = 2131755034;
    public static final int abc_menu_meta_shortcut_label = 2131755035;
    public static final int abc_menu_shift_shortcut_label = 2131755036;
    public static final int abc_menu_space_shortcut_label = 2131755037;
    public static final int abc_menu_sym_shortcut_label = 2131755038;
    public static final int abc_prepend_shortcut_label = 2131755039;
    public static final int abc_search_hint = 2131755040;
    public static final int abc_searchview_description_clear = 2131755041;
    public static final int abc_searchview_description_query = 2131755042;
    public static final int abc_searchview_description_search = 2131755043;
    public static final int abc_searchview_description_submit = 2131755044;
    public static final int abc_searchview_description_voice = 2131755045;
    public static final int abc_shareactionprovider_share_with = 2131755046;
    public static final int abc_shareactionprovider_share_with_application = 2131755047;
    public static final int abc_toolbar_collapse_description = 2131755048;
    public static final int app_name = 2131755110;
    public static final int cancel = 2131755165;
    public static final int cc_award_suc = 2131755175;
    public static final int cc_barley_interface_error = 2131755177;
    public static final int cc_barley_no_permission = 2131755178;
    public static final int cc_barley_no_start = 2131755179;
    public static final int cc_barley_not_support = 2131755180;
    public static final int cc_barley_teacher_close_mai = 2131755181;
    public static final int cc_barley_up_mai_suc = 2131755182;
    public static final int cc_barley_upmaing = 2131755183;
    public static final int cc_change_role_fail = 2131755187;
    public static final int cc_change_role_no_rtmp = 2131755188;
    public static final int cc_change_role_no_same = 2131755189;
    public static final int cc_change_role_no_talker = 2131755190;
    public static final int cc_chat_error_tip = 2131755192;

    /*数据错误*/
    public static final int cc_doc_data_error = 2131755235;


    public static final int cc_dom_sync_suc = 2131755246;
    public static final int cc_error_back_data = 2131755251;
    public static final int cc_error_check_params = 2131755252;
    public static final int cc_error_get_token = 2131755253;
    //初始化错误
    public static final int cc_error_init = 2131755255;
    public static final int cc_error_msg_full = 2131755256;
    public static final int cc_error_no_init = 2131755257;
    public static final int cc_error_no_multi_answer = 2131755258;
    public static final int cc_error_no_response = 2131755259;
    public static final int cc_error_send_null_msg = 2131755260;
    public static final int cc_error_url_no_init = 2131755261;
    public static final int cc_group_name = 2131755273;
    public static final int cc_group_name_icon = 2131755275;
    public static final int cc_im_send_fail = 2131755290;
    public static final int cc_inter_video_title = 2131755293;
    public static final int cc_join_error_platform = 2131755294;
    public static final int cc_join_error_role = 2131755295;
    public static final int cc_join_error_socket = 2131755296;
    public static final int cc_join_error_stream = 2131755297;
    public static final int cc_join_fail_repeat = 2131755298;
    /**
     * These six IDs, 2131755308 to 2131755313, rise in alphabetical order of the names: bad,
     * general, good, supper_good, very_bad, very_good. Comparing the IDs therefore does not rank
     * network quality.
     */
    public static final int cc_netStatus_bad = 2131755308;
    public static final int cc_netStatus_general = 2131755309;
    public static final int cc_netStatus_good = 2131755310;
    public static final int cc_netStatus_supper_good = 2131755311;
    public static final int cc_netStatus_very_bad = 2131755312;
    public static final int cc_netStatus_very_good = 2131755313;
    /**
     * Values jump here from 2131755313 to 2131755581, so the numbers between the first and last
     * field do not all belong to fields of this class.
     */
    public static final int cc_share_stream_title = 2131755581;
    public static final int cc_update_mai_fail = 2131755600;
    public static final int cc_upload_file_tip = 2131755601;
    public static final int cc_user_list_people = 2131755603;
    public static final int certain = 2131755610;
    public static final int connect_message = 2131755677;
    public static final int enter_main_room = 2131755757;
    public static final int error_network = 2131755767;
    public static final int error_no_network = 2131755768;
    public static final int error_parser = 2131755770;
    public static final int error_sdcard_full = 2131755771;
    public static final int error_sdcard_other = 2131755772;
    public static final int error_timeout = 2131755773;
    public static final int error_unknowhost = 2131755774;
    public static final int error_unknown = 2131755775;
    public static final int error_unknownetwork = 2131755776;
    public static final int error_write_sdcard = 2131755778;
    public static final int ijkplayer_dummy = 2131755863;
    public static final int load_tip = 2131755921;
    /**
     * The last three values, 2131756215, 2131756274 and 2131756340, stand far apart, yet they keep
     * the rule that holds for every constant field from abc_ onward: ascending name order gives
     * ascending IDs.
     */
    public static final int request_tip = 2131756215;
    public static final int search_menu_title = 2131756274;
    public static final int status_bar_notification_info_overflow = 2131756340;
    /**
     * Private and empty, so no code outside the class can create an instance.
     */
    private R$string() {}
}
