/*
 * Card for a secret-space relation between the signed-in user and a friend: two round avatars, a
 * title, a subtitle, a formatted level and a pin icon. findViews finds the views and wires two
 * taps. A tap on the card opens SecretSpaceActivity for the bound uid, and a tap on the pin icon
 * asks the listener to pin or unpin. refresh fills everything from the bound data. The data's
 * is_top value decides both the icon's selected state and which pin event a tap sends.
 */
package app.feed.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.ClickGuard;
import app.thrift.fieldnames.ThriftFieldNames;
import app.util.AppUtils;
import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.component.my.sweet.SecretSpaceActivity;
import yx.glo.pala.customview.card.data.SecretCardData;
import yx.glo.pala.data.bean.UserLoginInfo;

public class SecretCardHolder extends BaseCardHolder<SecretCardData> {
    ImageView friendHead;
    ImageView myHead;
    TextView levelText;
    TextView titleText;
    TextView subtitle;
    ImageView friendWebp;
    ImageView myWebp;
    ImageView topIcon;
    CardEventListener listener;

    public SecretCardHolder(Context context, CardEventListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void refresh() {
        ImageLoader.loadCircle(friendHead, data.getData().getAppface());
        // The second avatar comes from the logged-in user info, not from the card data.
        ImageLoader.loadCircle(myHead, UserLoginInfo.getInstance().getAppface());
        this.titleText.setText("" + data.getData().getTitle());
        this.subtitle.setText(data.getData().getSubcontent());
        // AppUtils formats the level into the secret_relation_level string resource.
        levelText.setText(AppUtils.getFormattedString(R.string.secret_relation_level,
                data.getData().getLevel()));
        // Any positive is_top counts as pinned, and zero or a negative value does not.
        topIcon.setSelected(data.getData().getIs_top() > 0);
    }

    @Override
    protected View createView(ViewGroup parent) {
        return inflater.inflate(R.layout.card_secret_item, parent, false);
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void findViews() {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is read at tap time, so the uid is the one from the most recent bind.
                SecretSpaceActivity.startMyAcitivity(context, data.getData().getUid() + "");
            }
        });
        friendHead = findView(R.id.img_friend_head);
        myHead = findView(R.id.img_my_head);
        levelText = findView(R.id.tv_level);
        topIcon = findView(R.id.iv_up_top);
        titleText = findView(R.id.tv_title);
        subtitle = findView(R.id.tv_subtext);
        friendWebp = findView(R.id.webp_friend);
        myWebp = findView(R.id.webp_my);
        topIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickGuard reports as within 500 ms of the last one are dropped, so a
                // quick double press sends one pin event.
                if (ClickGuard.INSTANCE.isFastClick(500L)) {
                    return;
                }
                if (listener != null) {
                    // A card already on top asks to be unpinned, otherwise to be pinned
                    if (data.getData().getIs_top() > 0) {
                        // The whole card data goes to the listener. is_top is read at tap time, so
                        // the event follows the last bound state.
                        listener.onEvent(ThriftFieldNames.CANCEL_TOP, data);
                    } else {
                        listener.onEvent(ThriftFieldNames.SET_TOP, data);
                    }
                }
            }
        });
    }

    @Override
    protected void onDataBound() {

    }
}
