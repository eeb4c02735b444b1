/*
 * Maps drawable resource names to integer IDs, so other code can name an image or shape with a
 * compile-time constant instead of looking it up by string. Each field is a public static final
 * int with a constant initializer, so Java copies the value into every class that reads it, and a
 * changed value reaches those classes only when they are recompiled. The fields appear in name
 * order, and each value is exactly one more than the one before it. Android resolves each number
 * against the app's compiled resource table, so a number here and that table must agree or a
 * lookup lands on a different drawable or on none.
 */
package com.zendavo.bedakid;

/**
 * Holds only static constants and no state, so nothing here needs an instance; final stops
 * subclassing, though the class still has Java's implicit public no-argument constructor.
 */
public final class R$drawable {
  /**
   * Lowest value in this listing, 0x7f0802f4; the values then rise by one per field, so em01_40 is
   * 0x7f08030d, 0x19 = 25 steps on, matching the 25 names em01_16 through em01_40.
   */
  public static final int em01_15=0x7f0802f4;

  public static final int em01_16=0x7f0802f5;

  public static final int em01_17=0x7f0802f6;

  public static final int em01_18=0x7f0802f7;

  public static final int em01_19=0x7f0802f8;

  public static final int em01_20=0x7f0802f9;

  public static final int em01_21=0x7f0802fa;

  public static final int em01_22=0x7f0802fb;

  public static final int em01_23=0x7f0802fc;

  public static final int em01_24=0x7f0802fd;

  public static final int em01_25=0x7f0802fe;

  public static final int em01_26=0x7f0802ff;

  public static final int em01_27=0x7f080300;

  public static final int em01_28=0x7f080301;

  public static final int em01_29=0x7f080302;

  public static final int em01_30=0x7f080303;

  public static final int em01_31=0x7f080304;

  public static final int em01_32=0x7f080305;

  public static final int em01_33=0x7f080306;

  public static final int em01_34=0x7f080307;

  public static final int em01_35=0x7f080308;

  public static final int em01_36=0x7f080309;

  public static final int em01_37=0x7f08030a;

  public static final int em01_38=0x7f08030b;

  public static final int em01_39=0x7f08030c;

  public static final int em01_40=0x7f08030d;

  /**
   * Sits after em01_40 because the names compare character by character, and '2' is greater than
   * '0' at the third position, whatever the digits would mean as numbers; its value, 0x7f08030e,
   * follows directly on.
   */
  public static final int em2_01=0x7f08030e;

  /**
   * The empty_ names come after em2_01 because 'p' sorts above '2' at the third character; the
   * three empty_ entries take 0x7f08030f through 0x7f080311.
   */
  public static final int empty_books_mine=0x7f08030f;

  public static final int empty_network_error=0x7f080310;

  public static final int empty_test=0x7f080311;

  public static final int fake_user_icon=0x7f080312;

  public static final int feed_back_unselect_bg=0x7f080313;

  public static final int flash=0x7f080314;

  public static final int flicker=0x7f080315;

  public static final int focusmode=0x7f080316;

  /**
   * A name that is a prefix of another sorts first, so focusmode, 0x7f080316, comes just before
   * focusmode_gray, 0x7f080317; the same rule places each plain name ahead of its suffixed forms
   * throughout the listing.
   */
  public static final int focusmode_gray=0x7f080317;

  public static final int green_default=0x7f080318;

  public static final int green_selected=0x7f080319;

  public static final int grid_book_title=0x7f08031a;

  public static final int group_loading_list=0x7f08031b;

  public static final int group_remind_selector=0x7f08031c;

  /**
   * The gt3_ names hold consecutive values 0x7f08031d through 0x7f080322 for the dialog and lin_
   * shapes, followed by the two gt3_new_ entries.
   */
  public static final int gt3_dialog_shape=0x7f08031d;

  public static final int gt3_lin_bg_shape=0x7f08031e;

  public static final int gt3_lin_click_shape=0x7f08031f;

  public static final int gt3_lin_file_shape=0x7f080320;

  public static final int gt3_lin_success_shape=0x7f080321;

  public static final int gt3_lin_wait_shape=0x7f080322;

  public static final int gt3_new_bind_logo=0x7f080323;

  public static final int gt3_new_error=0x7f080324;

  /**
   * gt3logo lands after every gt3_ name because '_' (0x5F) sorts below 'l' (0x6C); its value is
   * 0x7f080325.
   */
  public static final int gt3logo=0x7f080325;

  public static final int help_back=0x7f080326;

  public static final int help_close=0x7f080327;

  /**
   * Sorts before all homepage_ names since "home_" and "homep" differ at the fifth character,
   * where '_' (0x5F) is below 'p' (0x70).
   */
  public static final int home_radio_button_selector=0x7f080328;

  /**
   * Each homepage_book_ base name comes directly before its _long form, as in 0x7f080329 then
   * 0x7f08032a, because the shorter name is a prefix of the longer one.
   */
  public static final int homepage_book_1=0x7f080329;

  public static final int homepage_book_1_long=0x7f08032a;

  public static final int homepage_book_3=0x7f08032b;

  public static final int homepage_book_3_long=0x7f08032c;

  /**
   * Two-digit zero padding keeps these sixteen names in numeric order, so _01 through _16 take the
   * contiguous range 0x7f08032d to 0x7f08033c, a span of 0xf = 15 steps.
   */
  public static final int homepage_book_anim_01=0x7f08032d;

  public static final int homepage_book_anim_02=0x7f08032e;

  public static final int homepage_book_anim_03=0x7f08032f;

  public static final int homepage_book_anim_04=0x7f080330;

  public static final int homepage_book_anim_05=0x7f080331;

  public static final int homepage_book_anim_06=0x7f080332;

  public static final int homepage_book_anim_07=0x7f080333;

  public static final int homepage_book_anim_08=0x7f080334;

  public static final int homepage_book_anim_09=0x7f080335;

  public static final int homepage_book_anim_10=0x7f080336;

  public static final int homepage_book_anim_11=0x7f080337;

  public static final int homepage_book_anim_12=0x7f080338;

  public static final int homepage_book_anim_13=0x7f080339;

  public static final int homepage_book_anim_14=0x7f08033a;

  public static final int homepage_book_anim_15=0x7f08033b;

  public static final int homepage_book_anim_16=0x7f08033c;

  /**
   * Because both runs hold sixteen entries and sit back to back, every _long_NN value here is
   * exactly 0x10 = 16 above the matching short one; for example 0x7f08033d minus 0x7f08032d is
   * 0x10.
   */
  public static final int homepage_book_anim_long_01=0x7f08033d;

  public static final int homepage_book_anim_long_02=0x7f08033e;

  public static final int homepage_book_anim_long_03=0x7f08033f;

  public static final int homepage_book_anim_long_04=0x7f080340;

  public static final int homepage_book_anim_long_05=0x7f080341;

  public static final int homepage_book_anim_long_06=0x7f080342;

  public static final int homepage_book_anim_long_07=0x7f080343;

  public static final int homepage_book_anim_long_08=0x7f080344;

  public static final int homepage_book_anim_long_09=0x7f080345;

  public static final int homepage_book_anim_long_10=0x7f080346;

  public static final int homepage_book_anim_long_11=0x7f080347;

  public static final int homepage_book_anim_long_12=0x7f080348;

  public static final int homepage_book_anim_long_13=0x7f080349;

  public static final int homepage_book_anim_long_14=0x7f08034a;

  public static final int homepage_book_anim_long_15=0x7f08034b;

  public static final int homepage_book_anim_long_16=0x7f08034c;

  /**
   * Comes after every anim name because "st" sorts above "an"; its value, 0x7f08034d, sits just
   * past the last long frame at 0x7f08034c.
   */
  public static final int homepage_book_static=0x7f08034d;

  public static final int homepage_book_static_long=0x7f08034e;

  public static final int homepage_class_1=0x7f08034f;

  public static final int homepage_class_1_long=0x7f080350;

  public static final int homepage_class_3=0x7f080351;

  public static final int homepage_class_3_long=0x7f080352;

  /**
   * This run holds nine entries, _01 through _09, at 0x7f080353 to 0x7f08035b; the long run that
   * follows starts at 0x7f08035c, so each long entry is exactly 9 above its short one.
   */
  public static final int homepage_class_anim_01=0x7f080353;

  public static final int homepage_class_anim_02=0x7f080354;

  public static final int homepage_class_anim_03=0x7f080355;

  public static final int homepage_class_anim_04=0x7f080356;

  public static final int homepage_class_anim_05=0x7f080357;

  public static final int homepage_class_anim_06=0x7f080358;

  public static final int homepage_class_anim_07=0x7f080359;

  public static final int homepage_class_anim_08=0x7f08035a;

  public static final int homepage_class_anim_09=0x7f08035b;

  public static final int homepage_class_anim_long_01=0x7f08035c;

  public static final int homepage_class_anim_long_02=0x7f08035d;

  public static final int homepage_class_anim_long_03=0x7f08035e;

  public static final int homepage_class_anim_long_04=0x7f08035f;

  public static final int homepage_class_anim_long_05=0x7f080360;

  public static final int homepage_class_anim_long_06=0x7f080361;

  public static final int homepage_class_anim_long_07=0x7f080362;

  public static final int homepage_class_anim_long_08=0x7f080363;

  public static final int homepage_class_anim_long_09=0x7f080364;

  /**
   * homepage_class_empty sorts ahead of homepage_class_static because 'e' is below 's'; both come
   * after the anim_long run, whose last entry is 0x7f080364.
   */
  public static final int homepage_class_empty=0x7f080365;

  public static final int homepage_class_static=0x7f080366;

  public static final int homepage_class_static_long=0x7f080367;

  public static final int homepage_conch_empty=0x7f080368;

  public static final int homepage_msg_empty=0x7f080369;

  public static final int homepage_msg_icon=0x7f08036a;

  /**
   * homepage_review_2 precedes the anim names because the digit '2' sorts below the letter 'a'; it
   * takes 0x7f08036b.
   */
  public static final int homepage_review_2=0x7f08036b;

  /**
   * Forty-eight entries at 0x7f08036c to 0x7f08039b, a span of 0x2f = 47 steps; the long run
   * starts right after, at 0x7f08039c, so each long entry is 0x30 = 48 above its short one.
   */
  public static final int homepage_review_anim_01=0x7f08036c;

  public static final int homepage_review_anim_02=0x7f08036d;

  public static final int homepage_review_anim_03=0x7f08036e;

  public static final int homepage_review_anim_04=0x7f08036f;

  public static final int homepage_review_anim_05=0x7f080370;

  public static final int homepage_review_anim_06=0x7f080371;

  public static final int homepage_review_anim_07=0x7f080372;

  public static final int homepage_review_anim_08=0x7f080373;

  public static final int homepage_review_anim_09=0x7f080374;

  public static final int homepage_review_anim_10=0x7f080375;

  public static final int homepage_review_anim_11=0x7f080376;

  public static final int homepage_review_anim_12=0x7f080377;

  public static final int homepage_review_anim_13=0x7f080378;

  public static final int homepage_review_anim_14=0x7f080379;

  public static final int homepage_review_anim_15=0x7f08037a;

  public static final int homepage_review_anim_16=0x7f08037b;

  public static final int homepage_review_anim_17=0x7f08037c;

  public static final int homepage_review_anim_18=0x7f08037d;

  public static final int homepage_review_anim_19=0x7f08037e;

  public static final int homepage_review_anim_20=0x7f08037f;

  public static final int homepage_review_anim_21=0x7f080380;

  public static final int homepage_review_anim_22=0x7f080381;

  public static final int homepage_review_anim_23=0x7f080382;

  public static final int homepage_review_anim_24=0x7f080383;

  public static final int homepage_review_anim_25=0x7f080384;

  public static final int homepage_review_anim_26=0x7f080385;

  public static final int homepage_review_anim_27=0x7f080386;

  public static final int homepage_review_anim_28=0x7f080387;

  public static final int homepage_review_anim_29=0x7f080388;

  public static final int homepage_review_anim_30=0x7f080389;

  public static final int homepage_review_anim_31=0x7f08038a;

  public static final int homepage_review_anim_32=0x7f08038b;

  public static final int homepage_review_anim_33=0x7f08038c;

  public static final int homepage_review_anim_34=0x7f08038d;

  public static final int homepage_review_anim_35=0x7f08038e;

  public static final int homepage_review_anim_36=0x7f08038f;

  public static final int homepage_review_anim_37=0x7f080390;

  public static final int homepage_review_anim_38=0x7f080391;

  public static final int homepage_review_anim_39=0x7f080392;

  public static final int homepage_review_anim_40=0x7f080393;

  public static final int homepage_review_anim_41=0x7f080394;

  public static final int homepage_review_anim_42=0x7f080395;

  public static final int homepage_review_anim_43=0x7f080396;

  public static final int homepage_review_anim_44=0x7f080397;

  public static final int homepage_review_anim_45=0x7f080398;

  public static final int homepage_review_anim_46=0x7f080399;

  public static final int homepage_review_anim_47=0x7f08039a;

  public static final int homepage_review_anim_48=0x7f08039b;

  public static final int homepage_review_anim_long_01=0x7f08039c;

  public static final int homepage_review_anim_long_02=0x7f08039d;

  public static final int homepage_review_anim_long_03=0x7f08039e;

  public static final int homepage_review_anim_long_04=0x7f08039f;

  public static final int homepage_review_anim_long_05=0x7f0803a0;

  public static final int homepage_review_anim_long_06=0x7f0803a1;

  public static final int homepage_review_anim_long_07=0x7f0803a2;

  public static final int homepage_review_anim_long_08=0x7f0803a3;

  public static final int homepage_review_anim_long_09=0x7f0803a4;

  public static final int homepage_review_anim_long_10=0x7f0803a5;

  public static final int homepage_review_anim_long_11=0x7f0803a6;

  public static final int homepage_review_anim_long_12=0x7f0803a7;

  public static final int homepage_review_anim_long_13=0x7f0803a8;

  public static final int homepage_review_anim_long_14=0x7f0803a9;

  public static final int homepage_review_anim_long_15=0x7f0803aa;

  public static final int homepage_review_anim_long_16=0x7f0803ab;

  public static final int homepage_review_anim_long_17=0x7f0803ac;

  public static final int homepage_review_anim_long_18=0x7f0803ad;

  public static final int homepage_review_anim_long_19=0x7f0803ae;

  public static final int homepage_review_anim_long_20=0x7f0803af;

  public static final int homepage_review_anim_long_21=0x7f0803b0;

  public static final int homepage_review_anim_long_22=0x7f0803b1;

  public static final int homepage_review_anim_long_23=0x7f0803b2;

  public static final int homepage_review_anim_long_24=0x7f0803b3;

  public static final int homepage_review_anim_long_25=0x7f0803b4;

  public static final int homepage_review_anim_long_26=0x7f0803b5;

  public static final int homepage_review_anim_long_27=0x7f0803b6;

  public static final int homepage_review_anim_long_28=0x7f0803b7;

  public static final int homepage_review_anim_long_29=0x7f0803b8;

  public static final int homepage_review_anim_long_30=0x7f0803b9;

  public static final int homepage_review_anim_long_31=0x7f0803ba;

  public static final int homepage_review_anim_long_32=0x7f0803bb;

  public static final int homepage_review_anim_long_33=0x7f0803bc;

  public static final int homepage_review_anim_long_34=0x7f0803bd;

  public static final int homepage_review_anim_long_35=0x7f0803be;

  public static final int homepage_review_anim_long_36=0x7f0803bf;

  public static final int homepage_review_anim_long_37=0x7f0803c0;

  public static final int homepage_review_anim_long_38=0x7f0803c1;

  public static final int homepage_review_anim_long_39=0x7f0803c2;

  public static final int homepage_review_anim_long_40=0x7f0803c3;

  public static final int homepage_review_anim_long_41=0x7f0803c4;

  public static final int homepage_review_anim_long_42=0x7f0803c5;

  public static final int homepage_review_anim_long_43=0x7f0803c6;

  public static final int homepage_review_anim_long_44=0x7f0803c7;

  public static final int homepage_review_anim_long_45=0x7f0803c8;

  public static final int homepage_review_anim_long_46=0x7f0803c9;

  public static final int homepage_review_anim_long_47=0x7f0803ca;

  public static final int homepage_review_anim_long_48=0x7f0803cb;

  /**
   * homepage_review_long follows all anim_long_ names because at the ninth character after
   * "homepage_review_" the 'l' is greater than 'a'; it takes 0x7f0803cc, before the two static
   * names.
   */
  public static final int homepage_review_long=0x7f0803cc;

  public static final int homepage_review_static=0x7f0803cd;

  public static final int homepage_review_static_long=0x7f0803ce;

  /**
   * homepage_service, 0x7f0803cf, comes after homepage_review_static_long because "ser" sorts
   * above "rev" at its first letter.
   */
  public static final int homepage_service=0x7f0803cf;

  public static final int homepage_test_2=0x7f0803d0;

  /**
   * Forty-eight entries, 0x7f0803d1 through 0x7f080400; the step from _47 at 0x7f0803ff to _48 at
   * 0x7f080400 is a plain carry into the next hex digit, not a gap in the sequence.
   */
  public static final int homepage_test_anim_01=0x7f0803d1;

  public static final int homepage_test_anim_02=0x7f0803d2;

  public static final int homepage_test_anim_03=0x7f0803d3;

  public static final int homepage_test_anim_04=0x7f0803d4;

  public static final int homepage_test_anim_05=0x7f0803d5;

  public static final int homepage_test_anim_06=0x7f0803d6;

  public static final int homepage_test_anim_07=0x7f0803d7;

  public static final int homepage_test_anim_08=0x7f0803d8;

  public static final int homepage_test_anim_09=0x7f0803d9;

  public static final int homepage_test_anim_10=0x7f0803da;

  public static final int homepage_test_anim_11=0x7f0803db;

  public static final int homepage_test_anim_12=0x7f0803dc;

  public static final int homepage_test_anim_13=0x7f0803dd;

  public static final int homepage_test_anim_14=0x7f0803de;

  public static final int homepage_test_anim_15=0x7f0803df;

  public static final int homepage_test_anim_16=0x7f0803e0;

  public static final int homepage_test_anim_17=0x7f0803e1;

  public static final int homepage_test_anim_18=0x7f0803e2;

  public static final int homepage_test_anim_19=0x7f0803e3;

  public static final int homepage_test_anim_20=0x7f0803e4;

  public static final int homepage_test_anim_21=0x7f0803e5;

  public static final int homepage_test_anim_22=0x7f0803e6;

  public static final int homepage_test_anim_23=0x7f0803e7;

  public static final int homepage_test_anim_24=0x7f0803e8;

  public static final int homepage_test_anim_25=0x7f0803e9;

  public static final int homepage_test_anim_26=0x7f0803ea;

  public static final int homepage_test_anim_27=0x7f0803eb;

  public static final int homepage_test_anim_28=0x7f0803ec;

  public static final int homepage_test_anim_29=0x7f0803ed;

  public static final int homepage_test_anim_30=0x7f0803ee;

  public static final int homepage_test_anim_31=0x7f0803ef;

  public static final int homepage_test_anim_32=0x7f0803f0;

  public static final int homepage_test_anim_33=0x7f0803f1;

  public static final int homepage_test_anim_34=0x7f0803f2;

  public static final int homepage_test_anim_35=0x7f0803f3;

  public static final int homepage_test_anim_36=0x7f0803f4;

  public static final int homepage_test_anim_37=0x7f0803f5;

  public static final int homepage_test_anim_38=0x7f0803f6;

  public static final int homepage_test_anim_39=0x7f0803f7;

  public static final int homepage_test_anim_40=0x7f0803f8;

  public static final int homepage_test_anim_41=0x7f0803f9;

  public static final int homepage_test_anim_42=0x7f0803fa;

  public static final int homepage_test_anim_43=0x7f0803fb;

  public static final int homepage_test_anim_44=0x7f0803fc;

  public static final int homepage_test_anim_45=0x7f0803fd;

  public static final int homepage_test_anim_46=0x7f0803fe;

  public static final int homepage_test_anim_47=0x7f0803ff;

  public static final int homepage_test_anim_48=0x7f080400;

  /**
   * Long run at 0x7f080401 to 0x7f080430; as with the review names, each entry is 0x30 = 48 above
   * its short counterpart, for example 0x7f080401 minus 0x7f0803d1.
   */
  public static final int homepage_test_anim_long_01=0x7f080401;

  public static final int homepage_test_anim_long_02=0x7f080402;

  public static final int homepage_test_anim_long_03=0x7f080403;

  public static final int homepage_test_anim_long_04=0x7f080404;

  public static final int homepage_test_anim_long_05=0x7f080405;

  public static final int homepage_test_anim_long_06=0x7f080406;

  public static final int homepage_test_anim_long_07=0x7f080407;

  public static final int homepage_test_anim_long_08=0x7f080408;

  public static final int homepage_test_anim_long_09=0x7f080409;

  public static final int homepage_test_anim_long_10=0x7f08040a;

  public static final int homepage_test_anim_long_11=0x7f08040b;

  public static final int homepage_test_anim_long_12=0x7f08040c;

  public static final int homepage_test_anim_long_13=0x7f08040d;

  public static final int homepage_test_anim_long_14=0x7f08040e;

  public static final int homepage_test_anim_long_15=0x7f08040f;

  public static final int homepage_test_anim_long_16=0x7f080410;

  public static final int homepage_test_anim_long_17=0x7f080411;

  public static final int homepage_test_anim_long_18=0x7f080412;

  public static final int homepage_test_anim_long_19=0x7f080413;

  public static final int homepage_test_anim_long_20=0x7f080414;

  public static final int homepage_test_anim_long_21=0x7f080415;

  public static final int homepage_test_anim_long_22=0x7f080416;

  public static final int homepage_test_anim_long_23=0x7f080417;

  public static final int homepage_test_anim_long_24=0x7f080418;

  public static final int homepage_test_anim_long_25=0x7f080419;

  public static final int homepage_test_anim_long_26=0x7f08041a;

  public static final int homepage_test_anim_long_27=0x7f08041b;

  public static final int homepage_test_anim_long_28=0x7f08041c;

  public static final int homepage_test_anim_long_29=0x7f08041d;

  public static final int homepage_test_anim_long_30=0x7f08041e;

  public static final int homepage_test_anim_long_31=0x7f08041f;

  public static final int homepage_test_anim_long_32=0x7f080420;

  public static final int homepage_test_anim_long_33=0x7f080421;

  public static final int homepage_test_anim_long_34=0x7f080422;

  public static final int homepage_test_anim_long_35=0x7f080423;

  public static final int homepage_test_anim_long_36=0x7f080424;

  public static final int homepage_test_anim_long_37=0x7f080425;

  public static final int homepage_test_anim_long_38=0x7f080426;

  public static final int homepage_test_anim_long_39=0x7f080427;

  public static final int homepage_test_anim_long_40=0x7f080428;

  public static final int homepage_test_anim_long_41=0x7f080429;

  public static final int homepage_test_anim_long_42=0x7f08042a;

  public static final int homepage_test_anim_long_43=0x7f08042b;

  public static final int homepage_test_anim_long_44=0x7f08042c;

  public static final int homepage_test_anim_long_45=0x7f08042d;

  public static final int homepage_test_anim_long_46=0x7f08042e;

  public static final int homepage_test_anim_long_47=0x7f08042f;

  public static final int homepage_test_anim_long_48=0x7f080430;

  /**
   * homepage_test_long and the two static names follow the same rule as their review counterparts,
   * taking 0x7f080431 through 0x7f080433.
   */
  public static final int homepage_test_long=0x7f080431;

  public static final int homepage_test_static=0x7f080432;

  public static final int homepage_test_static_long=0x7f080433;

  /**
   * The ic_ names start here at 0x7f080434; they sort after every homepage_ name because 'i' is
   * greater than 'h'.
   */
  public static final int ic_arrow_back=0x7f080434;

  public static final int ic_arrow_right=0x7f080435;

  public static final int ic_bofang=0x7f080436;

  public static final int ic_done_white=0x7f080437;

  public static final int ic_fanhui=0x7f080438;

  public static final int ic_fav=0x7f080439;

  public static final int ic_hpex=0x7f08043a;

  /**
   * The plain ic_launcher entry, 0x7f08043b, comes ahead of its _background and _foreground forms,
   * 0x7f08043c and 0x7f08043d, because a prefix sorts first.
   */
  public static final int ic_launcher=0x7f08043b;

  public static final int ic_launcher_background=0x7f08043c;

  public static final int ic_launcher_foreground=0x7f08043d;

  public static final int ic_mtrl_chip_checked_black=0x7f08043e;

  public static final int ic_mtrl_chip_checked_circle=0x7f08043f;

  public static final int ic_mtrl_chip_close_circle=0x7f080440;

  public static final int ic_right_arrow_blue=0x7f080441;

  public static final int ic_right_arrow_gray=0x7f080442;

  public static final int ic_right_arrow_purple=0x7f080443;

  public static final int ic_role_audience=0x7f080444;

  public static final int ic_role_broadcaster=0x7f080445;

  /**
   * ic_round_ entries follow ic_role_ ones because "rou" sorts above "rol", and ic_right_ ones
   * sort before both since 'i' is below 'o'.
   */
  public static final int ic_round_arrow_grey=0x7f080446;

  public static final int ic_round_arrow_orange=0x7f080447;

  public static final int ic_vote_card=0x7f080448;

  public static final int ic_xiazai=0x7f080449;

  public static final int ic_zanting=0x7f08044a;

  /**
   * The icon_ names begin after every ic_ name because "ic_" and "ico" differ at the third
   * character, where '_' (0x5F) is below 'o' (0x6F).
   */
  public static final int icon_add=0x7f08044b;

  public static final int icon_advisor=0x7f08044c;

  public static final int icon_arrow_down_white=0x7f08044d;

  public static final int icon_arrow_up=0x7f08044e;

  public static final int icon_arrow_white_left=0x7f08044f;

  /**
   * icon_back, 0x7f080450, comes before its colour forms _black, _grey and _white, which take the
   * next three values in that alphabetical order.
   */
  public static final int icon_back=0x7f080450;

  public static final int icon_back_black=0x7f080451;

  public static final int icon_back_grey=0x7f080452;

  public static final int icon_back_white=0x7f080453;

  public static final int icon_book_details_back=0x7f080454;

  public static final int icon_book_play=0x7f080455;

  /**
   * icon_book_play_t directly follows icon_book_play, 0x7f080455 then 0x7f080456; icon_cant_play
   * and icon_cant_play_t further down pair up the same way.
   */
  public static final int icon_book_play_t=0x7f080456;

  public static final int icon_book_practise=0x7f080457;

  public static final int icon_book_read=0x7f080458;

  public static final int icon_book_record=0x7f080459;

  public static final int icon_brightness_decreases=0x7f08045a;

  public static final int icon_cant_play=0x7f08045b;

  public static final int icon_cant_play_t=0x7f08045c;

  public static final int icon_chat_down=0x7f08045d;

  public static final int icon_chat_list_search=0x7f08045e;

  public static final int icon_chat_search_close=0x7f08045f;

  public static final int icon_class_play=0x7f080460;

  public static final int icon_clear=0x7f080461;

  public static final int icon_close=0x7f080462;

  public static final int icon_conch=0x7f080463;

  public static final int icon_custom_service=0x7f080464;

  public static final int icon_delete=0x7f080465;

  public static final int icon_eraser=0x7f080466;

  public static final int icon_female=0x7f080467;

  public static final int icon_guide_chat=0x7f080468;

  public static final int icon_hide_message=0x7f080469;

  /**
   * Highest value in this listing, 0x7f08046a; 0x7f08046a minus 0x7f0802f4 is 0x176 = 374, plus
   * one gives 375, which equals the number of fields declared, so the range between the two ends
   * holds no gaps and no repeats.
   */
  public static final int icon_lesson_question=0x7f08046a;
}
