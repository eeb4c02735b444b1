package com.zendavo.bedakid;

public final class R {
  public static final class color {
    public static final int C_62 = 0x7f060000;

    public static final int FFFFFF_40 = 0x7f060001;

    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060002;

    public static final int abc_background_cache_hint_selector_material_light = 0x7f060003;

    public static final int abc_btn_colored_borderless_text_material = 0x7f060004;

    public static final int abc_btn_colored_text_material = 0x7f060005;

    public static final int abc_color_highlight_material = 0x7f060006;

    public static final int abc_hint_foreground_material_dark = 0x7f060007;

    public static final int abc_hint_foreground_material_light = 0x7f060008;

    public static final int abc_input_method_navigation_guard = 0x7f060009;

    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000a;

    public static final int abc_primary_text_disable_only_material_light = 0x7f06000b;

    public static final int abc_primary_text_material_dark = 0x7f06000c;

    public static final int abc_primary_text_material_light = 0x7f06000d;

    public static final int abc_search_url_text = 0x7f06000e;

    public static final int abc_search_url_text_normal = 0x7f06000f;

    public static final int abc_search_url_text_pressed = 0x7f060010;

    public static final int abc_search_url_text_selected = 0x7f060011;

    public static final int abc_secondary_text_material_dark = 0x7f060012;

    public static final int abc_secondary_text_material_light = 0x7f060013;

    public static final int abc_tint_btn_checkable = 0x7f060014;

    public static final int abc_tint_default = 0x7f060015;

    public static final int abc_tint_edittext = 0x7f060016;

    public static final int abc_tint_seek_thumb = 0x7f060017;

    public static final int abc_tint_spinner = 0x7f060018;

    public static final int abc_tint_switch_track = 0x7f060019;

    public static final int accent_material_dark = 0x7f06001a;

    public static final int accent_material_light = 0x7f06001b;

    public static final int aqua = 0x7f06001c;

    public static final int background_floating_material_dark = 0x7f06001d;

    public static final int background_floating_material_light = 0x7f06001e;

    public static final int background_material_dark = 0x7f06001f;

    public static final int background_material_light = 0x7f060020;

    public static final int bg_book_cover = 0x7f060021;

    public static final int bg_book_cover_shadow = 0x7f060022;

    public static final int bg_book_filter = 0x7f060023;

    public static final int bg_book_lesson = 0x7f060024;

    public static final int bg_book_lesson_border = 0x7f060025;

    public static final int bg_book_level = 0x7f060026;

    public static final int bg_book_lexile = 0x7f060027;

    public static final int bg_book_page_num = 0x7f060028;

    public static final int bg_book_pm = 0x7f060029;

    public static final int bg_book_search = 0x7f06002a;

    public static final int bg_book_type = 0x7f06002b;

    public static final int bg_book_words = 0x7f06002c;

    public static final int bg_book_ws = 0x7f06002d;

    public static final int bg_conch_title = 0x7f06002e;

    public static final int bg_course_cancel = 0x7f06002f;

    public static final int bg_item_book_done = 0x7f060030;

    public static final int bg_item_book_level = 0x7f060031;

    public static final int bg_item_book_undone = 0x7f060032;

    public static final int bg_loading = 0x7f060033;

    public static final int bg_media_speed = 0x7f060034;

    public static final int bg_option_unselected = 0x7f060035;

    public static final int bg_practise_option = 0x7f060036;

    public static final int bg_practise_option_border = 0x7f060037;

    public static final int bg_progressbar = 0x7f060038;

    public static final int bg_progressbar_schedule = 0x7f060039;

    public static final int bg_report = 0x7f06003a;

    public static final int bg_report_selected = 0x7f06003b;

    public static final int bg_tab_indicator = 0x7f06003c;

    public static final int bg_test_item = 0x7f06003d;

    public static final int bg_test_pb = 0x7f06003e;

    public static final int bg_title_selected = 0x7f06003f;

    public static final int bg_user_detail_dots = 0x7f060040;

    public static final int big_room_select_bg = 0x7f060041;

    public static final int black = 0x7f060042;

    public static final int black_20 = 0x7f060043;

    public static final int black_30 = 0x7f060044;

    public static final int black_35 = 0x7f060045;

    public static final int black_41 = 0x7f060046;

    public static final int black_4d = 0x7f060047;

    public static final int black_55505C = 0x7f060048;

    public static final int black_60 = 0x7f060049;

    public static final int black_70 = 0x7f06004a;

    public static final int black_FF000000 = 0x7f06004b;

    public static final int black_FF333333 = 0x7f06004c;

    public static final int black_FF55505C = 0x7f06004d;

    public static final int black_FF666666 = 0x7f06004e;

    public static final int black_full_01 = 0x7f06004f;

    public static final int black_full_transparent = 0x7f060050;

    public static final int black_half_transparent = 0x7f060051;

    public static final int black_p50 = 0x7f060052;

    public static final int blank = 0x7f060053;

    public static final int blue = 0x7f060054;

    public static final int blue_47dfff = 0x7f060055;

    public static final int blue_718FFF = 0x7f060056;

    public static final int blue_FF0066AC = 0x7f060057;

    public static final int blue_FF00C1FF = 0x7f060058;

    public static final int blue_FF0D3BFF = 0x7f060059;

    public static final int blue_FF3FA5E9 = 0x7f06005a;

    public static final int blue_FF49C3FF = 0x7f06005b;

    public static final int blue_FF5E9FF9 = 0x7f06005c;

    public static final int blue_FFB5E1FF = 0x7f06005d;

    public static final int blue_alice = 0x7f06005e;

    public static final int blue_alpha = 0x7f06005f;

    public static final int blue_alpha_20 = 0x7f060060;

    public static final int blue_light = 0x7f060061;

    public static final int blue_medium = 0x7f060062;

    public static final int book_lexile_text = 0x7f060063;

    public static final int book_pm_text = 0x7f060064;

    public static final int book_text = 0x7f060065;

    public static final int book_words_text = 0x7f060066;

    public static final int book_ws_text = 0x7f060067;

    public static final int bright_foreground_disabled_material_dark = 0x7f060068;

    public static final int bright_foreground_disabled_material_light = 0x7f060069;

    public static final int bright_foreground_inverse_material_dark = 0x7f06006a;

    public static final int bright_foreground_inverse_material_light = 0x7f06006b;

    public static final int bright_foreground_material_dark = 0x7f06006c;

    public static final int bright_foreground_material_light = 0x7f06006d;

    public static final int brown_FFB77221 = 0x7f06006e;

    public static final int button_gray = 0x7f06006f;

    public static final int button_material_dark = 0x7f060070;

    public static final int button_material_light = 0x7f060071;

    public static final int cardview_dark_background = 0x7f060072;

    public static final int cardview_light_background = 0x7f060073;

    public static final int cardview_shadow_end_color = 0x7f060074;

    public static final int cardview_shadow_start_color = 0x7f060075;

    public static final int cc_doc_lib_body_background = 0x7f060076;

    public static final int cc_doc_lib_body_background_tr = 0x7f060077;

    public static final int cc_doc_lib_title_background = 0x7f060078;

    public static final int cc_doc_list_selector = 0x7f060079;

    public static final int cc_main_doc_big_bg = 0x7f06007a;

    public static final int cc_player_seeker_cache = 0x7f06007b;

    public static final int cc_player_seeker_normal = 0x7f06007c;

    public static final int cc_player_seeker_paly = 0x7f06007d;

    public static final int cc_saas_main_color = 0x7f06007e;

    public static final int cc_saas_select_item_selector = 0x7f06007f;

    public static final int cc_tool_vote_pro_background = 0x7f060080;

    public static final int cc_tool_vote_pro_r_background = 0x7f060081;

    public static final int chat_message_line_color = 0x7f060082;

    public static final int chat_sys_tv_color = 0x7f060083;

    public static final int colorAccent = 0x7f060084;

    public static final int colorBack = 0x7f060085;

    public static final int colorBackHov = 0x7f060086;

    public static final int colorItemLine = 0x7f060087;

    public static final int colorItemNormal = 0x7f060088;

    public static final int colorPrimary = 0x7f060089;

    public static final int colorPrimaryDark = 0x7f06008a;

    public static final int colorThumb = 0x7f06008b;

    public static final int colorThumbHov = 0x7f06008c;

    public static final int color_00000000 = 0x7f06008d;

    public static final int color_0099ff = 0x7f06008e;

    public static final int color_0DFFFFFF = 0x7f06008f;

    public static final int color_0dff3333 = 0x7f060090;

    public static final int color_0f000000 = 0x7f060091;

    public static final int color_0f8690ae = 0x7f060092;

    public static final int color_148690ae = 0x7f060093;

    public static final int color_171719 = 0x7f060094;

    public static final int color_185443 = 0x7f060095;

    public static final int color_1affffff = 0x7f060096;

    public static final int color_1d6aff = 0x7f060097;

    public static final int color_1f1f1f = 0x7f060098;

    public static final int color_215D6784 = 0x7f060099;

    public static final int color_222222 = 0x7f06009a;

    public static final int color_232325 = 0x7f06009b;

    public static final int color_232325_p30 = 0x7f06009c;

    public static final int color_232325_p50 = 0x7f06009d;

    public static final int color_232325_p60 = 0x7f06009e;

    public static final int color_23232a = 0x7f06009f;

    public static final int color_2C2E33 = 0x7f0600a0;

    public static final int color_306fff = 0x7f0600a1;

    public static final int color_353535 = 0x7f0600a2;

    public static final int color_3997f8 = 0x7f0600a3;

    public static final int color_47474B = 0x7f0600a4;

    public static final int color_4a4b4e = 0x7f0600a5;

    public static final int color_4d4a4b4e = 0x7f0600a6;

    public static final int color_4d8690AE = 0x7f0600a7;

    public static final int color_4e5969 = 0x7f0600a8;

    public static final int color_5f579c = 0x7f0600a9;

    public static final int color_616161 = 0x7f0600aa;

    public static final int color_64E883 = 0x7f0600ab;

    public static final int color_66000000 = 0x7f0600ac;

    public static final int color_666666 = 0x7f0600ad;

    public static final int color_767676 = 0x7f0600ae;

    public static final int color_7C7E84 = 0x7f0600af;

    public static final int color_7F59C5_ = 0x7f0600b0;

    public static final int color_7f59c5 = 0x7f0600b1;

    public static final int color_80000000 = 0x7f0600b2;

    public static final int color_803997F8 = 0x7f0600b3;

    public static final int color_80ffffff = 0x7f0600b4;

    public static final int color_838388 = 0x7f0600b5;

    public static final int color_848493 = 0x7f0600b6;

    public static final int color_93aa9 = 0x7f0600b7;

    public static final int color_99000000 = 0x7f0600b8;

    public static final int color_99232325 = 0x7f0600b9;

    public static final int color_99ffffff = 0x7f0600ba;

    public static final int color_BA4803 = 0x7f0600bb;

    public static final int color_BA4803_ = 0x7f0600bc;

    public static final int color_C0BDD5 = 0x7f0600bd;

    public static final int color_C93D00 = 0x7f0600be;

    public static final int color_CC202020 = 0x7f0600bf;

    public static final int color_E53997F8 = 0x7f0600c0;

    public static final int color_E7E7EE = 0x7f0600c1;

    public static final int color_EFF0F3 = 0x7f0600c2;

    public static final int color_F2F2F2 = 0x7f0600c3;

    public static final int color_F7F3FF = 0x7f0600c4;

    public static final int color_FF8E82 = 0x7f0600c5;

    public static final int color_FFDC54 = 0x7f0600c6;

    public static final int color_afafb8 = 0x7f0600c7;

    public static final int color_b3232325 = 0x7f0600c8;

    public static final int color_below_bar_background = 0x7f0600c9;

    public static final int color_black_10 = 0x7f0600ca;

    public static final int color_book_done = 0x7f0600cb;

    public static final int color_camera_preview_disable = 0x7f0600cc;

    public static final int color_camera_preview_enable = 0x7f0600cd;

    public static final int color_cc4a4b4e = 0x7f0600ce;

    public static final int color_ccffffff = 0x7f0600cf;

    public static final int color_chat_bg = 0x7f0600d0;

    public static final int color_chat_send = 0x7f0600d1;

    public static final int color_chat_user = 0x7f0600d2;

    public static final int color_course_book_units = 0x7f0600d3;

    public static final int color_course_read_book = 0x7f0600d4;

    public static final int color_d5d9dd = 0x7f0600d5;

    public static final int color_d8d8d8 = 0x7f0600d6;

    public static final int color_e9e9e9 = 0x7f0600d7;

    public static final int color_eaf4fe = 0x7f0600d8;

    public static final int color_ebfdfdfd = 0x7f0600d9;

    public static final int color_f8f9fa = 0x7f0600da;

    public static final int color_ff232325 = 0x7f0600db;

    public static final int color_ff730d = 0x7f0600dc;

    public static final int color_ffdc54 = 0x7f0600dd;

    public static final int color_ffeb4e3d = 0x7f0600de;

    public static final int color_login_btn_text = 0x7f0600df;

    public static final int color_media_play_bg = 0x7f0600e0;

    public static final int color_media_play_seek_bar_no_play = 0x7f0600e1;

    public static final int color_media_speed = 0x7f0600e2;

    public static final int color_mp4_file_name = 0x7f0600e3;

    public static final int color_mp4_play_time = 0x7f0600e4;

    public static final int color_no_read_chat_message_bg = 0x7f0600e5;

    public static final int color_play_speed = 0x7f0600e6;

    public static final int color_play_speed_bg = 0x7f0600e7;

    public static final int color_pop_control = 0x7f0600e8;

    public static final int color_practise_option_text = 0x7f0600e9;

    public static final int color_red_packets_send = 0x7f0600ea;

    public static final int color_red_packets_title = 0x7f0600eb;

    public static final int color_rel_wb_container = 0x7f0600ec;

    public static final int color_report_num_text = 0x7f0600ed;

    public static final int color_seekbar_point = 0x7f0600ee;

    public static final int color_small_input_edit_bg = 0x7f0600ef;

    public static final int color_student_press_home_button = 0x7f0600f0;

    public static final int color_system_msg_color = 0x7f0600f1;

    public static final int color_tag_text = 0x7f0600f2;

    public static final int color_test_option_text = 0x7f0600f3;

    public static final int color_test_report_text = 0x7f0600f4;

    public static final int color_white_33 = 0x7f0600f5;

    public static final int color_white_99 = 0x7f0600f6;

    public static final int colossus_dark = 0x7f0600f7;

    public static final int course_test_title = 0x7f0600f8;

    public static final int crop__button_bar = 0x7f0600f9;

    public static final int crop__button_text = 0x7f0600fa;

    public static final int crop__selector_focused = 0x7f0600fb;

    public static final int crop__selector_pressed = 0x7f0600fc;

    public static final int cs_menu_split_line = 0x7f0600fd;

    public static final int cs_menu_split_space = 0x7f0600fe;

    public static final int cyan_FF00B381 = 0x7f0600ff;

    public static final int dark_black = 0x7f060100;

    public static final int dark_purple = 0x7f060101;

    public static final int deep_pink = 0x7f060102;

    public static final int deep_purple = 0x7f060103;

    public static final int design_bottom_navigation_shadow_color = 0x7f060104;

    public static final int design_default_color_primary = 0x7f060105;

    public static final int design_default_color_primary_dark = 0x7f060106;

    public static final int design_error = 0x7f060107;

    public static final int design_fab_shadow_end_color = 0x7f060108;

    public static final int design_fab_shadow_mid_color = 0x7f060109;

    public static final int design_fab_shadow_start_color = 0x7f06010a;

    public static final int design_fab_stroke_end_inner_color = 0x7f06010b;

    public static final int design_fab_stroke_end_outer_color = 0x7f06010c;

    public static final int design_fab_stroke_top_inner_color = 0x7f06010d;

    public static final int design_fab_stroke_top_outer_color = 0x7f06010e;

    public static final int design_snackbar_background_color = 0x7f06010f;

    public static final int design_tint_password_toggle = 0x7f060110;

    public static final int dim_foreground_disabled_material_dark = 0x7f060111;

    public static final int dim_foreground_disabled_material_light = 0x7f060112;

    public static final int dim_foreground_material_dark = 0x7f060113;

    public static final int dim_foreground_material_light = 0x7f060114;

    public static final int doc_drawboard_selector = 0x7f060115;

    public static final int download_progress = 0x7f060116;

    public static final int download_progress_bg = 0x7f060117;

    public static final int download_progress_view_bg = 0x7f060118;

    public static final int emui_color_gray_1 = 0x7f060119;

    public static final int emui_color_gray_10 = 0x7f06011a;

    public static final int emui_color_gray_7 = 0x7f06011b;

    public static final int error_color_material_dark = 0x7f06011c;

    public static final int error_color_material_light = 0x7f06011d;

    public static final int exit_dialog_message_textcolor = 0x7f06011e;

    public static final int flip_page_bg = 0x7f06011f;

    public static final int float_color = 0x7f060120;

    public static final int foreground_material_dark = 0x7f060121;

    public static final int foreground_material_light = 0x7f060122;

    public static final int gray = 0x7f060123;

    public static final int gray_FF999999 = 0x7f060124;

    public static final int gray_FFBFBEBE = 0x7f060125;

    public static final int gray_FFEEEEEE = 0x7f060126;

    public static final int gray_dark = 0x7f060127;

    public static final int gray_deep_dark = 0x7f060128;

    public static final int gray_light = 0x7f060129;

    public static final int gray_lightest = 0x7f06012a;

    public static final int green = 0x7f06012b;

    public static final int green_41f08a = 0x7f06012c;

    public static final int green_FF00FF00 = 0x7f06012d;

    public static final int green_FF1CCA89 = 0x7f06012e;

    public static final int green_FF2CC78D = 0x7f06012f;

    public static final int green_FF3AD18F = 0x7f060130;

    public static final int green_FF6DCC2A = 0x7f060131;

    public static final int green_FF71FFCA = 0x7f060132;

    public static final int green_FFA7D934 = 0x7f060133;

    public static final int half_deep_pink = 0x7f060134;

    public static final int half_green = 0x7f060135;

    public static final int half_white = 0x7f060136;

    public static final int highlighted_text_material_dark = 0x7f060137;

    public static final int highlighted_text_material_light = 0x7f060138;

    public static final int light_orange = 0x7f060139;

    public static final int light_purple = 0x7f06013a;

    public static final int login_btn_text = 0x7f06013b;

    public static final int magenta_FFF000FF = 0x7f06013c;

    public static final int main_deep_text = 0x7f06013d;

    public static final int main_grey_text = 0x7f06013e;

    public static final int main_light_text = 0x7f06013f;

    public static final int main_media_ui = 0x7f060140;

    public static final int main_orange = 0x7f060141;

    public static final int main_purple = 0x7f060142;

    public static final int main_saas1v1doc_translucent_bg = 0x7f060143;

    public static final int main_stream_translucent_bg = 0x7f060144;

    public static final int main_text = 0x7f060145;

    public static final int main_top_ui = 0x7f060146;

    public static final int main_ui = 0x7f060147;

    public static final int material_blue_grey_800 = 0x7f060148;

    public static final int material_blue_grey_900 = 0x7f060149;

    public static final int material_blue_grey_950 = 0x7f06014a;

    public static final int material_deep_teal_200 = 0x7f06014b;

    public static final int material_deep_teal_500 = 0x7f06014c;

    public static final int material_grey_100 = 0x7f06014d;

    public static final int material_grey_300 = 0x7f06014e;

    public static final int material_grey_50 = 0x7f06014f;

    public static final int material_grey_600 = 0x7f060150;

    public static final int material_grey_800 = 0x7f060151;

    public static final int material_grey_850 = 0x7f060152;

    public static final int material_grey_900 = 0x7f060153;

    public static final int msg_nickname_color = 0x7f060154;

    public static final int msg_read = 0x7f060155;

    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060156;

    public static final int mtrl_bottom_nav_item_tint = 0x7f060157;

    public static final int mtrl_btn_bg_color_disabled = 0x7f060158;

    public static final int mtrl_btn_bg_color_selector = 0x7f060159;

    public static final int mtrl_btn_ripple_color = 0x7f06015a;

    public static final int mtrl_btn_stroke_color_selector = 0x7f06015b;

    public static final int mtrl_btn_text_btn_ripple_color = 0x7f06015c;

    public static final int mtrl_btn_text_color_disabled = 0x7f06015d;

    public static final int mtrl_btn_text_color_selector = 0x7f06015e;

    public static final int mtrl_btn_transparent_bg_color = 0x7f06015f;

    public static final int mtrl_chip_background_color = 0x7f060160;

    public static final int mtrl_chip_close_icon_tint = 0x7f060161;

    public static final int mtrl_chip_ripple_color = 0x7f060162;

    public static final int mtrl_chip_text_color = 0x7f060163;

    public static final int mtrl_fab_ripple_color = 0x7f060164;

    public static final int mtrl_scrim_color = 0x7f060165;

    public static final int mtrl_tabs_colored_ripple_color = 0x7f060166;

    public static final int mtrl_tabs_icon_color_selector = 0x7f060167;

    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060168;

    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060169;

    public static final int mtrl_tabs_ripple_color = 0x7f06016a;

    public static final int mtrl_text_btn_text_color_selector = 0x7f06016b;

    public static final int mtrl_textinput_default_box_stroke_color = 0x7f06016c;

    public static final int mtrl_textinput_disabled_color = 0x7f06016d;

    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06016e;

    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06016f;

    public static final int multiple_image_select_accent = 0x7f060170;

    public static final int multiple_image_select_albumTextBackground = 0x7f060171;

    public static final int multiple_image_select_buttonText = 0x7f060172;

    public static final int multiple_image_select_divider = 0x7f060173;

    public static final int multiple_image_select_imageSelectBackground = 0x7f060174;

    public static final int multiple_image_select_primary = 0x7f060175;

    public static final int multiple_image_select_primaryDark = 0x7f060176;

    public static final int multiple_image_select_primaryLight = 0x7f060177;

    public static final int multiple_image_select_primaryText = 0x7f060178;

    public static final int multiple_image_select_secondaryText = 0x7f060179;

    public static final int multiple_image_select_toolbarPrimaryText = 0x7f06017a;

    public static final int nothing = 0x7f06017b;

    public static final int notification_action_color_filter = 0x7f06017c;

    public static final int notification_icon_bg_color = 0x7f06017d;

    public static final int notification_material_background_media_default_color = 0x7f06017e;

    public static final int orange_FFFF7F4D = 0x7f06017f;

    public static final int orange_FFFF8E00 = 0x7f060180;

    public static final int orange_FFFF9240 = 0x7f060181;

    public static final int orange_FFFFA32B = 0x7f060182;

    public static final int pink = 0x7f060183;

    public static final int pink_FFFF6B98 = 0x7f060184;

    public static final int pink_FFFF9595 = 0x7f060185;

    public static final int pink_FFFFA4B7 = 0x7f060186;

    public static final int pink_FFFFBAC9 = 0x7f060187;

    public static final int popup_title_color = 0x7f060188;

    public static final int primary_dark_material_dark = 0x7f060189;

    public static final int primary_dark_material_light = 0x7f06018a;

    public static final int primary_material_dark = 0x7f06018b;

    public static final int primary_material_light = 0x7f06018c;

    public static final int primary_text_default_material_dark = 0x7f06018d;

    public static final int primary_text_default_material_light = 0x7f06018e;

    public static final int primary_text_disabled_material_dark = 0x7f06018f;

    public static final int primary_text_disabled_material_light = 0x7f060190;

    public static final int public_black_9 = 0x7f060191;

    public static final int purple_200 = 0x7f060192;

    public static final int purple_500 = 0x7f060193;

    public static final int purple_700 = 0x7f060194;

    public static final int purple_FF6C00D0 = 0x7f060195;

    public static final int purple_FFB569F3 = 0x7f060196;

    public static final int purple_FFB767F4 = 0x7f060197;

    public static final int purple_FFC182F5 = 0x7f060198;

    public static final int purple_FFEBD6FC = 0x7f060199;

    public static final int purple_FFF7EEFF = 0x7f06019a;

    public static final int purple_ad81ff = 0x7f06019b;

    public static final int purple_alpha_20 = 0x7f06019c;

    public static final int purple_d6aeff = 0x7f06019d;

    public static final int red_FF0000 = 0x7f06019e;

    public static final int red_FF6F6F = 0x7f06019f;

    public static final int red_FFFF0000 = 0x7f0601a0;

    public static final int red_FFFF5478 = 0x7f0601a1;

    public static final int red_FFFF619D = 0x7f0601a2;

    public static final int red_ff6B6B = 0x7f0601a3;

    public static final int remark_bg = 0x7f0601a4;

    public static final int remark_txt = 0x7f0601a5;

    public static final int ripple_material_dark = 0x7f0601a6;

    public static final int ripple_material_light = 0x7f0601a7;

    public static final int screen_border = 0x7f0601a8;

    public static final int search_hint_color = 0x7f0601a9;

    public static final int secondary_text_default_material_dark = 0x7f0601aa;

    public static final int secondary_text_default_material_light = 0x7f0601ab;

    public static final int secondary_text_disabled_material_dark = 0x7f0601ac;

    public static final int secondary_text_disabled_material_light = 0x7f0601ad;

    public static final int select_answer_color = 0x7f0601ae;

    public static final int select_rate_color = 0x7f0601af;

    public static final int setting_divider = 0x7f0601b0;

    public static final int setting_resolution_item_text_color = 0x7f0601b1;

    public static final int small_top_buttom = 0x7f0601b2;

    public static final int small_top_buttom_white = 0x7f0601b3;

    public static final int speaker_frame = 0x7f0601b4;

    public static final int start_broadcast_text_color = 0x7f0601b5;

    public static final int switch_thumb_disabled_material_dark = 0x7f0601b6;

    public static final int switch_thumb_disabled_material_light = 0x7f0601b7;

    public static final int switch_thumb_material_dark = 0x7f0601b8;

    public static final int switch_thumb_material_light = 0x7f0601b9;

    public static final int switch_thumb_normal_material_dark = 0x7f0601ba;

    public static final int switch_thumb_normal_material_light = 0x7f0601bb;

    public static final int tab_select = 0x7f0601bc;

    public static final int tab_select_color = 0x7f0601bd;

    public static final int teal_200 = 0x7f0601be;

    public static final int teal_700 = 0x7f0601bf;

    public static final int test_commit = 0x7f0601c0;

    public static final int test_parse = 0x7f0601c1;

    public static final int test_score = 0x7f0601c2;

    public static final int three_bg_video_back = 0x7f0601c3;

    public static final int three_color_chat_input = 0x7f0601c4;

    public static final int three_color_chat_input_hint = 0x7f0601c5;

    public static final int three_color_chat_time = 0x7f0601c6;

    public static final int three_gift_num_bg = 0x7f0601c7;

    public static final int three_one_outclass = 0x7f0601c8;

    public static final int tk_4DFFFFFF = 0x7f0601c9;

    public static final int tk_chat_msg_color = 0x7f0601ca;

    public static final int tk_chat_name_color = 0x7f0601cb;

    public static final int tk_class_no = 0x7f0601cc;

    public static final int tk_colorAccent = 0x7f0601cd;

    public static final int tk_colorPrimary = 0x7f0601ce;

    public static final int tk_colorPrimaryDark = 0x7f0601cf;

    public static final int tk_color_0099ff = 0x7f0601d0;

    public static final int tk_color_8490b1_6 = 0x7f0601d1;

    public static final int tk_color_afafbd = 0x7f0601d2;

    public static final int tk_color_b3b3c2 = 0x7f0601d3;

    public static final int tk_course_line1 = 0x7f0601d4;

    public static final int tk_course_state = 0x7f0601d5;

    public static final int tk_page_num_select = 0x7f0601d6;

    public static final int tk_report_stu = 0x7f0601d7;

    public static final int tk_report_type1 = 0x7f0601d8;

    public static final int tk_report_type2 = 0x7f0601d9;

    public static final int tk_tv_course_bg = 0x7f0601da;

    public static final int tool_text_background = 0x7f0601db;

    public static final int tool_vote_background = 0x7f0601dc;

    public static final int tools_answer_details_page_text = 0x7f0601dd;

    public static final int tools_answer_num = 0x7f0601de;

    public static final int tools_answer_seebar = 0x7f0601df;

    public static final int tools_answer_seebar_default = 0x7f0601e0;

    public static final int tools_backgroud = 0x7f0601e1;

    public static final int tools_bottom_line = 0x7f0601e2;

    public static final int tools_responder_text = 0x7f0601e3;

    public static final int tools_timer_line = 0x7f0601e4;

    public static final int tools_timer_select = 0x7f0601e5;

    public static final int tools_timer_unselect = 0x7f0601e6;

    public static final int tools_toop_bg = 0x7f0601e7;

    public static final int tooltip_background_dark = 0x7f0601e8;

    public static final int tooltip_background_light = 0x7f0601e9;

    public static final int transparent = 0x7f0601ea;

    public static final int txt_gift_num = 0x7f0601eb;

    public static final int url_bg = 0x7f0601ec;

    public static final int user_phone = 0x7f0601ed;

    public static final int viewfinder_mask = 0x7f0601ee;

    public static final int vip_chat_msg_color = 0x7f0601ef;

    public static final int weplayer_background_color = 0x7f0601f0;

    public static final int weplayer_theme_color = 0x7f0601f1;

    public static final int white = 0x7f0601f2;

    public static final int white_0 = 0x7f0601f3;

    public static final int white_20 = 0x7f0601f4;

    public static final int white_30 = 0x7f0601f5;

    public static final int white_50 = 0x7f0601f6;

    public static final int white_60 = 0x7f0601f7;

    public static final int white_70 = 0x7f0601f8;

    public static final int white_board_lord = 0x7f0601f9;

    public static final int white_fa = 0x7f0601fa;

    public static final int white_p30 = 0x7f0601fb;

    public static final int yellow = 0x7f0601fc;

    public static final int yellow_FFFF9240 = 0x7f0601fd;

    public static final int yellow_FFFFD639 = 0x7f0601fe;

    public static final int yellow_FFFFF100 = 0x7f0601ff;

    public static final int yellow_fff100 = 0x7f060200;

    private color() {
    }
  }
}
