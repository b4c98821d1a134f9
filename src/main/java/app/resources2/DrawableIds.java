/*
 * Holds a flat table of named int values, each a public static final int beginning with 0x7f08, so
 * callers can use a field name instead of a literal. Most fields get their value in the
 * declaration and are compile-time constants that javac copies into every class that reads them.
 * The rest are blank finals whose values are set in the static block at the end. Fields are listed
 * in alphabetical order of name, and the values rise strictly in that order, including those set
 * in the static block, so no two fields share a value. Nothing here changes after class
 * initialization finishes.
 */
package app.resources2;

/**
 * The class is final, so it cannot be subclassed, and it has no instance fields or methods. All
 * use goes through static access such as DrawableIds.coin.
 */
public final class DrawableIds {
  /**
   * This field is initialized inline, so it is a constant variable. A reader's bytecode holds
   * 0x7f08002e itself and does not load this class, so a changed value here only reaches callers
   * once they are recompiled. The same holds for every field below that has an "=" in its
   * declaration.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002e;

  public static final int abc_action_bar_item_background_material = 0x7f08002f;

  public static final int abc_btn_borderless_material = 0x7f080030;

  public static final int abc_btn_check_material = 0x7f080031;

  public static final int abc_btn_check_material_anim = 0x7f080032;

  /**
   * Numeric suffixes such as _000 and _015 are just part of the name, and the values still follow
   * plain name order. abc_btn_check_to_on_mtrl_000 is 0x7f080033, and the _015 entry after it is
   * 0x7f080034.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080033;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080034;

  public static final int abc_btn_colored_material = 0x7f080035;

  public static final int abc_btn_default_mtrl_shape = 0x7f080036;

  public static final int abc_btn_radio_material = 0x7f080037;

  public static final int abc_btn_radio_material_anim = 0x7f080038;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080039;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003a;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003b;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08003c;

  public static final int abc_cab_background_internal_bg = 0x7f08003d;

  public static final int abc_cab_background_top_material = 0x7f08003e;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003f;

  public static final int abc_control_background_material = 0x7f080040;

  public static final int abc_dialog_material_background = 0x7f080041;

  public static final int abc_edit_text_material = 0x7f080042;

  public static final int abc_ic_ab_back_material = 0x7f080043;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080044;

  public static final int abc_ic_clear_material = 0x7f080045;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080046;

  public static final int abc_ic_go_search_api_material = 0x7f080047;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080048;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080049;

  public static final int abc_ic_menu_overflow_material = 0x7f08004a;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004b;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08004c;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08004d;

  public static final int abc_ic_search_api_material = 0x7f08004e;

  public static final int abc_ic_voice_search_api_material = 0x7f08004f;

  public static final int abc_item_background_holo_dark = 0x7f080050;

  public static final int abc_item_background_holo_light = 0x7f080051;

  public static final int abc_list_divider_material = 0x7f080052;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080053;

  public static final int abc_list_focused_holo = 0x7f080054;

  public static final int abc_list_longpressed_holo = 0x7f080055;

  public static final int abc_list_pressed_holo_dark = 0x7f080056;

  public static final int abc_list_pressed_holo_light = 0x7f080057;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080058;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080059;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08005a;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08005b;

  public static final int abc_list_selector_holo_dark = 0x7f08005c;

  public static final int abc_list_selector_holo_light = 0x7f08005d;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08005e;

  public static final int abc_popup_background_mtrl_mult = 0x7f08005f;

  public static final int abc_ratingbar_indicator_material = 0x7f080060;

  public static final int abc_ratingbar_material = 0x7f080061;

  public static final int abc_ratingbar_small_material = 0x7f080062;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080063;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080064;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080065;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080066;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080067;

  public static final int abc_seekbar_thumb_material = 0x7f080068;

  public static final int abc_seekbar_tick_mark_material = 0x7f080069;

  public static final int abc_seekbar_track_material = 0x7f08006a;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08006b;

  public static final int abc_spinner_textfield_background_material = 0x7f08006c;

  public static final int abc_star_black_48dp = 0x7f08006d;

  public static final int abc_star_half_black_48dp = 0x7f08006e;

  public static final int abc_switch_thumb_material = 0x7f08006f;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080070;

  public static final int abc_tab_indicator_material = 0x7f080071;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080072;

  public static final int abc_text_cursor_material = 0x7f080073;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080074;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080075;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080076;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080077;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080078;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080079;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007a;

  public static final int abc_textfield_search_material = 0x7f08007b;

  /**
   * Within a run, values step by one, from 0x7f08002e up to 0x7f08007c here, but runs are not
   * contiguous with each other. The next field, avd_hide_password, is 0x7f0800bb, which is 0x3f
   * higher. So no field's value can be computed from a neighbour by adding a fixed offset.
   */
  public static final int abc_vector_test = 0x7f08007c;

  public static final int avd_hide_password = 0x7f0800bb;

  public static final int avd_show_password = 0x7f0800bc;

  public static final int bg_coin = 0x7f0800d9;

  /**
   * This is a blank final with no initializer here, so the static block must assign it exactly
   * once or compilation fails. It is not a constant expression, so it cannot be a switch case
   * label or an annotation value, while bg_coin two lines above can be.
   */
  public static final int bg_luxury_record;

  public static final int bg_luxury_top_record;

  public static final int bg_record;

  /**
   * bg_title_sub (0x7f0801ad) sits between bg_record (0x7f0801a0) and bg_top_record (0x7f0801b0),
   * both set in the static block. This shows the ascending order runs across both kinds of field.
   */
  public static final int bg_title_sub = 0x7f0801ad;

  public static final int bg_top_record;

  public static final int bg_wheel_action_join = 0x7f0801fc;

  public static final int bg_wheel_border_light1 = 0x7f0801fd;

  public static final int bg_wheel_border_light2 = 0x7f0801fe;

  public static final int btn_checkbox_checked_mtrl = 0x7f08021c;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08021d;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08021e;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08021f;

  public static final int btn_radio_off_mtrl = 0x7f08022c;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08022d;

  public static final int btn_radio_on_mtrl = 0x7f08022e;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08022f;

  /**
   * This blank final gets 0x7f080263 in the static block, exactly one below coin's 0x7f080264 on
   * the next field, which keeps the sequence in name order.
   */
  public static final int close_icon;

  public static final int coin = 0x7f080264;

  public static final int default_avatar = 0x7f0802bd;

  public static final int design_fab_background = 0x7f0802c4;

  public static final int design_ic_visibility = 0x7f0802c5;

  public static final int design_ic_visibility_off = 0x7f0802c6;

  public static final int design_password_eye = 0x7f0802c7;

  public static final int design_snackbar_background = 0x7f0802c8;

  /**
   * These two blank finals receive 0x7f0802dd and 0x7f0802de. That places them after
   * design_snackbar_background (0x7f0802c8) and before empty_icon (0x7f0802ff).
   */
  public static final int dialog_record_luxury_top_bg;

  public static final int dialog_record_top_bg;

  public static final int empty_icon = 0x7f0802ff;

  public static final int enter = 0x7f080301;

  public static final int gif_num_bg = 0x7f08031f;

  /**
   * This is set to 0x7f08032a at class init, which falls between gif_num_bg (0x7f08031f) and go
   * (0x7f080339).
   */
  public static final int gift_bg;

  public static final int go = 0x7f080339;

  public static final int ic_call_answer = 0x7f0803b6;

  public static final int ic_call_answer_low = 0x7f0803b7;

  public static final int ic_call_answer_video = 0x7f0803b8;

  public static final int ic_call_answer_video_low = 0x7f0803b9;

  public static final int ic_call_decline = 0x7f0803bb;

  public static final int ic_call_decline_low = 0x7f0803bc;

  public static final int ic_clock_black_24dp = 0x7f0803c5;

  public static final int ic_keyboard_black_24dp = 0x7f08048a;

  public static final int ic_mtrl_checked_circle = 0x7f0804ca;

  public static final int ic_mtrl_chip_checked_black = 0x7f0804cb;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0804cc;

  public static final int ic_mtrl_chip_close_circle = 0x7f0804cd;

  /**
   * These two blank finals get consecutive values 0x7f0804fc and 0x7f0804fd. They follow
   * ic_mtrl_chip_close_circle (0x7f0804cd) and precede ic_toast_error (0x7f080545).
   */
  public static final int ic_placeholder_bg;

  public static final int ic_placeholder_circle_bg;

  public static final int ic_toast_error = 0x7f080545;

  public static final int ic_toast_success = 0x7f080546;

  public static final int ic_toast_warning = 0x7f080547;

  public static final int icon_wheel_popup_close = 0x7f08082f;

  public static final int luxury_bg_coin = 0x7f080991;

  public static final int luxury_bg_wheel_action_join = 0x7f080992;

  public static final int luxury_bg_wheel_border_light1 = 0x7f080993;

  public static final int luxury_bg_wheel_border_light2 = 0x7f080994;

  public static final int luxury_box = 0x7f080995;

  public static final int luxury_enter = 0x7f080996;

  /**
   * This gets 0x7f080997 at class init, filling the slot between luxury_enter (0x7f080996) and
   * luxury_go (0x7f080998). luxury_rank_bg and the two luxury_run_result fields below continue
   * from 0x7f080999 to 0x7f08099b.
   */
  public static final int luxury_gift_bg;

  public static final int luxury_go = 0x7f080998;

  public static final int luxury_rank_bg;

  public static final int luxury_run_result_bg;

  public static final int luxury_run_result_value_bg;

  public static final int luxury_sel = 0x7f08099c;

  public static final int luxury_select = 0x7f08099d;

  public static final int luxury_un_sel = 0x7f08099e;

  public static final int luxury_wheel_bg = 0x7f08099f;

  /**
   * This is set to 0x7f0809a0, one above luxury_wheel_bg (0x7f08099f) and below
   * material_cursor_drawable (0x7f0809ad).
   */
  public static final int luxury_wheel_voice_open;

  public static final int material_cursor_drawable = 0x7f0809ad;

  public static final int material_ic_calendar_black_24dp = 0x7f0809ae;

  public static final int material_ic_clear_black_24dp = 0x7f0809af;

  public static final int material_ic_edit_black_24dp = 0x7f0809b0;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0809b1;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0809b2;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0809b3;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0809b4;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0809b5;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0809b6;

  public static final int mtrl_dialog_background = 0x7f0809d4;

  public static final int mtrl_dropdown_arrow = 0x7f0809d5;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0809d6;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0809d7;

  public static final int mtrl_ic_cancel = 0x7f0809d8;

  public static final int mtrl_ic_error = 0x7f0809dc;

  public static final int mtrl_popupmenu_background = 0x7f0809df;

  public static final int mtrl_tabs_default_indicator = 0x7f0809ed;

  public static final int navigation_empty_icon = 0x7f080a02;

  public static final int nomal_select = 0x7f080a32;

  public static final int nomal_un_sel = 0x7f080a33;

  /**
   * normal_close is 0x7f080a34, right after nomal_un_sel (0x7f080a33) and before normal_sel
   * (0x7f080a35). Names compare character by character, and at the third character 'm' sorts
   * before 'r', so the nomal_ entries come ahead of normal_.
   */
  public static final int normal_close;

  public static final int normal_sel = 0x7f080a35;

  public static final int notification_action_background = 0x7f080a37;

  public static final int notification_bg = 0x7f080a38;

  public static final int notification_bg_low = 0x7f080a39;

  public static final int notification_bg_low_normal = 0x7f080a3a;

  public static final int notification_bg_low_pressed = 0x7f080a3b;

  public static final int notification_bg_normal = 0x7f080a3c;

  public static final int notification_bg_normal_pressed = 0x7f080a3d;

  public static final int notification_icon_background = 0x7f080a3e;

  public static final int notification_oversize_large_icon_bg = 0x7f080a3f;

  public static final int notification_template_icon_bg = 0x7f080a40;

  public static final int notification_template_icon_low_bg = 0x7f080a41;

  public static final int notification_tile_bg = 0x7f080a42;

  public static final int notify_panel_notification_icon_bg = 0x7f080a43;

  public static final int progress_webview;

  /**
   * rank_1 to rank_3 and rank_bg are blank finals with consecutive values 0x7f080a9a to
   * 0x7f080a9d. Unlike the inline constants, reading one of them from another class goes through
   * the field at run time, and triggers this class's static initializer first if it has not yet
   * run.
   */
  public static final int rank_1;

  public static final int rank_2;

  public static final int rank_3;

  public static final int rank_bg;

  public static final int run_result_bg;

  public static final int run_result_value_bg;

  public static final int sdkc_ic_toast_success = 0x7f080ae0;

  public static final int sdkc_shape_placeholder_circle = 0x7f080ae1;

  public static final int sdkc_shape_placeholder_rec_rad3 = 0x7f080ae2;

  public static final int sdkc_shape_placeholder_rec_rad5 = 0x7f080ae3;

  /**
   * The digits in this name are only part of the identifier; nothing in this class reads or
   * interprets them.
   */
  public static final int sdkc_shape_rect_corners_12_60000000 = 0x7f080ae5;

  public static final int sdkc_shape_rect_corners_12_white = 0x7f080ae6;

  public static final int sdkr_red_envelope = 0x7f080ae7;

  public static final int sdkr_red_point = 0x7f080ae8;

  public static final int sdkr_sel_paymode = 0x7f080ae9;

  public static final int sdkr_sel_paymode_1 = 0x7f080aea;

  public static final int sdkr_sel_paymode_2 = 0x7f080aeb;

  public static final int sdkr_shade_tran8_r8 = 0x7f080aec;

  public static final int shape_oval_f6ef77_1 = 0x7f080bec;

  public static final int small_coin = 0x7f080d09;

  public static final int test2 = 0x7f080d15;

  public static final int test_level_drawable = 0x7f080d16;

  public static final int thanks = 0x7f080d18;

  public static final int title_sub = 0x7f080d1f;

  public static final int tooltip_frame_dark = 0x7f080d20;

  public static final int tooltip_frame_light = 0x7f080d21;

  public static final int top_title_icon = 0x7f080d22;

  public static final int voice_icon = 0x7f080e26;

  public static final int wheel_bg = 0x7f080e35;

  /**
   * The four wheel_fortune fields take 0x7f080e36 to 0x7f080e39 from the static block. That puts
   * them right after wheel_bg (0x7f080e35) and before wheel_luxury_rank_icon (0x7f080e3a).
   */
  public static final int wheel_fortune_luxury_bg;

  public static final int wheel_fortune_luxury_top;

  public static final int wheel_fortune_nomal_bg;

  public static final int wheel_fortune_nomal_top;

  public static final int wheel_luxury_rank_icon = 0x7f080e3a;

  public static final int wheel_luxury_record_icon = 0x7f080e3b;

  public static final int wheel_luxury_rule_icon = 0x7f080e3c;

  public static final int wheel_luxury_top_msg_bg;

  public static final int wheel_question = 0x7f080e3e;

  public static final int wheel_rank_icon = 0x7f080e3f;

  public static final int wheel_record_icon = 0x7f080e40;

  public static final int wheel_rule_icon = 0x7f080e41;

  /**
   * wheel_top_msg_bg, wheel_voice_close and wheel_voice_open get 0x7f080e52 to 0x7f080e54. That
   * puts them above wheel_rule_icon (0x7f080e41), the last inline value.
   */
  public static final int wheel_top_msg_bg;

  public static final int wheel_voice_close;

  public static final int wheel_voice_open;

  // Assigned at class init, so these are not inlined as compile-time constants
  static {
    // Each line here gives one blank final above its value, in the same order as the declarations.
    // The block only stores literals and calls nothing, so it cannot throw or depend on another
    // class being initialized first. Deleting a line is a compile error rather than leaving the
    // field at zero.
    bg_luxury_record = 0x7f080166;
    bg_luxury_top_record = 0x7f080167;
    bg_record = 0x7f0801a0;
    bg_top_record = 0x7f0801b0;
    // close_icon's value is one below coin's inline 0x7f080264. A new blank final needs both a
    // declaration above and one assignment here, placed so the ascending order still holds.
    close_icon = 0x7f080263;
    dialog_record_luxury_top_bg = 0x7f0802dd;
    dialog_record_top_bg = 0x7f0802de;
    gift_bg = 0x7f08032a;
    ic_placeholder_bg = 0x7f0804fc;
    ic_placeholder_circle_bg = 0x7f0804fd;
    luxury_gift_bg = 0x7f080997;
    luxury_rank_bg = 0x7f080999;
    luxury_run_result_bg = 0x7f08099a;
    luxury_run_result_value_bg = 0x7f08099b;
    luxury_wheel_voice_open = 0x7f0809a0;
    // normal_close is the only value in 0x7f080a34's neighbourhood set here; its neighbours
    // 0x7f080a33 and 0x7f080a35 are inline constants above.
    normal_close = 0x7f080a34;
    progress_webview = 0x7f080a8b;
    rank_1 = 0x7f080a9a;
    rank_2 = 0x7f080a9b;
    rank_3 = 0x7f080a9c;
    rank_bg = 0x7f080a9d;
    run_result_bg = 0x7f080adc;
    run_result_value_bg = 0x7f080add;
    // These four consecutive values match the four wheel_fortune declarations in order: luxury_bg,
    // luxury_top, nomal_bg, nomal_top.
    wheel_fortune_luxury_bg = 0x7f080e36;
    wheel_fortune_luxury_top = 0x7f080e37;
    wheel_fortune_nomal_bg = 0x7f080e38;
    wheel_fortune_nomal_top = 0x7f080e39;
    wheel_luxury_top_msg_bg = 0x7f080e3d;
    wheel_top_msg_bg = 0x7f080e52;
    wheel_voice_close = 0x7f080e53;
    // 0x7f080e54 is the highest value in the class, matching wheel_voice_open's place as the last
    // field by name.
    wheel_voice_open = 0x7f080e54;
  }
}
