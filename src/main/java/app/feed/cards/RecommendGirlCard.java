/*
 * Shows one recommended user's age, nick name, interests and avatar, with a check mark the user
 * can toggle. The base holder calls createView, then findViews wires the views and click handlers,
 * and refresh copies the bound data into them. Each toggle flips the shared selected flag and
 * reports the new state to the listener along with the card position.
 */
package app.feed.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.ImageLoader;
import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.customview.card.data.HobbyCardData;

public class RecommendGirlCard extends BaseCardHolder<HobbyCardData> {
    ImageView avatar;
    ImageView checkBox;
    TextView nickName;
    TextView interests;
    TextView age;
    /**
     * Starts true, so every new card shows as checked until it is tapped; findViews copies this
     * value to the check box.
     */
    boolean selected = true;
    CardEventListener listener;
    public RecommendGirlCard(Context context, CardEventListener listener){
        super(context);
        this.listener = listener;
    }
    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void onDataBound() {

    }

    @Override
    protected void refresh() {
        age.setText(data.getData().b() + "");
        nickName.setText(data.getData().d() + "");

        // Text from f() wins over e(); when both are empty the string stays null and the interests
        // row is hidden below.
        String interestString = null;
        if(!TextUtils.isEmpty(data.getData().f())){
            interestString = AppUtils.getString(R.string.interesting)+":"+data.getData().f();
        }else if(!TextUtils.isEmpty(data.getData().e())){
            interestString = AppUtils.getString(R.string.interesting)+":"+data.getData().e();
        }
        if(TextUtils.isEmpty(interestString)){
            interests.setVisibility(View.GONE);
        }else {
            interests.setVisibility(View.VISIBLE);
            interests.setText(interestString);
        }

        // A new ImageLoader is made on each refresh to load the avatar from the c() value.
        new ImageLoader().loadUrl(avatar,data.getData().c());
    }

    @Override
    protected View createView(ViewGroup parent) {
        return inflater.inflate(R.layout.card_user_recommend_girl,parent,false);
    }

    @Override
    protected void findViews() {
        age = (TextView) findView(R.id.msg_list_top_card_age);
        avatar = (ImageView) findView(R.id.iv_appface);
        checkBox = (ImageView) findView(R.id.iv_check);
        nickName = (TextView) findView(R.id.nick_name);
        interests = (TextView) findView(R.id.interests);
        checkBox.setSelected(selected);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before notifying so the listener gets the new state: "1" for
                // checked, "0" for unchecked.
                selected = !selected;
                if(null != listener){
                    listener.onEvent(selected ? "1" : "0",getPosition());
                }
                checkBox.setSelected(selected);
            }
        });
        // Tapping anywhere on the card does the same toggle as the check box, so both paths change
        // one shared flag.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = !selected;
                if(null != listener){
                    listener.onEvent(selected ? "1" : "0",getPosition());
                }
                checkBox.setSelected(selected);
            }
        });

    }
}
