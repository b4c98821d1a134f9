/*
 * Holds a flat table of named int constants so other code can refer to each number by name; the
 * class has no state or methods, so there is no call order to keep. Every field is static final
 * with a literal initializer, which makes it a compile-time constant. javac copies the value into
 * each class that uses it, so a changed value here reaches only callers that are recompiled.
 * Fields are declared in ASCII order of their names, and the values rise strictly with that order,
 * so no two names share a value.
 */
package app.resources3;

/**
 * The class is final, so no subclass can add or shadow members. It declares no constructor, so the
 * compiler supplies a public no-argument one, but an instance carries nothing because every field
 * is static. The fields are constant expressions with distinct values, so they can all be used
 * together as case labels in one switch without a duplicate-label error.
 */
public final class ResourceIds {
    /**
     * Uppercase names come first because ASCII puts 'B' (66) through 'T' (84) before 'a' (97).
     * BOTTOM_END, at 2131296257, is the smallest value here, and x_right, at 2131301872, is the
     * largest. That is a span of 5615, and 16181775 below Integer.MAX_VALUE, so adding small
     * offsets to any of these stays in int range.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * No constant holds 2131296259, the number between BOTTOM_START and this field, so the values
     * are not contiguous and code cannot step from one constant to the next by adding 1.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296260;
    public static final int BaseQuickAdapter_dragging_support = 2131296261;
    public static final int BaseQuickAdapter_swiping_support = 2131296262;
    public static final int BaseQuickAdapter_viewholder_support = 2131296263;
    /**
     * FixedBehind (2131296268) follows BaseQuickAdapter_viewholder_support (2131296263) with four
     * unused numbers between them, another hole in the sequence.
     */
    public static final int FixedBehind = 2131296268;
    public static final int FixedFront = 2131296269;
    public static final int MatchLayout = 2131296273;
    public static final int NO_DEBUG = 2131296274;
    public static final int SHOW_ALL = 2131296278;
    public static final int SHOW_PATH = 2131296279;
    public static final int SHOW_PROGRESS = 2131296280;
    /**
     * Scale (2131296283) and the lowercase scale further down (2131300791) are separate fields
     * because Java identifiers are case-sensitive. Using the wrong one still compiles and yields a
     * different number.
     */
    public static final int Scale = 2131296283;
    public static final int TOP_END = 2131296284;
    public static final int TOP_START = 2131296285;
    public static final int Translate = 2131296286;
    public static final int above = 2131296290;
    public static final int accelerate = 2131296291;
    public static final int accessibility_action_clickable_span = 2131296292;
    /**
     * The numbered custom-action names are sorted as text, not as numbers. _1 is 2131296294, _10
     * to _19 take 2131296295 to 2131296304, and _2 comes after them at 2131296305. Adding a suffix
     * n to _0 therefore does not give the constant for n. For example, _0 + 2 gives 2131296295,
     * which is _10.
     */
    public static final int accessibility_custom_action_0 = 2131296293;
    public static final int accessibility_custom_action_1 = 2131296294;
    public static final int accessibility_custom_action_10 = 2131296295;
    public static final int accessibility_custom_action_11 = 2131296296;
    public static final int accessibility_custom_action_12 = 2131296297;
    public static final int accessibility_custom_action_13 = 2131296298;
    public static final int accessibility_custom_action_14 = 2131296299;
    public static final int accessibility_custom_action_15 = 2131296300;
    public static final int accessibility_custom_action_16 = 2131296301;
    public static final int accessibility_custom_action_17 = 2131296302;
    public static final int accessibility_custom_action_18 = 2131296303;
    public static final int accessibility_custom_action_19 = 2131296304;
    public static final int accessibility_custom_action_2 = 2131296305;
    public static final int accessibility_custom_action_20 = 2131296306;
    public static final int accessibility_custom_action_21 = 2131296307;
    public static final int accessibility_custom_action_22 = 2131296308;
    public static final int accessibility_custom_action_23 = 2131296309;
    public static final int accessibility_custom_action_24 = 2131296310;
    public static final int accessibility_custom_action_25 = 2131296311;
    public static final int accessibility_custom_action_26 = 2131296312;
    public static final int accessibility_custom_action_27 = 2131296313;
    public static final int accessibility_custom_action_28 = 2131296314;
    public static final int accessibility_custom_action_29 = 2131296315;
    /**
     * _3 sits at 2131296316, right after _29, and _9 ends the run at 2131296324. All 32 suffixes
     * from 0 to 31 are present and occupy 32 consecutive values, so the block has no holes even
     * though its order is textual.
     */
    public static final int accessibility_custom_action_3 = 2131296316;
    public static final int accessibility_custom_action_30 = 2131296317;
    public static final int accessibility_custom_action_31 = 2131296318;
    public static final int accessibility_custom_action_4 = 2131296319;
    public static final int accessibility_custom_action_5 = 2131296320;
    public static final int accessibility_custom_action_6 = 2131296321;
    public static final int accessibility_custom_action_7 = 2131296322;
    public static final int accessibility_custom_action_8 = 2131296323;
    public static final int accessibility_custom_action_9 = 2131296324;
    /**
     * action0 and actionDown sort before action_bar because '0' (48), 'D' (68) and 'U' (85) all
     * come before '_' (95) in ASCII. A name's position follows character codes, not word breaks.
     */
    public static final int action0 = 2131296326;
    public static final int actionDown = 2131296327;
    public static final int actionDownUp = 2131296328;
    public static final int actionUp = 2131296329;
    public static final int action_bar = 2131296330;
    public static final int action_bar_activity_content = 2131296331;
    public static final int action_bar_container = 2131296332;
    public static final int action_bar_root = 2131296334;
    public static final int action_bar_spinner = 2131296335;
    public static final int action_bar_subtitle = 2131296336;
    public static final int action_bar_title = 2131296337;
    public static final int action_container = 2131296338;
    public static final int action_context_bar = 2131296339;
    public static final int action_divider = 2131296340;
    public static final int action_image = 2131296341;
    public static final int action_menu_divider = 2131296342;
    public static final int action_menu_presenter = 2131296343;
    public static final int action_mode_bar = 2131296344;
    public static final int action_mode_bar_stub = 2131296345;
    public static final int action_mode_close_button = 2131296346;
    public static final int action_text = 2131296347;
    public static final int actions = 2131296348;
    /**
     * The jump from actions (2131296348) to this value (2131296379), and on to add (2131296504),
     * shows wide gaps. A range test such as value >= actions && value <= add would also accept
     * many numbers that no constant here carries.
     */
    public static final int activity_chooser_view_content = 2131296379;
    public static final int add = 2131296504;
    public static final int alertTitle = 2131296541;
    public static final int aligned = 2131296542;
    public static final int allStates = 2131296544;
    public static final int animateToEnd = 2131296553;
    public static final int animateToStart = 2131296554;
    public static final int antiClockwise = 2131296557;
    public static final int anticipate = 2131296558;
    public static final int asConfigured = 2131296580;
    public static final int async = 2131296581;
    public static final int auto = 2131296606;
    public static final int autoComplete = 2131296607;
    public static final int autoCompleteToEnd = 2131296608;
    public static final int autoCompleteToStart = 2131296609;
    public static final int automatic = 2131296613;
    public static final int axisRelative = 2131296649;
    public static final int barrier = 2131296660;
    public static final int baseline = 2131296661;
    public static final int below = 2131296681;
    public static final int bestChoice = 2131296682;
    /**
     * bet_coin, bet_lock_view, betting_coin and betting_img take four adjacent values, 2131296683
     * to 2131296686, only because their names sort next to each other. Derive none of them from
     * another's value, because a name added between them in sort order would not fit.
     */
    public static final int bet_coin = 2131296683;
    public static final int bet_lock_view = 2131296684;
    public static final int betting_coin = 2131296685;
    public static final int betting_img = 2131296686;
    public static final int blocking = 2131296695;
    public static final int bold = 2131296697;
    /**
     * bottom (2131296699) is a different field from BOTTOM_END and BOTTOM_START at the top of the
     * class, since case distinguishes identifiers. Its value falls in the lowercase section's
     * ascending run.
     */
    public static final int bottom = 2131296699;
    public static final int bounce = 2131296707;
    public static final int buttonPanel = 2131296773;
    public static final int callMeasure = 2131296779;
    public static final int cancel_action = 2131296783;
    public static final int cancel_button = 2131296784;
    public static final int carryVelocity = 2131296788;
    public static final int center = 2131296791;
    public static final int chain = 2131296797;
    public static final int chain2 = 2131296798;
    public static final int checkbox = 2131296844;
    public static final int checked = 2131296845;
    public static final int chronometer = 2131296851;
    public static final int circle_center = 2131296854;
    public static final int clear_text = 2131296875;
    public static final int clockwise = 2131296879;
    public static final int closest = 2131296891;
    public static final int coin_img = 2131296894;
    public static final int coin_view = 2131296898;
    public static final int confirm_button = 2131296926;
    public static final int constraint = 2131296929;
    public static final int container = 2131296931;
    public static final int content = 2131296935;
    public static final int contentPanel = 2131296936;
    public static final int content_layout = 2131296939;
    public static final int content_view = 2131296940;
    public static final int contiguous = 2131296941;
    public static final int continuousVelocity = 2131296942;
    public static final int coordinator = 2131296943;
    public static final int cos = 2131296945;
    public static final int counterclockwise = 2131296947;
    public static final int coupons_img = 2131296952;
    public static final int currentState = 2131296956;
    public static final int custom = 2131296957;
    public static final int customPanel = 2131296958;
    /**
     * The four custom_toolbar_ constants are adjacent, 2131296961 to 2131296964, while cut follows
     * at 2131296971 after a gap of seven.
     */
    public static final int custom_toolbar_btm_line = 2131296961;
    public static final int custom_toolbar_left_icon = 2131296962;
    public static final int custom_toolbar_root = 2131296963;
    public static final int custom_toolbar_title = 2131296964;
    public static final int cut = 2131296971;
    public static final int dataBinding = 2131296975;
    public static final int date_picker_actions = 2131296976;
    public static final int decelerate = 2131296980;
    public static final int decelerateAndComplete = 2131296981;
    public static final int decor_content_parent = 2131296982;
    public static final int default_activity_button = 2131296983;
    public static final int deltaRelative = 2131296985;
    public static final int design_bottom_sheet = 2131296987;
    public static final int design_menu_item_action_area = 2131296988;
    public static final int design_menu_item_action_area_stub = 2131296989;
    public static final int design_menu_item_text = 2131296990;
    public static final int design_navigation_view = 2131296991;
    /**
     * dialog_bottom (2131297214) sits 223 above design_navigation_view (2131296991). The nine
     * dialog_ constants then spread from 2131297214 to 2131297656 with uneven gaps, such as
     * 2131297257 to 2131297512 between dialog_content_main and dialog_negative_button.
     */
    public static final int dialog_bottom = 2131297214;
    public static final int dialog_bottom_line = 2131297216;
    public static final int dialog_button = 2131297226;
    public static final int dialog_button_line = 2131297227;
    public static final int dialog_content_main = 2131297257;
    public static final int dialog_negative_button = 2131297512;
    public static final int dialog_positive_button = 2131297566;
    public static final int dialog_top_img = 2131297655;
    public static final int dialog_top_title = 2131297656;
    public static final int disabled = 2131297745;
    public static final int disjoint = 2131297756;
    /**
     * The eight drag constants fill 2131297760 to 2131297767 without a hole, and dropdown_menu
     * continues the run at 2131297768 because "dro" sorts after "dra".
     */
    public static final int dragAnticlockwise = 2131297760;
    public static final int dragClockwise = 2131297761;
    public static final int dragDown = 2131297762;
    public static final int dragEnd = 2131297763;
    public static final int dragLeft = 2131297764;
    public static final int dragRight = 2131297765;
    public static final int dragStart = 2131297766;
    public static final int dragUp = 2131297767;
    public static final int dropdown_menu = 2131297768;
    /**
     * easeIn, easeInOut, easeOut and east occupy 2131297865 to 2131297868 in a row. east falls
     * among them because all four begin with "eas" and 't' sorts after 'e'.
     */
    public static final int easeIn = 2131297865;
    public static final int easeInOut = 2131297866;
    public static final int easeOut = 2131297867;
    public static final int east = 2131297868;
    public static final int edit_query = 2131297884;
    public static final int edit_text_id = 2131297886;
    public static final int elastic = 2131297888;
    public static final int enabled = 2131297906;
    public static final int end = 2131297907;
    public static final int endToStart = 2131297909;
    public static final int end_padder = 2131297910;
    public static final int expand_activities_button = 2131297926;
    public static final int expanded_menu = 2131297927;
    public static final int fade = 2131297952;
    public static final int fill = 2131297957;
    public static final int filled = 2131297964;
    public static final int fixed = 2131298037;
    public static final int flip = 2131298068;
    public static final int floating = 2131298070;
    public static final int forever = 2131298087;
    public static final int fragment_container_view_tag = 2131298090;
    public static final int frost = 2131298152;
    /**
     * The game_ constants run from 2131298161 to 2131298192 with holes. Nothing sits at 2131298165
     * to 2131298167, between game_betting_layout and game_coin_info_layout. So the 23 names here
     * cover only part of a 32-number span.
     */
    public static final int game_bet_add = 2131298161;
    public static final int game_bet_confirm = 2131298162;
    public static final int game_bet_reduce = 2131298163;
    public static final int game_betting_layout = 2131298164;
    public static final int game_coin_info_layout = 2131298168;
    public static final int game_data = 2131298169;
    public static final int game_help = 2131298171;
    public static final int game_history = 2131298172;
    public static final int game_info = 2131298173;
    public static final int game_info_layout = 2131298174;
    public static final int game_keyboard_view = 2131298175;
    public static final int game_layout = 2131298176;
    public static final int game_menu_layout = 2131298178;
    public static final int game_num_select = 2131298179;
    public static final int game_num_select_total = 2131298180;
    public static final int game_play_times = 2131298181;
    public static final int game_playing_people = 2131298182;
    public static final int game_rank = 2131298184;
    public static final int game_result_view = 2131298185;
    public static final int game_total_coin = 2131298187;
    public static final int game_win_coin = 2131298190;
    public static final int game_win_people = 2131298191;
    public static final int game_win_total_coin = 2131298192;
    public static final int ghost_view = 2131298250;
    public static final int ghost_view_holder = 2131298251;
    public static final int glide_custom_view_target_tag = 2131298290;
    public static final int gone = 2131298297;
    public static final int group_divider = 2131298333;
    public static final int hardware = 2131298427;
    public static final int header_title = 2131298436;
    public static final int hide_ime_id = 2131298438;
    public static final int history = 2131298440;
    public static final int home = 2131298441;
    public static final int honorRequest = 2131298540;
    public static final int horizontal = 2131298552;
    public static final int horizontal_only = 2131298554;
    public static final int icon = 2131298569;
    public static final int icon_group = 2131298572;
    public static final int ignore = 2131298581;
    public static final int ignoreRequest = 2131298582;
    public static final int image = 2131298648;
    public static final int immediateStop = 2131298668;
    /**
     * immediateStop and the three immersion_ constants take 2131298668 to 2131298671
     * consecutively, because "imme" sorts before "imms".
     */
    public static final int immersion_fits_layout_overlap = 2131298669;
    public static final int immersion_navigation_bar_view = 2131298670;
    public static final int immersion_status_bar_view = 2131298671;
    public static final int included = 2131298674;
    public static final int info = 2131298680;
    public static final int invisible = 2131298708;
    public static final int inward = 2131298709;
    public static final int italic = 2131298711;
    public static final int item_touch_helper_previous_elevation = 2131298930;
    public static final int iv_back = 2131299001;
    public static final int iv_close = 2131299019;
    public static final int iv_close_game = 2131299020;
    public static final int iv_history = 2131299063;
    public static final int iv_my_history = 2131299107;
    public static final int iv_win_record = 2131299206;
    public static final int jumpToEnd = 2131299207;
    public static final int jumpToStart = 2131299208;
    public static final int labeled = 2131299210;
    public static final int layout = 2131299236;
    public static final int left = 2131299253;
    public static final int leftToRight = 2131299254;
    /**
     * line1 (2131299296) and line_1 (2131299298) are distinct constants. line1 and line3 both come
     * before line_1 because digits sort ahead of '_'.
     */
    public static final int line1 = 2131299296;
    public static final int line3 = 2131299297;
    public static final int line_1 = 2131299298;
    public static final int line_2 = 2131299299;
    public static final int line_3 = 2131299300;
    public static final int line_4 = 2131299301;
    public static final int linear = 2131299303;
    public static final int listMode = 2131299312;
    public static final int list_item = 2131299313;
    /**
     * The three load_more_ constants and loading run without gaps from 2131299613 to 2131299616.
     * loading_progress (2131299619) and loading_text (2131299621) then skip numbers.
     */
    public static final int load_more_load_end_view = 2131299613;
    public static final int load_more_load_fail_view = 2131299614;
    public static final int load_more_loading_view = 2131299615;
    public static final int loading = 2131299616;
    public static final int loading_progress = 2131299619;
    public static final int loading_text = 2131299621;
    public static final int lottie_layer_name = 2131299652;
    /**
     * luck_1 to luck_3 take 2131299662 to 2131299664, and luck_content ends a five-value run at
     * 2131299666. luck_imageview then jumps to 2131299675, so members of one name prefix need not
     * be adjacent.
     */
    public static final int luck_1 = 2131299662;
    public static final int luck_2 = 2131299663;
    public static final int luck_3 = 2131299664;
    public static final int luck_btn_close = 2131299665;
    public static final int luck_content = 2131299666;
    public static final int luck_imageview = 2131299675;
    public static final int luck_iv_head = 2131299677;
    public static final int luck_iv_img = 2131299678;
    public static final int luck_rank_container = 2131299680;
    public static final int luck_rank_id = 2131299681;
    public static final int luck_rank_title = 2131299682;
    public static final int luck_title = 2131299683;
    public static final int luck_tv_ok = 2131299684;
    public static final int luck_user_flag = 2131299685;
    public static final int luck_user_level = 2131299686;
    public static final int luck_user_nick = 2131299687;
    public static final int luck_user_sex = 2131299688;
    public static final int luck_win_coin = 2131299689;
    public static final int lucky_number_view = 2131299690;
    public static final int lucky_quick_name_view = 2131299692;
    public static final int masked = 2131299712;
    public static final int match_constraint = 2131299716;
    public static final int match_parent = 2131299718;
    /**
     * The material_ constants run from 2131299723 to 2131299742 with two holes, at 2131299724 and
     * 2131299727. The 19 names cover 20 numbers.
     */
    public static final int material_clock_display = 2131299723;
    public static final int material_clock_face = 2131299725;
    public static final int material_clock_hand = 2131299726;
    public static final int material_clock_period_am_button = 2131299728;
    public static final int material_clock_period_pm_button = 2131299729;
    public static final int material_clock_period_toggle = 2131299730;
    public static final int material_hour_text_input = 2131299731;
    public static final int material_hour_tv = 2131299732;
    public static final int material_label = 2131299733;
    public static final int material_minute_text_input = 2131299734;
    public static final int material_minute_tv = 2131299735;
    public static final int material_textinput_timepicker = 2131299736;
    public static final int material_timepicker_cancel_button = 2131299737;
    public static final int material_timepicker_container = 2131299738;
    public static final int material_timepicker_mode_button = 2131299739;
    public static final int material_timepicker_ok_button = 2131299740;
    public static final int material_timepicker_view = 2131299741;
    public static final int material_value_index = 2131299742;
    public static final int media_actions = 2131299744;
    public static final int medium = 2131299745;
    public static final int message = 2131299755;
    public static final int middle = 2131299840;
    public static final int mini = 2131299844;
    /**
     * The six month_ constants are contiguous, 2131299886 to 2131299891, in the sorted order of
     * their suffixes.
     */
    public static final int month_grid = 2131299886;
    public static final int month_navigation_bar = 2131299887;
    public static final int month_navigation_fragment_toggle = 2131299888;
    public static final int month_navigation_next = 2131299889;
    public static final int month_navigation_previous = 2131299890;
    public static final int month_title = 2131299891;
    public static final int motion_base = 2131299893;
    /**
     * The mtrl_ constants form an unbroken run of 23 values, 2131299984 to 2131300006, and cross
     * 2131300000 at mtrl_picker_header_title_and_selection. Each is still a distinct int, so
     * equality tests against them stay exact.
     */
    public static final int mtrl_anchor_parent = 2131299984;
    public static final int mtrl_calendar_day_selector_frame = 2131299985;
    public static final int mtrl_calendar_days_of_week = 2131299986;
    public static final int mtrl_calendar_frame = 2131299987;
    public static final int mtrl_calendar_main_pane = 2131299988;
    public static final int mtrl_calendar_months = 2131299989;
    public static final int mtrl_calendar_selection_frame = 2131299990;
    public static final int mtrl_calendar_text_input_frame = 2131299991;
    public static final int mtrl_calendar_year_selector_frame = 2131299992;
    public static final int mtrl_card_checked_layer_id = 2131299993;
    public static final int mtrl_child_content_container = 2131299994;
    public static final int mtrl_internal_children_alpha_tag = 2131299995;
    public static final int mtrl_motion_snapshot_view = 2131299996;
    public static final int mtrl_picker_fullscreen = 2131299997;
    public static final int mtrl_picker_header = 2131299998;
    public static final int mtrl_picker_header_selection_text = 2131299999;
    public static final int mtrl_picker_header_title_and_selection = 2131300000;
    public static final int mtrl_picker_header_toggle = 2131300001;
    public static final int mtrl_picker_text_input_date = 2131300002;
    public static final int mtrl_picker_text_input_range_end = 2131300003;
    public static final int mtrl_picker_text_input_range_start = 2131300004;
    public static final int mtrl_picker_title_text = 2131300005;
    public static final int mtrl_view_tag_bottom_padding = 2131300006;
    public static final int multiply = 2131300010;
    /**
     * my_coupons and my_coupons_layout are adjacent (2131300027 and 2131300028), but my_history
     * (2131300057) and my_rank (2131300106) are far apart. Gaps between neighbours in this prefix
     * range from 1 to 49.
     */
    public static final int my_coin = 2131300022;
    public static final int my_coupons = 2131300027;
    public static final int my_coupons_layout = 2131300028;
    public static final int my_history = 2131300057;
    public static final int my_rank = 2131300106;
    public static final int my_win_coin = 2131300125;
    public static final int navigation_header_container = 2131300136;
    public static final int neverCompleteToEnd = 2131300138;
    public static final int neverCompleteToStart = 2131300139;
    public static final int noState = 2131300169;
    public static final int none = 2131300173;
    public static final int normal = 2131300174;
    public static final int north = 2131300175;
    public static final int notification_background = 2131300182;
    public static final int notification_main_column = 2131300183;
    public static final int notification_main_column_container = 2131300184;
    /**
     * The num_ constants also follow text order. num_1 is 2131300187, num_10 to num_19 take
     * 2131300188 to 2131300197, and num_2 is 2131300198. Mapping a number n to its constant needs
     * an explicit lookup: num_0 + 3 gives 2131300189, which is num_11, not num_3.
     */
    public static final int num_0 = 2131300186;
    public static final int num_1 = 2131300187;
    public static final int num_10 = 2131300188;
    public static final int num_11 = 2131300189;
    public static final int num_12 = 2131300190;
    public static final int num_13 = 2131300191;
    public static final int num_14 = 2131300192;
    public static final int num_15 = 2131300193;
    public static final int num_16 = 2131300194;
    public static final int num_17 = 2131300195;
    public static final int num_18 = 2131300196;
    public static final int num_19 = 2131300197;
    public static final int num_2 = 2131300198;
    public static final int num_20 = 2131300199;
    public static final int num_21 = 2131300200;
    public static final int num_22 = 2131300201;
    public static final int num_23 = 2131300202;
    public static final int num_24 = 2131300203;
    public static final int num_25 = 2131300204;
    public static final int num_26 = 2131300205;
    public static final int num_27 = 2131300206;
    /**
     * The numeric suffixes run from 0 to 27, so num_3 follows num_27 directly at 2131300207, and
     * num_9 closes the digit names at 2131300213. The 28 numeric names fill 28 consecutive values.
     */
    public static final int num_3 = 2131300207;
    public static final int num_4 = 2131300208;
    public static final int num_5 = 2131300209;
    public static final int num_6 = 2131300210;
    public static final int num_7 = 2131300211;
    public static final int num_8 = 2131300212;
    public static final int num_9 = 2131300213;
    /**
     * Letter suffixes sort after digit suffixes because 'b' (98) is above '9' (57). num_coin_view
     * falls between num_b and num_e because 'c' lies between them. These four names continue the
     * value run at 2131300214 to 2131300218 but are not part of the numeric sequence.
     */
    public static final int num_b = 2131300214;
    public static final int num_coin_view = 2131300215;
    public static final int num_e = 2131300216;
    public static final int num_o = 2131300217;
    public static final int num_s = 2131300218;
    public static final int off = 2131300220;
    public static final int on = 2131300230;
    public static final int onAttachStateChangeListener = 2131300231;
    public static final int onDateChanged = 2131300232;
    public static final int out_view = 2131300263;
    public static final int outline = 2131300264;
    public static final int outward = 2131300266;
    public static final int overshoot = 2131300268;
    public static final int packed = 2131300283;
    public static final int parallax = 2131300285;
    public static final int parent = 2131300286;
    public static final int parentPanel = 2131300287;
    public static final int parentRelative = 2131300288;
    public static final int parent_matrix = 2131300289;
    public static final int password_toggle = 2131300297;
    public static final int path = 2131300298;
    public static final int pathRelative = 2131300299;
    public static final int percent = 2131300328;
    public static final int pin = 2131300338;
    public static final int position = 2131300403;
    public static final int postLayout = 2131300404;
    public static final int progress_circular = 2131300421;
    public static final int progress_horizontal = 2131300422;
    public static final int radio = 2131300440;
    public static final int rank = 2131300441;
    public static final int ratio_title = 2131300474;
    public static final int rectangles = 2131300530;
    public static final int refresh_layout = 2131300537;
    public static final int restart = 2131300562;
    public static final int reverse = 2131300563;
    public static final int reverseSawtooth = 2131300564;
    public static final int right = 2131300565;
    public static final int rightToLeft = 2131300566;
    public static final int right_icon = 2131300570;
    public static final int right_side = 2131300574;
    public static final int root = 2131300734;
    public static final int root_view = 2131300737;
    public static final int rounded = 2131300741;
    public static final int row_index_key = 2131300743;
    /**
     * The five rv_ constants are spread unevenly (2131300761, 2131300767, 2131300776, 2131300777,
     * 2131300787). Only rv_rank and rv_ratio are neighbours in value.
     */
    public static final int rv_data = 2131300761;
    public static final int rv_history = 2131300767;
    public static final int rv_rank = 2131300776;
    public static final int rv_ratio = 2131300777;
    public static final int rv_win_info = 2131300787;
    public static final int save_non_transition_alpha = 2131300788;
    public static final int save_overlay_view = 2131300789;
    public static final int sawtooth = 2131300790;
    public static final int scale = 2131300791;
    public static final int screen = 2131300795;
    public static final int scrollIndicatorDown = 2131300797;
    public static final int scrollIndicatorUp = 2131300798;
    public static final int scrollView = 2131300799;
    public static final int scrollable = 2131300801;
    /**
     * search_badge through search_go_btn fill 2131300804 to 2131300809 without a gap. The last
     * four search_ names skip numbers, ending with search_voice_btn at 2131300820.
     */
    public static final int search_badge = 2131300804;
    public static final int search_bar = 2131300805;
    public static final int search_button = 2131300806;
    public static final int search_close_btn = 2131300807;
    public static final int search_edit_frame = 2131300808;
    public static final int search_go_btn = 2131300809;
    public static final int search_mag_icon = 2131300813;
    public static final int search_plate = 2131300815;
    public static final int search_src_text = 2131300819;
    public static final int search_voice_btn = 2131300820;
    public static final int select_coin = 2131300838;
    public static final int select_dialog_listview = 2131300839;
    public static final int selected = 2131300840;
    public static final int selection_type = 2131300842;
    public static final int sharedValueSet = 2131300875;
    public static final int sharedValueUnset = 2131300876;
    public static final int shortcut = 2131300881;
    public static final int sin = 2131300885;
    public static final int skipped = 2131300887;
    public static final int slide = 2131300888;
    public static final int snackbar_action = 2131300899;
    public static final int snackbar_text = 2131300900;
    public static final int software = 2131300903;
    public static final int south = 2131300904;
    public static final int spacer = 2131300909;
    public static final int special_effects_controller_view_tag = 2131300914;
    public static final int spline = 2131300917;
    public static final int split_action_bar = 2131300918;
    public static final int spread = 2131300919;
    public static final int spread_inside = 2131300920;
    public static final int spring = 2131300921;
    public static final int square = 2131300922;
    public static final int src_atop = 2131300923;
    public static final int src_in = 2131300924;
    public static final int src_over = 2131300925;
    /**
     * The five srl_classics_ constants are contiguous, 2131300926 to 2131300930, and standard
     * continues at 2131300931 because "sr" sorts before "st".
     */
    public static final int srl_classics_arrow = 2131300926;
    public static final int srl_classics_center = 2131300927;
    public static final int srl_classics_progress = 2131300928;
    public static final int srl_classics_title = 2131300929;
    public static final int srl_classics_update = 2131300930;
    public static final int standard = 2131300931;
    public static final int start = 2131300937;
    public static final int startHorizontal = 2131300939;
    public static final int startToEnd = 2131300940;
    public static final int startVertical = 2131300941;
    public static final int staticLayout = 2131300947;
    public static final int staticPostLayout = 2131300948;
    public static final int status_bar_latest_event_content = 2131300949;
    public static final int stop = 2131300954;
    public static final int stretch = 2131300955;
    public static final int submenuarrow = 2131300958;
    public static final int submit_area = 2131300959;
    public static final int surface_view = 2131300965;
    public static final int tabMode = 2131300978;
    /**
     * The tag_ constants occupy 13 of the 21 numbers from 2131300988 to 2131301008. For example,
     * none sits at 2131300992, 2131300993 or 2131301003.
     */
    public static final int tag_accessibility_actions = 2131300988;
    public static final int tag_accessibility_clickable_spans = 2131300989;
    public static final int tag_accessibility_heading = 2131300990;
    public static final int tag_accessibility_pane_title = 2131300991;
    public static final int tag_on_apply_window_listener = 2131300994;
    public static final int tag_on_receive_content_listener = 2131300995;
    public static final int tag_on_receive_content_mime_types = 2131300996;
    public static final int tag_screen_reader_focusable = 2131301001;
    public static final int tag_state_description = 2131301002;
    public static final int tag_transition_group = 2131301004;
    public static final int tag_unhandled_key_event_manager = 2131301005;
    public static final int tag_unhandled_key_listeners = 2131301006;
    public static final int tag_window_insets_animation_callback = 2131301008;
    public static final int test_close = 2131301023;
    public static final int text = 2131301025;
    public static final int text2 = 2131301026;
    public static final int textSpacerNoButtons = 2131301030;
    public static final int textSpacerNoTitle = 2131301031;
    public static final int textWatcher = 2131301045;
    /**
     * text_input_end_icon (2131301046) sorts ahead of textinput_counter (2131301051) because '_'
     * (95) is below 'i' (105). The two prefixes form separate runs despite their similar spelling.
     */
    public static final int text_input_end_icon = 2131301046;
    public static final int text_input_error_icon = 2131301047;
    public static final int text_input_start_icon = 2131301048;
    public static final int textinput_counter = 2131301051;
    public static final int textinput_error = 2131301052;
    public static final int textinput_helper_text = 2131301053;
    public static final int textinput_placeholder = 2131301054;
    public static final int textinput_prefix_text = 2131301055;
    public static final int textinput_suffix_text = 2131301056;
    public static final int texture_view = 2131301059;
    public static final int time = 2131301062;
    public static final int title = 2131301076;
    public static final int titleDividerNoCustom = 2131301077;
    public static final int title_layout = 2131301081;
    public static final int title_template = 2131301088;
    public static final int toast_content = 2131301098;
    public static final int toast_content_main = 2131301099;
    public static final int top = 2131301115;
    public static final int topPanel = 2131301119;
    public static final int top_layout = 2131301133;
    public static final int total_view = 2131301154;
    public static final int touch_outside = 2131301156;
    public static final int touch_view = 2131301157;
    /**
     * The transition_ values (2131301162, 2131301164, 2131301166, 2131301167, 2131301168)
     * alternate between gaps and neighbours, so none can be computed from another.
     */
    public static final int transition_current_scene = 2131301162;
    public static final int transition_layout_save = 2131301164;
    public static final int transition_position = 2131301166;
    public static final int transition_scene_layoutid_cache = 2131301167;
    public static final int transition_transform = 2131301168;
    public static final int triangle = 2131301170;
    /**
     * tv_mode1 and tv_mode2 are adjacent (2131301336 and 2131301337). Across all tv_ constants, 19
     * names spread over 259 numbers, from tv_beting at 2131301217 to tv_win_total at 2131301475.
     */
    public static final int tv_beting = 2131301217;
    public static final int tv_game_bout = 2131301275;
    public static final int tv_game_rule = 2131301278;
    public static final int tv_game_win_info = 2131301279;
    public static final int tv_history = 2131301299;
    public static final int tv_luck_num = 2131301320;
    public static final int tv_luck_pp = 2131301321;
    public static final int tv_mode1 = 2131301336;
    public static final int tv_mode2 = 2131301337;
    public static final int tv_my_history = 2131301341;
    public static final int tv_no_win = 2131301351;
    public static final int tv_num = 2131301353;
    public static final int tv_prompt = 2131301377;
    public static final int tv_ratio = 2131301380;
    public static final int tv_result_tip = 2131301385;
    public static final int tv_sel = 2131301399;
    public static final int tv_time = 2131301434;
    public static final int tv_win_result = 2131301474;
    public static final int tv_win_total = 2131301475;
    public static final int unchecked = 2131301500;
    public static final int uniform = 2131301501;
    public static final int unlabeled = 2131301503;
    public static final int up = 2131301509;
    /**
     * user_area, user_avatar and user_bet_coin take 2131301521 to 2131301523. user_layout,
     * user_level and user_name take 2131301540 to 2131301542. user_total_bet_coin (2131301572) and
     * user_win_coin (2131301574) follow after a wider gap.
     */
    public static final int user_area = 2131301521;
    public static final int user_avatar = 2131301522;
    public static final int user_bet_coin = 2131301523;
    public static final int user_layout = 2131301540;
    public static final int user_level = 2131301541;
    public static final int user_name = 2131301542;
    public static final int user_total_bet_coin = 2131301572;
    public static final int user_win_coin = 2131301574;
    public static final int v1 = 2131301583;
    public static final int v2 = 2131301584;
    public static final int vertical = 2131301592;
    public static final int vertical_only = 2131301593;
    public static final int view_offset_helper = 2131301630;
    public static final int view_pager = 2131301631;
    public static final int view_transition = 2131301639;
    /**
     * The four view_tree_ constants are contiguous, 2131301641 to 2131301644. visible then jumps
     * to 2131301734, a gap of 90.
     */
    public static final int view_tree_lifecycle_owner = 2131301641;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131301642;
    public static final int view_tree_saved_state_registry_owner = 2131301643;
    public static final int view_tree_view_model_store_owner = 2131301644;
    public static final int visible = 2131301734;
    public static final int visible_removing_fragment_view_tag = 2131301735;
    /**
     * east, north, south and west are scattered through the table (2131297868, 2131300175,
     * 2131300904 and 2131301782) because placement follows name order. They share no common base
     * or stride.
     */
    public static final int west = 2131301782;
    public static final int win_anim_view = 2131301857;
    public static final int win_num = 2131301859;
    public static final int win_title = 2131301860;
    public static final int win_view = 2131301861;
    public static final int withinBounds = 2131301864;
    /**
     * wrap, wrap_content and wrap_content_constrained take 2131301866 to 2131301868, each a prefix
     * of the next, so shorter names sort first.
     */
    public static final int wrap = 2131301866;
    public static final int wrap_content = 2131301867;
    public static final int wrap_content_constrained = 2131301868;
    /**
     * x_left and x_right close the table at 2131301871 and 2131301872. Every adjacent pair of
     * fields in the class rises in value, which is what keeps each value unique.
     */
    public static final int x_left = 2131301871;
    public static final int x_right = 2131301872;
}
