/*
 * Publishes a fixed table of named int values, one public static final field per name, with no
 * methods and no state that changes after class initialization. Most fields carry a literal and so
 * are compile-time constants. The rest are blank finals, and the static block at the end gives
 * each of them its value. Read down the list, the names run in ASCII order, upper-case names
 * first, and the values rise strictly with them, so no two fields share a value. The one exception
 * to the name order is renteZaView, which is placed by its value. Nothing in the class reads its
 * own fields; other code reads them.
 */
package app.resources2;

/**
 * Final, with static members only, so callers use ViewIds.name directly. A new entry belongs where
 * its name sorts, so that the values keep rising down the list.
 */
public final class ViewIds {
    /**
     * Upper-case names come first because A to Z sort before a to z by character code. Values need
     * not be consecutive: 2131296259 lies between BOTTOM_START (2131296258) and
     * BaseQuickAdapter_databinding_support (2131296260), and no field holds it.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * The four BaseQuickAdapter_ names hold the consecutive values 2131296260 to 2131296263, in
     * the order their suffixes sort. BOTTOM_START comes before them because upper-case O sorts
     * ahead of lower-case a.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296260;
    public static final int BaseQuickAdapter_dragging_support = 2131296261;
    public static final int BaseQuickAdapter_swiping_support = 2131296262;
    public static final int BaseQuickAdapter_viewholder_support = 2131296263;
    public static final int FixedBehind = 2131296268;
    public static final int FixedFront = 2131296269;
    public static final int MatchLayout = 2131296273;
    public static final int NO_DEBUG = 2131296274;
    public static final int SHOW_ALL = 2131296278;
    public static final int SHOW_PATH = 2131296279;
    public static final int SHOW_PROGRESS = 2131296280;
    /**
     * Ordering compares raw character codes, so Scale, with a capital S, lands among the
     * upper-case names here. The lower-case scale sits far below with its own value, 2131300791.
     */
    public static final int Scale = 2131296283;
    public static final int TOP_END = 2131296284;
    public static final int TOP_START = 2131296285;
    public static final int Translate = 2131296286;
    /**
     * above, at 2131296290, is the first lower-case name and the first value above Translate's
     * 2131296286. Every field from here to the end starts with a lower-case letter, except
     * renteZaView.
     */
    public static final int above = 2131296290;
    public static final int accelerate = 2131296291;
    public static final int accessibility_action_clickable_span = 2131296292;
    /**
     * The numbered suffixes sort as text, not as numbers, so _10 through _19 follow _1 and come
     * before _2. _10 holds 2131296295 while _2 holds 2131296305. Adding n to the value of _0 does
     * not give action n: for n = 2 it yields 2131296295, which is _10, so each field must be
     * named.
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
     * action0 comes before actionDown because the digit 0 sorts before any letter. Its value
     * 2131296326 follows accessibility_custom_action_9 (2131296324) and skips one number.
     */
    public static final int action0 = 2131296326;
    public static final int actionDown = 2131296327;
    public static final int actionDownUp = 2131296328;
    public static final int actionUp = 2131296329;
    /**
     * An underscore sorts after upper-case letters but before lower-case ones. So actionUp
     * precedes action_bar, and every action_ name precedes actions, whose 2131296348 is the
     * highest value in the action group.
     */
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
     * The jump from 2131296379 here to add's 2131296504 shows that the step between neighbours
     * varies widely. No field or ordering here depends on the size of a step.
     */
    public static final int activity_chooser_view_content = 2131296379;
    public static final int add = 2131296504;
    public static final int alertTitle = 2131296541;
    public static final int aligned = 2131296542;
    public static final int allStates = 2131296544;
    /**
     * animateToEnd and animateToStart hold 2131296553 and 2131296554. antiClockwise comes before
     * anticipate because upper-case C sorts ahead of lower-case c, and their values 2131296557 and
     * 2131296558 follow the same order.
     */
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
    public static final int axisRelative = 2131296649;
    public static final int barrier = 2131296660;
    public static final int baseline = 2131296661;
    public static final int below = 2131296681;
    public static final int bestChoice = 2131296682;
    public static final int blocking = 2131296695;
    public static final int bold = 2131296697;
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
    /**
     * close has no initializer, so it is a blank final rather than a compile-time constant. The
     * static block gives it 2131296880, which still falls between clockwise (2131296879) and
     * closest (2131296891). Because it is not a constant expression, close cannot be a switch case
     * label or an annotation value, and each use of it compiles to a field read.
     */
    public static final int close;
    public static final int closest = 2131296891;
    /**
     * coin, coin_balance, coin_layout and coin_text are blank finals like close. Their
     * static-block values 2131296892, 2131296893, 2131296895 and 2131296896 skip 2131296894 but
     * still rise with the names.
     */
    public static final int coin;
    public static final int coin_balance;
    public static final int coin_layout;
    public static final int coin_text;
    /**
     * Fields with a literal, like confirm_button, are constant variables. The compiler copies
     * 2131296926 into every class that reads it, so changing the literal here does not change an
     * already-compiled caller until that caller is rebuilt.
     */
    public static final int confirm_button = 2131296926;
    public static final int constraint = 2131296929;
    public static final int container = 2131296931;
    public static final int content = 2131296935;
    public static final int contentPanel = 2131296936;
    public static final int contiguous = 2131296941;
    public static final int continuousVelocity = 2131296942;
    public static final int coordinator = 2131296943;
    public static final int cos = 2131296945;
    public static final int counterclockwise = 2131296947;
    public static final int currentState = 2131296956;
    /**
     * custom precedes customPanel, and customPanel precedes the custom_toolbar_ names, because a
     * shorter prefix sorts first and upper-case P comes before the underscore. The values
     * 2131296957, 2131296958 and 2131296961 to 2131296964 follow that order.
     */
    public static final int custom = 2131296957;
    public static final int customPanel = 2131296958;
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
     * The dialog_ names span a wide range, from 2131297214 up to 2131297656, with large and uneven
     * steps. The blank final dialog_rule_webview is mixed in among them, and the values still rise
     * with the names.
     */
    public static final int dialog_bottom = 2131297214;
    public static final int dialog_bottom_line = 2131297216;
    public static final int dialog_button = 2131297226;
    public static final int dialog_button_line = 2131297227;
    public static final int dialog_content_main = 2131297257;
    public static final int dialog_negative_button = 2131297512;
    public static final int dialog_positive_button = 2131297566;
    /**
     * Blank final, set in the static block to 2131297611. That value falls between
     * dialog_positive_button (2131297566) and dialog_top_img (2131297655), matching its place in
     * the list.
     */
    public static final int dialog_rule_webview;
    public static final int dialog_top_img = 2131297655;
    public static final int dialog_top_title = 2131297656;
    /**
     * discLayout precedes disjoint and the disk_ names because c sorts before j and k. Its value
     * 2131297746, disjoint's literal 2131297756, and the blank finals disk_gift_name (2131297757)
     * and disk_tar (2131297758) keep the rise.
     */
    public static final int discLayout;
    public static final int disjoint = 2131297756;
    public static final int disk_gift_name;
    public static final int disk_tar;
    /**
     * The eight drag names hold the consecutive values 2131297760 to 2131297767 in sorted order,
     * and dropdown_menu follows at 2131297768.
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
     * easeIn sorts before easeInOut as its prefix, and easeOut follows. east comes after all three
     * because e sorts before t in the fifth character, and its value 2131297868 follows easeOut's
     * 2131297867.
     */
    public static final int easeIn = 2131297865;
    public static final int easeInOut = 2131297866;
    public static final int easeOut = 2131297867;
    public static final int east = 2131297868;
    public static final int edit_query = 2131297884;
    public static final int edit_text_id = 2131297886;
    public static final int elastic = 2131297888;
    /**
     * empty_icon and empty_layout are blank finals holding 2131297900 and 2131297902. They sit
     * between edit_text_id-side literals ending at elastic (2131297888) and end (2131297907).
     */
    public static final int empty_icon;
    public static final int empty_layout;
    public static final int end = 2131297907;
    public static final int endToStart = 2131297909;
    public static final int end_padder = 2131297910;
    /**
     * Blank final, set to 2131297911, one above end_padder (2131297910). Like every blank final
     * here, it cannot be folded into a constant expression by code that uses it.
     */
    public static final int enter;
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
    public static final int ghost_view = 2131298250;
    public static final int ghost_view_holder = 2131298251;
    /**
     * Blank final, set to 2131298260, between ghost_view_holder (2131298251) and
     * glide_custom_view_target_tag (2131298290).
     */
    public static final int gift_img;
    public static final int glide_custom_view_target_tag = 2131298290;
    public static final int gone = 2131298297;
    public static final int group_divider = 2131298333;
    public static final int header_title = 2131298436;
    public static final int hide_ime_id = 2131298438;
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
     * The three immersion_ names hold the consecutive values 2131298669 to 2131298671.
     */
    public static final int immersion_fits_layout_overlap = 2131298669;
    public static final int immersion_navigation_bar_view = 2131298670;
    public static final int immersion_status_bar_view = 2131298671;
    public static final int included = 2131298674;
    public static final int info = 2131298680;
    public static final int invisible = 2131298708;
    public static final int inward = 2131298709;
    public static final int italic = 2131298711;
    /**
     * Blank final, set to 2131298755. It lies between italic (2131298711) and
     * item_touch_helper_previous_elevation (2131298930).
     */
    public static final int item_bg;
    public static final int item_touch_helper_previous_elevation = 2131298930;
    /**
     * iv_avatar and iv_close are blank finals holding 2131298999 and 2131299019. jumpToEnd, a
     * literal, follows at 2131299207.
     */
    public static final int iv_avatar;
    public static final int iv_close;
    public static final int jumpToEnd = 2131299207;
    public static final int jumpToStart = 2131299208;
    public static final int labeled = 2131299210;
    public static final int layout = 2131299236;
    public static final int left = 2131299253;
    public static final int leftToRight = 2131299254;
    /**
     * line1 is a blank final holding 2131299296, while its neighbour line3 is the literal
     * 2131299297, so of these two adjacent names only line3 is a compile-time constant. line_view
     * sorts after both and before linear, because the underscore sorts below lower-case a.
     */
    public static final int line1;
    public static final int line3 = 2131299297;
    public static final int line_view;
    public static final int linear = 2131299303;
    public static final int listMode = 2131299312;
    public static final int list_item = 2131299313;
    /**
     * The three load_more_ names hold the consecutive values 2131299613 to 2131299615.
     */
    public static final int load_more_load_end_view = 2131299613;
    public static final int load_more_load_fail_view = 2131299614;
    public static final int load_more_loading_view = 2131299615;
    public static final int loading_progress = 2131299619;
    public static final int loading_text = 2131299621;
    /**
     * In the sort order, luxuryRenteZaView comes before luxury_coin_balance because
     * upper-case W sorts ahead of the underscore. Their values, 2131299693 and 2131299694, keep
     * that order.
     */
    public static final int luxuryRenteZaView;
    /**
     * The luxury_coin_ trio are blank finals set to 2131299694, 2131299695 and 2131299696. They
     * continue the run begun by luxuryRenteZaView.
     */
    public static final int luxury_coin_balance;
    public static final int luxury_coin_layout;
    public static final int luxury_coin_text;
    public static final int masked = 2131299712;
    public static final int match_constraint = 2131299716;
    public static final int match_parent = 2131299718;
    public static final int material_clock_display = 2131299723;
    public static final int material_clock_face = 2131299725;
    public static final int material_clock_hand = 2131299726;
    /**
     * material_clock_period_am_button and material_clock_period_pm_button differ in one letter and
     * hold 2131299728 and 2131299729. Going from material_clock_hand (2131299726) to these skips
     * one value.
     */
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
    public static final int month_grid = 2131299886;
    public static final int month_navigation_bar = 2131299887;
    public static final int month_navigation_fragment_toggle = 2131299888;
    public static final int month_navigation_next = 2131299889;
    public static final int month_navigation_previous = 2131299890;
    public static final int month_title = 2131299891;
    public static final int motion_base = 2131299893;
    public static final int msg_content = 2131299898;
    /**
     * From mtrl_anchor_parent to mtrl_view_tag_bottom_padding, the 23 values run without a gap,
     * 2131299984 through 2131300006. In this stretch, position in the list and value match one to
     * one.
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
    public static final int off = 2131300220;
    public static final int on = 2131300230;
    public static final int onAttachStateChangeListener = 2131300231;
    public static final int onDateChanged = 2131300232;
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
    /**
     * Blank final, set to 2131300423, one above progress_horizontal (2131300422).
     */
    public static final int progress_text_layout;
    public static final int radio = 2131300440;
    /**
     * The six rank_list_item_ names are blank finals with the consecutive values 2131300456 to
     * 2131300461, in sorted order from appface to text.
     */
    public static final int rank_list_item_appface;
    public static final int rank_list_item_icon;
    public static final int rank_list_item_name;
    public static final int rank_list_item_rank;
    public static final int rank_list_item_rec;
    public static final int rank_list_item_text;
    /**
     * record_layout is 2131300522 and record_rec is 2131300524, skipping 2131300523. The other
     * four record_ names run 2131300525 to 2131300528, and the literal rectangles follows at
     * 2131300530, since o sorts before t.
     */
    public static final int record_layout;
    public static final int record_rec;
    public static final int record_time;
    public static final int record_top_bg;
    public static final int record_total_income;
    public static final int record_type;
    public static final int rectangles = 2131300530;
    public static final int reverseSawtooth = 2131300564;
    public static final int right = 2131300565;
    public static final int rightToLeft = 2131300566;
    public static final int right_icon = 2131300570;
    public static final int right_side = 2131300574;
    /**
     * Blank finals holding 2131300668 and 2131300669. The shorter name sorts first as a prefix of
     * the longer one.
     */
    public static final int room_marquee_send_gift_text;
    public static final int room_marquee_send_gift_text_layout;
    public static final int rounded = 2131300741;
    public static final int row_index_key = 2131300743;
    /**
     * In the run_ group, only run_result_bg (2131300747) carries a literal. The names around it
     * are blank finals, yet all ten values, 2131300746 through 2131300755, are consecutive.
     */
    public static final int run_no_result;
    public static final int run_result_bg = 2131300747;
    public static final int run_result_btn;
    public static final int run_result_gift_name;
    public static final int run_result_img;
    public static final int run_result_num;
    public static final int run_result_rec;
    public static final int run_result_text;
    public static final int run_result_title;
    public static final int run_result_value_layout;
    public static final int save_non_transition_alpha = 2131300788;
    public static final int save_overlay_view = 2131300789;
    public static final int sawtooth = 2131300790;
    /**
     * scale is a different field from Scale (2131296283). Java names are case-sensitive, so using
     * one in place of the other compiles without complaint and yields the other value.
     */
    public static final int scale = 2131300791;
    public static final int screen = 2131300795;
    public static final int scrollIndicatorDown = 2131300797;
    public static final int scrollIndicatorUp = 2131300798;
    public static final int scrollView = 2131300799;
    public static final int scrollable = 2131300801;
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
    public static final int select_dialog_listview = 2131300839;
    public static final int selected = 2131300840;
    public static final int selection_type = 2131300842;
    public static final int sharedValueSet = 2131300875;
    public static final int sharedValueUnset = 2131300876;
    public static final int shortcut = 2131300881;
    public static final int sin = 2131300885;
    public static final int skipped = 2131300887;
    public static final int slide = 2131300888;
    /**
     * Blank final, set to 2131300892, between slide (2131300888) and snackbar_action (2131300899).
     */
    public static final int smart_refresh;
    public static final int snackbar_action = 2131300899;
    public static final int snackbar_text = 2131300900;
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
     * The five srl_classics_ names hold the consecutive values 2131300926 to 2131300930,
     * continuing directly from src_over's 2131300925.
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
     * The tag_ values are not consecutive. 2131300991 to 2131300994 skips two values, and
     * 2131300996 to 2131301001 skips four, so a tag_ value cannot be found by counting from
     * another.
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
    /**
     * text sorts before text2 as its prefix, and textSpacerNoButtons follows text2 because the
     * digit 2 sorts before upper-case S.
     */
    public static final int text = 2131301025;
    public static final int text2 = 2131301026;
    public static final int textSpacerNoButtons = 2131301030;
    public static final int textSpacerNoTitle = 2131301031;
    public static final int textWatcher = 2131301045;
    public static final int text_input_end_icon = 2131301046;
    public static final int text_input_error_icon = 2131301047;
    public static final int text_input_start_icon = 2131301048;
    /**
     * Blank final, set to 2131301050. It sits between text_input_start_icon (2131301048) and
     * textinput_counter (2131301051), because the underscore in text_ sorts before the i in
     * textinput.
     */
    public static final int text_rule;
    public static final int textinput_counter = 2131301051;
    public static final int textinput_error = 2131301052;
    public static final int textinput_helper_text = 2131301053;
    public static final int textinput_placeholder = 2131301054;
    public static final int textinput_prefix_text = 2131301055;
    public static final int textinput_suffix_text = 2131301056;
    public static final int texture_view = 2131301059;
    public static final int time = 2131301062;
    /**
     * tips and title are blank finals set to 2131301071 and 2131301076. titleDividerNoCustom, a
     * literal at 2131301077, follows title because a prefix sorts first.
     */
    public static final int tips;
    public static final int title;
    public static final int titleDividerNoCustom = 2131301077;
    /**
     * The six title_luxury_sub_ and title_sub_ blank finals hold the consecutive values 2131301082
     * to 2131301087. The literal title_template follows at 2131301088, since l sorts before s and
     * s before t.
     */
    public static final int title_luxury_sub_1;
    public static final int title_luxury_sub_2;
    public static final int title_luxury_sub_3;
    public static final int title_sub_1;
    public static final int title_sub_2;
    public static final int title_sub_3;
    public static final int title_template = 2131301088;
    public static final int toast_content = 2131301098;
    public static final int toast_content_main = 2131301099;
    public static final int top = 2131301115;
    public static final int topPanel = 2131301119;
    public static final int touch_outside = 2131301156;
    public static final int transition_current_scene = 2131301162;
    public static final int transition_layout_save = 2131301164;
    public static final int transition_position = 2131301166;
    public static final int transition_scene_layoutid_cache = 2131301167;
    public static final int transition_transform = 2131301168;
    public static final int triangle = 2131301170;
    public static final int tv_prompt = 2131301377;
    public static final int unchecked = 2131301500;
    public static final int uniform = 2131301501;
    public static final int unlabeled = 2131301503;
    public static final int up = 2131301509;
    /**
     * Blank final, set to 2131301591, one below vertical (2131301592).
     */
    public static final int value_num;
    public static final int vertical = 2131301592;
    public static final int vertical_only = 2131301593;
    /**
     * view_action_join (2131301618), view_go (2131301627), view_light1 (2131301628) and
     * view_light2 (2131301629) are blank finals. view_offset_helper follows as the literal
     * 2131301630.
     */
    public static final int view_action_join;
    public static final int view_go;
    public static final int view_light1;
    public static final int view_light2;
    public static final int view_offset_helper = 2131301630;
    public static final int view_transition = 2131301639;
    public static final int view_tree_lifecycle_owner = 2131301641;
    public static final int view_tree_saved_state_registry_owner = 2131301643;
    public static final int view_tree_view_model_store_owner = 2131301644;
    public static final int visible = 2131301734;
    public static final int visible_removing_fragment_view_tag = 2131301735;
    public static final int west = 2131301782;
    /**
     * renteZaView breaks the name order. It is listed after west because its value, 2131301783,
     * falls between west (2131301782) and wheel_bg (2131301784). By name it would sort between
     * rectangles and reverseSawtooth, so a search in that part of the list will not find it.
     */
    public static final int renteZaView;
    /**
     * wheel_bg is the only wheel_ name with a literal. Every other wheel_ field is a blank final
     * set in the static block.
     */
    public static final int wheel_bg = 2131301784;
    /**
     * From wheel_bottom_text down to wheel_sel_50, the 52 blank finals run consecutively from
     * 2131301785 to 2131301836.
     */
    public static final int wheel_bottom_text;
    public static final int wheel_coin_layout;
    public static final int wheel_fli;
    public static final int wheel_luxury_rank;
    public static final int wheel_luxury_record;
    public static final int wheel_luxury_rule;
    /**
     * Suffixes sort as text, so sel_10 sits between sel_1 and sel_1_icon, and sel_50 comes after
     * every sel_3_ name. The slot-1 field is named sel_1_text, while slots 2 and 3 use _txt, so
     * these names cannot be built from a pattern.
     */
    public static final int wheel_luxury_sel_1;
    public static final int wheel_luxury_sel_10;
    public static final int wheel_luxury_sel_1_icon;
    public static final int wheel_luxury_sel_1_text;
    public static final int wheel_luxury_sel_1_title;
    public static final int wheel_luxury_sel_1_title_layout;
    public static final int wheel_luxury_sel_2_icon;
    public static final int wheel_luxury_sel_2_title;
    public static final int wheel_luxury_sel_2_title_layout;
    public static final int wheel_luxury_sel_2_txt;
    public static final int wheel_luxury_sel_3_icon;
    public static final int wheel_luxury_sel_3_title;
    public static final int wheel_luxury_sel_3_title_layout;
    public static final int wheel_luxury_sel_3_txt;
    public static final int wheel_luxury_sel_50;
    public static final int wheel_luxury_title;
    public static final int wheel_luxury_title_sel;
    public static final int wheel_luxury_view_layout;
    public static final int wheel_normal_title;
    public static final int wheel_normal_title_layout;
    public static final int wheel_normal_title_sel;
    public static final int wheel_normal_view_layout;
    public static final int wheel_progress;
    public static final int wheel_progress_text;
    public static final int wheel_progress_text_layout;
    public static final int wheel_progress_text_num;
    public static final int wheel_rank;
    public static final int wheel_rank_list_rec;
    public static final int wheel_rank_list_viewpager;
    public static final int wheel_record;
    public static final int wheel_rule;
    /**
     * Each wheel_sel_ name matches a wheel_luxury_sel_ name with luxury_ removed, and its value is
     * that counterpart's plus 31. For example, wheel_luxury_sel_1 is 2131301791 and wheel_sel_1 is
     * 2131301822. The offset holds only because exactly fifteen names lie between each pair, so
     * code should still name each field.
     */
    public static final int wheel_sel_1;
    public static final int wheel_sel_10;
    public static final int wheel_sel_1_icon;
    public static final int wheel_sel_1_text;
    public static final int wheel_sel_1_title;
    public static final int wheel_sel_1_title_layout;
    public static final int wheel_sel_2_icon;
    public static final int wheel_sel_2_title;
    public static final int wheel_sel_2_title_layout;
    public static final int wheel_sel_2_txt;
    public static final int wheel_sel_3_icon;
    public static final int wheel_sel_3_title;
    public static final int wheel_sel_3_title_layout;
    public static final int wheel_sel_3_txt;
    public static final int wheel_sel_50;
    /**
     * wheel_text_scroll jumps to 2131301853, 17 above wheel_sel_50's 2131301836. wheel_top_msg_bg
     * (2131301854) and wheel_voice (2131301855) then continue consecutively.
     */
    public static final int wheel_text_scroll;
    public static final int wheel_top_msg_bg;
    public static final int wheel_voice;
    public static final int withinBounds = 2131301864;
    public static final int wrap = 2131301866;
    public static final int wrap_content = 2131301867;
    public static final int wrap_content_constrained = 2131301868;
    /**
     * x_left and x_right hold 2131301871 and 2131301872, the two largest values in the class.
     */
    public static final int x_left = 2131301871;
    public static final int x_right = 2131301872;

    static {
        // The static block runs once, when the class is initialized, and assigns each blank final
        // above exactly once, with no branches. Java rejects the class if a blank final is left
        // unassigned or assigned twice, so a new blank final needs a line here. Reading a literal
        // field elsewhere does not start this block, but the first read of any field assigned here
        // does.
        close = 2131296880;
        coin = 2131296892;
        coin_balance = 2131296893;
        coin_layout = 2131296895;
        coin_text = 2131296896;
        dialog_rule_webview = 2131297611;
        discLayout = 2131297746;
        disk_gift_name = 2131297757;
        disk_tar = 2131297758;
        empty_icon = 2131297900;
        empty_layout = 2131297902;
        enter = 2131297911;
        gift_img = 2131298260;
        item_bg = 2131298755;
        iv_avatar = 2131298999;
        iv_close = 2131299019;
        line1 = 2131299296;
        line_view = 2131299302;
        // The assignments follow declaration order, so each value can be checked against its
        // neighbours in the field list. luxuryRenteZaView sits between line_view and
        // luxury_coin_balance in both places.
        luxuryRenteZaView = 2131299693;
        luxury_coin_balance = 2131299694;
        luxury_coin_layout = 2131299695;
        luxury_coin_text = 2131299696;
        progress_text_layout = 2131300423;
        rank_list_item_appface = 2131300456;
        rank_list_item_icon = 2131300457;
        rank_list_item_name = 2131300458;
        rank_list_item_rank = 2131300459;
        rank_list_item_rec = 2131300460;
        rank_list_item_text = 2131300461;
        record_layout = 2131300522;
        record_rec = 2131300524;
        record_time = 2131300525;
        record_top_bg = 2131300526;
        record_total_income = 2131300527;
        record_type = 2131300528;
        room_marquee_send_gift_text = 2131300668;
        room_marquee_send_gift_text_layout = 2131300669;
        run_no_result = 2131300746;
        run_result_btn = 2131300748;
        run_result_gift_name = 2131300749;
        run_result_img = 2131300750;
        run_result_num = 2131300751;
        run_result_rec = 2131300752;
        run_result_text = 2131300753;
        run_result_title = 2131300754;
        run_result_value_layout = 2131300755;
        smart_refresh = 2131300892;
        text_rule = 2131301050;
        tips = 2131301071;
        title = 2131301076;
        title_luxury_sub_1 = 2131301082;
        title_luxury_sub_2 = 2131301083;
        title_luxury_sub_3 = 2131301084;
        title_sub_1 = 2131301085;
        title_sub_2 = 2131301086;
        title_sub_3 = 2131301087;
        value_num = 2131301591;
        view_action_join = 2131301618;
        view_go = 2131301627;
        view_light1 = 2131301628;
        view_light2 = 2131301629;
        // renteZaView is assigned here, between view_light2 and wheel_bottom_text. This matches
        // its declaration after west, where value order, not name order, placed it.
        renteZaView = 2131301783;
        wheel_bottom_text = 2131301785;
        wheel_coin_layout = 2131301786;
        wheel_fli = 2131301787;
        wheel_luxury_rank = 2131301788;
        wheel_luxury_record = 2131301789;
        wheel_luxury_rule = 2131301790;
        wheel_luxury_sel_1 = 2131301791;
        wheel_luxury_sel_10 = 2131301792;
        wheel_luxury_sel_1_icon = 2131301793;
        wheel_luxury_sel_1_text = 2131301794;
        wheel_luxury_sel_1_title = 2131301795;
        wheel_luxury_sel_1_title_layout = 2131301796;
        wheel_luxury_sel_2_icon = 2131301797;
        wheel_luxury_sel_2_title = 2131301798;
        wheel_luxury_sel_2_title_layout = 2131301799;
        wheel_luxury_sel_2_txt = 2131301800;
        wheel_luxury_sel_3_icon = 2131301801;
        wheel_luxury_sel_3_title = 2131301802;
        wheel_luxury_sel_3_title_layout = 2131301803;
        wheel_luxury_sel_3_txt = 2131301804;
        wheel_luxury_sel_50 = 2131301805;
        wheel_luxury_title = 2131301806;
        wheel_luxury_title_sel = 2131301807;
        wheel_luxury_view_layout = 2131301808;
        wheel_normal_title = 2131301809;
        wheel_normal_title_layout = 2131301810;
        wheel_normal_title_sel = 2131301811;
        wheel_normal_view_layout = 2131301812;
        wheel_progress = 2131301813;
        wheel_progress_text = 2131301814;
        wheel_progress_text_layout = 2131301815;
        wheel_progress_text_num = 2131301816;
        wheel_rank = 2131301817;
        wheel_rank_list_rec = 2131301818;
        wheel_rank_list_viewpager = 2131301819;
        wheel_record = 2131301820;
        wheel_rule = 2131301821;
        wheel_sel_1 = 2131301822;
        wheel_sel_10 = 2131301823;
        wheel_sel_1_icon = 2131301824;
        wheel_sel_1_text = 2131301825;
        wheel_sel_1_title = 2131301826;
        wheel_sel_1_title_layout = 2131301827;
        wheel_sel_2_icon = 2131301828;
        wheel_sel_2_title = 2131301829;
        wheel_sel_2_title_layout = 2131301830;
        wheel_sel_2_txt = 2131301831;
        wheel_sel_3_icon = 2131301832;
        wheel_sel_3_title = 2131301833;
        wheel_sel_3_title_layout = 2131301834;
        wheel_sel_3_txt = 2131301835;
        wheel_sel_50 = 2131301836;
        wheel_text_scroll = 2131301853;
        wheel_top_msg_bg = 2131301854;
        wheel_voice = 2131301855;
    }
}
