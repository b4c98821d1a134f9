package yx.glo.pala.component.avchat.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import dialog.BaseDialog;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.system.BoxRewardData;
import yx.glo.pala.data.bean.system.BoxRewardItem;

/**
 * Shows a reward the server granted: its title, one line per rewarded item and the confirm
 * button's text. With a close time (seconds) above 0 it closes by itself after that time; on
 * closing, the onClosed task (may be null) runs.
 */
public class CommonRewardDialog extends BaseDialog {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable onClosed;

    public CommonRewardDialog(Context context, BoxRewardData data, Runnable onClosed) {
        super(context, false, R.style.msDialogTheme);
        this.onClosed = onClosed;
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_common_reward);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(0));
            bind(data);
        }
        setOnDismissListener(d -> {
            handler.removeCallbacksAndMessages(null);
            if (this.onClosed != null) {
                this.onClosed.run();
            }
        });
    }

    private void bind(BoxRewardData data) {
        ((TextView) findViewById(R.id.common_reward_title)).setText(data.getTitle());
        StringBuilder lines = new StringBuilder();
        if (data.getContent_list() != null) {
            for (BoxRewardItem item : data.getContent_list()) {
                String line = !TextUtils.isEmpty(item.getContent_new()) ? item.getContent_new() : item.getContent();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                if (lines.length() > 0) {
                    lines.append('\n');
                }
                lines.append(line);
            }
        }
        ((TextView) findViewById(R.id.common_reward_content)).setText(lines);
        TextView button = findViewById(R.id.common_reward_button);
        if (!TextUtils.isEmpty(data.getAward_button_content())) {
            button.setText(data.getAward_button_content());
        }
        button.setOnClickListener(v -> dismiss());
        if (data.getClose_time() > 0) {
            handler.postDelayed(this::dismiss, data.getClose_time() * 1000L);
        }
    }
}
