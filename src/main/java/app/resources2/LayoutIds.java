package app.resources2;

import yx.glo.pala.R;

/**
 * The layouts of the lucky wheel: its dialogs, their list items and the wheel's own views. Each
 * field is the layout's id in the app's R class.
 */
public final class LayoutIds {
    public static final int dialog_lottery_record = R.layout.dialog_lottery_record;
    public static final int dialog_progress_rule = R.layout.dialog_progress_rule;
    public static final int dialog_rule = R.layout.dialog_rule;
    public static final int dialog_run_result = R.layout.dialog_run_result;
    public static final int dialog_run_result_item = R.layout.dialog_run_result_item;
    public static final int dialog_run_result_match_item = R.layout.dialog_run_result_match_item;
    public static final int dialog_wheel_fortune = R.layout.dialog_wheel_fortune;
    public static final int dialog_wheel_rank_list = R.layout.dialog_wheel_rank_list;
    public static final int layout_bg = R.layout.layout_bg;
    public static final int layout_disk_avatar = R.layout.layout_disk_avatar;
    public static final int layout_luxury_wheel_fortune = R.layout.layout_luxury_wheel_fortune;
    public static final int layout_wheel_fortune = R.layout.layout_wheel_fortune;
    public static final int luxury_layout_bg = R.layout.luxury_layout_bg;
    public static final int rank_list_item = R.layout.rank_list_item;
    public static final int rec_rank_list_item = R.layout.rec_rank_list_item;
    public static final int rec_record_item = R.layout.rec_record_item;
    public static final int record_list_item = R.layout.record_list_item;
    public static final int top_msg_layout = R.layout.top_msg_layout;
    public static final int wheel_normal_view = R.layout.wheel_normal_view;
    public static final int wheel_rank_list_rec = R.layout.wheel_rank_list_rec;

    private LayoutIds() {
    }
}
