/*
 * Holds typed references to the views of the dialog_showlive_end layout, so callers can reach each
 * one without repeated lookups. inflate builds the view tree without attaching it and hands its
 * root to bind. bind looks up sixteen required child views by id in a fixed order and stops at the
 * first one that is absent. Only when every lookup succeeds does bind cast the root to FrameLayout
 * and pass all views to the private constructor, so an instance exists only with every field
 * filled. All fields are final, so a binding stays tied to the one view tree it was built from.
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

import com.common.other.view.FontTextView;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class DialogShowliveEndBinding implements ViewBinding {
    /**
     * The root is private and reached only through getRoot, unlike the public child fields.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View because bind assigns the lookup result without a cast, so any view class
     * under live_end_line is accepted.
     */
    @NonNull
    public final View liveEndLine;

    /**
     * The field name differs from its id, ll_game_coin; bind casts the found view to
     * RelativeLayout, so a different view class under that id fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout gameCoinLayout;

    @NonNull
    public final LinearLayout toMoreLayout;

    @NonNull
    public final ImageView partImgBg;

    @NonNull
    public final ImageView roomEndLiveBack;

    /**
     * Each FontTextView field is cast from the lookup result, so the layout must declare these ids
     * with that class or a subclass.
     */
    @NonNull
    public final FontTextView roomEndLiveBean;

    @NonNull
    public final FontTextView roomEndLiveFans;

    @NonNull
    public final FontTextView roomEndLiveGameBean;

    @NonNull
    public final FontTextView roomEndLiveMatchBean;

    @NonNull
    public final FontTextView roomEndLiveMaxView;

    @NonNull
    public final FontTextView roomEndLiveScore;

    /**
     * Typed as TextView, so any TextView subclass in the layout satisfies the cast in bind.
     */
    @NonNull
    public final TextView roomEndLiveTime;

    @NonNull
    public final TextView roomEndLiveToFansPage;

    @NonNull
    public final FontTextView roomEndLiveVideoBean;

    @NonNull
    public final FontTextView roomEndLiveView;

    @NonNull
    public final TextView tvMore;

    /**
     * Private, so instances come only from bind, which checks every argument for null before
     * calling it.
     */
    private DialogShowliveEndBinding(@NonNull FrameLayout rootView, @NonNull View liveEndLine,
            @NonNull RelativeLayout gameCoinLayout, @NonNull LinearLayout toMoreLayout,
            @NonNull ImageView partImgBg, @NonNull ImageView roomEndLiveBack,
            @NonNull FontTextView roomEndLiveBean, @NonNull FontTextView roomEndLiveFans,
            @NonNull FontTextView roomEndLiveGameBean, @NonNull FontTextView roomEndLiveMatchBean,
            @NonNull FontTextView roomEndLiveMaxView, @NonNull FontTextView roomEndLiveScore,
            @NonNull TextView roomEndLiveTime, @NonNull TextView roomEndLiveToFansPage,
            @NonNull FontTextView roomEndLiveVideoBean, @NonNull FontTextView roomEndLiveView,
            @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.liveEndLine = liveEndLine;
        this.gameCoinLayout = gameCoinLayout;
        this.toMoreLayout = toMoreLayout;
        this.partImgBg = partImgBg;
        this.roomEndLiveBack = roomEndLiveBack;
        this.roomEndLiveBean = roomEndLiveBean;
        this.roomEndLiveFans = roomEndLiveFans;
        this.roomEndLiveGameBean = roomEndLiveGameBean;
        this.roomEndLiveMatchBean = roomEndLiveMatchBean;
        this.roomEndLiveMaxView = roomEndLiveMaxView;
        this.roomEndLiveScore = roomEndLiveScore;
        this.roomEndLiveTime = roomEndLiveTime;
        this.roomEndLiveToFansPage = roomEndLiveToFansPage;
        this.roomEndLiveVideoBean = roomEndLiveVideoBean;
        this.roomEndLiveView = roomEndLiveView;
        this.tvMore = tvMore;
    }

    /**
     * Returns the root view that bind received, already cast to FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent forced to false and adds the root afterwards only when asked,
     * so bind always receives the layout's own root rather than parent. The parent still lets the
     * inflater build layout parameters for the root. parent must be non-null when attachToParent
     * is true, because addView is called on it directly.
     */
    @NonNull
    public static DialogShowliveEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_showlive_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up views in field order; a null result breaks out of the labeled block while id still
     * holds that view's id.
     */
    @NonNull
    public static DialogShowliveEndBinding bind(@NonNull View rootView) {
        // Declared outside the block so the failing id survives the break and reaches the error
        // message.
        int id;
        // Leaving this block by break skips the return and falls through to the throw; only
        // passing all sixteen checks reaches the constructor.
        missingId: {
            id = R.id.live_end_line;
            View liveEndLine = ViewFinder.findView(rootView, id);
            // Example: if live_end_line is absent, id equals the live_end_line constant, none of
            // the later lookups run, and the thrown message names that resource.
            if (liveEndLine == null) {
                break missingId;
            }

            id = R.id.ll_game_coin;
            RelativeLayout gameCoinLayout = (RelativeLayout) ViewFinder.findView(rootView, id);
            if (gameCoinLayout == null) {
                break missingId;
            }

            id = R.id.ll_to_more;
            LinearLayout toMoreLayout = (LinearLayout) ViewFinder.findView(rootView, id);
            if (toMoreLayout == null) {
                break missingId;
            }

            id = R.id.part_img_bg;
            ImageView partImgBg = (ImageView) ViewFinder.findView(rootView, id);
            if (partImgBg == null) {
                break missingId;
            }

            id = R.id.room_end_live_back;
            ImageView roomEndLiveBack = (ImageView) ViewFinder.findView(rootView, id);
            if (roomEndLiveBack == null) {
                break missingId;
            }

            id = R.id.room_end_live_bean;
            FontTextView roomEndLiveBean = (FontTextView) ViewFinder.findView(rootView, id);
            if (roomEndLiveBean == null) {
                break missingId;
            }

            id = R.id.room_end_live_fans;
            FontTextView roomEndLiveFans = (FontTextView) ViewFinder.findView(rootView, id);
            if (roomEndLiveFans == null) {
                break missingId;
            }

            id = R.id.room_end_live_game_bean;
            FontTextView roomEndLiveGameBean = (FontTextView) ViewFinder.findView(rootView, id);
            if (roomEndLiveGameBean == null) {
                break missingId;
            }

            id = R.id.room_end_live_match_bean;
            FontTextView roomEndLiveMatchBean = (FontTextView) ViewFinder.findView(rootView, id);
            if (roomEndLiveMatchBean == null) {
                break missingId;
            }

            id = R.id.room_end_live_max_view;
            FontTextView roomEndLiveMaxView = (FontTextView) ViewFinder.findView(rootView, id);
            if (roomEndLiveMaxView == null) {
                break missingId;
            }

            id = R.id.room_end_live_score;
            FontTextView roomEndLiveScore = (FontTextView) ViewFinder.findView(rootView, id);
            if (roomEndLiveScore == null) {
                break missingId;
            }

            id = R.id.room_end_live_time;
            TextView roomEndLiveTime = (TextView) ViewFinder.findView(rootView, id);
            if (roomEndLiveTime == null) {
                break missingId;
            }

            id = R.id.room_end_live_to_fans_page;
            TextView roomEndLiveToFansPage = (TextView) ViewFinder.findView(rootView, id);
            if (roomEndLiveToFansPage == null) {
                break missingId;
            }

            id = R.id.room_end_live_video_bean;
            FontTextView roomEndLiveVideoBean = (FontTextView) ViewFinder.findView(rootView, id);
            if (roomEndLiveVideoBean == null) {
                break missingId;
            }

            id = R.id.room_end_live_view;
            FontTextView roomEndLiveView = (FontTextView) ViewFinder.findView(rootView, id);
            if (roomEndLiveView == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = (TextView) ViewFinder.findView(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, after all children are found, so a wrong
            // root type shows up as ClassCastException rather than as a missing-id error.
            return new DialogShowliveEndBinding((FrameLayout) rootView, liveEndLine, gameCoinLayout,
                    toMoreLayout, partImgBg, roomEndLiveBack, roomEndLiveBean, roomEndLiveFans,
                    roomEndLiveGameBean, roomEndLiveMatchBean, roomEndLiveMaxView, roomEndLiveScore,
                    roomEndLiveTime, roomEndLiveToFansPage, roomEndLiveVideoBean, roomEndLiveView,
                    tvMore);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name, so the
        // message shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with NullPointerException instead of returning null, keeping the @NonNull contract
        // of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
