/*
 * Banner adapter that shows every ActivityGuide page with one shared layout. It gives the click
 * listener and source code to each GuideViewHolder it creates, and leaves binding to the holder's
 * bindGuide.
 */
package app.evronor;

import android.view.View;

import yx.glo.pala.R;
import yx.glo.pala.thirds.nim.bean.ActivityGuide;

public class GuideBannerAdapter extends com.zhpan.bannerview.BaseBannerAdapter<ActivityGuide, GuideViewHolder> {
    private GuideListener listener;
    private int source;

    public GuideBannerAdapter(GuideListener listener, int source) {
        this.listener = listener;
        this.source = source;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_chat_guide_banner;
    }

    @Override
    public GuideViewHolder createViewHolder(View view, int viewType) {
        return new GuideViewHolder(view, listener, source);
    }

    @Override
    protected void onBind(GuideViewHolder holder, ActivityGuide data, int position, int pageSize) {
        holder.bindGuide(data, position, pageSize);
    }

    /**
     * Callbacks the holder fires for the go_wheel, show_luck_num_game and go_racing guide types;
     * for go_racing the uri type itself is passed to onUriAction.
     */
    public interface GuideListener {
        void onWheelClick();

        void onLuckGameClick();

        void onUriAction(String uriType);
    }
}
