/*
 * Holds typed references to every view the fragment_home_boy_find_new layout must provide, so
 * callers use fields instead of repeated id lookups. inflate builds the view tree from that layout
 * without attaching it, adds it to the given parent only when asked, and passes the root to bind.
 * bind looks up each required view by resource id in a fixed order. If all of them are found, it
 * passes them to the private constructor; otherwise it throws on the first one that is absent. The
 * object keeps only final view references and no other state, so each call to inflate or bind
 * gives a new, independent set of views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.common.other.view.SmallBannerImageView;
import com.common.other.viewpager.headerviewpager.NestedScrollStickyHeaderView;
import com.mt.sdk.res.view.BoldTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import binding.ViewFinder;
import yx.glo.pala.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. Instances come
 * only from bind, because the constructor is private.
 */
public final class HomeBoyFindBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. It is the same object that bind stores in
     * homeBoyFindContainerLayout, so the two always refer to one view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView findBoyHistory;

    @NonNull
    public final NestedScrollStickyHeaderView findStickyView;

    @NonNull
    public final RelativeLayout homeAudioLayout;

    /**
     * Typed as SmallBannerImageView, a custom class. bind casts to it, so the layout must declare
     * that class at home_big_head_video_banner_view or binding fails with ClassCastException.
     */
    @NonNull
    public final SmallBannerImageView homeBigHeadVideoBannerView;

    @NonNull
    public final ImageView homeBigIcon;

    @NonNull
    public final RelativeLayout homeBigLayout;

    @NonNull
    public final TextView homeBigTip;

    @NonNull
    public final TextView homeBigTitle;

    @NonNull
    public final RelativeLayout homeBottomActionRightBoyLayout;

    @NonNull
    public final LinearLayout homeBottomActionRightGirlLayout;

    @NonNull
    public final RelativeLayout homeBoyCupidLayout;

    /**
     * Not found by id. bind assigns the root view itself here, so this field and getRoot() return
     * the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout homeBoyFindContainerLayout;

    /**
     * Typed as a FrameLayout even though its name mentions a viewpager. homeContentViewpager is
     * the only field of type ViewPager, so code that needs ViewPager methods must use that field.
     */
    @NonNull
    public final FrameLayout homeBoyFindViewpager;

    @NonNull
    public final ViewPager homeContentViewpager;

    @NonNull
    public final RelativeLayout homeFindLayout;

    @NonNull
    public final ImageView homeGirlAd1;

    @NonNull
    public final ImageView homeGirlAd2;

    @NonNull
    public final RelativeLayout homeGirlCupidLayout;

    @NonNull
    public final LinearLayout homeRankTips;

    @NonNull
    public final ImageView homeRefresh;

    @NonNull
    public final ImageView homeScrollTop;

    @NonNull
    public final ImageView homeTopFilter;

    @NonNull
    public final ImageView homeTopRefresh;

    @NonNull
    public final LinearLayout homeTopSearch;

    /**
     * Typed as plain View, so bind stores whatever view sits at home_top_shade without a cast. Any
     * view class is accepted there.
     */
    @NonNull
    public final View homeTopShade;

    /**
     * MagicIndicator comes from the net.lucode.hackware library. The layout must keep that class
     * at home_top_title_layout because bind casts to it.
     */
    @NonNull
    public final MagicIndicator homeTopTitleLayout;

    @NonNull
    public final ImageView ivCupid;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RelativeLayout llCupidTipsLayout;

    /**
     * Despite its name, this field is a LinearLayout. bind casts the view at R.id.rl to
     * LinearLayout, so changing that element's type in the layout breaks binding.
     */
    @NonNull
    public final LinearLayout rl;

    @NonNull
    public final LinearLayout topHead;

    @NonNull
    public final RelativeLayout topHeadLayout;

    @NonNull
    public final TextView tvCupid;

    @NonNull
    public final TextView tvCupidGirl;

    @NonNull
    public final TextView tvCupidMsgTips;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final LinearLayout tvTopLayout;

    @NonNull
    public final BoldTextView vipFindFreeTag;

    /**
     * Only bind calls this constructor, after every lookup has returned non-null. Many parameters
     * share a type, such as the ImageView and RelativeLayout ones. Swapping two same-typed
     * arguments would still compile but would put the wrong view in a field, so argument order in
     * bind must match this parameter order exactly.
     */
    private HomeBoyFindBinding(@NonNull RelativeLayout rootView, @NonNull ImageView findBoyHistory,
            @NonNull NestedScrollStickyHeaderView findStickyView, @NonNull RelativeLayout homeAudioLayout,
            @NonNull SmallBannerImageView homeBigHeadVideoBannerView, @NonNull ImageView homeBigIcon,
            @NonNull RelativeLayout homeBigLayout, @NonNull TextView homeBigTip,
            @NonNull TextView homeBigTitle, @NonNull RelativeLayout homeBottomActionRightBoyLayout,
            @NonNull LinearLayout homeBottomActionRightGirlLayout, @NonNull RelativeLayout homeBoyCupidLayout,
            @NonNull RelativeLayout homeBoyFindContainerLayout, @NonNull FrameLayout homeBoyFindViewpager,
            @NonNull ViewPager homeContentViewpager, @NonNull RelativeLayout homeFindLayout,
            @NonNull ImageView homeGirlAd1, @NonNull ImageView homeGirlAd2,
            @NonNull RelativeLayout homeGirlCupidLayout, @NonNull LinearLayout homeRankTips,
            @NonNull ImageView homeRefresh, @NonNull ImageView homeScrollTop,
            @NonNull ImageView homeTopFilter, @NonNull ImageView homeTopRefresh,
            @NonNull LinearLayout homeTopSearch, @NonNull View homeTopShade,
            @NonNull MagicIndicator homeTopTitleLayout, @NonNull ImageView ivCupid,
            @NonNull LinearLayout llContent, @NonNull RelativeLayout llCupidTipsLayout,
            @NonNull LinearLayout rl, @NonNull LinearLayout topHead,
            @NonNull RelativeLayout topHeadLayout, @NonNull TextView tvCupid,
            @NonNull TextView tvCupidGirl, @NonNull TextView tvCupidMsgTips,
            @NonNull TextView tvRank, @NonNull LinearLayout tvTopLayout,
            @NonNull BoldTextView vipFindFreeTag) {
        this.rootView = rootView;
        this.findBoyHistory = findBoyHistory;
        this.findStickyView = findStickyView;
        this.homeAudioLayout = homeAudioLayout;
        this.homeBigHeadVideoBannerView = homeBigHeadVideoBannerView;
        this.homeBigIcon = homeBigIcon;
        this.homeBigLayout = homeBigLayout;
        this.homeBigTip = homeBigTip;
        this.homeBigTitle = homeBigTitle;
        this.homeBottomActionRightBoyLayout = homeBottomActionRightBoyLayout;
        this.homeBottomActionRightGirlLayout = homeBottomActionRightGirlLayout;
        this.homeBoyCupidLayout = homeBoyCupidLayout;
        this.homeBoyFindContainerLayout = homeBoyFindContainerLayout;
        this.homeBoyFindViewpager = homeBoyFindViewpager;
        this.homeContentViewpager = homeContentViewpager;
        this.homeFindLayout = homeFindLayout;
        this.homeGirlAd1 = homeGirlAd1;
        this.homeGirlAd2 = homeGirlAd2;
        this.homeGirlCupidLayout = homeGirlCupidLayout;
        this.homeRankTips = homeRankTips;
        this.homeRefresh = homeRefresh;
        this.homeScrollTop = homeScrollTop;
        this.homeTopFilter = homeTopFilter;
        this.homeTopRefresh = homeTopRefresh;
        this.homeTopSearch = homeTopSearch;
        this.homeTopShade = homeTopShade;
        this.homeTopTitleLayout = homeTopTitleLayout;
        this.ivCupid = ivCupid;
        this.llContent = llContent;
        this.llCupidTipsLayout = llCupidTipsLayout;
        this.rl = rl;
        this.topHead = topHead;
        this.topHeadLayout = topHeadLayout;
        this.tvCupid = tvCupid;
        this.tvCupidGirl = tvCupidGirl;
        this.tvCupidMsgTips = tvCupidMsgTips;
        this.tvRank = tvRank;
        this.tvTopLayout = tvTopLayout;
        this.vipFindFreeTag = vipFindFreeTag;
    }

    /**
     * The return type is narrowed from ViewBinding's View to RelativeLayout, so callers get the
     * concrete root type without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, or parent.addView throws
     * NullPointerException. The root is added before bind runs, so if bind then throws for a
     * missing view, the root stays attached to parent.
     */
    @NonNull
    public static HomeBoyFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view. The parent is used only to
        // build the root's layout params, and inflate returns the layout root itself rather than
        // the parent, as LayoutInflater does when its attach flag is true.
        View root = inflater.inflate(R.layout.fragment_home_boy_find_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any error from missing or mistyped views surfaces here, from bind, rather than in the
        // inflate call.
        return bind(root);
    }

    /**
     * rootView must be the RelativeLayout root of this layout, because it is cast to
     * RelativeLayout for both the container field and the root field. Lookups run top to bottom.
     * The first null result stops the search, and views later in the order are never looked up.
     */
    @NonNull
    public static HomeBoyFindBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A labeled block works as a single exit for failure. Every null check does break
        // missingId and jumps to the error code after the block. The only way to skip that code is
        // the return at the end of the block.
        missingId: {
            // id is set before each lookup so that, after a break, it names the view that was not
            // found. For example, if the first four lookups succeed and home_big_icon returns
            // null, the break happens with id equal to R.id.home_big_icon, and the exception names
            // that entry.
            id = R.id.find_boy_history;
            ImageView findBoyHistory = (ImageView) ViewFinder.find(rootView, R.id.find_boy_history);
            if (findBoyHistory == null) {
                break missingId;
            }

            id = R.id.find_sticky_view;
            // This cast requires the view at find_sticky_view to be a NestedScrollStickyHeaderView
            // or a subclass. A different class throws ClassCastException instead of the
            // missing-view error.
            NestedScrollStickyHeaderView findStickyView = (NestedScrollStickyHeaderView) ViewFinder.find(rootView, R.id.find_sticky_view);
            if (findStickyView == null) {
                break missingId;
            }

            id = R.id.home_audio_layout;
            RelativeLayout homeAudioLayout = (RelativeLayout) ViewFinder.find(rootView, R.id.home_audio_layout);
            if (homeAudioLayout == null) {
                break missingId;
            }

            id = R.id.home_big_head_video_banner_view;
            SmallBannerImageView homeBigHeadVideoBannerView = (SmallBannerImageView) ViewFinder.find(rootView, R.id.home_big_head_video_banner_view);
            if (homeBigHeadVideoBannerView == null) {
                break missingId;
            }

            id = R.id.home_big_icon;
            ImageView homeBigIcon = (ImageView) ViewFinder.find(rootView, R.id.home_big_icon);
            if (homeBigIcon == null) {
                break missingId;
            }

            id = R.id.home_big_layout;
            RelativeLayout homeBigLayout = (RelativeLayout) ViewFinder.find(rootView, R.id.home_big_layout);
            if (homeBigLayout == null) {
                break missingId;
            }

            id = R.id.home_big_tip;
            TextView homeBigTip = (TextView) ViewFinder.find(rootView, R.id.home_big_tip);
            if (homeBigTip == null) {
                break missingId;
            }

            id = R.id.home_big_title;
            TextView homeBigTitle = (TextView) ViewFinder.find(rootView, R.id.home_big_title);
            if (homeBigTitle == null) {
                break missingId;
            }

            id = R.id.home_bottom_action_right_boy_layout;
            RelativeLayout homeBottomActionRightBoyLayout = (RelativeLayout) ViewFinder.find(rootView, R.id.home_bottom_action_right_boy_layout);
            if (homeBottomActionRightBoyLayout == null) {
                break missingId;
            }

            id = R.id.home_bottom_action_right_girl_layout;
            LinearLayout homeBottomActionRightGirlLayout = (LinearLayout) ViewFinder.find(rootView, R.id.home_bottom_action_right_girl_layout);
            if (homeBottomActionRightGirlLayout == null) {
                break missingId;
            }

            id = R.id.home_boy_cupid_layout;
            RelativeLayout homeBoyCupidLayout = (RelativeLayout) ViewFinder.find(rootView, R.id.home_boy_cupid_layout);
            if (homeBoyCupidLayout == null) {
                break missingId;
            }

            // No lookup happens and id is not updated, because the root cannot be absent. Only the
            // cast can fail, if the root is not a RelativeLayout.
            RelativeLayout homeBoyFindContainerLayout = (RelativeLayout) rootView;

            id = R.id.home_boy_find_viewpager;
            // The cast is to FrameLayout, so a ViewPager element at this id passes only if it
            // extends FrameLayout.
            FrameLayout homeBoyFindViewpager = (FrameLayout) ViewFinder.find(rootView, R.id.home_boy_find_viewpager);
            if (homeBoyFindViewpager == null) {
                break missingId;
            }

            id = R.id.home_content_viewpager;
            ViewPager homeContentViewpager = (ViewPager) ViewFinder.find(rootView, R.id.home_content_viewpager);
            if (homeContentViewpager == null) {
                break missingId;
            }

            id = R.id.home_find_layout;
            RelativeLayout homeFindLayout = (RelativeLayout) ViewFinder.find(rootView, R.id.home_find_layout);
            if (homeFindLayout == null) {
                break missingId;
            }

            id = R.id.home_girl_ad1;
            ImageView homeGirlAd1 = (ImageView) ViewFinder.find(rootView, R.id.home_girl_ad1);
            if (homeGirlAd1 == null) {
                break missingId;
            }

            id = R.id.home_girl_ad2;
            ImageView homeGirlAd2 = (ImageView) ViewFinder.find(rootView, R.id.home_girl_ad2);
            if (homeGirlAd2 == null) {
                break missingId;
            }

            id = R.id.home_girl_cupid_layout;
            RelativeLayout homeGirlCupidLayout = (RelativeLayout) ViewFinder.find(rootView, R.id.home_girl_cupid_layout);
            if (homeGirlCupidLayout == null) {
                break missingId;
            }

            id = R.id.home_rank_tips;
            LinearLayout homeRankTips = (LinearLayout) ViewFinder.find(rootView, R.id.home_rank_tips);
            if (homeRankTips == null) {
                break missingId;
            }

            id = R.id.home_refresh;
            ImageView homeRefresh = (ImageView) ViewFinder.find(rootView, R.id.home_refresh);
            if (homeRefresh == null) {
                break missingId;
            }

            id = R.id.home_scroll_top;
            ImageView homeScrollTop = (ImageView) ViewFinder.find(rootView, R.id.home_scroll_top);
            if (homeScrollTop == null) {
                break missingId;
            }

            // This resource id is camelCase, unlike its snake_case neighbours. Renaming the id in
            // the layout must keep R.id.homeTopFilter in step, or this lookup finds nothing.
            id = R.id.homeTopFilter;
            ImageView homeTopFilter = (ImageView) ViewFinder.find(rootView, R.id.homeTopFilter);
            if (homeTopFilter == null) {
                break missingId;
            }

            id = R.id.home_top_refresh;
            ImageView homeTopRefresh = (ImageView) ViewFinder.find(rootView, R.id.home_top_refresh);
            if (homeTopRefresh == null) {
                break missingId;
            }

            id = R.id.home_top_search;
            LinearLayout homeTopSearch = (LinearLayout) ViewFinder.find(rootView, R.id.home_top_search);
            if (homeTopSearch == null) {
                break missingId;
            }

            id = R.id.home_top_shade;
            // No cast, matching the field's plain View type.
            View homeTopShade = ViewFinder.find(rootView, R.id.home_top_shade);
            if (homeTopShade == null) {
                break missingId;
            }

            id = R.id.home_top_title_layout;
            MagicIndicator homeTopTitleLayout = (MagicIndicator) ViewFinder.find(rootView, R.id.home_top_title_layout);
            if (homeTopTitleLayout == null) {
                break missingId;
            }

            id = R.id.iv_cupid;
            ImageView ivCupid = (ImageView) ViewFinder.find(rootView, R.id.iv_cupid);
            if (ivCupid == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewFinder.find(rootView, R.id.ll_content);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_cupid_tips_layout;
            RelativeLayout llCupidTipsLayout = (RelativeLayout) ViewFinder.find(rootView, R.id.ll_cupid_tips_layout);
            if (llCupidTipsLayout == null) {
                break missingId;
            }

            id = R.id.rl;
            LinearLayout rl = (LinearLayout) ViewFinder.find(rootView, R.id.rl);
            if (rl == null) {
                break missingId;
            }

            id = R.id.top_head;
            LinearLayout topHead = (LinearLayout) ViewFinder.find(rootView, R.id.top_head);
            if (topHead == null) {
                break missingId;
            }

            id = R.id.top_head_layout;
            RelativeLayout topHeadLayout = (RelativeLayout) ViewFinder.find(rootView, R.id.top_head_layout);
            if (topHeadLayout == null) {
                break missingId;
            }

            id = R.id.tv_cupid;
            TextView tvCupid = (TextView) ViewFinder.find(rootView, R.id.tv_cupid);
            if (tvCupid == null) {
                break missingId;
            }

            id = R.id.tv_cupid_girl;
            TextView tvCupidGirl = (TextView) ViewFinder.find(rootView, R.id.tv_cupid_girl);
            if (tvCupidGirl == null) {
                break missingId;
            }

            id = R.id.tv_cupid_msg_tips;
            TextView tvCupidMsgTips = (TextView) ViewFinder.find(rootView, R.id.tv_cupid_msg_tips);
            if (tvCupidMsgTips == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            TextView tvRank = (TextView) ViewFinder.find(rootView, R.id.tv_rank);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tv_top_layout;
            LinearLayout tvTopLayout = (LinearLayout) ViewFinder.find(rootView, R.id.tv_top_layout);
            if (tvTopLayout == null) {
                break missingId;
            }

            id = R.id.vip_find_free_tag;
            // BoldTextView is from com.mt.sdk.res.view. A plain TextView at vip_find_free_tag
            // would fail the cast.
            BoldTextView vipFindFreeTag = (BoldTextView) ViewFinder.find(rootView, R.id.vip_find_free_tag);
            if (vipFindFreeTag == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The root is cast to
            // RelativeLayout again for the rootView field, and the arguments follow the
            // constructor's parameter order.
            return new HomeBoyFindBinding((RelativeLayout) rootView, findBoyHistory,
                    findStickyView, homeAudioLayout, homeBigHeadVideoBannerView,
                    homeBigIcon, homeBigLayout, homeBigTip, homeBigTitle,
                    homeBottomActionRightBoyLayout, homeBottomActionRightGirlLayout,
                    homeBoyCupidLayout, homeBoyFindContainerLayout, homeBoyFindViewpager,
                    homeContentViewpager, homeFindLayout, homeGirlAd1, homeGirlAd2,
                    homeGirlCupidLayout, homeRankTips, homeRefresh, homeScrollTop,
                    homeTopFilter, homeTopRefresh, homeTopSearch, homeTopShade,
                    homeTopTitleLayout, ivCupid, llContent, llCupidTipsLayout, rl, topHead,
                    topHeadLayout, tvCupid, tvCupidGirl, tvCupidMsgTips, tvRank,
                    tvTopLayout, vipFindFreeTag);
        }
        // getResourceName turns the numeric id into a readable "package:type/entry" string, such
        // as one ending in id/home_big_icon in the earlier example. It throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws NullPointerException rather than returning null, which keeps the @NonNull
        // promise on its result. The message carries the resource name, not the raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
