/*
 * Dismissible notice banner made of a background image and colored text, with a close control that
 * only the master sees. Pressing close notifies the registered listener, if any, and then hides
 * the whole view.
 */
package yx.glo.pala.component.vlive.room.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ImageLoader;

import yx.glo.pala.R;

public class RoomNoticeView extends RelativeLayout {
    private ImageView bgImage;
    private TextView contentText;
    private View closeButton;

    private OnClickListener closeListener;

    public RoomNoticeView(Context context) {
        this(context, null);
    }

    public RoomNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.room_notice_view, this, true);
        bgImage = findViewById(R.id.room_notice_view_bg);
        contentText = findViewById(R.id.room_notice_view_text);
        closeButton = findViewById(R.id.room_notice_view_close);
        closeButton.setOnClickListener(v -> onCloseClicked(v));
    }

    private void onCloseClicked(View v) {
        if (null != closeListener) {
            closeListener.onClick(v);
        }
        // Hides itself even with no listener set; showing it again is left to the caller.
        setVisibility(GONE);
    }

    public void setCloseListener(OnClickListener listener) {
        closeListener = listener;
    }

    public void setIsMaster(boolean isMaster) {
        // Non-masters get no close control, so they cannot hide the notice from here.
        if (isMaster) {
            closeButton.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
        }
    }

    public void setViewInfo(String picUrl, String content, String color) {
        ImageLoader.loadWithContext(bgImage, picUrl, 0);
        contentText.setText(content);
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for an unknown string, after the image and text are already
        // set.
        int parseColor = Color.parseColor(color);
        contentText.setTextColor(parseColor);
    }
}
