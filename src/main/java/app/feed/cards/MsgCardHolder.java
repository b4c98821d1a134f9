/*
 * Message text card whose look depends on its selection state, its message type and whether
 * MarketLauncher is available. findViews caches the title and its original background, and sends
 * taps to the listener with the card's position. refresh toggles the subtitle and the start tip
 * and picks the title background. It then shows the full text in white when the listener reports
 * this position selected, and otherwise shortens the text and shows it in a dark colour.
 */
package app.feed.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import agora.ChineseUtils;
import app.util.MarketLauncher;

import yx.glo.pala.R;
import yx.glo.pala.customview.card.data.MsgCardData;

public class MsgCardHolder extends BaseCardHolder<MsgCardData> {
    TextView title;
    /**
     * The title's background from the layout, restored for types that do not start with u.
     */
    Drawable titleBackground;
    View levelContainer;
    TextView subTitle;
    FrameLayout startTip;
    CardEventListener listener;

    public MsgCardHolder(Context context, CardEventListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void refresh() {
        String type = data.getData().getType();
        if (MarketLauncher.isAvailable()) {
            subTitle.setVisibility(View.VISIBLE);
            startTip.setVisibility(View.GONE);
        } else {
            subTitle.setVisibility(View.GONE);
            startTip.setVisibility(View.VISIBLE);
        }
        // Types starting with u also hide the subtitle, overriding the availability check above.
        if (type.startsWith("u")) {
            subTitle.setVisibility(View.GONE);
            title.setBackgroundResource(R.drawable.selector_accent_user_selected);
        } else {
            title.setBackground(titleBackground);
        }

        String content = data.getData().getContent();
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        int length = content.trim().length();
        // Selection is asked of the listener at this holder's position, so setPosition must be
        // called before bind. With no listener the card always renders as unselected.
        if (listener != null && listener.isSelected(getPosition())) {
            levelContainer.setSelected(true);
            title.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            // Unselected cards show a shortened text; Chinese text is cut earlier
            int maximumLength = 40;
            if (ChineseUtils.containsChinese(content)) {
                maximumLength = 20;
            }
            // The cut keeps maximumLength − 1 characters plus an ellipsis. For example, a
            // 50-character Latin message becomes 39 characters and ..., and Chinese text over 20
            // becomes 19 and .... The length is measured after trimming, but the cut is taken from
            // the untrimmed text.
            if (length > maximumLength) {
                content = content.substring(0, maximumLength - 1) + "...";
            }
            levelContainer.setSelected(false);
            title.setTextColor(ContextCompat.getColor(context, R.color.black_light_333333));
        }
        title.setText(content + "");
    }

    @Override
    protected View createView(ViewGroup parent) {
        return inflater.inflate(R.layout.card_msg_text, parent, false);
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void findViews() {
        title = (TextView) findView(R.id.title);
        titleBackground = title.getBackground();
        levelContainer = findView(R.id.lv_container);
        subTitle = (TextView) findView(R.id.sub_title);
        startTip = (FrameLayout) findView(R.id.fl_start_tip);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The event name is empty and the payload is the position, not the card data.
                    listener.onEvent("", getPosition());
                }
            }
        });
    }

    @Override
    protected void onDataBound() {

    }
}
