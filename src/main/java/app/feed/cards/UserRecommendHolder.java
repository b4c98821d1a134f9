/*
 * Recommended-user card with a toggle. Each tap on the recommendation view flips the holder's own
 * selected flag, reports it to the listener as "1" or "0" together with the card position, and
 * updates the view's check mark. refresh reapplies the flag and sets the bound user data.
 */
package app.feed.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.other.view.MsgPublishRecommendView;

import yx.glo.pala.R;
import yx.glo.pala.customview.card.data.UserInfoCardData;

public class UserRecommendHolder extends BaseCardHolder<UserInfoCardData> {
    MsgPublishRecommendView recommendView;
    /**
     * Starts true and belongs to the holder, not the data, so a reused holder keeps its last
     * toggle state across binds.
     */
    boolean selected = true;
    CardEventListener listener;

    public UserRecommendHolder(Context context, CardEventListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void refresh() {
        recommendView.setIvSelected(selected);
        if (data != null) {
            recommendView.setMsgCardData(data.getData());
        }
    }

    @Override
    protected View createView(ViewGroup parent) {
        return inflater.inflate(R.layout.card_user_recommend, parent, false);
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void findViews() {
        recommendView = (MsgPublishRecommendView) findView(R.id.recommend);
        recommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = !selected;
                if (listener != null) {
                    // The flag is flipped before the event, so the listener receives the new
                    // state. For example, turning the check off sends "0".
                    listener.onEvent(selected ? "1" : "0", getPosition());
                }
                recommendView.setIvSelected(selected);
            }
        });
    }

    @Override
    protected void onDataBound() {

    }
}
