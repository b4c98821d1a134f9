/*
 * Grid cell card with a title, a subtitle and an icon whose image depends on whether the bound
 * item is selected. createView inflates the layout, findViews then finds the children through
 * findView, and refresh fills them on each bind.
 */
package app.feed.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.customview.card.data.GridCardData;

public class GridCardHolder extends BaseCardHolder<GridCardData> {
    TextView title;
    TextView subtitle;
    ImageView icon;
    CardEventListener listener;

    public GridCardHolder(Context context, CardEventListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void refresh() {
        this.title.setText(this.data.getTitle() + "");
        this.subtitle.setText(this.data.getSubTitle() + "");
        // The local icon resource is set first, and the same resource id is also passed to the
        // loader call below.
        this.icon.setImageResource(this.data.getIconResId());
        // Selected items load the selected-image URL and mark the icon selected. Other items load
        // the default URL and clear the flag, so a reused holder does not keep the previous state.
        if (data.isSelected()) {
            ImageLoader imageLoader = new ImageLoader();
            imageLoader.loadObjectWithThumb(this.icon, this.data.getImgSelectdUrl(), null,
                    data.getIconResId());
            this.icon.setSelected(true);
        } else {
            ImageLoader imageLoader = new ImageLoader();
            imageLoader.loadObjectWithThumb(this.icon, this.data.getImgDefaultUrl(), null,
                    data.getIconResId());
            this.icon.setSelected(false);
        }
    }

    @Override
    protected View createView(ViewGroup parent) {
        return inflater.inflate(R.layout.card_grid_item, parent, false);
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void findViews() {
        this.title = (TextView) findView(R.id.tv_title);
        this.icon = (ImageView) findView(R.id.iv_icon);
        this.subtitle = (TextView) findView(R.id.tv_subtext);
        // Setting any listener on the root makes it clickable, even though this handler does
        // nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onDataBound() {

    }
}
