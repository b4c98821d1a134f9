/*
 * Presents a bottom sheet with two sort options for a close-friend list, by level or by time. The
 * constructor takes the current choice, shows it in dark text, greys the other option and wires
 * both options. Tapping the option that is not current swaps the colours, flips the stored flag,
 * reports the new choice to the SortListener and closes the sheet. Tapping the current option does
 * nothing and leaves the sheet open.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import dialog.BaseDialog;

import yx.glo.pala.R;

public class CloseFriendSortDialog extends BaseDialog {

    /**
     * True means level sorting is current; the constructor overwrites this default with the
     * caller's value.
     */
    private boolean sortByLevel = true;

    public interface SortListener {
        void onSortChanged(boolean isSortByLevel);
    }

    public CloseFriendSortDialog(@NonNull Context context, boolean sortByLevel, SortListener listener) {
        super(context, false, 0);
        Window window = this.getWindow();
        this.sortByLevel = sortByLevel;
        if (window != null) {
            // getIdentifier returns 0 when the platform has no resource of that name, so the
            // divider is only looked up and made transparent when the id exists.
            int titleId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
            if (titleId != 0) {
                View divider = findViewById(titleId);
                if (divider != null) {
                    divider.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            window.setContentView(R.layout.dialog_close_friend_sort);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A full-width, content-height sheet pinned to the bottom.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            // A transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(layoutParams);
            TextView textViewByLevel = findViewById(R.id.dialog_close_friend_sort_level);
            TextView textViewByTime = findViewById(R.id.dialog_close_friend_sort_time);
            textViewByLevel.setOnClickListener(view -> selectLevel(textViewByLevel, context, textViewByTime, listener, view));
            textViewByTime.setOnClickListener(view -> selectTime(textViewByTime, context, textViewByLevel, listener, view));
            // Example: sortByLevel false greys the level option and darkens the time option, and
            // true does the reverse.
            if (!this.sortByLevel) {
                textViewByLevel.setTextColor(ContextCompat.getColor(context, R.color.color_black_ff999999));
                textViewByTime.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
            } else {
                textViewByTime.setTextColor(ContextCompat.getColor(context, R.color.color_black_ff999999));
                textViewByLevel.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
            }

        }
    }

    /**
     * Acts only on a change: from time sorting it darkens level, greys time, sets the flag, calls
     * onSortChanged(true) and dismisses. When level is already current it does nothing.
     */
    private void selectLevel(TextView textViewByLevel, Context context, TextView textViewByTime, SortListener listener, View view) {
        if (!this.sortByLevel) {
            textViewByLevel.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
            textViewByTime.setTextColor(ContextCompat.getColor(context, R.color.color_black_ff999999));
            this.sortByLevel = true;
            listener.onSortChanged(true);
            dismiss();
        }
    }

    /**
     * Mirror of selectLevel: it runs only when level sorting is current and reports false to the
     * listener.
     */
    private void selectTime(TextView textViewByTime, Context context, TextView textViewByLevel, SortListener listener, View view) {
        if (this.sortByLevel) {
            textViewByTime.setTextColor(ContextCompat.getColor(context, R.color.color_black_333333));
            textViewByLevel.setTextColor(ContextCompat.getColor(context, R.color.color_black_ff999999));
            this.sortByLevel = false;
            listener.onSortChanged(false);
            this.dismiss();
        }
    }
}
