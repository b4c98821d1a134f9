package dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dialog.BaseDialog;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.IntimacyResponse;

/**
 * Shows the two users' closeness (its title and subtitle) and offers a voice and a video call.
 * A call button closes the dialog and then runs the screen's listener.
 */
public class SweetFriendDialog extends BaseDialog {

    private TextView titleView;
    private TextView subtitleView;
    private View.OnClickListener audioListener;
    private View.OnClickListener videoListener;

    public SweetFriendDialog(@NonNull Context context, IntimacyResponse.Intimacy intimacy) {
        super(context, false, R.style.msDialogTheme);
        initViews();
        if (intimacy != null) {
            titleView.setText("" + intimacy.getTitle());
            subtitleView.setText("" + intimacy.getSubtitle());
        }
    }

    private void initViews() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_sweet_friend);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));

        titleView = findViewById(R.id.dialog_title);
        subtitleView = findViewById(R.id.dialog_tips);
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.sweet_friend_audio).setOnClickListener(v -> {
            dismiss();
            if (audioListener != null) {
                audioListener.onClick(v);
            }
        });
        findViewById(R.id.sweet_friend_video).setOnClickListener(v -> {
            dismiss();
            if (videoListener != null) {
                videoListener.onClick(v);
            }
        });
    }

    public void setOnAudioClickListener(View.OnClickListener listener) {
        this.audioListener = listener;
    }

    public void setOnVideoClickListener(View.OnClickListener listener) {
        this.videoListener = listener;
    }
}
