/*
 * Maps 1748 string names to int constants, one public static final field per name, from OK at
 * 0x7f100000 up to zoom_guide at 0x7f1006d5. The fields are arranged by name in code-point order,
 * and the low 16 bits of each value grow with the field's place in that order, so a field's
 * position can be read from its number. Nothing runs here at run time: the class has no methods
 * and no mutable state, its constructor is private, and callers only read fields. Each field is a
 * compile-time constant, so javac copies its number into every class that names it, and a changed
 * value reaches a caller only after that caller is compiled again.
 */
package com.zendavo.bedakid;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and every use is a static read such as R$string.OK. Every field is a constant
 * variable under the Java language rules. Reading one therefore does not start initialization of
 * this class, and the compiler places the number itself in the caller's bytecode.
 */
public final class R$string {
  /**
   * This is the base of the table. 0x7f100000 is 2131755008 in decimal, and its low 16 bits are
   * zero, so each later field's low half counts its distance from here. It comes before the abc_
   * names because uppercase 'O' is code point 79 and lowercase 'a' is 97, and code-point order
   * puts uppercase first.
   */
  public static final int OK = 0x7f100000;

  /**
   * Its low half is 0x0001, one step past OK, and 'W' (87) still sorts ahead of any lowercase
   * letter. The name is mixed case, and Java identifiers are case-sensitive, so a reference
   * spelled waitingForNetwork would not compile.
   */
  public static final int WaitingForNetwork = 0x7f100001;

  /**
   * Its low half is 0x0002, so counting from OK at zero this is entry 2. In full decimal it is
   * 2131755008 + 2 = 2131755010. It is the first of the abc_ run, which ends at 0x28.
   */
  public static final int abc_action_bar_home_description = 0x7f100002;

  /**
   * The value is 0x0003, right after home_description because 'h' (104) sorts before 'u' (117) at
   * the first letter where the two names differ.
   */
  public static final int abc_action_bar_up_description = 0x7f100003;

  public static final int abc_action_menu_overflow_description = 0x7f100004;

  /**
   * action_mode_done (0x05) follows action_menu_overflow_description (0x04). The names first
   * differ at "me" against "mo", and 'e' comes before 'o'.
   */
  public static final int abc_action_mode_done = 0x7f100005;

  /**
   * This name (0x06) sorts before abc_activitychooserview_choose_application (0x07). After
   * "activity" the next characters are '_' (95) and 'c' (99), so the underscore wins.
   */
  public static final int abc_activity_chooser_view_see_all = 0x7f100006;

  public static final int abc_activitychooserview_choose_application = 0x7f100007;

  /**
   * abc_capital_off is 0x08 and abc_capital_on below is 0x09. The names part at 'f' (102) against
   * 'n' (110), which puts off first even though it is the longer name.
   */
  public static final int abc_capital_off = 0x7f100008;

  public static final int abc_capital_on = 0x7f100009;

  /**
   * This is 0x0a, which is 10. body_2 below is 0x0b. The digits '1' and '2' compare as characters,
   * and that is what orders the pair.
   */
  public static final int abc_font_family_body_1_material = 0x7f10000a;

  public static final int abc_font_family_body_2_material = 0x7f10000b;

  public static final int abc_font_family_button_material = 0x7f10000c;

  public static final int abc_font_family_caption_material = 0x7f10000d;

  /**
   * The display_1 to display_4 variants take 0x0e through 0x11, which is 14 to 17 in decimal. They
   * are four consecutive values because the names differ only in their last digit.
   */
  public static final int abc_font_family_display_1_material = 0x7f10000e;

  public static final int abc_font_family_display_2_material = 0x7f10000f;

  public static final int abc_font_family_display_3_material = 0x7f100010;

  public static final int abc_font_family_display_4_material = 0x7f100011;

  public static final int abc_font_family_headline_material = 0x7f100012;

  public static final int abc_font_family_menu_material = 0x7f100013;

  public static final int abc_font_family_subhead_material = 0x7f100014;

  public static final int abc_font_family_title_material = 0x7f100015;

  /**
   * This is 0x16, which is 22, the first of nine abc_menu_*_shortcut_label constants that run to
   * 0x1e. They are ordered by the word after "menu_": alt, ctrl, delete, enter, function, meta,
   * shift, space, sym.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f100016;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f100017;

  public static final int abc_menu_delete_shortcut_label = 0x7f100018;

  public static final int abc_menu_enter_shortcut_label = 0x7f100019;

  public static final int abc_menu_function_shortcut_label = 0x7f10001a;

  public static final int abc_menu_meta_shortcut_label = 0x7f10001b;

  public static final int abc_menu_shift_shortcut_label = 0x7f10001c;

  public static final int abc_menu_space_shortcut_label = 0x7f10001d;

  public static final int abc_menu_sym_shortcut_label = 0x7f10001e;

  /**
   * This is 0x1f, which is 31. The next value, 0x20 on abc_search_hint, is the first in the table
   * whose low byte reaches the second hex digit 2.
   */
  public static final int abc_prepend_shortcut_label = 0x7f10001f;

  /**
   * abc_search_hint (0x20) sorts ahead of abc_searchview_description_clear (0x21), because at the
   * seventh character of "search_" against "searchv" the underscore (95) is below 'v' (118).
   */
  public static final int abc_search_hint = 0x7f100020;

  public static final int abc_searchview_description_clear = 0x7f100021;

  public static final int abc_searchview_description_query = 0x7f100022;

  public static final int abc_searchview_description_search = 0x7f100023;

  public static final int abc_searchview_description_submit = 0x7f100024;

  public static final int abc_searchview_description_voice = 0x7f100025;

  public static final int abc_shareactionprovider_share_with = 0x7f100026;

  public static final int abc_shareactionprovider_share_with_application = 0x7f100027;

  /**
   * This is the last abc_ entry, at 0x28 (40). The abc_ run covers 0x02 through 0x28, which is 39
   * consecutive values.
   */
  public static final int abc_toolbar_collapse_description = 0x7f100028;

  /**
   * This is 0x29, which is 41. "accs" follows every "abc_" name because the second letters compare
   * 'c' above 'b'.
   */
  public static final int accs_permission_description = 0x7f100029;

  public static final int accs_permission_label = 0x7f10002a;

  /**
   * This is 0x2b, which is 43. "acc" sorts before "ach", so the two accs_ constants at 0x29 and
   * 0x2a come first.
   */
  public static final int achieve_max_group_tip = 0x7f10002b;

  /**
   * add is 0x2c (44) and add_account is 0x2d. A name that is a prefix of another sorts first, so
   * the bare add gets the smaller number.
   */
  public static final int add = 0x7f10002c;

  public static final int add_account = 0x7f10002d;

  public static final int add_black_list = 0x7f10002e;

  public static final int add_black_list_toast = 0x7f10002f;

  public static final int add_custom_color = 0x7f100030;

  public static final int add_group = 0x7f100031;

  public static final int add_wechat = 0x7f100032;

  /**
   * This is 0x33, which is 51. "admin" follows every "add" name because the third character 'm' is
   * above 'd'.
   */
  public static final int admin_join_room_message = 0x7f100033;

  public static final int adviser_duty = 0x7f100034;

  public static final int advisor = 0x7f100035;

  public static final int again_grouping = 0x7f100036;

  /**
   * age is 0x37 (55) and age_value is 0x38. This is the same prefix-first rule that places add
   * before add_account.
   */
  public static final int age = 0x7f100037;

  public static final int age_value = 0x7f100038;

  public static final int agoo_permission_description = 0x7f100039;

  public static final int agoo_permission_label = 0x7f10003a;

  /**
   * This is only a position number, 0x3b, which is 59, or 2131755067 in full. The class holds no
   * string content, so reading this field yields that integer and nothing more.
   */
  public static final int agora_access_token = 0x7f10003b;

  /**
   * agree_and_open (0x3c) and agree_continue (0x3d) differ at 'a' against 'c'. Both come before
   * agreement_prompt at 0x3e, because "agree_" has '_' (95) where "agreem" has 'm' (109).
   */
  public static final int agree_and_open = 0x7f10003c;

  public static final int agree_continue = 0x7f10003d;

  /**
   * agreement_prompt is 0x3e (62) and agreement_prompt_1 is 0x3f. The suffixed name follows its
   * shorter prefix.
   */
  public static final int agreement_prompt = 0x7f10003e;

  public static final int agreement_prompt_1 = 0x7f10003f;

  /**
   * This is 0x40, which is 64. The low byte passes from 0x3f to 0x40 here, and the second hex
   * digit carries into 4.
   */
  public static final int album = 0x7f100040;

  public static final int album_view = 0x7f100041;

  public static final int aliyun_accs_channel_process = 0x7f100042;

  public static final int aliyun_accs_target_process = 0x7f100043;

  /**
   * all is 0x44 (68). all_cameras, all_module_finished and all_read follow at 0x45 to 0x47, each
   * longer than the bare prefix.
   */
  public static final int all = 0x7f100044;

  public static final int all_cameras = 0x7f100045;

  public static final int all_module_finished = 0x7f100046;

  public static final int all_read = 0x7f100047;

  public static final int allow_page_flip = 0x7f100048;

  public static final int allow_student_use_zhuanpan = 0x7f100049;

  /**
   * The seven ams_ fields take 0x4a to 0x50, which is 74 to 80. ams_accountId is 2131755082 in
   * full. They are ordered by their mixed-case tails, so accountId ('c') comes before appKey
   * ('p'), and hotfix_ ('o') comes before httpdns_ ('t').
   */
  public static final int ams_accountId = 0x7f10004a;

  public static final int ams_appKey = 0x7f10004b;

  public static final int ams_appSecret = 0x7f10004c;

  public static final int ams_hotfix_idSecret = 0x7f10004d;

  public static final int ams_hotfix_rsaSecret = 0x7f10004e;

  public static final int ams_httpdns_secretKey = 0x7f10004f;

  public static final int ams_packageName = 0x7f100050;

  /**
   * This is 0x51, which is 81. "and" follows every "ams_" name because 'n' (110) is above 'm'
   * (109).
   */
  public static final int and = 0x7f100051;

  /**
   * This is 0x52, which is 82, the first of twenty-two answer_ constants that run up to
   * answer_student_title at 0x65.
   */
  public static final int answer_accuracy = 0x7f100052;

  public static final int answer_commit = 0x7f100053;

  public static final int answer_details = 0x7f100054;

  public static final int answer_end = 0x7f100055;

  public static final int answer_lastone = 0x7f100056;

  public static final int answer_my = 0x7f100057;

  public static final int answer_my_uncommit = 0x7f100058;

  public static final int answer_nodata = 0x7f100059;

  public static final int answer_number = 0x7f10005a;

  public static final int answer_panel = 0x7f10005b;

  /**
   * answer_people is 0x5c (92) and answer_peoples below is 0x5d. The only difference is the
   * trailing 's', so the shorter name comes first.
   */
  public static final int answer_people = 0x7f10005c;

  public static final int answer_peoples = 0x7f10005d;

  public static final int answer_preinstall = 0x7f10005e;

  public static final int answer_publish = 0x7f10005f;

  public static final int answer_published = 0x7f100060;

  public static final int answer_release = 0x7f100061;

  public static final int answer_restart = 0x7f100062;

  public static final int answer_right = 0x7f100063;

  public static final int answer_statistics = 0x7f100064;

  public static final int answer_student_title = 0x7f100065;

  /**
   * This is 0x66, which is 102, or 2131755110 in full decimal.
   */
  public static final int app_name = 0x7f100066;

  public static final int app_update = 0x7f100067;

  /**
   * This is 0x68 (104). It follows app_update at 0x67 even though "app" is a shared prefix,
   * because the character after it is '_' (95) in app_ names and 'b' (98) here.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f100068;

  public static final int assemble_all_students = 0x7f100069;

  public static final int assemble_students = 0x7f10006a;

  public static final int assistant = 0x7f10006b;

  public static final int attend_class = 0x7f10006c;

  public static final int audio_teaching = 0x7f10006d;

  public static final int audit = 0x7f10006e;

  public static final int audit_student = 0x7f10006f;

  public static final int auto_turn_off = 0x7f100070;

  public static final int auto_turn_on = 0x7f100071;

  public static final int automatic_grouping = 0x7f100072;

  public static final int average_score = 0x7f100073;

  /**
   * This is 0x74, which is 116. It starts the back_ run, whose suffixed names fill 0x75 to 0x78.
   */
  public static final int back = 0x7f100074;

  public static final int back_hint = 0x7f100075;

  public static final int back_msg = 0x7f100076;

  public static final int back_to_classroom = 0x7f100077;

  public static final int back_to_live = 0x7f100078;

  public static final int baidu_translate = 0x7f100079;

  public static final int ban_no_prompt = 0x7f10007a;

  /**
   * This is 0x7b, which is 123, the first of eleven bd_ constants that end at bd_yes, 0x85.
   */
  public static final int bd_animation = 0x7f10007b;

  public static final int bd_data_error = 0x7f10007c;

  public static final int bd_guide_slide_tips = 0x7f10007d;

  public static final int bd_hide = 0x7f10007e;

  public static final int bd_login = 0x7f10007f;

  public static final int bd_no = 0x7f100080;

  public static final int bd_reset = 0x7f100081;

  public static final int bd_save = 0x7f100082;

  /**
   * bd_score is 0x83 (131) and bd_score_2 is 0x84. The suffixed name directly follows its prefix.
   */
  public static final int bd_score = 0x7f100083;

  public static final int bd_score_2 = 0x7f100084;

  public static final int bd_yes = 0x7f100085;

  public static final int beauty_setting = 0x7f100086;

  public static final int beda_edu = 0x7f100087;

  public static final int begin_class_reminder = 0x7f100088;

  public static final int bg_user_agreement_book = 0x7f100089;

  public static final int big_class_tip = 0x7f10008a;

  /**
   * This is 0x8b, which is 139. birthday sorts after big_class_tip because 'r' is above 'g' at the
   * third letter.
   */
  public static final int birthday = 0x7f10008b;

  public static final int black_list = 0x7f10008c;

  public static final int book_level = 0x7f10008d;

  public static final int book_lock = 0x7f10008e;

  public static final int book_lock_service = 0x7f10008f;

  public static final int book_state = 0x7f100090;

  public static final int book_type = 0x7f100091;

  public static final int bottom = 0x7f100092;

  public static final int bottom_sheet_behavior = 0x7f100093;

  public static final int brain_commit = 0x7f100094;

  public static final int button_sound = 0x7f100095;

  /**
   * This is 0x96, which is 150. It is the first name starting with 'c' and opens a long run of
   * c-names that runs past the cc_ block.
   */
  public static final int cache_size = 0x7f100096;

  public static final int call_name = 0x7f100097;

  public static final int camera = 0x7f100098;

  public static final int camera_preview_disable = 0x7f100099;

  public static final int camera_preview_enable = 0x7f10009a;

  /**
   * This is 0x9b, which is 155. can_esktop_sharing and can_not_grouping_tip (0x9c) precede cancel
   * (0x9d), because "can_" has '_' (95) before any lowercase letter such as the 'c' in "canc".
   */
  public static final int can_esktop_sharing = 0x7f10009b;

  public static final int can_not_grouping_tip = 0x7f10009c;

  /**
   * This is 0x9d, which is 157, or 2131755165 in full. The cancel_ suffixed names follow it up to
   * cancel_small at 0xa2.
   */
  public static final int cancel = 0x7f10009d;

  public static final int cancel_account = 0x7f10009e;

  public static final int cancel_class = 0x7f10009f;

  public static final int cancel_reason_platform = 0x7f1000a0;

  public static final int cancel_sharing = 0x7f1000a1;

  public static final int cancel_small = 0x7f1000a2;

  /**
   * This is 0xa3, which is 163. "cand" sorts after every "canc" name because 'd' is above 'c', so
   * it lands directly after cancel_small.
   */
  public static final int candraw = 0x7f1000a3;

  public static final int carousel_cycle = 0x7f1000a4;

  /**
   * This is 0xa5, which is 165, the first cc_ field. The cc_ names occupy 0xa5 through 0x259,
   * which is 437 consecutive values, the largest single-prefix run in the class.
   */
  public static final int cc_audience_list_flush_fail = 0x7f1000a5;

  public static final int cc_audio_player = 0x7f1000a6;

  public static final int cc_award_suc = 0x7f1000a7;

  public static final int cc_awit_teacher_start_class = 0x7f1000a8;

  public static final int cc_barley_interface_error = 0x7f1000a9;

  public static final int cc_barley_no_permission = 0x7f1000aa;

  public static final int cc_barley_no_start = 0x7f1000ab;

  public static final int cc_barley_not_support = 0x7f1000ac;

  public static final int cc_barley_teacher_close_mai = 0x7f1000ad;

  public static final int cc_barley_up_mai_suc = 0x7f1000ae;

  public static final int cc_barley_upmaing = 0x7f1000af;

  /**
   * This is 0xb0, which is 176. The low byte's high digit turns from a to b here, and nothing else
   * about the number changes.
   */
  public static final int cc_ble_pen_connected = 0x7f1000b0;

  public static final int cc_ble_pen_disconnected = 0x7f1000b1;

  public static final int cc_camera = 0x7f1000b2;

  public static final int cc_change_role_fail = 0x7f1000b3;

  public static final int cc_change_role_no_rtmp = 0x7f1000b4;

  public static final int cc_change_role_no_same = 0x7f1000b5;

  public static final int cc_change_role_no_talker = 0x7f1000b6;

  public static final int cc_chat_ass = 0x7f1000b7;

  public static final int cc_chat_error_tip = 0x7f1000b8;

  public static final int cc_chat_input_hint = 0x7f1000b9;

  public static final int cc_chat_input_hint_h = 0x7f1000ba;

  public static final int cc_chat_student = 0x7f1000bb;

  public static final int cc_chat_teacher = 0x7f1000bc;

  public static final int cc_chat_translation_fail = 0x7f1000bd;

  public static final int cc_class_end_tip = 0x7f1000be;

  public static final int cc_class_end_tip2 = 0x7f1000bf;

  /**
   * The six cc_class_network_* constants run from 0xc0 (192) to 0xc5. The plain connected,
   * connecting and disconnected come first, because "network_c" and "network_d" sort below
   * "network_i" in the im_ variants.
   */
  public static final int cc_class_network_connected = 0x7f1000c0;

  public static final int cc_class_network_connecting = 0x7f1000c1;

  public static final int cc_class_network_disconnected = 0x7f1000c2;

  public static final int cc_class_network_im_connected = 0x7f1000c3;

  public static final int cc_class_network_im_connecting = 0x7f1000c4;

  public static final int cc_class_network_im_disconnected = 0x7f1000c5;

  public static final int cc_class_start_tip = 0x7f1000c6;

  public static final int cc_click_up_mai = 0x7f1000c7;

  public static final int cc_close_phone = 0x7f1000c8;

  public static final int cc_collection_confrm = 0x7f1000c9;

  public static final int cc_collection_feedback = 0x7f1000ca;

  public static final int cc_collection_feedback_cut_view = 0x7f1000cb;

  public static final int cc_collection_other_question = 0x7f1000cc;

  public static final int cc_collection_question = 0x7f1000cd;

  public static final int cc_collection_question_cancel = 0x7f1000ce;

  public static final int cc_collection_question_desc = 0x7f1000cf;

  public static final int cc_collection_question_submit = 0x7f1000d0;

  public static final int cc_collection_submit_success = 0x7f1000d1;

  /**
   * This is 0xd2, which is 210. cc_connect comes after cc_collection_submit_success because "con"
   * is above "col".
   */
  public static final int cc_connect = 0x7f1000d2;

  public static final int cc_cycle_ing = 0x7f1000d3;

  public static final int cc_cycle_list = 0x7f1000d4;

  public static final int cc_cycle_list_guest = 0x7f1000d5;

  public static final int cc_cycle_live_end_tip = 0x7f1000d6;

  public static final int cc_cycle_live_et_tip = 0x7f1000d7;

  public static final int cc_cycle_not_group = 0x7f1000d8;

  /**
   * This is 0xd9, which is 217. It is the only cc_dialog_ name without "cycle", and it leads
   * because "confirm" sorts before "cycle" at the second letter, 'o' against 'y'.
   */
  public static final int cc_dialog_confirm = 0x7f1000d9;

  public static final int cc_dialog_cycle_live_btn_end = 0x7f1000da;

  public static final int cc_dialog_cycle_live_btn_start = 0x7f1000db;

  /**
   * tip1_1 is 0xdc (220) and tip1_2 is 0xdd, followed by tip2 (0xde) and tip3_1 (0xdf). Comparing
   * "tip1_2" with "tip2", the '1' (49) sorts below '2' (50), so both tip1 variants come first.
   */
  public static final int cc_dialog_cycle_live_tip1_1 = 0x7f1000dc;

  public static final int cc_dialog_cycle_live_tip1_2 = 0x7f1000dd;

  public static final int cc_dialog_cycle_live_tip2 = 0x7f1000de;

  public static final int cc_dialog_cycle_live_tip3_1 = 0x7f1000df;

  public static final int cc_dialog_cycle_live_tip3_2 = 0x7f1000e0;

  public static final int cc_dialog_cycle_live_title = 0x7f1000e1;

  /**
   * This is 0xe2, which is 226, the first of thirteen cc_doc_ constants that end at
   * cc_doc_search_max_length, 0xee.
   */
  public static final int cc_doc_build_exception = 0x7f1000e2;

  public static final int cc_doc_data_error = 0x7f1000e3;

  public static final int cc_doc_list_back_board = 0x7f1000e4;

  public static final int cc_doc_list_back_doc = 0x7f1000e5;

  public static final int cc_doc_max_count_hint = 0x7f1000e6;

  public static final int cc_doc_network_error = 0x7f1000e7;

  public static final int cc_doc_network_error_fail = 0x7f1000e8;

  public static final int cc_doc_network_error_retry = 0x7f1000e9;

  public static final int cc_doc_network_error_ssl = 0x7f1000ea;

  public static final int cc_doc_permission_denied = 0x7f1000eb;

  public static final int cc_doc_search_hinttext = 0x7f1000ec;

  public static final int cc_doc_search_max_length = 0x7f1000ed;

  public static final int cc_dom_sync_suc = 0x7f1000ee;

  public static final int cc_dr_doc_input_hint = 0x7f1000ef;

  public static final int cc_end_live = 0x7f1000f0;

  public static final int cc_end_live_meeting = 0x7f1000f1;

  public static final int cc_end_meeting = 0x7f1000f2;

  /**
   * This is 0xf3, which is 243, the first of eleven cc_error_ constants that reach 0xfd.
   */
  public static final int cc_error_back_data = 0x7f1000f3;

  public static final int cc_error_check_params = 0x7f1000f4;

  public static final int cc_error_get_token = 0x7f1000f5;

  public static final int cc_error_in_teacher_stream = 0x7f1000f6;

  public static final int cc_error_init = 0x7f1000f7;

  public static final int cc_error_msg_full = 0x7f1000f8;

  public static final int cc_error_no_init = 0x7f1000f9;

  public static final int cc_error_no_multi_answer = 0x7f1000fa;

  public static final int cc_error_no_response = 0x7f1000fb;

  public static final int cc_error_send_null_msg = 0x7f1000fc;

  public static final int cc_error_url_no_init = 0x7f1000fd;

  public static final int cc_exit_meeting = 0x7f1000fe;

  /**
   * This is 0xff, which is 255. The next field, cc_group_click_confirm, is 0x100, where the low 16
   * bits carry into a third hex digit. The position therefore needs the full 16-bit part, not just
   * one byte.
   */
  public static final int cc_exit_room = 0x7f1000ff;

  public static final int cc_group_click_confirm = 0x7f100100;

  public static final int cc_group_confirm_end = 0x7f100101;

  public static final int cc_group_dissolution = 0x7f100102;

  public static final int cc_group_dissolution_callback = 0x7f100103;

  public static final int cc_group_end = 0x7f100104;

  public static final int cc_group_end_to_default = 0x7f100105;

  public static final int cc_group_max_num = 0x7f100106;

  public static final int cc_group_modify_effect = 0x7f100107;

  public static final int cc_group_move_to = 0x7f100108;

  /**
   * cc_group_name is 0x109 (265), cc_group_name2 is 0x10a, and cc_group_name_icon is 0x10b. The
   * digit '2' (50) sorts before '_' (95), so name2 sits between the bare name and the underscored
   * one.
   */
  public static final int cc_group_name = 0x7f100109;

  public static final int cc_group_name2 = 0x7f10010a;

  public static final int cc_group_name_icon = 0x7f10010b;

  public static final int cc_group_no = 0x7f10010c;

  public static final int cc_group_no_save = 0x7f10010d;

  public static final int cc_group_no_start = 0x7f10010e;

  public static final int cc_group_num = 0x7f10010f;

  public static final int cc_group_people = 0x7f100110;

  public static final int cc_group_people_less = 0x7f100111;

  public static final int cc_group_people_num = 0x7f100112;

  public static final int cc_group_tip = 0x7f100113;

  public static final int cc_group_tip2 = 0x7f100114;

  public static final int cc_group_type = 0x7f100115;

  /**
   * cc_group_voice is 0x116 (278), then cc_group_voice1 at 0x117 and cc_group_voice_video at
   * 0x118. The character after "voice" is '1' (49) in one name and '_' (95) in the other, so
   * voice1 comes first.
   */
  public static final int cc_group_voice = 0x7f100116;

  public static final int cc_group_voice1 = 0x7f100117;

  public static final int cc_group_voice_video = 0x7f100118;

  /**
   * This is 0x119, which is 281. "cc_i" follows "cc_group" because 'i' is above 'g'.
   */
  public static final int cc_i_know = 0x7f100119;

  public static final int cc_im_send_fail = 0x7f10011a;

  public static final int cc_inpector_chat_input_hint = 0x7f10011b;

  public static final int cc_inter_video_player_no_init = 0x7f10011c;

  public static final int cc_inter_video_title = 0x7f10011d;

  /**
   * This is 0xe + 0x110 = 0x11e, which is 286, the first of four cc_join_error_ constants,
   * followed by cc_join_fail_repeat at 0x122.
   */
  public static final int cc_join_error_platform = 0x7f10011e;

  public static final int cc_join_error_role = 0x7f10011f;

  public static final int cc_join_error_socket = 0x7f100120;

  public static final int cc_join_error_stream = 0x7f100121;

  public static final int cc_join_fail_repeat = 0x7f100122;

  public static final int cc_little_item_video_tv = 0x7f100123;

  public static final int cc_live_end_hint = 0x7f100124;

  public static final int cc_live_not_start_handup_hind = 0x7f100125;

  public static final int cc_live_not_start_handup_hind_meeting = 0x7f100126;

  public static final int cc_meeting_is_no_start = 0x7f100127;

  public static final int cc_meeting_kick_out_room = 0x7f100128;

  public static final int cc_meeting_not_start_handup_hind = 0x7f100129;

  public static final int cc_meeting_start_tip = 0x7f10012a;

  public static final int cc_more_message = 0x7f10012b;

  /**
   * This is 0x12c, which is 300. The name carries a capital 'S' that has to be matched exactly in
   * references. The six netStatus fields run to 0x131, ordered bad, general, good, supper_good,
   * very_bad, very_good.
   */
  public static final int cc_netStatus_bad = 0x7f10012c;

  public static final int cc_netStatus_general = 0x7f10012d;

  public static final int cc_netStatus_good = 0x7f10012e;

  public static final int cc_netStatus_supper_good = 0x7f10012f;

  public static final int cc_netStatus_very_bad = 0x7f100130;

  public static final int cc_netStatus_very_good = 0x7f100131;

  public static final int cc_no_teacher_in_room = 0x7f100132;

  public static final int cc_on_teacher_collection_question = 0x7f100133;

  /**
   * This is 0x134, which is 308, the first of sixteen cc_pan_ constants that reach 0x143.
   */
  public static final int cc_pan_check_device = 0x7f100134;

  public static final int cc_pan_connect_fail = 0x7f100135;

  public static final int cc_pan_disconnect = 0x7f100136;

  public static final int cc_pan_electricity = 0x7f100137;

  public static final int cc_pan_init_fail = 0x7f100138;

  public static final int cc_pan_line_suc = 0x7f100139;

  public static final int cc_pan_no_camera = 0x7f10013a;

  public static final int cc_pan_no_find = 0x7f10013b;

  public static final int cc_pan_no_permissions = 0x7f10013c;

  public static final int cc_pan_no_permissions_no_find = 0x7f10013d;

  public static final int cc_pan_no_voice = 0x7f10013e;

  public static final int cc_pan_open_gps = 0x7f10013f;

  public static final int cc_pan_qa = 0x7f100140;

  public static final int cc_pan_re_scan = 0x7f100141;

  public static final int cc_pan_scan_devices = 0x7f100142;

  public static final int cc_pan_stop_scan = 0x7f100143;

  /**
   * This is 0x144, which is 324. "cc_pen" follows every "cc_pan" name because 'e' is above 'a'.
   */
  public static final int cc_pen_connect_failure = 0x7f100144;

  public static final int cc_pen_low_battery = 0x7f100145;

  public static final int cc_play_url_fail = 0x7f100146;

  public static final int cc_play_url_is_empty = 0x7f100147;

  public static final int cc_publish_fail_busy = 0x7f100148;

  public static final int cc_publish_fail_capture = 0x7f100149;

  public static final int cc_publish_fail_encode = 0x7f10014a;

  public static final int cc_publish_fail_unknow = 0x7f10014b;

  /**
   * content_after is 0x14c (332) and content_front is 0x14d. "after" sorts before "front" at the
   * first letter, and this same pairing repeats for each cc_remind_ topic down to stop_class.
   */
  public static final int cc_remind_count_down_content_after = 0x7f10014c;

  public static final int cc_remind_count_down_content_front = 0x7f10014d;

  public static final int cc_remind_count_down_title = 0x7f10014e;

  public static final int cc_remind_delay_content_after = 0x7f10014f;

  public static final int cc_remind_delay_content_front = 0x7f100150;

  public static final int cc_remind_delay_end_content_after = 0x7f100151;

  public static final int cc_remind_delay_end_content_front = 0x7f100152;

  public static final int cc_remind_delay_title = 0x7f100153;

  public static final int cc_remind_stop_class_content_after = 0x7f100154;

  public static final int cc_remind_stop_class_content_front = 0x7f100155;

  public static final int cc_remind_stop_class_title = 0x7f100156;

  /**
   * This is 0x157, which is 343. cc_roll_call_one_minutes sorts before cc_roll_dice at 0x158
   * because "roll_c" is below "roll_d".
   */
  public static final int cc_roll_call_one_minutes = 0x7f100157;

  public static final int cc_roll_dice = 0x7f100158;

  /**
   * This is 0x159, which is 345. The cc_rush_answer_ suffixed names follow up to 0x15f.
   */
  public static final int cc_rush_answer = 0x7f100159;

  public static final int cc_rush_answer_button_will_show_anywhere = 0x7f10015a;

  public static final int cc_rush_answer_failed = 0x7f10015b;

  public static final int cc_rush_answer_no_rusher = 0x7f10015c;

  public static final int cc_rush_answer_people = 0x7f10015d;

  public static final int cc_rush_answer_start_count = 0x7f10015e;

  public static final int cc_rush_answer_success_tip = 0x7f10015f;

  /**
   * This is 0x160, which is 352. It leads the cc_saas_ run because the digit '1' (49) sorts below
   * every lowercase letter. The run continues to cc_saas_your_vote at 0x23b, 220 values in all.
   */
  public static final int cc_saas_15_second_per = 0x7f100160;

  public static final int cc_saas_accept = 0x7f100161;

  /**
   * This is 0x162 (354), and its _meeting twin is 0x163. The same shorter-name-first pairing gives
   * the next three pairs down to 0x169.
   */
  public static final int cc_saas_activity_close_disable_send_msg = 0x7f100162;

  public static final int cc_saas_activity_close_disable_send_msg_meeting = 0x7f100163;

  public static final int cc_saas_activity_close_send_msg = 0x7f100164;

  public static final int cc_saas_activity_close_send_msg_meeting = 0x7f100165;

  public static final int cc_saas_activity_open_disable_send_msg = 0x7f100166;

  public static final int cc_saas_activity_open_disable_send_msg_meeting = 0x7f100167;

  public static final int cc_saas_activity_open_send_msg = 0x7f100168;

  public static final int cc_saas_activity_open_send_msg_meeting = 0x7f100169;

  public static final int cc_saas_activity_stream_error = 0x7f10016a;

  public static final int cc_saas_affirm = 0x7f10016b;

  public static final int cc_saas_again_click = 0x7f10016c;

  public static final int cc_saas_already_have = 0x7f10016d;

  /**
   * This is 0x16e, which is 366. The answer_sheet suffixed variants count and end_hint sort by
   * their next letter, and multiple and single follow up to 0x172.
   */
  public static final int cc_saas_answer_sheet = 0x7f10016e;

  public static final int cc_saas_answer_sheet_count = 0x7f10016f;

  public static final int cc_saas_answer_sheet_end_hint = 0x7f100170;

  public static final int cc_saas_answer_sheet_multiple = 0x7f100171;

  public static final int cc_saas_answer_sheet_single = 0x7f100172;

  public static final int cc_saas_assint = 0x7f100173;

  public static final int cc_saas_attendess = 0x7f100174;

  public static final int cc_saas_audit = 0x7f100175;

  public static final int cc_saas_back = 0x7f100176;

  public static final int cc_saas_ballot = 0x7f100177;

  public static final int cc_saas_big_reward = 0x7f100178;

  public static final int cc_saas_brainstorm = 0x7f100179;

  public static final int cc_saas_brush = 0x7f10017a;

  public static final int cc_saas_call = 0x7f10017b;

  public static final int cc_saas_camera = 0x7f10017c;

  public static final int cc_saas_can_use_paint = 0x7f10017d;

  public static final int cc_saas_cancel = 0x7f10017e;

  public static final int cc_saas_cancel_hand = 0x7f10017f;

  public static final int cc_saas_cancel_mai = 0x7f100180;

  public static final int cc_saas_cancel_mute_all = 0x7f100181;

  public static final int cc_saas_cancel_president = 0x7f100182;

  public static final int cc_saas_cancel_teacher = 0x7f100183;

  public static final int cc_saas_change_camera = 0x7f100184;

  public static final int cc_saas_chat = 0x7f100185;

  public static final int cc_saas_chat_exit_room = 0x7f100186;

  /**
   * This is 0x187, which is 391, between cc_saas_chat_exit_room (0x186) and
   * cc_saas_chat_send_error (0x188). "send_empty" comes before "send_error" because 'm' is below
   * 'r'.
   */
  public static final int cc_saas_chat_send_empty = 0x7f100187;

  public static final int cc_saas_chat_send_error = 0x7f100188;

  public static final int cc_saas_class_no_relevance = 0x7f100189;

  public static final int cc_saas_close_camera = 0x7f10018a;

  public static final int cc_saas_close_mic = 0x7f10018b;

  public static final int cc_saas_close_send_msg = 0x7f10018c;

  public static final int cc_saas_congratulation = 0x7f10018d;

  public static final int cc_saas_connect_now = 0x7f10018e;

  public static final int cc_saas_cup = 0x7f10018f;

  /**
   * This is 0x190, which is 400 in decimal, or 2131755408 in full.
   */
  public static final int cc_saas_cut_view_failed_version_low = 0x7f100190;

  public static final int cc_saas_cycle_mic_ing = 0x7f100191;

  public static final int cc_saas_cycle_second_per = 0x7f100192;

  /**
   * cc_saas_delay is 0x193 (403) and cc_saas_delay_dot is 0x194. Other _dot pairs below, network
   * and packet_loss, follow the same shorter-first layout.
   */
  public static final int cc_saas_delay = 0x7f100193;

  public static final int cc_saas_delay_dot = 0x7f100194;

  public static final int cc_saas_doc_load_error = 0x7f100195;

  public static final int cc_saas_doc_upload_error = 0x7f100196;

  public static final int cc_saas_down_mai = 0x7f100197;

  public static final int cc_saas_down_mic_all = 0x7f100198;

  public static final int cc_saas_enter_room = 0x7f100199;

  public static final int cc_saas_enter_search_filename = 0x7f10019a;

  public static final int cc_saas_excellent = 0x7f10019b;

  public static final int cc_saas_exit_meeting = 0x7f10019c;

  public static final int cc_saas_exit_room = 0x7f10019d;

  public static final int cc_saas_exit_stop_live = 0x7f10019e;

  public static final int cc_saas_first_open_live = 0x7f10019f;

  public static final int cc_saas_font = 0x7f1001a0;

  public static final int cc_saas_force_out_room = 0x7f1001a1;

  public static final int cc_saas_get_kejian_fail = 0x7f1001a2;

  public static final int cc_saas_go_on = 0x7f1001a3;

  public static final int cc_saas_go_on_live = 0x7f1001a4;

  public static final int cc_saas_good = 0x7f1001a5;

  public static final int cc_saas_guest = 0x7f1001a6;

  public static final int cc_saas_in_total = 0x7f1001a7;

  public static final int cc_saas_input_content = 0x7f1001a8;

  public static final int cc_saas_input_max = 0x7f1001a9;

  public static final int cc_saas_inspect_say_hello = 0x7f1001aa;

  public static final int cc_saas_inter_video_decode_error = 0x7f1001ab;

  public static final int cc_saas_inter_video_init_error = 0x7f1001ac;

  public static final int cc_saas_inter_video_play_error = 0x7f1001ad;

  public static final int cc_saas_invited = 0x7f1001ae;

  public static final int cc_saas_is_stop_live = 0x7f1001af;

  /**
   * This is 0x1b0, which is 432. "kick" follows "is_stop_live" (0x1af) because 'k' is above 'i'.
   */
  public static final int cc_saas_kick_out_room = 0x7f1001b0;

  public static final int cc_saas_lian_mic = 0x7f1001b1;

  public static final int cc_saas_line_optimize_fail = 0x7f1001b2;

  public static final int cc_saas_list_load_error = 0x7f1001b3;

  public static final int cc_saas_list_loading = 0x7f1001b4;

  public static final int cc_saas_list_no_more_data = 0x7f1001b5;

  public static final int cc_saas_list_param_error = 0x7f1001b6;

  public static final int cc_saas_live_stop = 0x7f1001b7;

  public static final int cc_saas_living_exit_meeting = 0x7f1001b8;

  public static final int cc_saas_living_exit_room = 0x7f1001b9;

  public static final int cc_saas_lock = 0x7f1001ba;

  public static final int cc_saas_lock_cycle_mic = 0x7f1001bb;

  public static final int cc_saas_long_press_load = 0x7f1001bc;

  public static final int cc_saas_mai_suc = 0x7f1001bd;

  public static final int cc_saas_mate = 0x7f1001be;

  public static final int cc_saas_medium = 0x7f1001bf;

  /**
   * This is 0x1c0, which is 448. Ten cc_saas_meeting_ constants start here, ending with
   * cc_saas_meeting_setting at 0x1c9.
   */
  public static final int cc_saas_meeting_audience = 0x7f1001c0;

  public static final int cc_saas_meeting_audience_msg = 0x7f1001c1;

  public static final int cc_saas_meeting_close_mic = 0x7f1001c2;

  public static final int cc_saas_meeting_handup = 0x7f1001c3;

  public static final int cc_saas_meeting_help = 0x7f1001c4;

  public static final int cc_saas_meeting_member = 0x7f1001c5;

  public static final int cc_saas_meeting_network_status = 0x7f1001c6;

  public static final int cc_saas_meeting_open_mic = 0x7f1001c7;

  public static final int cc_saas_meeting_room_id = 0x7f1001c8;

  public static final int cc_saas_meeting_setting = 0x7f1001c9;

  public static final int cc_saas_menu_copy = 0x7f1001ca;

  public static final int cc_saas_menu_roomid = 0x7f1001cb;

  public static final int cc_saas_mic = 0x7f1001cc;

  public static final int cc_saas_mic_error = 0x7f1001cd;

  public static final int cc_saas_mirror = 0x7f1001ce;

  public static final int cc_saas_move_out = 0x7f1001cf;

  public static final int cc_saas_multiple_choice = 0x7f1001d0;

  public static final int cc_saas_mute = 0x7f1001d1;

  public static final int cc_saas_mute_all = 0x7f1001d2;

  public static final int cc_saas_network = 0x7f1001d3;

  public static final int cc_saas_network_dot = 0x7f1001d4;

  /**
   * This is 0x1d5, which is 469. The '1' after "no_" sorts below every letter, so this is the
   * first of the cc_saas_no_ group.
   */
  public static final int cc_saas_no_1v1_teacher = 0x7f1001d5;

  public static final int cc_saas_no_can_camera_close = 0x7f1001d6;

  public static final int cc_saas_no_net = 0x7f1001d7;

  public static final int cc_saas_no_operate_ppt = 0x7f1001d8;

  public static final int cc_saas_no_search_file = 0x7f1001d9;

  public static final int cc_saas_no_send_empty = 0x7f1001da;

  public static final int cc_saas_no_user_paint = 0x7f1001db;

  public static final int cc_saas_not_roll_call_list = 0x7f1001dc;

  /**
   * cc_saas_off is 0x1dd (477) and cc_saas_on is 0x1de. "of" sorts before "on", and
   * cc_saas_on_stage follows at 0x1df as the longer form of on.
   */
  public static final int cc_saas_off = 0x7f1001dd;

  public static final int cc_saas_on = 0x7f1001de;

  public static final int cc_saas_on_stage = 0x7f1001df;

  public static final int cc_saas_one_click_rewards = 0x7f1001e0;

  public static final int cc_saas_only_exit_room = 0x7f1001e1;

  public static final int cc_saas_open_camera = 0x7f1001e2;

  public static final int cc_saas_open_mic = 0x7f1001e3;

  public static final int cc_saas_open_send_msg = 0x7f1001e4;

  public static final int cc_saas_operate_ppt = 0x7f1001e5;

  public static final int cc_saas_orientation = 0x7f1001e6;

  public static final int cc_saas_packet_loss = 0x7f1001e7;

  public static final int cc_saas_packet_loss_dot = 0x7f1001e8;

  public static final int cc_saas_pen_connect = 0x7f1001e9;

  public static final int cc_saas_pen_not_connect = 0x7f1001ea;

  public static final int cc_saas_people_vote = 0x7f1001eb;

  public static final int cc_saas_person = 0x7f1001ec;

  public static final int cc_saas_photo_album = 0x7f1001ed;

  public static final int cc_saas_pic = 0x7f1001ee;

  public static final int cc_saas_pic_load_error = 0x7f1001ef;

  public static final int cc_saas_pic_send_error = 0x7f1001f0;

  public static final int cc_saas_pic_upload_error = 0x7f1001f1;

  /**
   * This is 0x1f2, which is 498. "please" follows "photo_album", "pic" and the pic_* errors
   * because 'l' is above 'h' and 'i'.
   */
  public static final int cc_saas_please_open_blue = 0x7f1001f2;

  public static final int cc_saas_poor = 0x7f1001f3;

  public static final int cc_saas_practice = 0x7f1001f4;

  public static final int cc_saas_practice_write_paper = 0x7f1001f5;

  public static final int cc_saas_president = 0x7f1001f6;

  public static final int cc_saas_pull_stream_error = 0x7f1001f7;

  public static final int cc_saas_pull_stream_stop = 0x7f1001f8;

  public static final int cc_saas_re_roll = 0x7f1001f9;

  public static final int cc_saas_refresh = 0x7f1001fa;

  public static final int cc_saas_refuse = 0x7f1001fb;

  public static final int cc_saas_requesting = 0x7f1001fc;

  /**
   * This is 0x1fd, which is 509. It is the first of three roll_call constants; the roll_dice
   * entries follow from 0x200.
   */
  public static final int cc_saas_roll_call_default = 0x7f1001fd;

  public static final int cc_saas_roll_call_hint = 0x7f1001fe;

  public static final int cc_saas_roll_call_online = 0x7f1001ff;

  /**
   * This is 0x200, which is 512. The low half reaches a round multiple of 256 here, with no jump
   * in the sequence.
   */
  public static final int cc_saas_roll_dice_click_tip = 0x7f100200;

  public static final int cc_saas_roll_dice_recod = 0x7f100201;

  public static final int cc_saas_roll_ing_end_hint = 0x7f100202;

  public static final int cc_saas_room_mic_close = 0x7f100203;

  public static final int cc_saas_room_only_audio = 0x7f100204;

  public static final int cc_saas_roster = 0x7f100205;

  public static final int cc_saas_say_hello = 0x7f100206;

  public static final int cc_saas_scan_failure = 0x7f100207;

  public static final int cc_saas_screen_share = 0x7f100208;

  public static final int cc_saas_send_fail = 0x7f100209;

  public static final int cc_saas_send_roll = 0x7f10020a;

  public static final int cc_saas_send_roll_call_fail = 0x7f10020b;

  public static final int cc_saas_set_president = 0x7f10020c;

  public static final int cc_saas_set_teacher = 0x7f10020d;

  public static final int cc_saas_set_teacher_only = 0x7f10020e;

  public static final int cc_saas_shared_desktop = 0x7f10020f;

  public static final int cc_saas_sharer = 0x7f100210;

  public static final int cc_saas_sharer_dot = 0x7f100211;

  public static final int cc_saas_sign_in = 0x7f100212;

  public static final int cc_saas_sign_in_rate = 0x7f100213;

  public static final int cc_saas_sign_in_start = 0x7f100214;

  public static final int cc_saas_sign_in_suc = 0x7f100215;

  public static final int cc_saas_sign_in_time = 0x7f100216;

  public static final int cc_saas_single_choice = 0x7f100217;

  public static final int cc_saas_stop = 0x7f100218;

  public static final int cc_saas_stream_error = 0x7f100219;

  public static final int cc_saas_stream_remove = 0x7f10021a;

  public static final int cc_saas_stream_server_dis = 0x7f10021b;

  /**
   * cc_saas_student is 0x21c (540) and cc_saas_student_brackets is 0x21d. They follow the same
   * shorter-first ordering as the teacher pair further on.
   */
  public static final int cc_saas_student = 0x7f10021c;

  public static final int cc_saas_student_brackets = 0x7f10021d;

  public static final int cc_saas_subscription_failed = 0x7f10021e;

  public static final int cc_saas_switch_to_video = 0x7f10021f;

  public static final int cc_saas_take_photo = 0x7f100220;

  /**
   * cc_saas_teacher is 0x221 (545) and cc_saas_teacher_1 is 0x222. cc_saas_teacher_close_mic
   * follows at 0x223 because '1' (49) sorts below 'c' (99).
   */
  public static final int cc_saas_teacher = 0x7f100221;

  public static final int cc_saas_teacher_1 = 0x7f100222;

  public static final int cc_saas_teacher_close_mic = 0x7f100223;

  public static final int cc_saas_teacher_invite_mic = 0x7f100224;

  public static final int cc_saas_teacher_mute_mic_hint = 0x7f100225;

  public static final int cc_saas_teacher_open_mic = 0x7f100226;

  public static final int cc_saas_theme = 0x7f100227;

  public static final int cc_saas_time_order = 0x7f100228;

  public static final int cc_saas_timer = 0x7f100229;

  public static final int cc_saas_unknown_operation = 0x7f10022a;

  public static final int cc_saas_update = 0x7f10022b;

  public static final int cc_saas_update_maybe_not_work = 0x7f10022c;

  public static final int cc_saas_update_too_old = 0x7f10022d;

  public static final int cc_saas_user_dead_line = 0x7f10022e;

  public static final int cc_saas_username = 0x7f10022f;

  public static final int cc_saas_version_update = 0x7f100230;

  public static final int cc_saas_view_in_class = 0x7f100231;

  public static final int cc_saas_view_in_meeting = 0x7f100232;

  public static final int cc_saas_view_no_class = 0x7f100233;

  public static final int cc_saas_view_no_meeting = 0x7f100234;

  /**
   * This is 0x235, which is 565. The uppercase ending is part of the identifier. ASSISTANT
   * precedes PRESENTER (0x236) because 'A' (65) is below 'P' (80).
   */
  public static final int cc_saas_view_user_item_ASSISTANT = 0x7f100235;

  public static final int cc_saas_view_user_item_PRESENTER = 0x7f100236;

  public static final int cc_saas_vote = 0x7f100237;

  public static final int cc_saas_vote_refer = 0x7f100238;

  public static final int cc_saas_vote_statistics = 0x7f100239;

  public static final int cc_saas_you_big_reward = 0x7f10023a;

  /**
   * This is 0x23b, which is 571, the last cc_saas_ value. The next name, cc_setting_hint at 0x23c,
   * sorts after it because "se" is above "sa".
   */
  public static final int cc_saas_your_vote = 0x7f10023b;

  public static final int cc_setting_hint = 0x7f10023c;

  public static final int cc_share_stream_title = 0x7f10023d;

  public static final int cc_smart_pan_long_click = 0x7f10023e;

  public static final int cc_smart_pan_notice = 0x7f10023f;

  public static final int cc_smart_pan_scan = 0x7f100240;

  public static final int cc_smart_pan_start_line = 0x7f100241;

  public static final int cc_smart_pan_tips = 0x7f100242;

  public static final int cc_start_class = 0x7f100243;

  public static final int cc_start_live = 0x7f100244;

  public static final int cc_start_live_meeting = 0x7f100245;

  public static final int cc_start_meeting = 0x7f100246;

  public static final int cc_stop_live_fail = 0x7f100247;

  public static final int cc_stream_disconnected = 0x7f100248;

  public static final int cc_stream_error = 0x7f100249;

  public static final int cc_teacher_left_room = 0x7f10024a;

  public static final int cc_tip = 0x7f10024b;

  /**
   * cc_top_video_pip is 0x24c (588), and its _bottom and _top forms are 0x24d and 0x24e. 'b' sorts
   * before 't', so bottom comes before top.
   */
  public static final int cc_top_video_pip = 0x7f10024c;

  public static final int cc_top_video_pip_bottom = 0x7f10024d;

  public static final int cc_top_video_pip_top = 0x7f10024e;

  public static final int cc_translationing = 0x7f10024f;

  public static final int cc_update_mai_fail = 0x7f100250;

  public static final int cc_upload_file_tip = 0x7f100251;

  public static final int cc_user_list_item_group_name = 0x7f100252;

  public static final int cc_user_list_people = 0x7f100253;

  public static final int cc_userlist_no_people = 0x7f100254;

  public static final int cc_userlist_quick = 0x7f100255;

  /**
   * cc_util_minutes is 0x256 (598) and cc_util_second is 0x257. "m" sorts before "s".
   */
  public static final int cc_util_minutes = 0x7f100256;

  public static final int cc_util_second = 0x7f100257;

  public static final int cc_video_player = 0x7f100258;

  /**
   * This is 0x259, which is 601, the last cc_ entry. certain follows at 0x25a because "ce" is
   * above "cc".
   */
  public static final int cc_vote_tip = 0x7f100259;

  public static final int certain = 0x7f10025a;

  public static final int chairman_kick_out = 0x7f10025b;

  /**
   * This is 0x25c, which is 604. The _pattern companion is 0x25d, ordered by 'c' against 'p' after
   * "counter_".
   */
  public static final int character_counter_content_description = 0x7f10025c;

  public static final int character_counter_pattern = 0x7f10025d;

  public static final int chat_group = 0x7f10025e;

  public static final int chat_hint = 0x7f10025f;

  public static final int chat_prompt_no = 0x7f100260;

  public static final int chat_prompt_yes = 0x7f100261;

  public static final int check_course = 0x7f100262;

  /**
   * This is 0x263, which is 611. The digits after "error_" compare as text, not as numbers. So
   * 1502 sorts before 235 (0x264), and the two-digit 63 and 64 come last, at 0x274 and 0x275.
   */
  public static final int checkmeeting_error_1502 = 0x7f100263;

  public static final int checkmeeting_error_235 = 0x7f100264;

  public static final int checkmeeting_error_3001 = 0x7f100265;

  public static final int checkmeeting_error_3002 = 0x7f100266;

  public static final int checkmeeting_error_3003 = 0x7f100267;

  public static final int checkmeeting_error_3004 = 0x7f100268;

  public static final int checkmeeting_error_4007 = 0x7f100269;

  public static final int checkmeeting_error_4008 = 0x7f10026a;

  public static final int checkmeeting_error_4020 = 0x7f10026b;

  public static final int checkmeeting_error_4103 = 0x7f10026c;

  public static final int checkmeeting_error_4109 = 0x7f10026d;

  public static final int checkmeeting_error_4110 = 0x7f10026e;

  public static final int checkmeeting_error_4111 = 0x7f10026f;

  public static final int checkmeeting_error_4112 = 0x7f100270;

  public static final int checkmeeting_error_4113 = 0x7f100271;

  public static final int checkmeeting_error_4117 = 0x7f100272;

  public static final int checkmeeting_error_5005 = 0x7f100273;

  /**
   * This is 0x274, which is 628. It lands after checkmeeting_error_5005 (0x273) because '6' is
   * above '5' at the first digit, even though 63 is the smaller number.
   */
  public static final int checkmeeting_error_63 = 0x7f100274;

  public static final int checkmeeting_error_64 = 0x7f100275;

  /**
   * This is 0x276, which is 630. "chi" sorts after "che" because 'i' is above 'e'.
   */
  public static final int children_privacy_protocol = 0x7f100276;

  /**
   * chinese_name is 0x277 (631) and chinese_name_ is 0x278. The two names differ only by a
   * trailing underscore, yet they are separate identifiers with separate values.
   */
  public static final int chinese_name = 0x7f100277;

  public static final int chinese_name_ = 0x7f100278;

  public static final int choose_from_emoticons = 0x7f100279;

  public static final int choose_languase = 0x7f10027a;

  public static final int choose_menmbers_from_ungrouped_students = 0x7f10027b;

  /**
   * This is 0x27c, which is 636. class_5minutes_finsh follows at 0x27d because '1' sorts below
   * '5'.
   */
  public static final int class_10seconds_finsh = 0x7f10027c;

  public static final int class_5minutes_finsh = 0x7f10027d;

  public static final int class_before_message = 0x7f10027e;

  public static final int class_closeed = 0x7f10027f;

  public static final int class_finsh = 0x7f100280;

  public static final int class_finsh_tip = 0x7f100281;

  public static final int class_hand_up = 0x7f100282;

  public static final int class_hand_up_desc = 0x7f100283;

  public static final int class_number = 0x7f100284;

  public static final int class_seconds_finsh_tip = 0x7f100285;

  public static final int class_seconds_finsh_tips = 0x7f100286;

  public static final int class_started = 0x7f100287;

  public static final int class_time = 0x7f100288;

  /**
   * This is 0x289, which is 649. classbegin follows every class_ name because "class_" puts '_'
   * (95) where this name has 'b' (98).
   */
  public static final int classbegin = 0x7f100289;

  public static final int classdismiss = 0x7f10028a;

  public static final int classroomnumber_not_empty = 0x7f10028b;

  /**
   * This is 0x28c, which is 652. clear_cache follows at 0x28d.
   */
  public static final int clear = 0x7f10028c;

  public static final int clear_cache = 0x7f10028d;

  public static final int click_read_mode = 0x7f10028e;

  public static final int click_to_switch_account = 0x7f10028f;

  /**
   * This is 0x290, which is 656. The close_ suffixed names run from 0x291 to 0x295.
   */
  public static final int close = 0x7f100290;

  public static final int close_all_microphone = 0x7f100291;

  public static final int close_audio = 0x7f100292;

  public static final int close_location = 0x7f100293;

  public static final int close_the_draw = 0x7f100294;

  public static final int close_video = 0x7f100295;

  /**
   * This is 0x296, which is 662. commit_answer and commit_error follow, then conch at 0x299,
   * because "con" is above "com".
   */
  public static final int commit = 0x7f100296;

  public static final int commit_answer = 0x7f100297;

  public static final int commit_error = 0x7f100298;

  public static final int conch = 0x7f100299;

  public static final int conch_qrcode = 0x7f10029a;

  /**
   * This is 0x29b, which is 667, or 2131755675 in full.
   */
  public static final int confirm = 0x7f10029b;

  public static final int confirm_time = 0x7f10029c;

  public static final int connect_message = 0x7f10029d;

  public static final int connect_timeout = 0x7f10029e;

  public static final int connected = 0x7f10029f;

  public static final int consult_now = 0x7f1002a0;

  public static final int contact_cancel_account = 0x7f1002a1;

  public static final int contact_head_teacher = 0x7f1002a2;

  public static final int container_chat_title = 0x7f1002a3;

  public static final int container_qa_title = 0x7f1002a4;

  public static final int continue_discussion = 0x7f1002a5;

  public static final int continue_grouping = 0x7f1002a6;

  public static final int control_can_not_use = 0x7f1002a7;

  public static final int copy_success = 0x7f1002a8;

  public static final int course_no_book = 0x7f1002a9;

  public static final int course_size = 0x7f1002aa;

  /**
   * course_type_1v1 is 0x2ab (683) and course_type_1v2 is 0x2ac. The names differ only in their
   * final digit.
   */
  public static final int course_type_1v1 = 0x7f1002ab;

  public static final int course_type_1v2 = 0x7f1002ac;

  public static final int course_units = 0x7f1002ad;

  public static final int course_video = 0x7f1002ae;

  /**
   * This is 0x2af, which is 687. The double underscore sorts like any other characters. The five
   * crop__ names run to 0x2b3, before cs_duty, since 'r' sorts below 's'.
   */
  public static final int crop__cancel = 0x7f1002af;

  public static final int crop__done = 0x7f1002b0;

  public static final int crop__pick_error = 0x7f1002b1;

  public static final int crop__saving = 0x7f1002b2;

  public static final int crop__wait = 0x7f1002b3;

  public static final int cs_duty = 0x7f1002b4;

  public static final int cs_number = 0x7f1002b5;

  public static final int cs_time = 0x7f1002b6;

  public static final int current_audience_num = 0x7f1002b7;

  public static final int current_pos = 0x7f1002b8;

  public static final int current_score = 0x7f1002b9;

  public static final int custom_service = 0x7f1002ba;

  public static final int custom_service_center = 0x7f1002bb;

  /**
   * This is 0x2bc, which is 700. data_parse_error follows at 0x2bd.
   */
  public static final int data_error = 0x7f1002bc;

  public static final int data_parse_error = 0x7f1002bd;

  /**
   * del is 0x2be (702). del_gift, del_group and del_group_tip come next, and delete comes only at
   * 0x2c2 because '_' (95) sorts below 'e' (101).
   */
  public static final int del = 0x7f1002be;

  public static final int del_gift = 0x7f1002bf;

  public static final int del_group = 0x7f1002c0;

  public static final int del_group_tip = 0x7f1002c1;

  public static final int delete = 0x7f1002c2;

  public static final int delete_ensure = 0x7f1002c3;

  public static final int describe_other_issue = 0x7f1002c4;

  public static final int detail = 0x7f1002c5;

  public static final int detect_camera = 0x7f1002c6;

  public static final int dir_root = 0x7f1002c7;

  public static final int disable_audio = 0x7f1002c8;

  public static final int disable_camera = 0x7f1002c9;

  public static final int disagree = 0x7f1002ca;

  public static final int disband = 0x7f1002cb;

  public static final int discussing = 0x7f1002cc;

  public static final int dismiss_all_students = 0x7f1002cd;

  /**
   * This is 0x2ce, which is 718. The four do_ names run to do_test at 0x2d1 (721), ahead of every
   * "doc" name, because '_' (95) sorts below 'c' (99).
   */
  public static final int do_continue = 0x7f1002ce;

  public static final int do_error = 0x7f1002cf;

  public static final int do_new = 0x7f1002d0;

  public static final int do_test = 0x7f1002d1;

  /**
   * This is 0x2d2, which is 722. It lies between do_test (0x2d1) and doc_lib_docs_list (0x2d3),
   * because uppercase 'D' (68) sorts below '_' (95) after the shared "doc".
   */
  public static final int docDownload = 0x7f1002d2;

  public static final int doc_lib_docs_list = 0x7f1002d3;

  public static final int doc_lib_videos_list = 0x7f1002d4;

  public static final int doc_unzipping = 0x7f1002d5;

  /**
   * This is 0x2d6, which is 726. "don" sorts after every "doc" name.
   */
  public static final int done = 0x7f1002d6;

  public static final int down_std = 0x7f1002d7;

  public static final int download_install = 0x7f1002d8;

  public static final int edit_error_desc = 0x7f1002d9;

  /**
   * This is 0x2da, which is 730. empty_group_tip1 and empty_group_tip2 follow at 0x2db and 0x2dc,
   * ordered by their digit.
   */
  public static final int empty_group_tip = 0x7f1002da;

  public static final int empty_group_tip1 = 0x7f1002db;

  public static final int empty_group_tip2 = 0x7f1002dc;

  public static final int end_class_time = 0x7f1002dd;

  public static final int end_discussion = 0x7f1002de;

  /**
   * english_name is 0x2df (735) and english_name_ is 0x2e0, the same trailing-underscore pairing
   * as chinese_name.
   */
  public static final int english_name = 0x7f1002df;

  public static final int english_name_ = 0x7f1002e0;

  /**
   * This is 0x2e1, which is 737. The ensure_ suffixed names follow up to 0x2e9.
   */
  public static final int ensure = 0x7f1002e1;

  public static final int ensure_account_exit = 0x7f1002e2;

  public static final int ensure_commit = 0x7f1002e3;

  /**
   * This is 0x2e4, which is 740. ensure_commit_confirm_count follows at 0x2e5. Both sort after
   * ensure_commit (0x2e3), which is their shared prefix.
   */
  public static final int ensure_commit_confirm = 0x7f1002e4;

  public static final int ensure_commit_confirm_count = 0x7f1002e5;

  public static final int ensure_exit_book_exercise = 0x7f1002e6;

  public static final int ensure_retest_confirm = 0x7f1002e7;

  public static final int ensure_video_exit = 0x7f1002e8;

  public static final int ensure_video_exit_2 = 0x7f1002e9;

  public static final int enter_class_num = 0x7f1002ea;

  public static final int enter_class_pwd = 0x7f1002eb;

  public static final int enter_classroom = 0x7f1002ec;

  public static final int enter_main_room = 0x7f1002ed;

  public static final int enter_playback = 0x7f1002ee;

  public static final int enter_room = 0x7f1002ef;

  public static final int enter_room_error = 0x7f1002f0;

  public static final int enter_test = 0x7f1002f1;

  public static final int enter_your_question = 0x7f1002f2;

  /**
   * This is 0x2f3, which is 755. The digit-suffixed error_ names compare as text: 2507, then 4116
   * (0x2f4), then 63 (0x2f5) and 64 (0x2f6).
   */
  public static final int error_2507 = 0x7f1002f3;

  public static final int error_4116 = 0x7f1002f4;

  public static final int error_63 = 0x7f1002f5;

  public static final int error_64 = 0x7f1002f6;

  public static final int error_network = 0x7f1002f7;

  public static final int error_no_network = 0x7f1002f8;

  public static final int error_null_cursor = 0x7f1002f9;

  public static final int error_parser = 0x7f1002fa;

  public static final int error_sdcard_full = 0x7f1002fb;

  public static final int error_sdcard_other = 0x7f1002fc;

  public static final int error_timeout = 0x7f1002fd;

  public static final int error_unknowhost = 0x7f1002fe;

  public static final int error_unknown = 0x7f1002ff;

  /**
   * This is 0x300, which is 768. It is the last value before the sequence steps by two instead of
   * one.
   */
  public static final int error_unknownetwork = 0x7f100300;

  /**
   * The value jumps from 0x300 to 0x302 here. From this field on, the low half equals the field's
   * place in the list plus one, so 0x302 (770) sits in slot 769. No ID should be computed by
   * adding an offset to another.
   */
  public static final int error_write_sdcard = 0x7f100302;

  /**
   * This is 0x303, which is 771. "et" sorts after every "error" name because 't' is above 'r'.
   */
  public static final int et_default_teach_room_number = 0x7f100303;

  public static final int evaluation_detail = 0x7f100304;

  /**
   * This is 0x305, which is 773. exit_discussion and exit_view follow at 0x306 and 0x307.
   */
  public static final int exit = 0x7f100305;

  public static final int exit_discussion = 0x7f100306;

  public static final int exit_view = 0x7f100307;

  public static final int expand_translate = 0x7f100308;

  public static final int eye_care_mode = 0x7f100309;

  public static final int eye_mode = 0x7f10030a;

  public static final int fab_transformation_scrim_behavior = 0x7f10030b;

  public static final int fab_transformation_sheet_behavior = 0x7f10030c;

  public static final int fake_user_name = 0x7f10030d;

  public static final int fav_book_empty = 0x7f10030e;

  public static final int favorite_fail = 0x7f10030f;

  public static final int favorite_success = 0x7f100310;

  /**
   * female is 0x311 (785) and fiction is 0x312. "fe" sorts before "fi".
   */
  public static final int female = 0x7f100311;

  public static final int fiction = 0x7f100312;

  public static final int filter = 0x7f100313;

  public static final int final_test = 0x7f100314;

  public static final int finish_learn = 0x7f100315;

  public static final int finish_play = 0x7f100316;

  public static final int finish_practise = 0x7f100317;

  public static final int finish_read = 0x7f100318;

  public static final int finish_record = 0x7f100319;

  public static final int finish_speak = 0x7f10031a;

  public static final int finish_test = 0x7f10031b;

  public static final int finished_tip = 0x7f10031c;

  public static final int fire_wall_alert = 0x7f10031d;

  /**
   * This is 0x31e, which is 798. flip_lens sorts after fire_wall_alert (0x31d) because 'l' is
   * above 'i'.
   */
  public static final int flip_lens = 0x7f10031e;

  public static final int footer_nothing = 0x7f10031f;

  public static final int footer_pulling = 0x7f100320;

  public static final int forbid_page_flip = 0x7f100321;

  public static final int forbidden_ask_questions = 0x7f100322;

  public static final int forbidden_words = 0x7f100323;

  /**
   * This is 0x324, which is 804. front sorts after forbidden_words (0x323) because 'r' is above
   * 'o'.
   */
  public static final int front = 0x7f100324;

  public static final int get_address = 0x7f100325;

  /**
   * This is 0x326, which is 806. The name has no separators, so it sorts by its plain letters:
   * after get_address, because '_' sorts below 'r'.
   */
  public static final int getroommessageerror = 0x7f100326;

  public static final int go_big_class = 0x7f100327;

  public static final int got_it = 0x7f100328;

  public static final int grant_permission = 0x7f100329;

  /**
   * group is 0x32a (810). The group_ suffixed names take 0x32b to 0x32e, and grouping comes only
   * at 0x32f, because '_' sorts below 'i'.
   */
  public static final int group = 0x7f10032a;

  public static final int group_discussing = 0x7f10032b;

  public static final int group_discussing_1 = 0x7f10032c;

  public static final int group_phone_browser_tip = 0x7f10032d;

  public static final int group_version_tip = 0x7f10032e;

  public static final int grouping = 0x7f10032f;

  public static final int grouping_function_can_only_be_used_while_class = 0x7f100330;

  public static final int grouping_mode_manual = 0x7f100331;

  public static final int grouping_mode_random = 0x7f100332;

  public static final int gt3_geetest_analyzing = 0x7f100333;

  public static final int gt3_geetest_checking = 0x7f100334;

  public static final int gt3_geetest_click = 0x7f100335;

  public static final int gt3_geetest_closed = 0x7f100336;

  public static final int gt3_geetest_http_error = 0x7f100337;

  public static final int gt3_geetest_http_timeout = 0x7f100338;

  public static final int gt3_geetest_pass = 0x7f100339;

  public static final int gt3_geetest_please_verify = 0x7f10033a;

  public static final int gt3_geetest_success = 0x7f10033b;

  public static final int gt3_geetest_support = 0x7f10033c;

  public static final int gt3_geetest_try_again = 0x7f10033d;

  public static final int gt3_request_data_error = 0x7f10033e;

  public static final int gt3_request_net_erroe = 0x7f10033f;

  public static final int guide_room_student_video_dese = 0x7f100340;

  public static final int guide_room_student_video_title = 0x7f100341;

  public static final int hands_up_list = 0x7f100342;

  public static final int has_open = 0x7f100343;

  public static final int has_read = 0x7f100344;

  public static final int have_class = 0x7f100345;

  public static final int head_teacher = 0x7f100346;

  public static final int header = 0x7f100347;

  public static final int help_loading = 0x7f100348;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f100349;

  public static final int hide_log = 0x7f10034a;

  public static final int hms_apk_not_installed_hints = 0x7f10034b;

  public static final int hms_bindfaildlg_message = 0x7f10034c;

  public static final int hms_bindfaildlg_title = 0x7f10034d;

  public static final int hms_confirm = 0x7f10034e;

  public static final int hms_is_spoof = 0x7f10034f;

  public static final int hms_push_channel = 0x7f100350;

  public static final int hms_spoof_hints = 0x7f100351;

  public static final int hold_study = 0x7f100352;

  /**
   * This is 0x353, which is 851. "hom" follows hold_study (0x352) because 'm' is above 'l'.
   */
  public static final int homework = 0x7f100353;

  /**
   * This is 0x354, which is 852. i_know follows at 0x355, and id_error comes at 0x356, since '_'
   * (95) sorts below 'd' (100).
   */
  public static final int i_have_read = 0x7f100354;

  public static final int i_know = 0x7f100355;

  public static final int id_error = 0x7f100356;

  public static final int ijkplayer_dummy = 0x7f100357;

  /**
   * This is 0x358, which is 856. image_view follows at 0x359.
   */
  public static final int image = 0x7f100358;

  public static final int image_view = 0x7f100359;

  public static final int in_class = 0x7f10035a;

  public static final int init_play = 0x7f10035b;

  public static final int input_hint = 0x7f10035c;

  public static final int input_pwd_desc = 0x7f10035d;

  public static final int is_send_crash_message = 0x7f10035e;

  /**
   * This is 0x35f, which is 863. join_discussion and join_group_exception follow at 0x360 and
   * 0x361.
   */
  public static final int join = 0x7f10035f;

  public static final int join_discussion = 0x7f100360;

  public static final int join_group_exception = 0x7f100361;

  public static final int joining_classroom_home = 0x7f100362;

  public static final int jump_over = 0x7f100363;

  public static final int jump_to_web_login = 0x7f100364;

  public static final int jumping_to_large_class = 0x7f100365;

  public static final int jumping_to_small_class = 0x7f100366;

  public static final int key_word = 0x7f100367;

  /**
   * kick_out is 0x368 (872), and kick_out_of_the_room and kick_out_tip follow at 0x369 and 0x36a.
   * After "kick_out_", 'o' sorts below 't'.
   */
  public static final int kick_out = 0x7f100368;

  public static final int kick_out_of_the_room = 0x7f100369;

  public static final int kick_out_tip = 0x7f10036a;

  public static final int knew = 0x7f10036b;

  /**
   * This is 0x36c, which is 876. lass_patrol follows at 0x36d, because "lar" sorts below "las".
   */
  public static final int large = 0x7f10036c;

  public static final int lass_patrol = 0x7f10036d;

  /**
   * This is 0x36e, which is 878, the first of eleven layout_ constants that run to
   * layout_video_top at 0x378 (888).
   */
  public static final int layout_choose = 0x7f10036e;

  public static final int layout_double = 0x7f10036f;

  public static final int layout_free_video = 0x7f100370;

  public static final int layout_full_screen = 0x7f100371;

  public static final int layout_one_video_left = 0x7f100372;

  public static final int layout_one_video_right = 0x7f100373;

  public static final int layout_speak = 0x7f100374;

  public static final int layout_video_buttom = 0x7f100375;

  public static final int layout_video_left = 0x7f100376;

  public static final int layout_video_right = 0x7f100377;

  public static final int layout_video_top = 0x7f100378;

  /**
   * This is 0x379, which is 889, directly after the layout_ run, because "le" sorts above "la".
   */
  public static final int learn_again = 0x7f100379;

  public static final int learn_content = 0x7f10037a;

  public static final int learn_target = 0x7f10037b;

  public static final int learn_word = 0x7f10037c;

  public static final int learning_content = 0x7f10037d;

  public static final int leave = 0x7f10037e;

  public static final int leave_the_classroom = 0x7f10037f;

  public static final int legal_channel_name_characters = 0x7f100380;

  public static final int lesson = 0x7f100381;

  public static final int level_classify = 0x7f100382;

  /**
   * level_d is 0x383 (899) and level_s is 0x384. The single letters after the underscore set the
   * order.
   */
  public static final int level_d = 0x7f100383;

  public static final int level_s = 0x7f100384;

  public static final int level_test = 0x7f100385;

  public static final int lexile_s = 0x7f100386;

  public static final int lexile_value = 0x7f100387;

  public static final int limit_exceeded = 0x7f100388;

  public static final int link_url = 0x7f100389;

  public static final int list = 0x7f10038a;

  public static final int listview_header_hint_release = 0x7f10038b;

  public static final int listview_loading = 0x7f10038c;

  public static final int live_sign_title = 0x7f10038d;

  public static final int live_statue1 = 0x7f10038e;

  public static final int live_statue2 = 0x7f10038f;

  public static final int live_time_unit = 0x7f100390;

  public static final int load_tip = 0x7f100391;

  /**
   * loading is 0x392 (914) and loading_done is 0x393.
   */
  public static final int loading = 0x7f100392;

  public static final int loading_done = 0x7f100393;

  public static final int location_information = 0x7f100394;

  public static final int location_msg = 0x7f100395;

  public static final int log_name = 0x7f100396;

  /**
   * This is 0x397, which is 919. Thirteen login_ names follow, through login_vcode_msg at 0x3a3,
   * before logouts at 0x3a4.
   */
  public static final int login = 0x7f100397;

  public static final int login_fail = 0x7f100398;

  public static final int login_msg = 0x7f100399;

  public static final int login_out = 0x7f10039a;

  public static final int login_phone_hint = 0x7f10039b;

  public static final int login_phone_num_hint = 0x7f10039c;

  public static final int login_psw_hint = 0x7f10039d;

  public static final int login_reset_psd = 0x7f10039e;

  public static final int login_reset_psd_again = 0x7f10039f;

  public static final int login_reset_psw = 0x7f1003a0;

  public static final int login_timer = 0x7f1003a1;

  public static final int login_vcode = 0x7f1003a2;

  public static final int login_vcode_msg = 0x7f1003a3;

  /**
   * This is 0x3a4, which is 932. "logo" sorts after every "login" name because 'o' is above 'i'.
   */
  public static final int logouts = 0x7f1003a4;

  public static final int lower_power_tip = 0x7f1003a5;

  public static final int lower_version = 0x7f1003a6;

  public static final int lower_version_tip = 0x7f1003a7;

  public static final int lucky_check = 0x7f1003a8;

  public static final int lucky_red_packets = 0x7f1003a9;

  public static final int make_sure_class_dissmiss = 0x7f1003aa;

  /**
   * This is 0x3ab, which is 939. male sorts after make_sure_class_dissmiss (0x3aa) because 'l' is
   * above 'k'.
   */
  public static final int male = 0x7f1003ab;

  public static final int manager = 0x7f1003ac;

  public static final int manager_account = 0x7f1003ad;

  public static final int manual_grouping = 0x7f1003ae;

  public static final int max_video_tip1 = 0x7f1003af;

  public static final int max_video_tip2 = 0x7f1003b0;

  /**
   * This is 0x3b1, which is 945. The two-letter name sorts before me_to_other (0x3b2), since it is
   * that name's prefix.
   */
  public static final int me = 0x7f1003b1;

  public static final int me_to_other = 0x7f1003b2;

  public static final int media_speed = 0x7f1003b3;

  public static final int medium = 0x7f1003b4;

  public static final int member_notification = 0x7f1003b5;

  public static final int member_overload = 0x7f1003b6;

  public static final int microphone_preview_describe = 0x7f1003b7;

  public static final int microphone_preview_describe_disable_new = 0x7f1003b8;

  public static final int microphone_test = 0x7f1003b9;

  public static final int mid_test = 0x7f1003ba;

  /**
   * minute is 0x3bb (955) and minutes is 0x3bc. A trailing 's' makes the second name longer and so
   * later.
   */
  public static final int minute = 0x7f1003bb;

  public static final int minutes = 0x7f1003bc;

  public static final int more = 0x7f1003bd;

  public static final int move_play = 0x7f1003be;

  public static final int msg_compress_failed = 0x7f1003bf;

  public static final int msg_crop_canceled = 0x7f1003c0;

  public static final int msg_crop_failed = 0x7f1003c1;

  public static final int msg_operation_canceled = 0x7f1003c2;

  /**
   * This is 0x3c3, which is 963. It sits between msg_operation_canceled (0x3c2) and my_app_name
   * (0x3c4), ordered by "ms" < "mt" < "my".
   */
  public static final int mtrl_chip_close_icon_content_description = 0x7f1003c3;

  public static final int my_app_name = 0x7f1003c4;

  public static final int my_book = 0x7f1003c5;

  public static final int my_favorite = 0x7f1003c6;

  public static final int my_network_status = 0x7f1003c7;

  public static final int my_read = 0x7f1003c8;

  public static final int my_record = 0x7f1003c9;

  public static final int my_service = 0x7f1003ca;

  public static final int my_test = 0x7f1003cb;

  public static final int native_version = 0x7f1003cc;

  public static final int need_base_permissions = 0x7f1003cd;

  public static final int need_camera_permission = 0x7f1003ce;

  public static final int need_necessary_permissions = 0x7f1003cf;

  /**
   * This is 0x3d0, which is 976. net_error_msg and net_unusable follow at 0x3d1 and 0x3d2.
   */
  public static final int net_error = 0x7f1003d0;

  public static final int net_error_msg = 0x7f1003d1;

  public static final int net_unusable = 0x7f1003d2;

  public static final int network_delay = 0x7f1003d3;

  public static final int network_status = 0x7f1003d4;

  public static final int next_book = 0x7f1003d5;

  public static final int next_page_tip = 0x7f1003d6;

  public static final int next_page_tip_2 = 0x7f1003d7;

  public static final int next_step = 0x7f1003d8;

  public static final int nickname = 0x7f1003d9;

  /**
   * This is 0x3da, which is 986. It is a two-letter name and the prefix of every no_ field that
   * follows, down to no_test at 0x3ee.
   */
  public static final int no = 0x7f1003da;

  public static final int no_arrange_course = 0x7f1003db;

  public static final int no_cancel_course = 0x7f1003dc;

  public static final int no_candraw = 0x7f1003dd;

  public static final int no_class_tip = 0x7f1003de;

  public static final int no_course = 0x7f1003df;

  public static final int no_data = 0x7f1003e0;

  public static final int no_evaluation = 0x7f1003e1;

  public static final int no_finish_course = 0x7f1003e2;

  public static final int no_flipping = 0x7f1003e3;

  public static final int no_internet = 0x7f1003e4;

  public static final int no_meeting_end_tip = 0x7f1003e5;

  public static final int no_meeting_pre_tip = 0x7f1003e6;

  public static final int no_meeting_tip = 0x7f1003e7;

  public static final int no_net = 0x7f1003e8;

  public static final int no_playback_yet = 0x7f1003e9;

  public static final int no_say_something = 0x7f1003ea;

  public static final int no_student_is_ungrouped = 0x7f1003eb;

  public static final int no_students_on_stage = 0x7f1003ec;

  public static final int no_study = 0x7f1003ed;

  public static final int no_test = 0x7f1003ee;

  /**
   * This is 0x3ef, which is 1007. It comes after no_test because '_' (95) sorts below 'm' (109).
   */
  public static final int nomore_loading = 0x7f1003ef;

  /**
   * This is 0x3f0, which is 1008. "non" sorts after "nom" because 'n' is above 'm'.
   */
  public static final int non_disabled_camera = 0x7f1003f0;

  public static final int non_fiction = 0x7f1003f1;

  public static final int normal_red_packets = 0x7f1003f2;

  public static final int not_consumed_yet = 0x7f1003f3;

  public static final int not_in_class = 0x7f1003f4;

  public static final int not_notice = 0x7f1003f5;

  public static final int not_test = 0x7f1003f6;

  public static final int not_up_file = 0x7f1003f7;

  public static final int not_yet = 0x7f1003f8;

  public static final int note = 0x7f1003f9;

  public static final int notice = 0x7f1003fa;

  public static final int notice_btn_txt = 0x7f1003fb;

  public static final int notification = 0x7f1003fc;

  public static final int notification_center = 0x7f1003fd;

  public static final int noting_playback = 0x7f1003fe;

  /**
   * This is 0x3ff, which is 1023, the last value whose low half fits in three hex digits below
   * 0x400.
   */
  public static final int number_of_groups = 0x7f1003ff;

  /**
   * This is 0x400, which is 1024. It is exactly four times 256 from OK, and the sequence continues
   * by one.
   */
  public static final int off_the_stage = 0x7f100400;

  public static final int old_version_more_tip = 0x7f100401;

  public static final int old_version_speaker_tip = 0x7f100402;

  public static final int old_version_unuse_tip = 0x7f100403;

  public static final int old_version_up_and_page_tip = 0x7f100404;

  public static final int on_the_stage = 0x7f100405;

  /**
   * online_number is 0x406 (1030) and only is 0x407. After "onl", 'i' sorts below 'y'.
   */
  public static final int online_number = 0x7f100406;

  public static final int only = 0x7f100407;

  public static final int only_file = 0x7f100408;

  public static final int open_all_microphone = 0x7f100409;

  public static final int open_audio = 0x7f10040a;

  public static final int open_later = 0x7f10040b;

  public static final int open_location = 0x7f10040c;

  public static final int open_the_draw = 0x7f10040d;

  public static final int opened = 0x7f10040e;

  public static final int operating_system_language = 0x7f10040f;

  /**
   * This is 0x410, which is 1040. oral_1 to oral_5 take 0x410 to 0x414, and oral_commit follows at
   * 0x415, because a digit sorts below any lowercase letter.
   */
  public static final int oral_1 = 0x7f100410;

  public static final int oral_2 = 0x7f100411;

  public static final int oral_3 = 0x7f100412;

  public static final int oral_4 = 0x7f100413;

  public static final int oral_5 = 0x7f100414;

  public static final int oral_commit = 0x7f100415;

  public static final int oral_commit_again = 0x7f100416;

  public static final int oral_commit_fail = 0x7f100417;

  public static final int oral_commit_fail_tip = 0x7f100418;

  public static final int oral_commit_per_fail = 0x7f100419;

  public static final int oral_commit_redo_fail = 0x7f10041a;

  public static final int oral_gotopermit = 0x7f10041b;

  public static final int oral_permit_tips = 0x7f10041c;

  public static final int oral_redo = 0x7f10041d;

  public static final int oral_redo_tips = 0x7f10041e;

  public static final int oral_tips = 0x7f10041f;

  public static final int oral_title = 0x7f100420;

  /**
   * This is 0x421, which is 1057. origin_sound follows oral_title (0x420) because 'i' is above
   * 'a'.
   */
  public static final int origin_sound = 0x7f100421;

  public static final int other = 0x7f100422;

  public static final int other_network_status = 0x7f100423;

  public static final int other_to_me = 0x7f100424;

  /**
   * packet_loss_rate is 0x425 (1061) and packets_num is 0x426. After "packet", '_' sorts below
   * 's'.
   */
  public static final int packet_loss_rate = 0x7f100425;

  public static final int packets_num = 0x7f100426;

  public static final int parent = 0x7f100427;

  public static final int password_toggle_content_description = 0x7f100428;

  /**
   * This is 0x429, which is 1065. It is the first of four path_password_ names up to 0x42c, which
   * follow password_toggle_content_description because "pat" sorts above "pas".
   */
  public static final int path_password_eye = 0x7f100429;

  public static final int path_password_eye_mask_strike_through = 0x7f10042a;

  public static final int path_password_eye_mask_visible = 0x7f10042b;

  public static final int path_password_strike_through = 0x7f10042c;

  public static final int pause_play = 0x7f10042d;

  public static final int pb_text_hide = 0x7f10042e;

  public static final int pb_text_show = 0x7f10042f;

  /**
   * people is 0x430 (1072) and per_num is 0x431. "peo" sorts below "per".
   */
  public static final int people = 0x7f100430;

  public static final int per_num = 0x7f100431;

  public static final int permission_camera = 0x7f100432;

  public static final int permission_camera_desc = 0x7f100433;

  public static final int permission_camera_fail_desc = 0x7f100434;

  /**
   * This is 0x435, which is 1077. Between 0x302 and here, each value is one above the field's
   * zero-based place in the list.
   */
  public static final int permission_content = 0x7f100435;

  /**
   * The value jumps from 0x435 to 0x437 (1079). From here to the end, each low half is the field's
   * place in the list plus two, so zoom_guide's 0x6d5 marks slot 1747.
   */
  public static final int permission_denied_albums = 0x7f100437;

  public static final int permission_denied_images = 0x7f100438;

  /**
   * This is 0x439, which is 1081. It opens ten permission_mic names that end at
   * permission_mic_study_fail_desc, 0x441.
   */
  public static final int permission_mic = 0x7f100439;

  public static final int permission_mic_book_desc = 0x7f10043a;

  public static final int permission_mic_book_exercise_desc = 0x7f10043b;

  public static final int permission_mic_book_exercise_fail_desc = 0x7f10043c;

  public static final int permission_mic_book_fail_desc = 0x7f10043d;

  public static final int permission_mic_desc = 0x7f10043e;

  public static final int permission_mic_fail_desc = 0x7f10043f;

  public static final int permission_mic_study_desc = 0x7f100440;

  public static final int permission_mic_study_fail_desc = 0x7f100441;

  /**
   * This is 0x442, which is 1090. The four permission_name_ fields run to 0x445 (1093), ordered
   * camera, mic, read_phone_state, store.
   */
  public static final int permission_name_camera = 0x7f100442;

  public static final int permission_name_mic = 0x7f100443;

  public static final int permission_name_read_phone_state = 0x7f100444;

  public static final int permission_name_store = 0x7f100445;

  public static final int permission_perview = 0x7f100446;

  public static final int permission_phone_info = 0x7f100447;

  public static final int permission_phone_info_fail = 0x7f100448;

  public static final int permission_position = 0x7f100449;

  public static final int permission_position_fail = 0x7f10044a;

  public static final int permission_prompt = 0x7f10044b;

  public static final int permission_storage = 0x7f10044c;

  public static final int permission_store_book_desc = 0x7f10044d;

  public static final int permission_store_book_exercise_desc = 0x7f10044e;

  public static final int permission_store_book_exercise_fail_desc = 0x7f10044f;

  public static final int permission_store_book_fail_desc = 0x7f100450;

  public static final int permission_store_course_desc = 0x7f100451;

  public static final int permission_store_course_fail_desc = 0x7f100452;

  public static final int permission_store_course_pre_desc = 0x7f100453;

  public static final int permission_store_course_pre_fail_desc = 0x7f100454;

  public static final int permission_store_course_review_desc = 0x7f100455;

  public static final int permission_store_course_review_fail_desc = 0x7f100456;

  public static final int permission_store_course_ware_desc = 0x7f100457;

  public static final int permission_store_course_ware_fail_desc = 0x7f100458;

  public static final int permission_store_download_2_desc = 0x7f100459;

  public static final int permission_store_download_2_fail_desc = 0x7f10045a;

  public static final int permission_store_download_desc = 0x7f10045b;

  public static final int permission_store_download_fail_desc = 0x7f10045c;

  /**
   * This is 0x45d, which is 1117, the last permission_ value. personal_information_collection_list
   * follows, since "pers" sorts above "perm".
   */
  public static final int permission_title = 0x7f10045d;

  public static final int personal_information_collection_list = 0x7f10045e;

  public static final int photo_upload = 0x7f10045f;

  /**
   * This is 0x460, which is 1120. picture_book sorts after photo_upload because 'i' is above 'h'.
   */
  public static final int picture_book = 0x7f100460;

  /**
   * play_back is 0x461 (1121), and play_back_list and play_back_num follow at 0x462 and 0x463,
   * ordered by 'l' before 'n'.
   */
  public static final int play_back = 0x7f100461;

  public static final int play_back_list = 0x7f100462;

  public static final int play_back_num = 0x7f100463;

  public static final int play_error = 0x7f100464;

  public static final int please_add_the_problem = 0x7f100465;

  public static final int please_be_patient = 0x7f100466;

  public static final int please_contact_customer = 0x7f100467;

  public static final int please_hold_on = 0x7f100468;

  public static final int please_input_room_pwd = 0x7f100469;

  public static final int please_listen_audio = 0x7f10046a;

  public static final int please_listen_record = 0x7f10046b;

  public static final int please_select_your_status = 0x7f10046c;

  public static final int please_wait_save = 0x7f10046d;

  /**
   * This is 0x46e, which is 1134. "pls" sorts after every "please" name because 's' is above 'e'
   * at the third letter.
   */
  public static final int pls_get_vcode = 0x7f10046e;

  public static final int pm_level = 0x7f10046f;

  public static final int pm_value = 0x7f100470;

  public static final int popup_student_name_title_forbidden_speak = 0x7f100471;

  public static final int popup_title_chat = 0x7f100472;

  public static final int powered_by_agora = 0x7f100473;

  public static final int practise_again = 0x7f100474;

  public static final int practise_speak = 0x7f100475;

  public static final int practise_word = 0x7f100476;

  /**
   * prepare_async is 0x477 (1143) and prepared is 0x478. After "prepare", '_' sorts below 'd'.
   */
  public static final int prepare_async = 0x7f100477;

  public static final int prepared = 0x7f100478;

  public static final int preview = 0x7f100479;

  public static final int privacy_agreement = 0x7f10047a;

  public static final int privacy_agreement_book = 0x7f10047b;

  public static final int privacy_list = 0x7f10047c;

  public static final int privacy_protocol = 0x7f10047d;

  public static final int private_app_id = 0x7f10047e;

  public static final int private_chat = 0x7f10047f;

  public static final int prohibit_esktop_sharing = 0x7f100480;

  public static final int prompt = 0x7f100481;

  public static final int prompt_public_class = 0x7f100482;

  public static final int public_class = 0x7f100483;

  public static final int publish_faild = 0x7f100484;

  public static final int punished = 0x7f100485;

  /**
   * This is 0x486, which is 1158. push_cat_head follows at 0x487, since 'b' sorts before 'h'.
   */
  public static final int push_cat_body = 0x7f100486;

  public static final int push_cat_head = 0x7f100487;

  public static final int quest_number = 0x7f100488;

  public static final int question = 0x7f100489;

  public static final int questionnaire_enter = 0x7f10048a;

  /**
   * quit is 0x48b (1163), and quit_group and quit_group_tip follow at 0x48c and 0x48d.
   */
  public static final int quit = 0x7f10048b;

  public static final int quit_group = 0x7f10048c;

  public static final int quit_group_tip = 0x7f10048d;

  /**
   * raise is 0x48e (1166) and raiseing is 0x48f. The bare name comes first.
   */
  public static final int raise = 0x7f10048e;

  public static final int raiseing = 0x7f10048f;

  public static final int random_grouping_nums = 0x7f100490;

  /**
   * This is 0x491, which is 1169. "re_" sorts below "rea", so it leads the r-e names ahead of
   * read_again at 0x492.
   */
  public static final int re_back_msg = 0x7f100491;

  public static final int read_again = 0x7f100492;

  public static final int read_book = 0x7f100493;

  public static final int read_book_empty = 0x7f100494;

  public static final int read_progress = 0x7f100495;

  public static final int read_skill = 0x7f100496;

  public static final int read_value = 0x7f100497;

  public static final int reading_a_z = 0x7f100498;

  public static final int reading_book = 0x7f100499;

  public static final int record_again = 0x7f10049a;

  public static final int record_book = 0x7f10049b;

  public static final int record_book_empty = 0x7f10049c;

  public static final int record_extend = 0x7f10049d;

  public static final int record_score = 0x7f10049e;

  public static final int record_time_increase = 0x7f10049f;

  /**
   * This is 0x4a0, which is 1184. The red_packets_ forms fill 0x4a1 to 0x4a3, and redpacket_piece
   * comes at 0x4a4, because '_' sorts below 'p'.
   */
  public static final int red_packets = 0x7f1004a0;

  public static final int red_packets_desc = 0x7f1004a1;

  public static final int red_packets_number = 0x7f1004a2;

  public static final int red_packets_total = 0x7f1004a3;

  public static final int redpacket_piece = 0x7f1004a4;

  public static final int reduce_translate = 0x7f1004a5;

  public static final int refresh_done = 0x7f1004a6;

  public static final int refreshing = 0x7f1004a7;

  public static final int register = 0x7f1004a8;

  public static final int regroup = 0x7f1004a9;

  public static final int remind = 0x7f1004aa;

  public static final int remind_reply_content = 0x7f1004ab;

  public static final int reminder = 0x7f1004ac;

  public static final int reminder_content = 0x7f1004ad;

  public static final int repeat_operation_message = 0x7f1004ae;

  public static final int replay = 0x7f1004af;

  /**
   * reply1 is 0x4b0 (1200). reply2 and reply3 follow at 0x4b1 and 0x4b2, ordered by the trailing
   * digit.
   */
  public static final int reply1 = 0x7f1004b0;

  public static final int reply2 = 0x7f1004b1;

  public static final int reply3 = 0x7f1004b2;

  public static final int report_issues = 0x7f1004b3;

  public static final int report_type1 = 0x7f1004b4;

  public static final int report_type2 = 0x7f1004b5;

  public static final int request_failed = 0x7f1004b6;

  public static final int request_tip = 0x7f1004b7;

  /**
   * This is 0x4b8, which is 1208. reset_all_ready and reset_play follow at 0x4b9 and 0x4ba.
   */
  public static final int reset = 0x7f1004b8;

  public static final int reset_all_ready = 0x7f1004b9;

  public static final int reset_play = 0x7f1004ba;

  public static final int resource_remove = 0x7f1004bb;

  /**
   * This is 0x4bc, which is 1212. It opens fourteen responder names that end at responder_winning,
   * 0x4c9 (1225).
   */
  public static final int responder = 0x7f1004bc;

  public static final int responder_already = 0x7f1004bd;

  public static final int responder_answering_other = 0x7f1004be;

  public static final int responder_click = 0x7f1004bf;

  public static final int responder_nobody = 0x7f1004c0;

  public static final int responder_nostart = 0x7f1004c1;

  public static final int responder_not = 0x7f1004c2;

  public static final int responder_ready = 0x7f1004c3;

  public static final int responder_restart = 0x7f1004c4;

  public static final int responder_rob = 0x7f1004c5;

  /**
   * The three speed variants run 0x4c6 (1222) to 0x4c8, ordered medium, rapid, slow by their first
   * letters.
   */
  public static final int responder_speed_medium = 0x7f1004c6;

  public static final int responder_speed_rapid = 0x7f1004c7;

  public static final int responder_speed_slow = 0x7f1004c8;

  public static final int responder_winning = 0x7f1004c9;

  public static final int restore_all = 0x7f1004ca;

  public static final int restore_single = 0x7f1004cb;

  public static final int retest = 0x7f1004cc;

  public static final int retesting = 0x7f1004cd;

  public static final int review = 0x7f1004ce;

  public static final int review_course = 0x7f1004cf;

  public static final int reward_all = 0x7f1004d0;

  public static final int right_answer_tip = 0x7f1004d1;

  public static final int room_empty = 0x7f1004d2;

  /**
   * This is 0x4d3, which is 1235. The room_function1_ names precede room_function_title at 0x4d9,
   * because '1' (49) sorts below '_' (95).
   */
  public static final int room_function1_desc_1 = 0x7f1004d3;

  public static final int room_function1_desc_2 = 0x7f1004d4;

  public static final int room_function1_desc_3 = 0x7f1004d5;

  public static final int room_function1_desc_4 = 0x7f1004d6;

  public static final int room_function1_desc_5 = 0x7f1004d7;

  /**
   * This is 0x4d8, which is 1240. "desc_many" sorts after every "desc_" plus digit name, since
   * letters are above digits.
   */
  public static final int room_function1_desc_many_1 = 0x7f1004d8;

  /**
   * This is 0x4d9, which is 1241. The title variants run to room_function_title_5 at 0x4e5 (1253).
   * They order by the digits as text: _1, _1_3, _1_4, _2, and so on.
   */
  public static final int room_function_title = 0x7f1004d9;

  public static final int room_function_title_1 = 0x7f1004da;

  public static final int room_function_title_1_3 = 0x7f1004db;

  public static final int room_function_title_1_4 = 0x7f1004dc;

  public static final int room_function_title_2 = 0x7f1004dd;

  public static final int room_function_title_2_3 = 0x7f1004de;

  public static final int room_function_title_2_4 = 0x7f1004df;

  public static final int room_function_title_3 = 0x7f1004e0;

  public static final int room_function_title_3_3 = 0x7f1004e1;

  public static final int room_function_title_3_4 = 0x7f1004e2;

  public static final int room_function_title_4 = 0x7f1004e3;

  public static final int room_function_title_4_4 = 0x7f1004e4;

  public static final int room_function_title_5 = 0x7f1004e5;

  /**
   * This is 0x4e6, which is 1254. "room_i" sorts above "room_f".
   */
  public static final int room_id = 0x7f1004e6;

  public static final int room_layout = 0x7f1004e7;

  public static final int rotation_setting = 0x7f1004e8;

  public static final int rush_answer = 0x7f1004e9;

  public static final int save_error = 0x7f1004ea;

  public static final int save_to_gallery = 0x7f1004eb;

  public static final int say_something = 0x7f1004ec;

  /**
   * score is 0x4ed (1261), and score_d and score_display follow at 0x4ee and 0x4ef. "score_d" is a
   * prefix of "score_display".
   */
  public static final int score = 0x7f1004ed;

  public static final int score_d = 0x7f1004ee;

  public static final int score_display = 0x7f1004ef;

  public static final int scroll_check = 0x7f1004f0;

  public static final int search_hint = 0x7f1004f1;

  public static final int search_menu_title = 0x7f1004f2;

  public static final int select_back_hint = 0x7f1004f3;

  public static final int select_image = 0x7f1004f4;

  public static final int select_photo = 0x7f1004f5;

  public static final int select_role_audience = 0x7f1004f6;

  public static final int select_role_audience_hint = 0x7f1004f7;

  public static final int select_role_broadcaster = 0x7f1004f8;

  public static final int select_role_broadcaster_hint = 0x7f1004f9;

  public static final int select_role_title = 0x7f1004fa;

  public static final int selected = 0x7f1004fb;

  public static final int self_answer_tip = 0x7f1004fc;

  /**
   * This is 0x4fd, which is 1277. The send_ names continue across the 0x500 boundary, with send_to
   * landing on 0x500 (1280).
   */
  public static final int send = 0x7f1004fd;

  public static final int send_gift = 0x7f1004fe;

  public static final int send_red_packets = 0x7f1004ff;

  public static final int send_to = 0x7f100500;

  public static final int send_txt = 0x7f100501;

  public static final int service_phone = 0x7f100502;

  public static final int set_password = 0x7f100503;

  /**
   * setting is 0x504 (1284). Its setting_ forms fill 0x505 to 0x50a, and settings_now comes at
   * 0x50b, because '_' sorts below 's'.
   */
  public static final int setting = 0x7f100504;

  public static final int setting_beian = 0x7f100505;

  public static final int setting_permission = 0x7f100506;

  public static final int setting_resolution_title = 0x7f100507;

  public static final int setting_stats_title = 0x7f100508;

  public static final int setting_title = 0x7f100509;

  public static final int setting_version = 0x7f10050a;

  public static final int settings_now = 0x7f10050b;

  /**
   * This is 0x50c, which is 1292. sex sorts after every "setting" name because 'x' is above 't'.
   */
  public static final int sex = 0x7f10050c;

  public static final int share_pad = 0x7f10050d;

  public static final int show_log = 0x7f10050e;

  public static final int sign_in_end = 0x7f10050f;

  public static final int sign_in_success = 0x7f100510;

  public static final int single_red_packets = 0x7f100511;

  /**
   * This is 0x512, which is 1298. small_whiteboard and small_whiteboard_has_been_collected follow
   * at 0x513 and 0x514.
   */
  public static final int small = 0x7f100512;

  public static final int small_whiteboard = 0x7f100513;

  public static final int small_whiteboard_has_been_collected = 0x7f100514;

  public static final int speak = 0x7f100515;

  public static final int speaker = 0x7f100516;

  public static final int speaker_preview_describe = 0x7f100517;

  public static final int speaker_test = 0x7f100518;

  public static final int speed_model = 0x7f100519;

  /**
   * This is 0x51a, which is 1306. The srl_ run spans 0x51a to 0x52a (1322), 17 values, with the
   * footer names before the header ones because 'f' sorts below 'h'.
   */
  public static final int srl_component_falsify = 0x7f10051a;

  public static final int srl_content_empty = 0x7f10051b;

  public static final int srl_footer_failed = 0x7f10051c;

  public static final int srl_footer_finish = 0x7f10051d;

  public static final int srl_footer_loading = 0x7f10051e;

  public static final int srl_footer_nothing = 0x7f10051f;

  public static final int srl_footer_pulling = 0x7f100520;

  public static final int srl_footer_refreshing = 0x7f100521;

  public static final int srl_footer_release = 0x7f100522;

  public static final int srl_header_failed = 0x7f100523;

  public static final int srl_header_finish = 0x7f100524;

  public static final int srl_header_loading = 0x7f100525;

  public static final int srl_header_pulling = 0x7f100526;

  public static final int srl_header_refreshing = 0x7f100527;

  public static final int srl_header_release = 0x7f100528;

  public static final int srl_header_secondary = 0x7f100529;

  public static final int srl_header_update = 0x7f10052a;

  /**
   * This is 0x52b, which is 1323. The four ssl_ names run to 0x52e. "ss" sorts above "sr", so they
   * follow the srl_ run.
   */
  public static final int ssl_continue = 0x7f10052b;

  public static final int ssl_error = 0x7f10052c;

  public static final int ssl_error_desc = 0x7f10052d;

  public static final int ssl_fail = 0x7f10052e;

  public static final int start_broadcast_title = 0x7f10052f;

  public static final int start_discussion = 0x7f100530;

  public static final int start_grouping = 0x7f100531;

  public static final int start_play = 0x7f100532;

  public static final int start_test = 0x7f100533;

  /**
   * This is 0x534, which is 1332. It sits between start_test (0x533) and step_down (0x535),
   * ordered "sta", then "stat", then "ste".
   */
  public static final int status_bar_notification_info_overflow = 0x7f100534;

  public static final int step_down = 0x7f100535;

  public static final int step_up = 0x7f100536;

  public static final int stop_answering = 0x7f100537;

  public static final int stop_raising_hand = 0x7f100538;

  public static final int storge_hint = 0x7f100539;

  public static final int stu_background = 0x7f10053a;

  public static final int stu_performance = 0x7f10053b;

  /**
   * This is 0x53c, which is 1340. student sorts after stu_performance because '_' sorts below 'd'.
   */
  public static final int student = 0x7f10053c;

  public static final int study_to_practise = 0x7f10053d;

  /**
   * submit is 0x53e (1342), then submit_sucuess at 0x53f and submitted at 0x540. After "submit",
   * '_' sorts below 't'.
   */
  public static final int submit = 0x7f10053e;

  public static final int submit_sucuess = 0x7f10053f;

  public static final int submitted = 0x7f100540;

  public static final int supported_in_mode = 0x7f100541;

  /**
   * This is 0x542, which is 1346. The sure_ forms follow up to
   * sure_to_continue_the_group_discussion at 0x547.
   */
  public static final int sure = 0x7f100542;

  public static final int sure_delect_file_media = 0x7f100543;

  public static final int sure_disbind_file_media = 0x7f100544;

  public static final int sure_end_the_group_discussion = 0x7f100545;

  public static final int sure_get_out_the_people = 0x7f100546;

  public static final int sure_to_continue_the_group_discussion = 0x7f100547;

  public static final int swipe_left_to_hide_chat = 0x7f100548;

  public static final int switch_account = 0x7f100549;

  public static final int synchronize_teacher_video_and_audio = 0x7f10054a;

  public static final int system_administrator = 0x7f10054b;

  public static final int system_default_channel = 0x7f10054c;

  public static final int tea_background = 0x7f10054d;

  public static final int tea_evaluation = 0x7f10054e;

  public static final int teach_target = 0x7f10054f;

  public static final int teach_time = 0x7f100550;

  /**
   * This is 0x551, which is 1361. teacher_duty follows at 0x552.
   */
  public static final int teacher = 0x7f100551;

  public static final int teacher_duty = 0x7f100552;

  /**
   * This is 0x553, which is 1363. The test_ suffixed names continue to test_user_score at 0x562,
   * before testing at 0x563.
   */
  public static final int test_again = 0x7f100553;

  public static final int test_again_tips = 0x7f100554;

  public static final int test_book_empty = 0x7f100555;

  public static final int test_content = 0x7f100556;

  public static final int test_count_down = 0x7f100557;

  public static final int test_empty = 0x7f100558;

  public static final int test_id_error = 0x7f100559;

  public static final int test_later = 0x7f10055a;

  public static final int test_learn = 0x7f10055b;

  public static final int test_now = 0x7f10055c;

  public static final int test_recommend = 0x7f10055d;

  public static final int test_score = 0x7f10055e;

  public static final int test_status = 0x7f10055f;

  public static final int test_time = 0x7f100560;

  public static final int test_total_score = 0x7f100561;

  public static final int test_user_score = 0x7f100562;

  /**
   * This is 0x563, which is 1379. "testi" sorts after every "test_" name because 'i' (105) is
   * above '_' (95).
   */
  public static final int testing = 0x7f100563;

  public static final int text = 0x7f100564;

  /**
   * This is 0x565, which is 1381. "th" sorts after every "te" name.
   */
  public static final int th_only_audio = 0x7f100565;

  public static final int third_party_sdk_sharing_list = 0x7f100566;

  public static final int time_statue_desc = 0x7f100567;

  /**
   * This is 0x568, which is 1384. timer_cannot_stop and timer_error_tips follow at 0x569 and
   * 0x56a.
   */
  public static final int timer = 0x7f100568;

  public static final int timer_cannot_stop = 0x7f100569;

  public static final int timer_error_tips = 0x7f10056a;

  /**
   * This is 0x56b, which is 1387. It starts eleven tip_ names through tip_type_not_image at 0x574,
   * ahead of tips_camera, since '_' sorts below 's'.
   */
  public static final int tip_compress = 0x7f10056b;

  public static final int tip_compress_failed = 0x7f10056c;

  public static final int tip_ket_final_score = 0x7f10056d;

  public static final int tip_no_camera = 0x7f10056e;

  public static final int tip_permission_camera = 0x7f10056f;

  public static final int tip_permission_camera_storage = 0x7f100570;

  public static final int tip_permission_storage = 0x7f100571;

  public static final int tip_pet_final_score = 0x7f100572;

  public static final int tip_tips = 0x7f100573;

  public static final int tip_type_not_image = 0x7f100574;

  /**
   * This is 0x575, which is 1397. tips_image follows at 0x576.
   */
  public static final int tips_camera = 0x7f100575;

  public static final int tips_image = 0x7f100576;

  /**
   * This is 0x577, which is 1399. It opens the tk_ run, which reaches tk_white_bord_size_desc at
   * 0x667 (1639), 241 values in all.
   */
  public static final int tk_all = 0x7f100577;

  public static final int tk_all_speaker = 0x7f100578;

  public static final int tk_all_speaker_desc = 0x7f100579;

  public static final int tk_also_associate = 0x7f10057a;

  public static final int tk_answer_no = 0x7f10057b;

  public static final int tk_answer_number = 0x7f10057c;

  public static final int tk_answer_yes = 0x7f10057d;

  public static final int tk_app_not_support_teacher_suggest = 0x7f10057e;

  public static final int tk_assistant_cut_courseware = 0x7f10057f;

  public static final int tk_assistant_del_classbegin = 0x7f100580;

  public static final int tk_assistant_showpage = 0x7f100581;

  public static final int tk_associate = 0x7f100582;

  public static final int tk_associate_error = 0x7f100583;

  public static final int tk_associate_formdata = 0x7f100584;

  public static final int tk_associate_preview = 0x7f100585;

  public static final int tk_associate_repub = 0x7f100586;

  public static final int tk_assoction_pub = 0x7f100587;

  public static final int tk_audio_isolation = 0x7f100588;

  public static final int tk_audio_isolation_desc = 0x7f100589;

  public static final int tk_audio_isolation_student_desc = 0x7f10058a;

  public static final int tk_authorized_share_screen = 0x7f10058b;

  public static final int tk_auto_volume = 0x7f10058c;

  public static final int tk_beauty_anim = 0x7f10058d;

  public static final int tk_beauty_reset = 0x7f10058e;

  public static final int tk_begin_class = 0x7f10058f;

  public static final int tk_begin_class_desc = 0x7f100590;

  public static final int tk_bind_course = 0x7f100591;

  public static final int tk_block_sensitive_words = 0x7f100592;

  public static final int tk_border_thickness = 0x7f100593;

  public static final int tk_change_layout_toast_msg = 0x7f100594;

  public static final int tk_change_layout_toast_title = 0x7f100595;

  public static final int tk_chat_report = 0x7f100596;

  public static final int tk_chinese = 0x7f100597;

  public static final int tk_choice = 0x7f100598;

  public static final int tk_class_has_been_ended = 0x7f100599;

  public static final int tk_class_onliontime = 0x7f10059a;

  public static final int tk_class_resources = 0x7f10059b;

  public static final int tk_cloud_file = 0x7f10059c;

  public static final int tk_cloud_rotate = 0x7f10059d;

  public static final int tk_cloud_success = 0x7f10059e;

  public static final int tk_commit = 0x7f10059f;

  public static final int tk_control_stu_speakers = 0x7f1005a0;

  public static final int tk_control_stu_speakers_on = 0x7f1005a1;

  /**
   * tk_countdown_s is 0x5a2 (1442), and tk_countdown_to_class and tk_countdown_to_class_in_day
   * follow at 0x5a3 and 0x5a4. 's' sorts below 't'.
   */
  public static final int tk_countdown_s = 0x7f1005a2;

  public static final int tk_countdown_to_class = 0x7f1005a3;

  public static final int tk_countdown_to_class_in_day = 0x7f1005a4;

  /**
   * This is 0x5a5, which is 1445. guide_0 through guide_7 take 0x5a5 to 0x5ac (1452), one value
   * per trailing digit.
   */
  public static final int tk_course_function_guide_0 = 0x7f1005a5;

  public static final int tk_course_function_guide_1 = 0x7f1005a6;

  public static final int tk_course_function_guide_2 = 0x7f1005a7;

  public static final int tk_course_function_guide_3 = 0x7f1005a8;

  public static final int tk_course_function_guide_4 = 0x7f1005a9;

  public static final int tk_course_function_guide_5 = 0x7f1005aa;

  public static final int tk_course_function_guide_6 = 0x7f1005ab;

  public static final int tk_course_function_guide_7 = 0x7f1005ac;

  public static final int tk_course_max_size = 0x7f1005ad;

  public static final int tk_course_rename_err1 = 0x7f1005ae;

  public static final int tk_course_rename_err2 = 0x7f1005af;

  public static final int tk_course_use1 = 0x7f1005b0;

  public static final int tk_courseware_doodle = 0x7f1005b1;

  public static final int tk_courseware_flip = 0x7f1005b2;

  public static final int tk_courseware_flip_desc = 0x7f1005b3;

  public static final int tk_coursework_sync = 0x7f1005b4;

  public static final int tk_delete_course = 0x7f1005b5;

  public static final int tk_device_abnormal = 0x7f1005b6;

  public static final int tk_device_have_no_permissions = 0x7f1005b7;

  public static final int tk_device_interrupt = 0x7f1005b8;

  public static final int tk_device_occupied = 0x7f1005b9;

  /**
   * This is 0x5ba, which is 1466. The device_problem names order their number groups as text, and
   * the lone warning_1512 lands last at 0x5c4 (1476), because 'w' sorts above every digit.
   */
  public static final int tk_device_problem_1510_content = 0x7f1005ba;

  public static final int tk_device_problem_1510_title = 0x7f1005bb;

  public static final int tk_device_problem_1511_content = 0x7f1005bc;

  public static final int tk_device_problem_1511_title = 0x7f1005bd;

  public static final int tk_device_problem_1512 = 0x7f1005be;

  public static final int tk_device_problem_1513 = 0x7f1005bf;

  public static final int tk_device_problem_1514 = 0x7f1005c0;

  public static final int tk_device_problem_1515 = 0x7f1005c1;

  public static final int tk_device_problem_1516 = 0x7f1005c2;

  public static final int tk_device_problem_1517 = 0x7f1005c3;

  public static final int tk_device_problem_warning_1512 = 0x7f1005c4;

  public static final int tk_disbind_course = 0x7f1005c5;

  public static final int tk_download = 0x7f1005c6;

  public static final int tk_dynamic_title = 0x7f1005c7;

  public static final int tk_editable = 0x7f1005c8;

  public static final int tk_english = 0x7f1005c9;

  public static final int tk_finish_live = 0x7f1005ca;

  public static final int tk_focusmode_desc = 0x7f1005cb;

  public static final int tk_focusmode_flip = 0x7f1005cc;

  public static final int tk_focusmode_tip = 0x7f1005cd;

  public static final int tk_formdata = 0x7f1005ce;

  public static final int tk_formdata_title = 0x7f1005cf;

  public static final int tk_france = 0x7f1005d0;

  public static final int tk_function_control = 0x7f1005d1;

  public static final int tk_function_control_desc = 0x7f1005d2;

  public static final int tk_goto_setting = 0x7f1005d3;

  public static final int tk_group_photo = 0x7f1005d4;

  public static final int tk_group_photo_down_desc = 0x7f1005d5;

  public static final int tk_group_photo_upload_img_succ = 0x7f1005d6;

  public static final int tk_guide_slide_tips = 0x7f1005d7;

  public static final int tk_indonesian = 0x7f1005d8;

  public static final int tk_input_answer_desc = 0x7f1005d9;

  public static final int tk_input_asscoiate_hint = 0x7f1005da;

  public static final int tk_input_max = 0x7f1005db;

  public static final int tk_japanese = 0x7f1005dc;

  public static final int tk_korea = 0x7f1005dd;

  public static final int tk_lasspatrol_del_classbegin = 0x7f1005de;

  public static final int tk_latency = 0x7f1005df;

  public static final int tk_layout_toast_enable_2 = 0x7f1005e0;

  public static final int tk_layout_toast_enable_3 = 0x7f1005e1;

  public static final int tk_line = 0x7f1005e2;

  public static final int tk_lotteryvideo_err1 = 0x7f1005e3;

  public static final int tk_lotteryvideo_err2 = 0x7f1005e4;

  public static final int tk_main_video_layout_enable = 0x7f1005e5;

  public static final int tk_microphone = 0x7f1005e6;

  public static final int tk_microphone_desc = 0x7f1005e7;

  public static final int tk_mirror = 0x7f1005e8;

  public static final int tk_mobile_browser_unavailable = 0x7f1005e9;

  public static final int tk_more_colors = 0x7f1005ea;

  public static final int tk_name = 0x7f1005eb;

  public static final int tk_network_note = 0x7f1005ec;

  public static final int tk_network_speed_test = 0x7f1005ed;

  public static final int tk_network_vpn = 0x7f1005ee;

  public static final int tk_no_content = 0x7f1005ef;

  public static final int tk_no_formdata = 0x7f1005f0;

  public static final int tk_not_course = 0x7f1005f1;

  public static final int tk_not_join = 0x7f1005f2;

  public static final int tk_not_search_course = 0x7f1005f3;

  public static final int tk_not_search_course1 = 0x7f1005f4;

  public static final int tk_notice = 0x7f1005f5;

  /**
   * tk_off is 0x5f6 (1526) and tk_on is 0x5f7, the same "of" before "on" rule as cc_saas_off.
   */
  public static final int tk_off = 0x7f1005f6;

  public static final int tk_on = 0x7f1005f7;

  public static final int tk_one_video_layout_enable = 0x7f1005f8;

  public static final int tk_only_front_facing_camera = 0x7f1005f9;

  public static final int tk_open = 0x7f1005fa;

  public static final int tk_open_video = 0x7f1005fb;

  public static final int tk_open_video_cancle = 0x7f1005fc;

  public static final int tk_open_video_commit = 0x7f1005fd;

  public static final int tk_open_video_title = 0x7f1005fe;

  public static final int tk_open_video_type = 0x7f1005ff;

  /**
   * This is 0x600, which is 1536, exactly six times 256 past OK.
   */
  public static final int tk_optimal_network = 0x7f100600;

  public static final int tk_paint_thickness = 0x7f100601;

  public static final int tk_permission_ble = 0x7f100602;

  public static final int tk_permission_ble_des = 0x7f100603;

  public static final int tk_permission_bluetooth_desc = 0x7f100604;

  public static final int tk_permission_camera = 0x7f100605;

  public static final int tk_permission_camera_des = 0x7f100606;

  public static final int tk_permission_des_title = 0x7f100607;

  public static final int tk_permission_imei = 0x7f100608;

  public static final int tk_permission_imei_des = 0x7f100609;

  public static final int tk_permission_location = 0x7f10060a;

  public static final int tk_permission_location_des = 0x7f10060b;

  public static final int tk_permission_location_desc = 0x7f10060c;

  public static final int tk_permission_mic = 0x7f10060d;

  public static final int tk_permission_mic_des = 0x7f10060e;

  public static final int tk_permission_micphone_desc = 0x7f10060f;

  public static final int tk_permission_photo_desc = 0x7f100610;

  public static final int tk_permission_storage = 0x7f100611;

  public static final int tk_permission_storage_des = 0x7f100612;

  public static final int tk_permission_storage_desc = 0x7f100613;

  public static final int tk_personal_resources = 0x7f100614;

  public static final int tk_photo_again = 0x7f100615;

  public static final int tk_piece = 0x7f100616;

  public static final int tk_please_try_again_later = 0x7f100617;

  public static final int tk_problem_setting = 0x7f100618;

  public static final int tk_public_resources = 0x7f100619;

  public static final int tk_question_number = 0x7f10061a;

  public static final int tk_real_onliontime = 0x7f10061b;

  public static final int tk_redpacket_finish = 0x7f10061c;

  public static final int tk_redpacket_open = 0x7f10061d;

  public static final int tk_redpacket_outtime = 0x7f10061e;

  public static final int tk_redpacket_title = 0x7f10061f;

  public static final int tk_remind_classend_desc = 0x7f100620;

  public static final int tk_remove_associate = 0x7f100621;

  public static final int tk_rename_course = 0x7f100622;

  public static final int tk_rename_course_err1 = 0x7f100623;

  public static final int tk_rename_course_err2 = 0x7f100624;

  public static final int tk_rename_course_err3 = 0x7f100625;

  public static final int tk_report_commit_msg = 0x7f100626;

  public static final int tk_report_limited = 0x7f100627;

  public static final int tk_report_notstu = 0x7f100628;

  public static final int tk_report_select_stu = 0x7f100629;

  public static final int tk_reset_video = 0x7f10062a;

  public static final int tk_reward_all = 0x7f10062b;

  public static final int tk_reward_desc = 0x7f10062c;

  public static final int tk_screen_share = 0x7f10062d;

  public static final int tk_search = 0x7f10062e;

  public static final int tk_send_already = 0x7f10062f;

  public static final int tk_send_result = 0x7f100630;

  public static final int tk_set_duration = 0x7f100631;

  public static final int tk_set_lang = 0x7f100632;

  public static final int tk_setting_answer = 0x7f100633;

  public static final int tk_setting_choice = 0x7f100634;

  public static final int tk_setting_error = 0x7f100635;

  public static final int tk_setting_right_choice = 0x7f100636;

  public static final int tk_share_screen_maximum_number = 0x7f100637;

  public static final int tk_sharingscreen = 0x7f100638;

  public static final int tk_spanish = 0x7f100639;

  public static final int tk_start = 0x7f10063a;

  public static final int tk_stop_ing = 0x7f10063b;

  public static final int tk_stop_screenshare = 0x7f10063c;

  public static final int tk_student_showpage = 0x7f10063d;

  public static final int tk_submitted = 0x7f10063e;

  public static final int tk_sure_remove = 0x7f10063f;

  public static final int tk_synchronous_collaborative = 0x7f100640;

  public static final int tk_text_size = 0x7f100641;

  /**
   * tk_time_shift_message_1 is 0x642 (1602) and tk_time_shift_message_2 is 0x643.
   */
  public static final int tk_time_shift_message_1 = 0x7f100642;

  public static final int tk_time_shift_message_2 = 0x7f100643;

  public static final int tk_true_or_false = 0x7f100644;

  public static final int tk_tv_course_inuse = 0x7f100645;

  public static final int tk_tv_course_result = 0x7f100646;

  public static final int tk_un_pub_desc = 0x7f100647;

  public static final int tk_unsubmitted = 0x7f100648;

  public static final int tk_upload = 0x7f100649;

  public static final int tk_upload_course = 0x7f10064a;

  public static final int tk_upload_photo = 0x7f10064b;

  public static final int tk_user_num = 0x7f10064c;

  public static final int tk_video_control = 0x7f10064d;

  public static final int tk_video_control_desc = 0x7f10064e;

  public static final int tk_video_isolation = 0x7f10064f;

  public static final int tk_video_isolation_desc = 0x7f100650;

  public static final int tk_video_isolation_student_desc = 0x7f100651;

  public static final int tk_video_layout_enable = 0x7f100652;

  /**
   * This is 0x653, which is 1619. The five roulette names run to 0x657 (1623), ordered continue,
   * end, pause, start, termination.
   */
  public static final int tk_video_roulette_continue = 0x7f100653;

  public static final int tk_video_roulette_end = 0x7f100654;

  public static final int tk_video_roulette_pause = 0x7f100655;

  public static final int tk_video_roulette_start = 0x7f100656;

  public static final int tk_video_roulette_termination = 0x7f100657;

  public static final int tk_video_scale = 0x7f100658;

  public static final int tk_video_zoom = 0x7f100659;

  public static final int tk_vietnamese = 0x7f10065a;

  public static final int tk_vlive_chat_forbidden_words = 0x7f10065b;

  public static final int tk_vlive_chat_tips = 0x7f10065c;

  public static final int tk_vlive_chat_unable_speak = 0x7f10065d;

  public static final int tk_vlive_chat_unable_speak2 = 0x7f10065e;

  public static final int tk_vlive_handup_tips = 0x7f10065f;

  public static final int tk_voice2text = 0x7f100660;

  public static final int tk_voice_answer = 0x7f100661;

  public static final int tk_voice_answer_no_submit = 0x7f100662;

  public static final int tk_voice_answer_stu_title = 0x7f100663;

  public static final int tk_wait_no = 0x7f100664;

  public static final int tk_waiting_for_submit = 0x7f100665;

  public static final int tk_white_bord_outstanding = 0x7f100666;

  /**
   * This is 0x667, which is 1639, the last tk_ value.
   */
  public static final int tk_white_bord_size_desc = 0x7f100667;

  /**
   * This is 0x668, which is 1640. It follows every tk_ name because, after "tk", '_' (95) sorts
   * below 'e' (101).
   */
  public static final int tkedu_sslfail1 = 0x7f100668;

  /**
   * This is 0x669, which is 1641. The two-letter name sorts after "tkedu" because 'o' is above
   * 'k'.
   */
  public static final int to = 0x7f100669;

  public static final int to_listen_record = 0x7f10066a;

  public static final int to_open = 0x7f10066b;

  public static final int to_practise = 0x7f10066c;

  public static final int to_read_book = 0x7f10066d;

  public static final int to_record_book = 0x7f10066e;

  public static final int to_setting = 0x7f10066f;

  public static final int to_speak = 0x7f100670;

  public static final int to_test = 0x7f100671;

  public static final int topic_edit_hint = 0x7f100672;

  public static final int topic_has_pro = 0x7f100673;

  public static final int total_red_packets = 0x7f100674;

  public static final int translation_language = 0x7f100675;

  public static final int trophy_max_limit = 0x7f100676;

  public static final int turn_the_page = 0x7f100677;

  public static final int turntable = 0x7f100678;

  public static final int turntable_video = 0x7f100679;

  public static final int tv_photograph = 0x7f10067a;

  /**
   * This is 0x67b, which is 1659. udp_break and udp_faild follow at 0x67c and 0x67d.
   */
  public static final int udp_alert = 0x7f10067b;

  public static final int udp_break = 0x7f10067c;

  public static final int udp_faild = 0x7f10067d;

  public static final int un_grouped_describe = 0x7f10067e;

  public static final int unable_to_set_speaker = 0x7f10067f;

  public static final int undone = 0x7f100680;

  public static final int ungrouped = 0x7f100681;

  public static final int ungrouped_students = 0x7f100682;

  public static final int unit_test = 0x7f100683;

  public static final int unknown_error = 0x7f100684;

  public static final int unread = 0x7f100685;

  public static final int unread_notification = 0x7f100686;

  /**
   * This is 0x687, which is 1671. The mixed-case name sorts by its lowercase prefix "uns", between
   * unread_notification (0x686) and untested (0x688).
   */
  public static final int unsoundRecord = 0x7f100687;

  public static final int untested = 0x7f100688;

  public static final int until_class = 0x7f100689;

  public static final int up_and_down_network = 0x7f10068a;

  public static final int up_file = 0x7f10068b;

  public static final int up_std = 0x7f10068c;

  public static final int update_now = 0x7f10068d;

  public static final int updateing = 0x7f10068e;

  /**
   * This is 0x68f, which is 1679. url_null precedes user_agreement because 'r' sorts below 's'.
   */
  public static final int url_null = 0x7f10068f;

  public static final int user_agreement = 0x7f100690;

  public static final int user_agreement_book = 0x7f100691;

  public static final int user_data_error = 0x7f100692;

  public static final int user_info = 0x7f100693;

  public static final int user_privacy_agreement = 0x7f100694;

  public static final int user_register = 0x7f100695;

  /**
   * This is 0x696, which is 1686. userlist comes after user_register (0x695) because "user_" has
   * '_' where this name has 'l'.
   */
  public static final int userlist = 0x7f100696;

  public static final int video_already = 0x7f100697;

  public static final int video_anthology = 0x7f100698;

  public static final int video_change = 0x7f100699;

  public static final int video_current_time = 0x7f10069a;

  public static final int video_downloading = 0x7f10069b;

  public static final int video_downloading_fail = 0x7f10069c;

  public static final int video_finish = 0x7f10069d;

  public static final int video_hd = 0x7f10069e;

  public static final int video_off = 0x7f10069f;

  public static final int video_on = 0x7f1006a0;

  public static final int video_save_success = 0x7f1006a1;

  public static final int video_speed = 0x7f1006a2;

  public static final int video_total_time = 0x7f1006a3;

  /**
   * This is 0x6a4, which is 1700. The view_ suffixed names follow up to view_report at 0x6a9.
   */
  public static final int view = 0x7f1006a4;

  public static final int view_component_button_cancel = 0x7f1006a5;

  public static final int view_component_button_send = 0x7f1006a6;

  public static final int view_component_limit_max_warn = 0x7f1006a7;

  public static final int view_component_limit_min_warn = 0x7f1006a8;

  public static final int view_report = 0x7f1006a9;

  public static final int vip_ensure = 0x7f1006aa;

  public static final int vip_kickout = 0x7f1006ab;

  public static final int watch_playback = 0x7f1006ac;

  public static final int wechat_qrcode = 0x7f1006ad;

  /**
   * This is 0x6ae, which is 1710. weiqi_dialog_content and weiqi_dialog_title follow at 0x6af and
   * 0x6b0.
   */
  public static final int weiqi = 0x7f1006ae;

  public static final int weiqi_dialog_content = 0x7f1006af;

  public static final int weiqi_dialog_title = 0x7f1006b0;

  /**
   * This is 0x6b1, which is 1713. The seven weplayer_ names run to 0x6b7 (1719).
   */
  public static final int weplayer_continue_play = 0x7f1006b1;

  public static final int weplayer_error_message = 0x7f1006b2;

  public static final int weplayer_lock_tip = 0x7f1006b3;

  public static final int weplayer_locked = 0x7f1006b4;

  public static final int weplayer_retry = 0x7f1006b5;

  public static final int weplayer_unlocked = 0x7f1006b6;

  public static final int weplayer_wifi_tip = 0x7f1006b7;

  public static final int whiteboard_small_send = 0x7f1006b8;

  public static final int whiteboard_small_stu_send = 0x7f1006b9;

  public static final int whiteboard_small_stu_take_back = 0x7f1006ba;

  public static final int whiteboard_small_take_back = 0x7f1006bb;

  public static final int whiteboard_text = 0x7f1006bc;

  /**
   * This is 0x6bd, which is 1725. The six whiteboard_type_ names run to 0x6c2 (1730), ordered
   * black, coordinate, en, green, tian, whtie.
   */
  public static final int whiteboard_type_black = 0x7f1006bd;

  public static final int whiteboard_type_coordinate = 0x7f1006be;

  public static final int whiteboard_type_en = 0x7f1006bf;

  public static final int whiteboard_type_green = 0x7f1006c0;

  public static final int whiteboard_type_tian = 0x7f1006c1;

  public static final int whiteboard_type_whtie = 0x7f1006c2;

  public static final int wifi_roomid = 0x7f1006c3;

  public static final int wifi_state = 0x7f1006c4;

  public static final int will_start_class = 0x7f1006c5;

  public static final int wk_tk_course_error = 0x7f1006c6;

  public static final int wonder_skills = 0x7f1006c7;

  public static final int word_value = 0x7f1006c8;

  public static final int work_order_manager = 0x7f1006c9;

  public static final int wrong_number = 0x7f1006ca;

  /**
   * This is 0x6cb, which is 1739. "ws" sorts after every "wo" and "wr" name.
   */
  public static final int ws_s = 0x7f1006cb;

  /**
   * This is 0x6cc, which is 1740. yes comes before every "yl" name because 'e' is below 'l'.
   */
  public static final int yes = 0x7f1006cc;

  /**
   * This is 0x6cd, which is 1741. The seven ylive_ names run to ylive_leave_the_classroom at 0x6d3
   * (1747).
   */
  public static final int ylive_back_to_classroom = 0x7f1006cd;

  public static final int ylive_class_finsh = 0x7f1006ce;

  public static final int ylive_class_finsh_tip = 0x7f1006cf;

  public static final int ylive_class_number = 0x7f1006d0;

  public static final int ylive_class_time = 0x7f1006d1;

  public static final int ylive_joining_classroom_home = 0x7f1006d2;

  public static final int ylive_leave_the_classroom = 0x7f1006d3;

  public static final int you_are_forbidden = 0x7f1006d4;

  /**
   * This is the last and largest value: 0x7f1006d5, which is 2131756757. It stays far below
   * Integer.MAX_VALUE, 2147483647, so the whole table is positive ints.
   */
  public static final int zoom_guide = 0x7f1006d5;

  /**
   * The private constructor is the class's only constructor. Without it, Java would add a public
   * no-argument one, and callers could create pointless instances of a class that holds only
   * static constants.
   */
  private R$string() {}
}
