/*
 * Card showing a level as Lv. text next to an icon that AppUtils picks for that level. findViews
 * finds both children after inflation, and refresh updates them on each bind.
 */
package app.feed.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.customview.card.data.LevelCardData;

public class LevelCardHolder extends BaseCardHolder<LevelCardData> {
    TextView levelText;
    ImageView levelIcon;

    public LevelCardHolder(Context context) {
        super(context);
    }

    @Override
    protected void refresh() {
        // For example, level 5 shows Lv.5, and the same number is passed to setSweetLevelIcon.
        levelText.setText("Lv." + data.getLevel());
        AppUtils.setSweetLevelIcon(levelIcon, data.getLevel());
    }

    @Override
    protected View createView(ViewGroup parent) {
        return inflater.inflate(R.layout.card_level, parent, false);
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void findViews() {
        levelIcon = (ImageView) findView(R.id.message_sweet_friend_level_iv);
        levelText = (TextView) findView(R.id.message_sweet_friend_level_tv);
    }

    @Override
    protected void onDataBound() {

    }
}
