/*
 * Holds one int constant per named drawable entry, so other code can refer to an entry by a Java
 * name instead of by its raw number. All members are static final fields with literal values: the
 * class has no methods and no instance state, and nothing changes at run time. In the shown list,
 * each value is greater than the one before it, no value repeats, and the order follows the names
 * sorted as plain strings. Where names differ only by a trailing number, that string order places
 * 10 before 2. So callers should look a value up by its name and never work it out by adding an
 * offset to a neighbouring constant.
 */
package app.resources3;

/**
 * Every field here is a constant variable in the Java sense: it is static, final, primitive and
 * set from a literal. Classes that read one of these fields get the number copied into their own
 * class files when they are compiled. If a value here changes, every class that uses it must be
 * recompiled too, or it keeps the old number.
 */
public final class DrawableIds {
  /**
   * The values start here and climb by one for each name through the end of the first group. This
   * run holds no gaps, so 2131230766 through 2131230844 covers exactly the 79 names on this line
   * and the ones that follow up to abc_vector_test.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230766;

  public static final int abc_action_bar_item_background_material = 2131230767;

  public static final int abc_btn_borderless_material = 2131230768;

  public static final int abc_btn_check_material = 2131230769;

  public static final int abc_btn_check_material_anim = 2131230770;

  /**
   * Names ending in zero-padded frame numbers such as 000 and 015 sort correctly as strings.
   * Because of that, their values rise in the same order as the frame numbers, and here 015 is one
   * above 000.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230771;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230772;

  public static final int abc_btn_colored_material = 2131230773;

  public static final int abc_btn_default_mtrl_shape = 2131230774;

  public static final int abc_btn_radio_material = 2131230775;

  public static final int abc_btn_radio_material_anim = 2131230776;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230777;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230778;

  /**
   * The two frame constants here use five-digit padding, 00001 and 00012. That padding keeps
   * string order and numeric order the same for this pair, so 00012 sits one value above 00001.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230779;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230780;

  public static final int abc_cab_background_internal_bg = 2131230781;

  public static final int abc_cab_background_top_material = 2131230782;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230783;

  public static final int abc_control_background_material = 2131230784;

  public static final int abc_dialog_material_background = 2131230785;

  public static final int abc_edit_text_material = 2131230786;

  public static final int abc_ic_ab_back_material = 2131230787;

  /**
   * Names containing digits such as 24dp sort by character and not by number. That is why this
   * entry falls between abc_ic_ab_back_material and abc_ic_clear_material.
   */
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230788;

  public static final int abc_ic_clear_material = 2131230789;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230790;

  public static final int abc_ic_go_search_api_material = 2131230791;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230792;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230793;

  public static final int abc_ic_menu_overflow_material = 2131230794;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230795;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230796;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230797;

  public static final int abc_ic_search_api_material = 2131230798;

  public static final int abc_ic_voice_search_api_material = 2131230799;

  public static final int abc_item_background_holo_dark = 2131230800;

  public static final int abc_item_background_holo_light = 2131230801;

  public static final int abc_list_divider_material = 2131230802;

  public static final int abc_list_divider_mtrl_alpha = 2131230803;

  public static final int abc_list_focused_holo = 2131230804;

  public static final int abc_list_longpressed_holo = 2131230805;

  public static final int abc_list_pressed_holo_dark = 2131230806;

  public static final int abc_list_pressed_holo_light = 2131230807;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230808;

  public static final int abc_list_selector_background_transition_holo_light = 2131230809;

  public static final int abc_list_selector_disabled_holo_dark = 2131230810;

  public static final int abc_list_selector_disabled_holo_light = 2131230811;

  public static final int abc_list_selector_holo_dark = 2131230812;

  public static final int abc_list_selector_holo_light = 2131230813;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230814;

  public static final int abc_popup_background_mtrl_mult = 2131230815;

  public static final int abc_ratingbar_indicator_material = 2131230816;

  public static final int abc_ratingbar_material = 2131230817;

  public static final int abc_ratingbar_small_material = 2131230818;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230819;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230820;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230821;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230822;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230823;

  public static final int abc_seekbar_thumb_material = 2131230824;

  public static final int abc_seekbar_tick_mark_material = 2131230825;

  public static final int abc_seekbar_track_material = 2131230826;

  public static final int abc_spinner_mtrl_am_alpha = 2131230827;

  public static final int abc_spinner_textfield_background_material = 2131230828;

  public static final int abc_star_black_48dp = 2131230829;

  public static final int abc_star_half_black_48dp = 2131230830;

  public static final int abc_switch_thumb_material = 2131230831;

  public static final int abc_switch_track_mtrl_alpha = 2131230832;

  public static final int abc_tab_indicator_material = 2131230833;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230834;

  public static final int abc_text_cursor_material = 2131230835;

  public static final int abc_text_select_handle_left_mtrl = 2131230836;

  public static final int abc_text_select_handle_middle_mtrl = 2131230837;

  public static final int abc_text_select_handle_right_mtrl = 2131230838;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230839;

  public static final int abc_textfield_default_mtrl_alpha = 2131230840;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230841;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230842;

  public static final int abc_textfield_search_material = 2131230843;

  /**
   * The last value of the first consecutive run is 2131230844. The next constant jumps to
   * 2131230907, a gap of 63. No name in this class takes any number in between, so a lookup for
   * any of those numbers finds nothing here.
   */
  public static final int abc_vector_test = 2131230844;

  /**
   * This pair of constants and the eight btn_ constants that follow form short runs broken by
   * gaps. For example, 2131230908 is followed by 2131231260, and 2131231263 is followed by
   * 2131231276. Code that loops over a value range to list these entries would hit many numbers
   * that no field declares.
   */
  public static final int avd_hide_password = 2131230907;

  public static final int avd_show_password = 2131230908;

  /**
   * The four checkbox constants take consecutive values from 2131231260 to 2131231263. Their order
   * follows the names as strings, with the plain "checked" state first and the "unchecked"
   * transition last.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231260;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231261;

  public static final int btn_checkbox_unchecked_mtrl = 2131231262;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231263;

  /**
   * The radio group repeats the checkbox pattern with four consecutive values, from 2131231276 to
   * 2131231279. No value is shared with the checkbox group, so a switch statement can use both
   * groups as case labels without a duplicate-label error.
   */
  public static final int btn_radio_off_mtrl = 2131231276;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231277;

  public static final int btn_radio_on_mtrl = 2131231278;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231279;

  /**
   * This name stands alone between large gaps: the value before it is 2131231279 and the value
   * after it is 2131231428. It is also a different field from icon_coin further down, which has
   * its own distinct value.
   */
  public static final int coin = 2131231332;

  /**
   * Five design_ constants follow with consecutive values, from 2131231428 to 2131231432.
   */
  public static final int design_fab_background = 2131231428;

  public static final int design_ic_visibility = 2131231429;

  public static final int design_ic_visibility_off = 2131231430;

  public static final int design_password_eye = 2131231431;

  public static final int design_snackbar_background = 2131231432;

  /**
   * The call icons run from 2131231670 to 2131231673. The next value, for ic_call_decline, is
   * 2131231675, so 2131231674 has no name in this class.
   */
  public static final int ic_call_answer = 2131231670;

  public static final int ic_call_answer_low = 2131231671;

  public static final int ic_call_answer_video = 2131231672;

  public static final int ic_call_answer_video_low = 2131231673;

  public static final int ic_call_decline = 2131231675;

  public static final int ic_call_decline_low = 2131231676;

  /**
   * The values from here down to ic_toast_warning are spaced unevenly: 2131231685, 2131231882,
   * then a run of four from 2131231946. The spacing carries no meaning that code here depends on,
   * and only the order is kept.
   */
  public static final int ic_clock_black_24dp = 2131231685;

  public static final int ic_keyboard_black_24dp = 2131231882;

  public static final int ic_mtrl_checked_circle = 2131231946;

  public static final int ic_mtrl_chip_checked_black = 2131231947;

  public static final int ic_mtrl_chip_checked_circle = 2131231948;

  public static final int ic_mtrl_chip_close_circle = 2131231949;

  /**
   * The three toast icons take consecutive values, from 2131232069 to 2131232071. Error, success
   * and warning fall in the string order of their names.
   */
  public static final int ic_toast_error = 2131232069;

  public static final int ic_toast_success = 2131232070;

  public static final int ic_toast_warning = 2131232071;

  /**
   * The icon_ constants from here to icon_nav_close_h are single entries, each separated by a gap.
   * For example, icon_betting_bg is 2131232261 and icon_coin is 2131232282.
   */
  public static final int icon_betting_bg = 2131232261;

  public static final int icon_coin = 2131232282;

  public static final int icon_coupons = 2131232308;

  public static final int icon_game_close = 2131232356;

  public static final int icon_level = 2131232409;

  public static final int icon_nav_close_h = 2131232477;

  /**
   * This starts an unbroken block of 140 values, from 2131232490 to 2131232629. Each number from 0
   * to 27 gets five states, in the string order dis, foc, foc_g, nor, sel. Within a number, the
   * state is found by adding 0 to 4 to that number's dis value. Here, icon_number_0_foc_g is
   * 2131232490 plus 2, or 2131232492.
   */
  public static final int icon_number_0_dis = 2131232490;

  public static final int icon_number_0_foc = 2131232491;

  public static final int icon_number_0_foc_g = 2131232492;

  public static final int icon_number_0_nor = 2131232493;

  public static final int icon_number_0_sel = 2131232494;

  /**
   * The block is sorted by name string and not by the number, so 10 comes right after 0. The base
   * for a number therefore cannot be found as 2131232490 plus 5 times N. That formula gives
   * 2131232495 for N equal to 1, but that value belongs to icon_number_10_dis, while
   * icon_number_1_dis is 2131232545 further down.
   */
  public static final int icon_number_10_dis = 2131232495;

  public static final int icon_number_10_foc = 2131232496;

  public static final int icon_number_10_foc_g = 2131232497;

  public static final int icon_number_10_nor = 2131232498;

  public static final int icon_number_10_sel = 2131232499;

  public static final int icon_number_11_dis = 2131232500;

  public static final int icon_number_11_foc = 2131232501;

  public static final int icon_number_11_foc_g = 2131232502;

  public static final int icon_number_11_nor = 2131232503;

  public static final int icon_number_11_sel = 2131232504;

  public static final int icon_number_12_dis = 2131232505;

  public static final int icon_number_12_foc = 2131232506;

  public static final int icon_number_12_foc_g = 2131232507;

  public static final int icon_number_12_nor = 2131232508;

  public static final int icon_number_12_sel = 2131232509;

  public static final int icon_number_13_dis = 2131232510;

  public static final int icon_number_13_foc = 2131232511;

  public static final int icon_number_13_foc_g = 2131232512;

  public static final int icon_number_13_nor = 2131232513;

  public static final int icon_number_13_sel = 2131232514;

  public static final int icon_number_14_dis = 2131232515;

  public static final int icon_number_14_foc = 2131232516;

  public static final int icon_number_14_foc_g = 2131232517;

  public static final int icon_number_14_nor = 2131232518;

  public static final int icon_number_14_sel = 2131232519;

  public static final int icon_number_15_dis = 2131232520;

  public static final int icon_number_15_foc = 2131232521;

  public static final int icon_number_15_foc_g = 2131232522;

  public static final int icon_number_15_nor = 2131232523;

  public static final int icon_number_15_sel = 2131232524;

  public static final int icon_number_16_dis = 2131232525;

  public static final int icon_number_16_foc = 2131232526;

  public static final int icon_number_16_foc_g = 2131232527;

  public static final int icon_number_16_nor = 2131232528;

  public static final int icon_number_16_sel = 2131232529;

  public static final int icon_number_17_dis = 2131232530;

  public static final int icon_number_17_foc = 2131232531;

  public static final int icon_number_17_foc_g = 2131232532;

  public static final int icon_number_17_nor = 2131232533;

  public static final int icon_number_17_sel = 2131232534;

  public static final int icon_number_18_dis = 2131232535;

  public static final int icon_number_18_foc = 2131232536;

  public static final int icon_number_18_foc_g = 2131232537;

  public static final int icon_number_18_nor = 2131232538;

  public static final int icon_number_18_sel = 2131232539;

  public static final int icon_number_19_dis = 2131232540;

  public static final int icon_number_19_foc = 2131232541;

  public static final int icon_number_19_foc_g = 2131232542;

  public static final int icon_number_19_nor = 2131232543;

  public static final int icon_number_19_sel = 2131232544;

  /**
   * The single-digit 1 lands here, after 19, because the character after "1" in "1_dis" is an
   * underscore. An underscore sorts after every digit, so all of 10 to 19 come first. The same
   * rule places 2 after 27, and 3 to 9 follow it in plain order.
   */
  public static final int icon_number_1_dis = 2131232545;

  public static final int icon_number_1_foc = 2131232546;

  public static final int icon_number_1_foc_g = 2131232547;

  public static final int icon_number_1_nor = 2131232548;

  public static final int icon_number_1_sel = 2131232549;

  public static final int icon_number_20_dis = 2131232550;

  public static final int icon_number_20_foc = 2131232551;

  public static final int icon_number_20_foc_g = 2131232552;

  public static final int icon_number_20_nor = 2131232553;

  public static final int icon_number_20_sel = 2131232554;

  public static final int icon_number_21_dis = 2131232555;

  public static final int icon_number_21_foc = 2131232556;

  public static final int icon_number_21_foc_g = 2131232557;

  public static final int icon_number_21_nor = 2131232558;

  public static final int icon_number_21_sel = 2131232559;

  public static final int icon_number_22_dis = 2131232560;

  public static final int icon_number_22_foc = 2131232561;

  public static final int icon_number_22_foc_g = 2131232562;

  public static final int icon_number_22_nor = 2131232563;

  public static final int icon_number_22_sel = 2131232564;

  public static final int icon_number_23_dis = 2131232565;

  public static final int icon_number_23_foc = 2131232566;

  public static final int icon_number_23_foc_g = 2131232567;

  public static final int icon_number_23_nor = 2131232568;

  public static final int icon_number_23_sel = 2131232569;

  public static final int icon_number_24_dis = 2131232570;

  public static final int icon_number_24_foc = 2131232571;

  public static final int icon_number_24_foc_g = 2131232572;

  public static final int icon_number_24_nor = 2131232573;

  public static final int icon_number_24_sel = 2131232574;

  public static final int icon_number_25_dis = 2131232575;

  public static final int icon_number_25_foc = 2131232576;

  public static final int icon_number_25_foc_g = 2131232577;

  public static final int icon_number_25_nor = 2131232578;

  public static final int icon_number_25_sel = 2131232579;

  public static final int icon_number_26_dis = 2131232580;

  public static final int icon_number_26_foc = 2131232581;

  public static final int icon_number_26_foc_g = 2131232582;

  public static final int icon_number_26_nor = 2131232583;

  public static final int icon_number_26_sel = 2131232584;

  public static final int icon_number_27_dis = 2131232585;

  public static final int icon_number_27_foc = 2131232586;

  public static final int icon_number_27_foc_g = 2131232587;

  public static final int icon_number_27_nor = 2131232588;

  public static final int icon_number_27_sel = 2131232589;

  /**
   * Number 2 begins only after the whole 20 to 27 run. Its dis value is 2131232590, which is 100
   * above icon_number_0_dis, or twenty five-value slots later.
   */
  public static final int icon_number_2_dis = 2131232590;

  public static final int icon_number_2_foc = 2131232591;

  public static final int icon_number_2_foc_g = 2131232592;

  public static final int icon_number_2_nor = 2131232593;

  public static final int icon_number_2_sel = 2131232594;

  public static final int icon_number_3_dis = 2131232595;

  public static final int icon_number_3_foc = 2131232596;

  public static final int icon_number_3_foc_g = 2131232597;

  public static final int icon_number_3_nor = 2131232598;

  public static final int icon_number_3_sel = 2131232599;

  public static final int icon_number_4_dis = 2131232600;

  public static final int icon_number_4_foc = 2131232601;

  public static final int icon_number_4_foc_g = 2131232602;

  public static final int icon_number_4_nor = 2131232603;

  public static final int icon_number_4_sel = 2131232604;

  public static final int icon_number_5_dis = 2131232605;

  public static final int icon_number_5_foc = 2131232606;

  public static final int icon_number_5_foc_g = 2131232607;

  public static final int icon_number_5_nor = 2131232608;

  public static final int icon_number_5_sel = 2131232609;

  public static final int icon_number_6_dis = 2131232610;

  public static final int icon_number_6_foc = 2131232611;

  public static final int icon_number_6_foc_g = 2131232612;

  public static final int icon_number_6_nor = 2131232613;

  public static final int icon_number_6_sel = 2131232614;

  public static final int icon_number_7_dis = 2131232615;

  public static final int icon_number_7_foc = 2131232616;

  public static final int icon_number_7_foc_g = 2131232617;

  public static final int icon_number_7_nor = 2131232618;

  public static final int icon_number_7_sel = 2131232619;

  public static final int icon_number_8_dis = 2131232620;

  public static final int icon_number_8_foc = 2131232621;

  public static final int icon_number_8_foc_g = 2131232622;

  public static final int icon_number_8_nor = 2131232623;

  public static final int icon_number_8_sel = 2131232624;

  /**
   * Number 9 is the last numbered group, and icon_number_9_sel, at 2131232629, closes the
   * 140-value block. The non-numbered icon_number_ names continue the same unbroken count from
   * 2131232630.
   */
  public static final int icon_number_9_dis = 2131232625;

  public static final int icon_number_9_foc = 2131232626;

  public static final int icon_number_9_foc_g = 2131232627;

  public static final int icon_number_9_nor = 2131232628;

  public static final int icon_number_9_sel = 2131232629;

  /**
   * From here to icon_number_s_sel, the icon_number_ names without a number run consecutively from
   * 2131232630 to 2131232647. The single-letter names b, e, o and s come in nor and sel pairs, and
   * other names such as add, data or help appear once each.
   */
  public static final int icon_number_add_nor = 2131232630;

  public static final int icon_number_b_nor = 2131232631;

  public static final int icon_number_b_sel = 2131232632;

  public static final int icon_number_best_nor = 2131232633;

  public static final int icon_number_data = 2131232634;

  public static final int icon_number_ds = 2131232635;

  public static final int icon_number_e_nor = 2131232636;

  public static final int icon_number_e_sel = 2131232637;

  public static final int icon_number_help = 2131232638;

  public static final int icon_number_history = 2131232639;

  public static final int icon_number_more = 2131232640;

  public static final int icon_number_o_nor = 2131232641;

  public static final int icon_number_o_sel = 2131232642;

  public static final int icon_number_people = 2131232643;

  public static final int icon_number_ranking = 2131232644;

  public static final int icon_number_reduce_nor = 2131232645;

  public static final int icon_number_s_nor = 2131232646;

  public static final int icon_number_s_sel = 2131232647;

  /**
   * The luck_ constants begin after a gap: the previous value is 2131232647 and this one is
   * 2131233138.
   */
  public static final int luck_coin_left = 2131233138;

  public static final int luck_default_img_bg = 2131233139;

  public static final int luck_empty_img = 2131233140;

  public static final int luck_game_number = 2131233141;

  /**
   * The value 2131233144 follows 2131233141 for luck_game_number, so 2131233142 and 2131233143
   * have no names here. From this line, the values run without a break up to
   * lucky_shape_rect_corners_30_white at 2131233168.
   */
  public static final int luck_icon_close = 2131233144;

  /**
   * The name is kept as written, and it sorts before luck_icon_gender_male because "f" comes
   * before "m". Any code or layout that refers to it must use this exact spelling.
   */
  public static final int luck_icon_gender_fmale = 2131233145;

  public static final int luck_icon_gender_male = 2131233146;

  public static final int luck_icon_level = 2131233147;

  public static final int luck_icon_nav_back = 2131233148;

  public static final int luck_icon_number_more_1 = 2131233149;

  public static final int luck_icon_number_people = 2131233150;

  public static final int luck_keyboard_bg = 2131233151;

  public static final int luck_keyboard_btn_bg = 2131233152;

  public static final int luck_rank_first = 2131233153;

  public static final int luck_rank_item_bg_sel = 2131233154;

  public static final int luck_rank_item_bg_unsel = 2131233155;

  public static final int luck_rank_second = 2131233156;

  public static final int luck_rank_third = 2131233157;

  public static final int luck_rank_top = 2131233158;

  public static final int luck_selector_rank_bg = 2131233159;

  public static final int luck_shape_game_his_bg = 2131233160;

  public static final int luck_shape_game_rule_bg = 2131233161;

  public static final int luck_shape_game_rule_nums_bg = 2131233162;

  public static final int luck_shape_game_rule_ratio_bg = 2131233163;

  public static final int luck_shape_history_broder_bg = 2131233164;

  public static final int luck_shape_index_line = 2131233165;

  public static final int luck_shape_win_coin_bg = 2131233166;

  public static final int luck_small_game_bg = 2131233167;

  /**
   * This name starts with "lucky" and not "luck_". It still sorts after every luck_ name, because
   * the "y" in "lucky" sorts after the underscore in "luck_". That puts it at 2131233168, the end
   * of the run.
   */
  public static final int lucky_shape_rect_corners_30_white = 2131233168;

  /**
   * Ten material_ constants run consecutively from 2131233197 to 2131233206, sorted by name
   * string. The left, next, previous and right arrows fall in that order because of their spelling
   * and not because of their direction.
   */
  public static final int material_cursor_drawable = 2131233197;

  public static final int material_ic_calendar_black_24dp = 2131233198;

  public static final int material_ic_clear_black_24dp = 2131233199;

  public static final int material_ic_edit_black_24dp = 2131233200;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131233201;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131233202;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131233203;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131233204;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131233205;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131233206;

  /**
   * The mtrl_ constants come in short runs: four from 2131233236 to 2131233239, then 2131233240
   * for mtrl_ic_cancel, then single values at 2131233244, 2131233247 and 2131233261.
   */
  public static final int mtrl_dialog_background = 2131233236;

  public static final int mtrl_dropdown_arrow = 2131233237;

  public static final int mtrl_ic_arrow_drop_down = 2131233238;

  public static final int mtrl_ic_arrow_drop_up = 2131233239;

  public static final int mtrl_ic_cancel = 2131233240;

  public static final int mtrl_ic_error = 2131233244;

  public static final int mtrl_popupmenu_background = 2131233247;

  public static final int mtrl_tabs_default_indicator = 2131233261;

  /**
   * This value, 2131233282, stands by itself. The notification constants begin 53 values later.
   */
  public static final int navigation_empty_icon = 2131233282;

  /**
   * The notification, notify and number_back constants run unbroken, 14 values from 2131233335 to
   * 2131233348. So the group can be checked by range, but only for the names on this line and the
   * ones that follow up to number_back.
   */
  public static final int notification_action_background = 2131233335;

  public static final int notification_bg = 2131233336;

  public static final int notification_bg_low = 2131233337;

  public static final int notification_bg_low_normal = 2131233338;

  public static final int notification_bg_low_pressed = 2131233339;

  public static final int notification_bg_normal = 2131233340;

  public static final int notification_bg_normal_pressed = 2131233341;

  public static final int notification_icon_background = 2131233342;

  public static final int notification_oversize_large_icon_bg = 2131233343;

  public static final int notification_template_icon_bg = 2131233344;

  public static final int notification_template_icon_low_bg = 2131233345;

  public static final int notification_tile_bg = 2131233346;

  public static final int notify_panel_notification_icon_bg = 2131233347;

  public static final int number_back = 2131233348;

  /**
   * Four sdkc_ constants run from 2131233504 to 2131233507. The next one jumps to 2131233509, so
   * 2131233508 has no name here.
   */
  public static final int sdkc_ic_toast_success = 2131233504;

  public static final int sdkc_shape_placeholder_circle = 2131233505;

  public static final int sdkc_shape_placeholder_rec_rad3 = 2131233506;

  public static final int sdkc_shape_placeholder_rec_rad5 = 2131233507;

  /**
   * The digits at the end of this name are kept as written and are not given any meaning here. The
   * value is 2131233509, and the run continues by one through the sdkr_ names up to 2131233516.
   */
  public static final int sdkc_shape_rect_corners_12_60000000 = 2131233509;

  public static final int sdkc_shape_rect_corners_12_white = 2131233510;

  /**
   * The sdkr_ names follow sdkc_ directly in string order and with no gap between their values.
   * The three paymode entries sort as sdkr_sel_paymode, then _1, then _2, which is one value each
   * from 2131233513 to 2131233515.
   */
  public static final int sdkr_red_envelope = 2131233511;

  public static final int sdkr_red_point = 2131233512;

  public static final int sdkr_sel_paymode = 2131233513;

  public static final int sdkr_sel_paymode_1 = 2131233514;

  public static final int sdkr_sel_paymode_2 = 2131233515;

  public static final int sdkr_shade_tran8_r8 = 2131233516;

  /**
   * Both test constants are ordinary members with distinct values, 2131234069 and 2131234070. They
   * can be referenced like any other field.
   */
  public static final int test2 = 2131234069;

  public static final int test_level_drawable = 2131234070;

  /**
   * The tooltip frames take 2131234080 and 2131234081. transparent_img follows at 2131234083, so
   * 2131234082 has no name in this class.
   */
  public static final int tooltip_frame_dark = 2131234080;

  public static final int tooltip_frame_light = 2131234081;

  public static final int transparent_img = 2131234083;

  /**
   * The boy level constants take 12 consecutive values, from 2131234310 to 2131234321. As with the
   * numbered icons, they are ordered by name string, so a level cannot be found by adding its
   * number to the boy_0 value.
   */
  public static final int user_level_boy_0 = 2131234310;

  public static final int user_level_boy_1 = 2131234311;

  /**
   * Level 10 sorts directly after level 1. So the boy_0 value plus 2, which is 2131234312, is
   * boy_10 and not boy_2. boy_2 is 2131234314, and levels 2 to 9 follow it in plain order.
   */
  public static final int user_level_boy_10 = 2131234312;

  public static final int user_level_boy_11 = 2131234313;

  public static final int user_level_boy_2 = 2131234314;

  public static final int user_level_boy_3 = 2131234315;

  public static final int user_level_boy_4 = 2131234316;

  public static final int user_level_boy_5 = 2131234317;

  public static final int user_level_boy_6 = 2131234318;

  public static final int user_level_boy_7 = 2131234319;

  public static final int user_level_boy_8 = 2131234320;

  public static final int user_level_boy_9 = 2131234321;

  /**
   * The girl level constants continue the same unbroken count right after boy_9, from 2131234322
   * to 2131234325. There are only four of them, levels 0 to 3, so code that maps a level number to
   * one of these fields has no girl entry above 3 in this class.
   */
  public static final int user_level_girl_0 = 2131234322;

  public static final int user_level_girl_1 = 2131234323;

  public static final int user_level_girl_2 = 2131234324;

  /**
   * This is the largest value declared here. Like every other field, it is well below the largest
   * value an int can hold, so it is stored as a positive int.
   */
  public static final int user_level_girl_3 = 2131234325;
}
