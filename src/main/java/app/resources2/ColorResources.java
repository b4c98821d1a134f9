/*
 * Holds named int constants for colours, all sharing 0x7f06 as their top 16 bits. They are
 * declared in strictly ascending value order, and no value repeats. Each field is a compile-time
 * constant that javac inlines into readers, so callers keep copies of the numbers rather than
 * links to this class. Being constants, they can serve as switch case labels, where two equal
 * values would fail to compile. Runs of consecutive values are broken by gaps, so a neighbour
 * cannot be reached by arithmetic.
 */
package app.resources2;

/**
 * Contains fields only; nothing here checks whether an int passed around elsewhere matches one of
 * these values.
 */
public   final class ColorResources {

    /**
     * The first run covers 0x7f060004 through 0x7f06001e without a break, 27 constants; the next
     * value, androidx_core_ripple_material_light, jumps to 0x7f060027.
     */
    public final static int abc_background_cache_hint_selector_material_dark = 0x7f060004;
    public final static int abc_background_cache_hint_selector_material_light = 0x7f060005;
    public final static int abc_btn_colored_borderless_text_material = 0x7f060006;
    public final static int abc_btn_colored_text_material = 0x7f060007;
    public final static int abc_color_highlight_material = 0x7f060008;
    public final static int abc_decor_view_status_guard = 0x7f060009;
    public final static int abc_decor_view_status_guard_light = 0x7f06000a;
    public final static int abc_hint_foreground_material_dark = 0x7f06000b;
    public final static int abc_hint_foreground_material_light = 0x7f06000c;
    public final static int abc_primary_text_disable_only_material_dark = 0x7f06000d;
    public final static int abc_primary_text_disable_only_material_light = 0x7f06000e;
    /**
     * In many dark/light pairs the dark entry comes first and the light one is next by value, e.g.
     * 0x7f06000f and 0x7f060010. Code relying on light = dark + 1 depends on that numbering rather
     * than on anything the class enforces.
     */
    public final static int abc_primary_text_material_dark = 0x7f06000f;
    public final static int abc_primary_text_material_light = 0x7f060010;
    public final static int abc_search_url_text = 0x7f060011;
    public final static int abc_search_url_text_normal = 0x7f060012;
    public final static int abc_search_url_text_pressed = 0x7f060013;
    public final static int abc_search_url_text_selected = 0x7f060014;
    public final static int abc_secondary_text_material_dark = 0x7f060015;
    public final static int abc_secondary_text_material_light = 0x7f060016;
    public final static int abc_tint_btn_checkable = 0x7f060017;
    public final static int abc_tint_default = 0x7f060018;
    public final static int abc_tint_edittext = 0x7f060019;
    public final static int abc_tint_seek_thumb = 0x7f06001a;
    public final static int abc_tint_spinner = 0x7f06001b;
    public final static int abc_tint_switch_track = 0x7f06001c;
    public final static int accent_material_dark = 0x7f06001d;
    public final static int accent_material_light = 0x7f06001e;
    public final static int androidx_core_ripple_material_light = 0x7f060027;
    public final static int androidx_core_secondary_text_default_material_light = 0x7f060028;
    public final static int background_floating_material_dark = 0x7f06002f;
    public final static int background_floating_material_light = 0x7f060030;
    public final static int background_material_dark = 0x7f060031;
    public final static int background_material_light = 0x7f060032;
    /**
     * The bright_foreground constants, 0x7f06004e to 0x7f060053, pair dark and light on adjacent
     * values, as the background group does from 0x7f06002f to 0x7f060032.
     */
    public final static int bright_foreground_disabled_material_dark = 0x7f06004e;
    public final static int bright_foreground_disabled_material_light = 0x7f06004f;
    public final static int bright_foreground_inverse_material_dark = 0x7f060050;
    public final static int bright_foreground_inverse_material_light = 0x7f060051;
    public final static int bright_foreground_material_dark = 0x7f060052;
    public final static int bright_foreground_material_light = 0x7f060053;
    public final static int button_material_dark = 0x7f06005b;
    public final static int button_material_light = 0x7f06005c;
    public final static int call_notification_answer_color = 0x7f06005e;
    public final static int call_notification_decline_color = 0x7f06005f;
    public final static int cardview_dark_background = 0x7f060062;
    public final static int cardview_light_background = 0x7f060063;
    public final static int cardview_shadow_end_color = 0x7f060064;
    public final static int cardview_shadow_start_color = 0x7f060065;
    /**
     * colorAccent (0x7f06006c) and colorPrimary (0x7f06006d) are adjacent, but colorPrimaryDark
     * jumps to 0x7f060072. These three differ from sdkr_colorAccent, sdkr_colorPrimary and
     * sdkr_colorPrimaryDark (0x7f060511 to 0x7f060513), so the prefix decides which value a caller
     * gets.
     */
    public final static int colorAccent = 0x7f06006c;
    public final static int colorPrimary = 0x7f06006d;
    public final static int colorPrimaryDark = 0x7f060072;
    /**
     * An unbroken run of 38 constants, 0x7f060110 through 0x7f060135, starts here. Within it, each
     * design_dark_default_color_ entry sits 13 below the design_default_color_ entry with the same
     * suffix, e.g. 0x7f060112 and 0x7f06011f for background. That offset comes only from
     * declaration order, and the class does not guarantee it.
     */
    public final static int design_bottom_navigation_shadow_color = 0x7f060110;
    public final static int design_box_stroke_color = 0x7f060111;
    public final static int design_dark_default_color_background = 0x7f060112;
    public final static int design_dark_default_color_error = 0x7f060113;
    public final static int design_dark_default_color_on_background = 0x7f060114;
    public final static int design_dark_default_color_on_error = 0x7f060115;
    public final static int design_dark_default_color_on_primary = 0x7f060116;
    public final static int design_dark_default_color_on_secondary = 0x7f060117;
    public final static int design_dark_default_color_on_surface = 0x7f060118;
    public final static int design_dark_default_color_primary = 0x7f060119;
    public final static int design_dark_default_color_primary_dark = 0x7f06011a;
    public final static int design_dark_default_color_primary_variant = 0x7f06011b;
    public final static int design_dark_default_color_secondary = 0x7f06011c;
    public final static int design_dark_default_color_secondary_variant = 0x7f06011d;
    public final static int design_dark_default_color_surface = 0x7f06011e;
    public final static int design_default_color_background = 0x7f06011f;
    public final static int design_default_color_error = 0x7f060120;
    public final static int design_default_color_on_background = 0x7f060121;
    public final static int design_default_color_on_error = 0x7f060122;
    public final static int design_default_color_on_primary = 0x7f060123;
    public final static int design_default_color_on_secondary = 0x7f060124;
    public final static int design_default_color_on_surface = 0x7f060125;
    public final static int design_default_color_primary = 0x7f060126;
    public final static int design_default_color_primary_dark = 0x7f060127;
    public final static int design_default_color_primary_variant = 0x7f060128;
    public final static int design_default_color_secondary = 0x7f060129;
    public final static int design_default_color_secondary_variant = 0x7f06012a;
    public final static int design_default_color_surface = 0x7f06012b;
    public final static int design_error = 0x7f06012c;
    public final static int design_fab_shadow_end_color = 0x7f06012d;
    public final static int design_fab_shadow_mid_color = 0x7f06012e;
    public final static int design_fab_shadow_start_color = 0x7f06012f;
    public final static int design_fab_stroke_end_inner_color = 0x7f060130;
    public final static int design_fab_stroke_end_outer_color = 0x7f060131;
    public final static int design_fab_stroke_top_inner_color = 0x7f060132;
    public final static int design_fab_stroke_top_outer_color = 0x7f060133;
    public final static int design_icon_tint = 0x7f060134;
    public final static int design_snackbar_background_color = 0x7f060135;
    public final static int dim_foreground_disabled_material_dark = 0x7f06013a;
    public final static int dim_foreground_disabled_material_light = 0x7f06013b;
    public final static int dim_foreground_material_dark = 0x7f06013c;
    public final static int dim_foreground_material_light = 0x7f06013d;
    public final static int error_color_material_dark = 0x7f060144;
    public final static int error_color_material_light = 0x7f060145;
    public final static int foreground_material_dark = 0x7f06014b;
    public final static int foreground_material_light = 0x7f06014c;
    public final static int highlighted_text_material_dark = 0x7f060182;
    public final static int highlighted_text_material_light = 0x7f060183;

    /**
     * The luxury_color constants run 0x7f0601d6 to 0x7f0601dc. Java names are case-sensitive, so
     * luxury_color_FF (0x7f0601d9) and luxury_color_ff (0x7f0601dc) are distinct, and changing the
     * letter case in a reference silently switches values.
     */
    public static final int luxury_color = 0x7f0601d6;
    public static final int luxury_color_87 = 0x7f0601d7;
    public static final int luxury_color_F0 = 0x7f0601d8;
    public static final int luxury_color_FF = 0x7f0601d9;
    public static final int luxury_color_e9 = 0x7f0601da;
    public static final int luxury_color_f9 = 0x7f0601db;
    public static final int luxury_color_ff = 0x7f0601dc;

    /**
     * main_color jumps from 0x7f0601dc to 0x7f060394, the widest gap between neighbouring values
     * in the class.
     */
    public final static int main_color = 0x7f060394;
    public final static int material_blue_grey_800 = 0x7f06039c;
    public final static int material_blue_grey_900 = 0x7f06039d;
    public final static int material_blue_grey_950 = 0x7f06039e;
    public final static int material_cursor_color = 0x7f06039f;
    public final static int material_deep_teal_200 = 0x7f0603a0;
    public final static int material_deep_teal_500 = 0x7f0603a1;
    /**
     * The material_grey_ constants follow value order, not the number in their names:
     * material_grey_50 (0x7f0603ee) comes after material_grey_300 (0x7f0603ed).
     */
    public final static int material_grey_100 = 0x7f0603ec;
    public final static int material_grey_300 = 0x7f0603ed;
    public final static int material_grey_50 = 0x7f0603ee;
    public final static int material_grey_600 = 0x7f0603ef;
    public final static int material_grey_800 = 0x7f0603f0;
    public final static int material_grey_850 = 0x7f0603f1;
    public final static int material_grey_900 = 0x7f0603f2;
    public final static int material_on_background_disabled = 0x7f0603f7;
    public final static int material_on_background_emphasis_high_type = 0x7f0603f8;
    public final static int material_on_background_emphasis_medium = 0x7f0603f9;
    public final static int material_on_primary_disabled = 0x7f0603fa;
    public final static int material_on_primary_emphasis_high_type = 0x7f0603fb;
    public final static int material_on_primary_emphasis_medium = 0x7f0603fc;
    public final static int material_on_surface_disabled = 0x7f0603fd;
    public final static int material_on_surface_emphasis_high_type = 0x7f0603fe;
    public final static int material_on_surface_emphasis_medium = 0x7f0603ff;
    public final static int material_on_surface_stroke = 0x7f060400;
    /**
     * The material_slider and material_timepicker constants run unbroken from 0x7f060435 to
     * 0x7f06043f, after a jump from 0x7f060400.
     */
    public final static int material_slider_active_tick_marks_color = 0x7f060435;
    public final static int material_slider_active_track_color = 0x7f060436;
    public final static int material_slider_halo_color = 0x7f060437;
    public final static int material_slider_inactive_tick_marks_color = 0x7f060438;
    public final static int material_slider_inactive_track_color = 0x7f060439;
    public final static int material_slider_thumb_color = 0x7f06043a;
    public final static int material_timepicker_button_background = 0x7f06043b;
    public final static int material_timepicker_button_stroke = 0x7f06043c;
    public final static int material_timepicker_clock_text_color = 0x7f06043d;
    public final static int material_timepicker_clockface = 0x7f06043e;
    public final static int material_timepicker_modebutton_tint = 0x7f06043f;
    /**
     * From 0x7f06044f the run continues to mtrl_indicator_text_color at 0x7f060469. It resumes at
     * 0x7f06046e with the navigation constants and again at 0x7f06047b with the tabs constants.
     */
    public final static int mtrl_btn_bg_color_selector = 0x7f06044f;
    public final static int mtrl_btn_ripple_color = 0x7f060450;
    public final static int mtrl_btn_stroke_color_selector = 0x7f060451;
    public final static int mtrl_btn_text_btn_bg_color_selector = 0x7f060452;
    public final static int mtrl_btn_text_btn_ripple_color = 0x7f060453;
    public final static int mtrl_btn_text_color_disabled = 0x7f060454;
    public final static int mtrl_btn_text_color_selector = 0x7f060455;
    public final static int mtrl_btn_transparent_bg_color = 0x7f060456;
    public final static int mtrl_calendar_item_stroke_color = 0x7f060457;
    public final static int mtrl_calendar_selected_range = 0x7f060458;
    public final static int mtrl_card_view_foreground = 0x7f060459;
    public final static int mtrl_card_view_ripple = 0x7f06045a;
    public final static int mtrl_chip_background_color = 0x7f06045b;
    public final static int mtrl_chip_close_icon_tint = 0x7f06045c;
    public final static int mtrl_chip_surface_color = 0x7f06045d;
    public final static int mtrl_chip_text_color = 0x7f06045e;
    public final static int mtrl_choice_chip_background_color = 0x7f06045f;
    public final static int mtrl_choice_chip_ripple_color = 0x7f060460;
    public final static int mtrl_choice_chip_text_color = 0x7f060461;
    public final static int mtrl_error = 0x7f060462;
    public final static int mtrl_fab_bg_color_selector = 0x7f060463;
    public final static int mtrl_fab_icon_text_color_selector = 0x7f060464;
    public final static int mtrl_fab_ripple_color = 0x7f060465;
    public final static int mtrl_filled_background_color = 0x7f060466;
    public final static int mtrl_filled_icon_tint = 0x7f060467;
    public final static int mtrl_filled_stroke_color = 0x7f060468;
    public final static int mtrl_indicator_text_color = 0x7f060469;
    public final static int mtrl_navigation_item_background_color = 0x7f06046e;
    public final static int mtrl_navigation_item_icon_tint = 0x7f06046f;
    public final static int mtrl_navigation_item_text_color = 0x7f060470;
    public final static int mtrl_on_primary_text_btn_text_color_selector = 0x7f060471;
    public final static int mtrl_on_surface_ripple_color = 0x7f060472;
    public final static int mtrl_outlined_icon_tint = 0x7f060473;
    public final static int mtrl_outlined_stroke_color = 0x7f060474;
    public final static int mtrl_popupmenu_overlay_color = 0x7f060475;
    public final static int mtrl_scrim_color = 0x7f060476;
    public final static int mtrl_tabs_colored_ripple_color = 0x7f06047b;
    public final static int mtrl_tabs_icon_color_selector = 0x7f06047c;
    public final static int mtrl_tabs_icon_color_selector_colored = 0x7f06047d;
    public final static int mtrl_tabs_legacy_text_color_selector = 0x7f06047e;
    public final static int mtrl_tabs_ripple_color = 0x7f06047f;
    public final static int mtrl_text_btn_text_color_selector = 0x7f060480;
    public final static int mtrl_textinput_default_box_stroke_color = 0x7f060481;
    public final static int mtrl_textinput_disabled_color = 0x7f060482;
    public final static int mtrl_textinput_filled_box_default_background_color = 0x7f060483;
    public final static int mtrl_textinput_focused_box_stroke_color = 0x7f060484;
    public final static int mtrl_textinput_hovered_box_stroke_color = 0x7f060485;

    /**
     * The normal_color group spans 0x7f060491 to 0x7f060496 and leads straight into the
     * notification constants at 0x7f060497. Its suffixes mix upper case (A3, CD) with lower case
     * (b1), and references must match that case exactly.
     */
    public static final int normal_color = 0x7f060491;
    public static final int normal_color_78 = 0x7f060492;
    public static final int normal_color_99 = 0x7f060493;
    public static final int normal_color_A3 = 0x7f060494;
    public static final int normal_color_CD = 0x7f060495;
    public static final int normal_color_b1 = 0x7f060496;

    public final static int notification_action_color_filter = 0x7f060497;
    public final static int notification_icon_bg_color = 0x7f060498;
    public final static int notification_material_background_media_default_color = 0x7f060499;
    /**
     * Values jump here to 0x7f0604be. primary_text_default_material_dark then skips one value,
     * going from 0x7f0604c1 to 0x7f0604c3.
     */
    public final static int primary_dark_material_dark = 0x7f0604be;
    public final static int primary_dark_material_light = 0x7f0604bf;
    public final static int primary_material_dark = 0x7f0604c0;
    public final static int primary_material_light = 0x7f0604c1;
    public final static int primary_text_default_material_dark = 0x7f0604c3;
    public final static int primary_text_default_material_light = 0x7f0604c4;
    public final static int primary_text_disabled_material_dark = 0x7f0604c5;
    public final static int primary_text_disabled_material_light = 0x7f0604c6;
    public final static int ripple_material_dark = 0x7f060506;
    public final static int ripple_material_light = 0x7f060507;
    /**
     * The sdkc_ and sdkr_ constants form one unbroken run of 36 values, 0x7f06050f to 0x7f060532.
     * sdkc_line_color (0x7f06050f) and sdkr_line_color (0x7f060526) are separate entries despite
     * their similar names.
     */
    public final static int sdkc_line_color = 0x7f06050f;
    public final static int sdkc_red = 0x7f060510;
    public final static int sdkr_colorAccent = 0x7f060511;
    public final static int sdkr_colorPrimary = 0x7f060512;
    public final static int sdkr_colorPrimaryDark = 0x7f060513;
    public final static int sdkr_color_background = 0x7f060514;
    public final static int sdkr_color_black333 = 0x7f060515;
    public final static int sdkr_color_shade_popup_dark = 0x7f060516;
    public final static int sdkr_color_shade_popup_light = 0x7f060517;
    public final static int sdkr_color_transparent = 0x7f060518;
    public final static int sdkr_color_transparent1 = 0x7f060519;
    public final static int sdkr_color_transparent2 = 0x7f06051a;
    public final static int sdkr_color_transparent6 = 0x7f06051b;
    public final static int sdkr_color_transparent8 = 0x7f06051c;
    public final static int sdkr_color_white = 0x7f06051d;
    public final static int sdkr_custom_toolbar_bg = 0x7f06051e;
    public final static int sdkr_custom_toolbar_title_color = 0x7f06051f;
    /**
     * The six sdkr_guess_paintc constants are consecutive, 0x7f060520 to 0x7f060525, so adding 0
     * to 5 to the first yields the others. Code doing that depends on this exact numbering rather
     * than on the names.
     */
    public final static int sdkr_guess_paintc1 = 0x7f060520;
    public final static int sdkr_guess_paintc2 = 0x7f060521;
    public final static int sdkr_guess_paintc3 = 0x7f060522;
    public final static int sdkr_guess_paintc4 = 0x7f060523;
    public final static int sdkr_guess_paintc5 = 0x7f060524;
    public final static int sdkr_guess_paintc6 = 0x7f060525;
    public final static int sdkr_line_color = 0x7f060526;
    public final static int sdkr_line_gary_dark = 0x7f060527;
    public final static int sdkr_line_gray = 0x7f060528;
    public final static int sdkr_ripple_item_layout = 0x7f060529;
    public final static int sdkr_text_black = 0x7f06052a;
    public final static int sdkr_text_default = 0x7f06052b;
    public final static int sdkr_text_gray = 0x7f06052c;
    public final static int sdkr_text_gray_2 = 0x7f06052d;
    public final static int sdkr_text_gray_dark = 0x7f06052e;
    public final static int sdkr_text_gray_hint = 0x7f06052f;
    public final static int sdkr_text_white = 0x7f060530;
    public final static int sdkr_transparent_background = 0x7f060531;
    public final static int sdkr_white = 0x7f060532;
    public final static int secondary_text_default_material_dark = 0x7f060536;
    public final static int secondary_text_default_material_light = 0x7f060537;
    public final static int secondary_text_disabled_material_dark = 0x7f060538;
    public final static int secondary_text_disabled_material_light = 0x7f060539;
    /**
     * The six switch_thumb constants run 0x7f060548 to 0x7f06054d as dark/light pairs on adjacent
     * values.
     */
    public final static int switch_thumb_disabled_material_dark = 0x7f060548;
    public final static int switch_thumb_disabled_material_light = 0x7f060549;
    public final static int switch_thumb_material_dark = 0x7f06054a;
    public final static int switch_thumb_material_light = 0x7f06054b;
    public final static int switch_thumb_normal_material_dark = 0x7f06054c;
    public final static int switch_thumb_normal_material_light = 0x7f06054d;
    /**
     * text_color_E3 (0x7f06055b), title_sub_text_color (0x7f060568) and the tooltip pair
     * (0x7f06056e, 0x7f06056f) stand apart, separated by gaps.
     */
    public final static int text_color_E3 = 0x7f06055b;
    public final static int title_sub_text_color = 0x7f060568;
    public final static int tooltip_background_dark = 0x7f06056e;
    public final static int tooltip_background_light = 0x7f06056f;
    public final static int transparent_background = 0x7f060572;

    /**
     * The white constants close the class with its highest values. white is 0x7f0605b4, white_b5
     * jumps to 0x7f0605be, and white_f5, white_f8 and white_f8_50 run consecutively from
     * 0x7f0605c1 to 0x7f0605c3.
     */
    public static final int white = 0x7f0605b4;
    public static final int white_b5 = 0x7f0605be;
    public static final int white_f5 = 0x7f0605c1;
    public static final int white_f8 = 0x7f0605c2;
    public static final int white_f8_50 = 0x7f0605c3;

}
