/*
 * List adapter that always shows exactly one row, built from a single search result passed in
 * together with the hosting activity. getView binds the avatar, name and level badge, plus a
 * live-room banner, a noble auth icon and a VIP icon. Each of those three is shown or hidden
 * according to the result's fields. It also sets click handlers that open the user's profile or
 * enter the live room. Entering a room goes through JumpHelper.checkLiveEntry, and both entry
 * paths finish the search activity before jumping.
 */
package app.search;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.ref.WeakReference;

import app.model.ImageLoader;
import app.jump.JumpHelper;
import app.util.AppUtils;
import ui.colors.AvatarLoader;

import yx.glo.pala.R;
import yx.glo.pala.component.common.AppConstants.UserInfoTrackingType;
import yx.glo.pala.component.find.activity.SearchUserActivity;
import yx.glo.pala.data.bean.http.SearchResultResponse;

public class SearchUserAdapter extends BaseAdapter {
    private SearchResultResponse.Search user;
    private SearchUserActivity activity;

    public SearchUserAdapter(SearchUserActivity activity, SearchResultResponse.Search user) {
        this.user = user;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The adapter holds one user, so the count is fixed at 1 and position is ignored when
        // binding.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, which the SuppressLint annotation covers.
            view = LayoutInflater.from(activity).inflate(R.layout.serach_list_item, null);
            holder.menuLayout = (RelativeLayout) view.findViewById(R.id.menu);
            holder.avatar = (ImageView) view.findViewById(R.id.userimg);
            holder.nameView = (TextView) view.findViewById(R.id.user_name);
            holder.levelView = (TextView) view.findViewById(R.id.user_level);
            holder.liveAnim = (LottieAnimationView) view.findViewById(R.id.live_anim);
            holder.rightMenu = (LinearLayout) view.findViewById(R.id.rightmenu);
            holder.liveLayout = view.findViewById(R.id.live_layout);
            holder.liveTypeView = (TextView) view.findViewById(R.id.tv_live_type);
            holder.authIcon = view.findViewById(R.id.user_custom_auth);
            holder.vipIcon =  view.findViewById(R.id.user_vip);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        new ImageLoader().loadUrlWithThumb(holder.avatar, user.getAppface(), null, R.drawable.ic_placeholder_circle_bg);
        holder.nameView.setText(user.getNickname());
        // The badge depends on both sex and level.
        AppUtils.bindLevelBadge(holder.levelView, user.getSex(), user.getLevel());

        // The live banner appears only when room info exists and isLive equals 1. Otherwise it is
        // set to GONE, so a recycled row drops any earlier banner.
        if(user.getRoom_info() != null && user.getIsLive() == 1){
            final SearchResultResponse.RoomInfo roomInfo = user.getRoom_info();
            holder.liveLayout.setVisibility(View.VISIBLE);
            holder.liveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Performs the same finish-and-jump as the direct path below;
                    // JumpHelper.checkLiveEntry decides when this callback runs.
                    JumpHelper.BackCallback callback = new JumpHelper.BackCallback() {
                        @Override
                        public void onBack() {
                            SearchUserAdapter.this.activity.finish();
                            JumpHelper.jumpByKey(new WeakReference<>(SearchUserAdapter.this.activity), "live", roomInfo.getRoom_id() + "");
                        }
                    };
                    // When checkLiveEntry returns true, the activity is finished and the jump
                    // happens at once. The jump receives the activity wrapped in a WeakReference
                    // and the room id as text.
                    if(JumpHelper.checkLiveEntry(2, String.valueOf(roomInfo.getRoom_id()), callback)) {
                        SearchUserAdapter.this.activity.finish();
                        JumpHelper.jumpByKey(new WeakReference<>(SearchUserAdapter.this.activity), "live", roomInfo.getRoom_id() + "");
                    }
                }
            });
            // Room types 1 and 2 pick the avatar ring, banner background and label. Any other type
            // keeps whatever styling the view already had.
            if(roomInfo.getRoom_type() == 1){
                holder.avatar.setBackgroundResource(R.drawable.shape_oval_8f64fa_2);
                holder.liveLayout.setBackgroundResource(R.drawable.shpe_search_party_bg);
                holder.liveTypeView.setText(R.string.parting_tips);
            } else if(roomInfo.getRoom_type() == 2){
                holder.avatar.setBackgroundResource(R.drawable.shape_oval_ff8371_2);
                holder.liveLayout.setBackgroundResource(R.drawable.shpe_search_live_bg);
                holder.liveTypeView.setText(R.string.living_tips);
            }
        } else {
            holder.liveLayout.setVisibility(View.GONE);
        }

        // The auth icon needs both noble info and a non-empty icon URL.
        if(user.getNoble_info() != null && !TextUtils.isEmpty(user.getNoble_info().getNoble_custom_auth_icon())) {
            holder.authIcon.setVisibility(View.VISIBLE);
            AvatarLoader.getInstance().loadObject(holder.authIcon,user.getNoble_info().getNoble_custom_auth_icon());
        } else {
            holder.authIcon.setVisibility(View.GONE);
        }

        // The VIP icon is shown only when VIP info exists and its type is above 0; that type also
        // picks the icon.
        if(user.getVip_info() != null && user.getVip_info().getVip_type().intValue() > 0) {
            holder.vipIcon.setVisibility(View.VISIBLE);
            AppUtils.setVipTitleIcon(holder.vipIcon, user.getVip_info().getVip_type());
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind, and each reads the adapter's single user field
        // when clicked.
        holder.rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(String.valueOf(user.getUid()))) {
                    // Opens the profile with source value 0, while the row body below uses the
                    // tracked variant tagged SEARCH.
                    JumpHelper.openUserInfoWithSource(activity, user.getUid(), user.getAppface(), 0);
                }
            }
        });
        holder.menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.openUserInfoTracked(activity, user.getUid(), user.getAppface(), UserInfoTrackingType.SEARCH);
            }
        });
        return view;
    }

    static class ViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView levelView;
        LottieAnimationView liveAnim;
        LinearLayout rightMenu;
        RelativeLayout menuLayout;
        View liveLayout;
        TextView liveTypeView;
        ImageView authIcon;
        ImageView vipIcon;
    }

}
