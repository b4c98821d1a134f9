package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The dialog of an upload or a clip: a spinner, the message and the percentage done. It can't be
 * cancelled by the user; the screen dismisses it when the work ends. Progress may come from a
 * worker thread, so it is set on the dialog's views through their own thread.
 */
public class ProgressDialog2 extends Dialog {

    private final TextView messageView;
    private final TextView progressView;

    public ProgressDialog2(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        content.addView(messageView);
        progressView = new TextView(context);
        progressView.setTextColor(Color.WHITE);
        progressView.setGravity(Gravity.CENTER);
        content.addView(progressView);
        setContentView(content);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /** Shows the dialog with this message and the progress back at 0%. */
    public void showMessage(String message) {
        messageView.setText(message);
        progressView.setText("0%");
        show();
    }

    /** progress is in percent, e.g. 42 shows "42%". */
    public void updateProgress(int progress) {
        progressView.post(() -> progressView.setText(progress + "%"));
    }

    public void setProgress(int progress) {
        updateProgress(progress);
    }
}
