package yx.glo.pala.thirds.nim.business.session.module.input;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.component.msg.session.action.AVChatAction;
import yx.glo.pala.thirds.nim.business.session.actions.BaseAction;

/**
 * The "more" panel of the chat input: the session's actions (picture, camera, calls ...) as pages
 * of a grid, shown by the ViewPager actionsLayout. A tap goes to the panel's callback, which asks
 * the actions themselves to run.
 */
public class ActionsPanel extends PagerAdapter {

    /**
     * What the input panel decides for the actions: whether they can be used now, whether every
     * tap goes to it even while they can't, what a tap does, and whether calls are free.
     */
    public interface ActionCallback {
        boolean isDisabled();

        boolean isInterceptAll();

        void onActionClick(BaseAction action);

        boolean isFreeCall();
    }

    private static final int COLUMNS = 4;
    private static final int PER_PAGE = 8;

    private final ViewPager viewPager;
    private final List<BaseAction> actions;
    private final ActionCallback callback;

    private ActionsPanel(ViewPager viewPager, List<BaseAction> actions, ActionCallback callback) {
        this.viewPager = viewPager;
        this.actions = actions;
        this.callback = callback;
    }

    /**
     * Fills the actionsLayout pager found under rootView with the actions and hands back the
     * adapter, which the input panel refreshes when the actions' state changes.
     */
    public static ActionsPanel create(View rootView, List<BaseAction> actions, ActionCallback callback) {
        ViewPager pager = rootView.findViewById(R.id.actionsLayout);
        ActionsPanel panel = new ActionsPanel(pager, actions, callback);
        pager.setAdapter(panel);
        return panel;
    }

    @Override
    public int getCount() {
        int size = actions == null ? 0 : actions.size();
        return (size + PER_PAGE - 1) / PER_PAGE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int start = position * PER_PAGE;
        int end = Math.min(start + PER_PAGE, actions.size());
        final List<BaseAction> page = actions.subList(start, end);
        GridView grid = new GridView(container.getContext());
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new PageAdapter(page));
        grid.setOnItemClickListener((parent, view, index, id) -> onClick(page.get(index)));
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt on notifyDataSetChanged, so a change of isDisabled or isFreeCall shows.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    // A disabled panel drops the tap unless the input panel takes all of them.
    private void onClick(BaseAction action) {
        if (callback.isDisabled() && !callback.isInterceptAll()) {
            return;
        }
        callback.onActionClick(action);
    }

    private class PageAdapter extends BaseAdapter {
        private final List<BaseAction> page;

        PageAdapter(List<BaseAction> page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            return page.size();
        }

        @Override
        public Object getItem(int position) {
            return page.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_actions_item_layout, parent, false);
            BaseAction action = page.get(position);
            ((ImageView) item.findViewById(R.id.imageView)).setImageResource(action.getIconResId());
            ((TextView) item.findViewById(R.id.textView)).setText(action.getTitleId());
            // Calls carry the free mark while the user has a free call.
            boolean free = action instanceof AVChatAction && callback.isFreeCall();
            item.findViewById(R.id.action_free_tag).setVisibility(free ? View.VISIBLE : View.GONE);
            item.setAlpha(callback.isDisabled() ? 0.5f : 1f);
            return item;
        }
    }
}
