/*
 * Holds named int identifiers, grouped by name prefix, as public static final fields that other
 * code reads directly. The class has no methods, and no field changes after the class is
 * initialized. Most fields take a literal at their declaration. The seven fgh_ fields are blank
 * finals that the static block fills in; Java runs that block once, when the class is first
 * initialized. No field refers to another, so declaration order matters only for readability and
 * for that initializer.
 */
package com.scwang.smartrefresh.header;

/**
 * String resource IDs.
 */
public final class StringIds {

    /**
     * Because these fields are initialized with literals, each is a compile-time constant that
     * javac copies into any class that reads it. Changing a number here does not reach
     * already-compiled callers until they are rebuilt. This first run is consecutive: 2131820547
     * through 2131820573, one apart, across twenty-seven declarations in declaration order.
     */
    public static final int abc_action_bar_home_description = 2131820547;
    public static final int abc_action_bar_up_description = 2131820548;
    public static final int abc_action_menu_overflow_description = 2131820549;
    public static final int abc_action_mode_done = 2131820550;
    public static final int abc_activity_chooser_view_see_all = 2131820551;
    public static final int abc_activitychooserview_choose_application = 2131820552;
    public static final int abc_capital_off = 2131820553;
    public static final int abc_capital_on = 2131820554;
    public static final int abc_menu_alt_shortcut_label = 2131820555;
    public static final int abc_menu_ctrl_shortcut_label = 2131820556;
    public static final int abc_menu_delete_shortcut_label = 2131820557;
    public static final int abc_menu_enter_shortcut_label = 2131820558;
    public static final int abc_menu_function_shortcut_label = 2131820559;
    public static final int abc_menu_meta_shortcut_label = 2131820560;
    public static final int abc_menu_shift_shortcut_label = 2131820561;
    public static final int abc_menu_space_shortcut_label = 2131820562;
    public static final int abc_menu_sym_shortcut_label = 2131820563;
    public static final int abc_prepend_shortcut_label = 2131820564;
    public static final int abc_search_hint = 2131820565;
    public static final int abc_searchview_description_clear = 2131820566;
    public static final int abc_searchview_description_query = 2131820567;
    public static final int abc_searchview_description_search = 2131820568;
    public static final int abc_searchview_description_submit = 2131820569;
    public static final int abc_searchview_description_voice = 2131820570;
    public static final int abc_shareactionprovider_share_with = 2131820571;
    public static final int abc_shareactionprovider_share_with_application = 2131820572;
    public static final int abc_toolbar_collapse_description = 2131820573;
    /**
     * From here on the values jump, for example from 2131820573 up to 2131820624, then 2131820768.
     * Nothing in this class relies on the numbers being contiguous, only on each name keeping its
     * own value.
     */
    public static final int appbar_scrolling_view_behavior = 2131820624;
    public static final int bottom_sheet_behavior = 2131820768;
    public static final int bottomsheet_action_expand_halfway = 2131820771;
    public static final int character_counter_content_description = 2131820798;
    public static final int character_counter_overflowed_content_description = 2131820799;
    public static final int character_counter_pattern = 2131820800;
    public static final int clear_text_end_icon_content_description = 2131820845;
    public static final int error_icon_content_description = 2131821041;
    public static final int exposed_dropdown_menu_content_description = 2131821052;
    public static final int fab_transformation_scrim_behavior = 2131821054;
    public static final int fab_transformation_sheet_behavior = 2131821055;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821317;
    public static final int icon_content_description = 2131821390;
    public static final int item_view_role_description = 2131821455;
    /**
     * The material_ values are mostly one apart but not fully contiguous. For example, 2131821804
     * is followed by 2131821806, so a new entry cannot be assumed to fit into a gap.
     */
    public static final int material_clock_display_divider = 2131821803;
    public static final int material_clock_toggle_content_description = 2131821804;
    public static final int material_hour_selection = 2131821806;
    public static final int material_hour_suffix = 2131821807;
    public static final int material_minute_selection = 2131821808;
    public static final int material_minute_suffix = 2131821809;
    public static final int material_slider_range_end = 2131821815;
    public static final int material_slider_range_start = 2131821816;
    public static final int material_timepicker_am = 2131821818;
    public static final int material_timepicker_clock_mode_description = 2131821819;
    public static final int material_timepicker_hour = 2131821820;
    public static final int material_timepicker_minute = 2131821821;
    public static final int material_timepicker_pm = 2131821822;
    public static final int material_timepicker_select_time = 2131821823;
    public static final int material_timepicker_text_input_mode_description = 2131821824;
    /**
     * The mtrl_ entries also skip numbers, such as 2131821928 to 2131821930, and 2131821951 to
     * 2131821953. Keep each literal as written rather than recomputing it from a neighbour.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821912;
    public static final int mtrl_chip_close_icon_content_description = 2131821924;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821925;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821926;
    public static final int mtrl_picker_a11y_next_month = 2131821927;
    public static final int mtrl_picker_a11y_prev_month = 2131821928;
    public static final int mtrl_picker_announce_current_selection = 2131821930;
    public static final int mtrl_picker_cancel = 2131821932;
    public static final int mtrl_picker_confirm = 2131821933;
    public static final int mtrl_picker_date_header_selected = 2131821934;
    public static final int mtrl_picker_date_header_title = 2131821935;
    public static final int mtrl_picker_date_header_unselected = 2131821936;
    public static final int mtrl_picker_day_of_week_column_header = 2131821937;
    public static final int mtrl_picker_invalid_format = 2131821939;
    public static final int mtrl_picker_invalid_format_example = 2131821940;
    public static final int mtrl_picker_invalid_format_use = 2131821941;
    public static final int mtrl_picker_invalid_range = 2131821942;
    public static final int mtrl_picker_navigate_to_year_description = 2131821944;
    public static final int mtrl_picker_out_of_range = 2131821945;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821946;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821947;
    public static final int mtrl_picker_range_header_selected = 2131821948;
    public static final int mtrl_picker_range_header_title = 2131821949;
    public static final int mtrl_picker_range_header_unselected = 2131821950;
    public static final int mtrl_picker_save = 2131821951;
    public static final int mtrl_picker_text_input_date_hint = 2131821953;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821954;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821955;
    public static final int mtrl_picker_text_input_day_abbr = 2131821956;
    public static final int mtrl_picker_text_input_month_abbr = 2131821957;
    public static final int mtrl_picker_text_input_year_abbr = 2131821958;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821960;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821961;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821962;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821963;
    /**
     * Every value in this class, across all groups, is distinct. Keep that in mind when adding an
     * entry, because two names sharing a number could not be told apart by a caller comparing
     * ints.
     */
    public static final int password_toggle_content_description = 2131822152;
    public static final int path_password_eye = 2131822153;
    public static final int path_password_eye_mask_strike_through = 2131822154;
    public static final int path_password_eye_mask_visible = 2131822155;
    public static final int path_password_strike_through = 2131822156;
    public static final int search_menu_title = 2131822427;
    /**
     * This value, 2131822577, is larger than every srl_ value declared below. Numeric order
     * therefore does not follow declaration order in this class.
     */
    public static final int status_bar_notification_info_overflow = 2131822577;

    /**
     * These are blank finals, so Java requires the static block to assign each one exactly once;
     * dropping or repeating an assignment fails compilation. They are not compile-time constants.
     * Callers therefore read them at run time, which triggers class initialization, and cannot use
     * them as switch case labels or annotation values the way they can use the literal-initialized
     * fields.
     */
    public static final int fgh_mask_bottom;
    public static final int fgh_mask_top_pull;
    public static final int fgh_mask_top_release;
    public static final int fgh_text_game_over;
    public static final int fgh_text_loading;
    public static final int fgh_text_loading_failed;
    public static final int fgh_text_loading_finish;

    /**
     * Set from literals like the first groups, these values are inlined into callers at compile
     * time.
     */
    public static final int srl_component_falsify = 2131822552;
    public static final int srl_content_empty = 2131822553;
    /**
     * The header values are declared in a different order from their numbers. Sorted numerically,
     * they run 2131822561 for failed through 2131822568 for update: eight consecutive values. The
     * number therefore says nothing about the order in which the states are listed.
     */
    public static final int srl_header_pulling = 2131822564;
    public static final int srl_header_release = 2131822566;
    public static final int srl_header_loading = 2131822563;
    public static final int srl_header_refreshing = 2131822565;
    public static final int srl_header_secondary = 2131822567;
    public static final int srl_header_finish = 2131822562;
    public static final int srl_header_failed = 2131822561;
    public static final int srl_header_update = 2131822568;
    /**
     * The footer values likewise run consecutively from 2131822554 for failed to 2131822560 for
     * release: seven values. They sit directly below the header range and just above
     * srl_content_empty at 2131822553.
     */
    public static final int srl_footer_pulling = 2131822558;
    public static final int srl_footer_release = 2131822560;
    public static final int srl_footer_loading = 2131822556;
    public static final int srl_footer_refreshing = 2131822559;
    public static final int srl_footer_finish = 2131822555;
    public static final int srl_footer_failed = 2131822554;
    public static final int srl_footer_nothing = 2131822557;

    static {
        // Runs once during class initialization, before any reader sees these fields. The seven
        // assignments give consecutive values from 2131821113 to 2131821119, in the same order as
        // the declarations above.
        fgh_mask_bottom = 2131821113;
        fgh_mask_top_pull = 2131821114;
        fgh_mask_top_release = 2131821115;
        fgh_text_game_over = 2131821116;
        fgh_text_loading = 2131821117;
        fgh_text_loading_failed = 2131821118;
        fgh_text_loading_finish = 2131821119;
    }
}
