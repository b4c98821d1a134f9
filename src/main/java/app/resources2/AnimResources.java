/*
 * Holds named int constants for animations, each a compile-time constant that javac copies into
 * every class that reads it, so a changed value reaches already-compiled callers only once they
 * are rebuilt. Every value shares 0x7f01 as its top 16 bits, and no two constants share a value.
 * Declaration order follows value order except for one constant placed out of sequence.
 */
package app.resources2;

/**
 * Has static constant fields only and no methods, so values are read as AnimResources.name; final
 * prevents subclassing.
 */
public   final class AnimResources {
    public final static int abc_fade_in = 0x7f010000;
    public final static int abc_fade_out = 0x7f010001;
    public final static int abc_grow_fade_in_from_bottom = 0x7f010002;
    public final static int abc_popup_enter = 0x7f010003;
    public final static int abc_popup_exit = 0x7f010004;

    /**
     * Declared here but valued 0x7f01000e, above abc_tooltip_exit (0x7f01000b), so declaration
     * order cannot be used to infer value order; writing static final instead of final static
     * changes nothing in Java.
     */
    public static final int ami_big_to_small = 0x7f01000e;

    public final static int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public final static int abc_slide_in_bottom = 0x7f010006;
    public final static int abc_slide_in_top = 0x7f010007;
    public final static int abc_slide_out_bottom = 0x7f010008;
    public final static int abc_slide_out_top = 0x7f010009;
    public final static int abc_tooltip_enter = 0x7f01000a;
    public final static int abc_tooltip_exit = 0x7f01000b;
    /**
     * Values jump from 0x7f01000b to 0x7f01001f here, so no constant can be reached from a
     * neighbour by adding an offset; refer to each by name.
     */
    public final static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01001f;
    public final static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010020;
    public final static int btn_checkbox_to_checked_icon_null_animation = 0x7f010021;
    public final static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010022;
    public final static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010023;
    public final static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010024;
    /**
     * The six radio constants run 0x7f010025 to 0x7f01002a, carrying straight on from the checkbox
     * run that ends at 0x7f010024.
     */
    public final static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010025;
    public final static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010026;
    public final static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010027;
    public final static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010028;
    public final static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010029;
    public final static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01002a;
    public final static int design_bottom_sheet_slide_in = 0x7f01002b;
    public final static int design_bottom_sheet_slide_out = 0x7f01002c;
    public final static int design_snackbar_in = 0x7f01002d;
    public final static int design_snackbar_out = 0x7f01002e;
    public final static int fragment_fast_out_extra_slow_in = 0x7f010036;
    public final static int mtrl_bottom_sheet_slide_in = 0x7f010043;
    public final static int mtrl_bottom_sheet_slide_out = 0x7f010044;
    public final static int mtrl_card_lowers_interpolator = 0x7f010045;
    /**
     * push_bottom_in_flower (0x7f010058) and sdkr_push_bottom_in_flower (0x7f010070) are separate
     * constants, so choosing the wrong prefix still compiles but yields a different value.
     */
    public final static int push_bottom_in_flower = 0x7f010058;
    public final static int push_bottom_out_flower = 0x7f01005a;
    public static final int rotate_in_anim = 0x7f010061;
    public static final int rotate_out_anim = 0x7f010062;
    /**
     * From here to sdkr_right_hide, values rise by exactly one per constant, 0x7f010063 through
     * 0x7f010085, which is 35 constants.
     */
    public final static int sdkr_alpha_in = 0x7f010063;
    public final static int sdkr_alpha_in_300 = 0x7f010064;
    public final static int sdkr_alpha_out = 0x7f010065;
    public final static int sdkr_alpha_out_300 = 0x7f010066;
    public final static int sdkr_alpha_out_300_2 = 0x7f010067;
    public final static int sdkr_anim_translate_bottom_to_enter = 0x7f010068;
    public final static int sdkr_anim_translate_center_to_bottom = 0x7f010069;
    public final static int sdkr_anim_translate_center_to_left = 0x7f01006a;
    public final static int sdkr_anim_translate_center_to_right = 0x7f01006b;
    public final static int sdkr_anim_translate_left_to_center = 0x7f01006c;
    public final static int sdkr_anim_translate_right_to_center = 0x7f01006d;
    public final static int sdkr_push_bottom_in = 0x7f01006e;
    public final static int sdkr_push_bottom_in_decelerate = 0x7f01006f;
    public final static int sdkr_push_bottom_in_flower = 0x7f010070;
    public final static int sdkr_push_bottom_out = 0x7f010071;
    public final static int sdkr_push_bottom_out_flower = 0x7f010072;
    public final static int sdkr_push_down_in = 0x7f010073;
    public final static int sdkr_push_down_out = 0x7f010074;
    public final static int sdkr_push_ios_in = 0x7f010075;
    public final static int sdkr_push_ios_out = 0x7f010076;
    public final static int sdkr_push_left_in = 0x7f010077;
    public final static int sdkr_push_left_out = 0x7f010078;
    public final static int sdkr_push_right_in = 0x7f010079;
    public final static int sdkr_push_right_out = 0x7f01007a;
    public final static int sdkr_push_scale2_in = 0x7f01007b;
    public final static int sdkr_push_scale2_out = 0x7f01007c;
    public final static int sdkr_push_scale_in = 0x7f01007d;
    public final static int sdkr_push_scale_out = 0x7f01007e;
    public final static int sdkr_push_top_in = 0x7f01007f;
    public final static int sdkr_push_top_in_decelerate = 0x7f010080;
    public final static int sdkr_push_top_out = 0x7f010081;
    public final static int sdkr_push_up_in_manage = 0x7f010082;
    public final static int sdkr_push_up_out_manage = 0x7f010083;
    public final static int sdkr_right_enter = 0x7f010084;
    public final static int sdkr_right_hide = 0x7f010085;
    /**
     * The last pair skips from 0x7f010085 to 0x7f01008c and holds the highest values in the class.
     */
    public final static int wheel_marquee_in = 0x7f01008c;
    public final static int wheel_marquee_out = 0x7f01008d;
}
