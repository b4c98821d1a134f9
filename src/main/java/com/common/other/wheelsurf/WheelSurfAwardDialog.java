/*
 * Shows the result of a wheel spin in a dialog that sizes itself to its content and picks a layout
 * by how many gifts were won. The constructor calls configure, which sets the content view and
 * window size and then passes the gifts to bindViews. bindViews chooses between a sorry view for
 * no gifts, a single-prize card for one gift, and a list backed by AwardAdapter and
 * AwardViewHolder for two or more. The close button dismisses it; back presses and outside taps do
 * not.
 */
package com.common.other.wheelsurf;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dialog.BaseDialog;
import app.density.DensityUtils;
import app.util.AppUtils;
import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.WheelSurfGift;

public class WheelSurfAwardDialog extends BaseDialog {

    /**
     * Kept for the LinearLayoutManager built in the multi-gift case.
     */
    private Context context;

    private TextView titleView;
    private TextView numView;
    private View bottomView;

    /**
     * Card used when there are zero gifts or one gift; hidden when the list is shown.
     */
    private ViewGroup singleLayout;
    private ImageView iconView;
    private TextView nameView;
    private TextView tipsView;

    /**
     * Used only when there are two or more gifts.
     */
    private RecyclerView listView;

    private View lineView;

    private View buttonView;

    public WheelSurfAwardDialog(Context context, List<WheelSurfGift> gifts, int awardNum) {
        super(context, true, R.style.msDialogTheme);

        this.context = context;

        configure(gifts, awardNum);
    }

    /**
     * If getWindow() returns null, nothing is inflated or bound and the dialog stays empty.
     * Otherwise WRAP_CONTENT in both dimensions sizes the window to the inflated layout. bindViews
     * must run after setContentView because it finds views by id in that layout.
     */
    private void configure(List<WheelSurfGift> gifts, int awardNum) {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_wheel_surf_award);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            bindViews(gifts, awardNum);

            // Blocks both the back key and outside taps, so the close button is left to dismiss
            // the dialog.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    private void bindViews(List<WheelSurfGift> gifts, int awardNum) {
        titleView = findViewById(R.id.dialog_wheel_surf_award_title);
        numView = findViewById(R.id.dialog_wheel_surf_award_num);
        bottomView = findViewById(R.id.dialog_wheel_surf_award_bottom_tips);

        singleLayout = findViewById(R.id.dialog_wheel_surf_award_one_layout);
        iconView = findViewById(R.id.dialog_wheel_surf_award_icon);
        nameView = findViewById(R.id.dialog_wheel_surf_award_name);
        tipsView = findViewById(R.id.dialog_wheel_surf_award_tips);

        listView = findViewById(R.id.dialog_wheel_surf_award_list);

        lineView = findViewById(R.id.dialog_wheel_surf_award_line);

        // A null list and an empty list are both treated as a miss: the sorry image and failure
        // text show, and the title, count, tips, list and divider are removed.
        if (gifts == null || gifts.size() == 0) {
            titleView.setVisibility(View.GONE);
            numView.setVisibility(View.GONE);
            singleLayout.setVisibility(View.VISIBLE);

            iconView.setImageResource(R.drawable.dialog_wheel_surf_sorry);
            nameView.setText(AppUtils.getString(R.string.live_wheel_award_fail));
            tipsView.setVisibility(View.GONE);

            listView.setVisibility(View.GONE);

            lineView.setVisibility(View.GONE);

            // INVISIBLE rather than GONE hides the bottom tips but keeps their space in the
            // layout.
            bottomView.setVisibility(View.INVISIBLE);
        } else if (gifts.size() == 1) {
            WheelSurfGift gift = gifts.get(0);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(AppUtils.getString(R.string.live_wheel_award_success));
            numView.setVisibility(View.GONE);
            singleLayout.setVisibility(View.VISIBLE);

            // A null picture leaves the icon as the layout inflated it.
            if (gift.getPic() != null) {
                ImageLoader.loadDefaultPlaceholder(iconView, gift.getPic());
            }
            // The name is wrapped in curly quotes, so a gift named Rose shows as “Rose”.
            nameView.setText(String.valueOf("“" + gift.getName() + "”"));
            // Tips are hidden when null or empty.
            if (!TextUtils.isEmpty(gift.getTips())) {
                tipsView.setText(gift.getTips());
            } else {
                tipsView.setVisibility(View.GONE);
            }

            listView.setVisibility(View.GONE);

            lineView.setVisibility(View.GONE);

            bottomView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(AppUtils.getString(R.string.live_wheel_award_success));
            numView.setVisibility(View.VISIBLE);
            // The count comes from awardNum as passed in, not from gifts.size().
            numView.setText(AppUtils.getFormattedString(R.string.live_wheel_award_success_num, awardNum));
            singleLayout.setVisibility(View.GONE);

            listView.setVisibility(View.VISIBLE);

            lineView.setVisibility(View.VISIBLE);

            bottomView.setVisibility(View.VISIBLE);

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            listView.setLayoutManager(manager);
            // Adds a 12 dp gap below every row, the last row included; the offset does not depend
            // on position.
            listView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    parent.getChildLayoutPosition(view);
                    int bottom = DensityUtils.dpToPx(12f);
                    outRect.bottom = bottom;
                }
            });

            AwardAdapter adapter = new AwardAdapter();
            adapter.setGifts(gifts);
            listView.setAdapter(adapter);
        }

        // Bound in all three cases; this click is the only way shown here to close the dialog.
        buttonView = findViewById(R.id.dialog_wheel_surf_award_btn);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Keeps the caller's list reference and casts each holder to AwardViewHolder, which
     * onCreateViewHolder always creates.
     */
    private class AwardAdapter extends RecyclerView.Adapter {

        private List<WheelSurfGift> gifts;

        public void setGifts(List<WheelSurfGift> gifts) {
            this.gifts = gifts;
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of failing.
            return gifts == null ? 0 : gifts.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AwardViewHolder viewHolder = (AwardViewHolder) holder;

            WheelSurfGift gift = gifts.get(position);
            if (gift.getPic() != null) {
                ImageLoader.loadDefaultPlaceholder(viewHolder.iconView, gift.getPic());
            }
            // Rows read "name x count"; for example, Rose with count 3 shows as Rose x 3.
            viewHolder.nameView.setText(String.valueOf(gift.getName() + " x " + gift.getCount()));
            // Visibility is set in both branches because holders are recycled: a row hidden for
            // empty tips must be shown again when it is reused for a gift that has tips.
            if (!TextUtils.isEmpty(gift.getTips())) {
                viewHolder.tipsView.setVisibility(View.VISIBLE);
                viewHolder.tipsView.setText(gift.getTips());
            } else {
                viewHolder.tipsView.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false so the RecyclerView adds the row itself, while parent still
            // supplies the layout params.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_wheel_surf_award_item_layout, parent, false);
            return new AwardViewHolder(itemView);
        }
    }

    /**
     * Caches the row's icon, name and tips views so binding does not repeat the lookups.
     */
    private static class AwardViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameView;
        TextView tipsView;

        AwardViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.dialog_wheel_surf_award_item_icon);
            nameView = itemView.findViewById(R.id.dialog_wheel_surf_award_item_name);
            tipsView = itemView.findViewById(R.id.dialog_wheel_surf_award_item_tips);
        }
    }
}
