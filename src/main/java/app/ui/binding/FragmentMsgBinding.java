/*
 * Wraps the fragment_msg layout, a ConstraintLayout root with twenty-four required children, in
 * typed view references for the message page. inflate builds the tree and hands the root to bind,
 * which looks up each ID in order and throws, naming the first one that is absent. Only when all
 * are found does the private constructor run. The constructor stores each view under its lookup
 * name and then stores ten of them again under a second name, so those ten views are each
 * reachable through two fields. container is the root itself rather than a child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.common.other.smartrefresh.AppRecyclerView;
import com.common.other.view.AvChatGirlQuickCallView;
import com.common.other.view.MediumTextView;

import yx.glo.pala.R;

/**
 * Holds thirty-five public final fields: twenty-five looked up or cast in bind, plus ten aliases.
 * Because an alias shares its object, a change made through either name, such as visibility or an
 * adapter, is seen through the other.
 */
public final class FragmentMsgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Bound from R.id.fragment_msg_close_search_empty_layout.
     */
    @NonNull
    public final RelativeLayout searchEmptyLayout;

    /**
     * The root itself, cast in bind; the same object as getRoot().
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MediumTextView searchCancel;

    @NonNull
    public final ImageView searchClear;

    @NonNull
    public final EditText searchEdit;

    /**
     * Bound from R.id.fragment_msg_search_result_layout, while searchResultLayout below comes from
     * R.id.search_result_layout. The two fields hold different views despite their similar names.
     */
    @NonNull
    public final FrameLayout searchResultFrame;

    @NonNull
    public final RelativeLayout searchRightLayout;

    @NonNull
    public final ImageView searchSort;

    @NonNull
    public final ImageView messagesIcon;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final LinearLayout messagesLayout;

    @NonNull
    public final TextView pushNoticeButton;

    @NonNull
    public final ImageView pushNoticeClose;

    @NonNull
    public final RelativeLayout likeMeLayout;

    @NonNull
    public final RelativeLayout likeMeMore;

    @NonNull
    public final RecyclerView likeMeList;

    @NonNull
    public final ConstraintLayout searchLayout;

    @NonNull
    public final TextView searchResultTips;

    @NonNull
    public final RelativeLayout pushNoticeLayout;

    @NonNull
    public final AvChatGirlQuickCallView quickCallView;

    @NonNull
    public final FrameLayout searchResultLayout;

    @NonNull
    public final AppRecyclerView searchResultList;

    @NonNull
    public final ImageView searchEmptyImage;

    /**
     * Typed as plain View, so bind accepts any view class under R.id.tips_point.
     */
    @NonNull
    public final View tipsPoint;

    /** The page's title row; hidden while the search panel is open. */
    @NonNull
    public final LinearLayout titleBar;

    /*
     * The names the message page uses. Each is the same object as the field named beside it:
     * bind fills them from the same lookups.
     */

    /** Same object as messageList (lvMessages): the recent contacts list. */
    @NonNull
    public final RecyclerView recentRecyclerView;

    /** Same object as searchEdit. */
    @NonNull
    public final EditText searchInput;

    /** Same object as searchResultFrame: the panel of the search results and its empty view. */
    @NonNull
    public final FrameLayout searchPanel;

    /** Same object as searchResultList. */
    @NonNull
    public final AppRecyclerView searchRecyclerView;

    /** Same object as searchEmptyLayout. */
    @NonNull
    public final RelativeLayout searchEmptyView;

    /** Same object as messagesLayout: the like-me row and the recent contacts. */
    @NonNull
    public final LinearLayout contentLayout;

    /** Same object as likeMeList. */
    @NonNull
    public final RecyclerView likeMeRecyclerView;

    /** Same object as pushNoticeLayout: the tip to turn notifications on. */
    @NonNull
    public final RelativeLayout notificationTipsLayout;

    /** Same object as pushNoticeButton. */
    @NonNull
    public final TextView notificationOpen;

    /** Same object as pushNoticeClose. */
    @NonNull
    public final ImageView notificationClose;

    /**
     * Takes only the twenty-five looked-up views. The ten alias fields get no parameters of their
     * own and are set from these, so an alias and its source cannot disagree after construction.
     */
    private FragmentMsgBinding(@NonNull ConstraintLayout root,
            @NonNull RelativeLayout searchEmptyLayout, @NonNull ConstraintLayout container,
            @NonNull MediumTextView searchCancel, @NonNull ImageView searchClear,
            @NonNull EditText searchEdit, @NonNull FrameLayout searchResultFrame,
            @NonNull RelativeLayout searchRightLayout, @NonNull ImageView searchSort,
            @NonNull ImageView messagesIcon, @NonNull RecyclerView messageList,
            @NonNull LinearLayout messagesLayout, @NonNull TextView pushNoticeButton,
            @NonNull ImageView pushNoticeClose, @NonNull RelativeLayout likeMeLayout,
            @NonNull RelativeLayout likeMeMore, @NonNull RecyclerView likeMeList,
            @NonNull ConstraintLayout searchLayout, @NonNull TextView searchResultTips,
            @NonNull RelativeLayout pushNoticeLayout, @NonNull AvChatGirlQuickCallView quickCallView,
            @NonNull FrameLayout searchResultLayout, @NonNull AppRecyclerView searchResultList,
            @NonNull ImageView searchEmptyImage, @NonNull View tipsPoint,
            @NonNull LinearLayout titleBar) {
        this.root = root;
        this.searchEmptyLayout = searchEmptyLayout;
        this.container = container;
        this.searchCancel = searchCancel;
        this.searchClear = searchClear;
        this.searchEdit = searchEdit;
        this.searchResultFrame = searchResultFrame;
        this.searchRightLayout = searchRightLayout;
        this.searchSort = searchSort;
        this.messagesIcon = messagesIcon;
        this.messageList = messageList;
        this.messagesLayout = messagesLayout;
        this.pushNoticeButton = pushNoticeButton;
        this.pushNoticeClose = pushNoticeClose;
        this.likeMeLayout = likeMeLayout;
        this.likeMeMore = likeMeMore;
        this.likeMeList = likeMeList;
        this.searchLayout = searchLayout;
        this.searchResultTips = searchResultTips;
        this.pushNoticeLayout = pushNoticeLayout;
        this.quickCallView = quickCallView;
        this.searchResultLayout = searchResultLayout;
        this.searchResultList = searchResultList;
        this.searchEmptyImage = searchEmptyImage;
        this.tipsPoint = tipsPoint;
        this.titleBar = titleBar;
        // From here on, each alias is assigned from a parameter already stored above, so both
        // fields of a pair reference one view. A new alias must also be assigned here, because an
        // unassigned final field does not compile.
        this.recentRecyclerView = messageList;
        this.searchInput = searchEdit;
        this.searchPanel = searchResultFrame;
        this.searchRecyclerView = searchResultList;
        this.searchEmptyView = searchEmptyLayout;
        this.contentLayout = messagesLayout;
        this.likeMeRecyclerView = likeMeList;
        this.notificationTipsLayout = pushNoticeLayout;
        this.notificationOpen = pushNoticeButton;
        this.notificationClose = pushNoticeClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * This binding has only the three-argument inflate; to inflate with no parent, pass null and
     * false.
     */
    @NonNull
    public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root, which bind then casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMsgBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to the error below.
        int id;
        // id is reassigned before each lookup, so after a break it holds the ID that failed.
        // Example: a layout that has the eight IDs before lvMessages but lacks lvMessages reaches
        // the throw with id equal to R.id.lvMessages.
        missingId: {
            id = R.id.fragment_msg_close_search_empty_layout;
            RelativeLayout searchEmptyLayout = ViewFinder.findChildViewById(rootView, id);
            if (searchEmptyLayout == null) {
                break missingId;
            }

            // The root cast comes right after the first lookup. A root that is not a
            // ConstraintLayout throws ClassCastException here, unless
            // fragment_msg_close_search_empty_layout is already missing, in which case that is
            // reported first.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.fragment_msg_search_cancel;
            MediumTextView searchCancel = ViewFinder.findChildViewById(rootView, id);
            if (searchCancel == null) {
                break missingId;
            }

            id = R.id.fragment_msg_search_clear;
            ImageView searchClear = ViewFinder.findChildViewById(rootView, id);
            if (searchClear == null) {
                break missingId;
            }

            id = R.id.fragment_msg_search_et;
            EditText searchEdit = ViewFinder.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.fragment_msg_search_result_layout;
            FrameLayout searchResultFrame = ViewFinder.findChildViewById(rootView, id);
            if (searchResultFrame == null) {
                break missingId;
            }

            id = R.id.fragment_msg_search_right_layout;
            RelativeLayout searchRightLayout = ViewFinder.findChildViewById(rootView, id);
            if (searchRightLayout == null) {
                break missingId;
            }

            id = R.id.fragment_msg_search_sort;
            ImageView searchSort = ViewFinder.findChildViewById(rootView, id);
            if (searchSort == null) {
                break missingId;
            }

            // iv1 feeds messagesIcon and lvMessages feeds messageList; search the layout by these
            // IDs, not by the field names.
            id = R.id.iv1;
            ImageView messagesIcon = ViewFinder.findChildViewById(rootView, id);
            if (messagesIcon == null) {
                break missingId;
            }

            id = R.id.lvMessages;
            RecyclerView messageList = ViewFinder.findChildViewById(rootView, id);
            if (messageList == null) {
                break missingId;
            }

            id = R.id.messages_layout;
            LinearLayout messagesLayout = ViewFinder.findChildViewById(rootView, id);
            if (messagesLayout == null) {
                break missingId;
            }

            id = R.id.messages_push_notice_bt;
            TextView pushNoticeButton = ViewFinder.findChildViewById(rootView, id);
            if (pushNoticeButton == null) {
                break missingId;
            }

            id = R.id.messages_push_notice_close;
            ImageView pushNoticeClose = ViewFinder.findChildViewById(rootView, id);
            if (pushNoticeClose == null) {
                break missingId;
            }

            id = R.id.msg_likeme_layout;
            RelativeLayout likeMeLayout = ViewFinder.findChildViewById(rootView, id);
            if (likeMeLayout == null) {
                break missingId;
            }

            id = R.id.msg_likeme_more;
            RelativeLayout likeMeMore = ViewFinder.findChildViewById(rootView, id);
            if (likeMeMore == null) {
                break missingId;
            }

            id = R.id.msg_likeme_rv;
            RecyclerView likeMeList = ViewFinder.findChildViewById(rootView, id);
            if (likeMeList == null) {
                break missingId;
            }

            id = R.id.msg_search_layout;
            ConstraintLayout searchLayout = ViewFinder.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.msg_search_result_tips;
            TextView searchResultTips = ViewFinder.findChildViewById(rootView, id);
            if (searchResultTips == null) {
                break missingId;
            }

            id = R.id.push_notice_layout;
            RelativeLayout pushNoticeLayout = ViewFinder.findChildViewById(rootView, id);
            if (pushNoticeLayout == null) {
                break missingId;
            }

            id = R.id.quick_call_view;
            AvChatGirlQuickCallView quickCallView = ViewFinder.findChildViewById(rootView, id);
            if (quickCallView == null) {
                break missingId;
            }

            id = R.id.search_result_layout;
            FrameLayout searchResultLayout = ViewFinder.findChildViewById(rootView, id);
            if (searchResultLayout == null) {
                break missingId;
            }

            id = R.id.search_result_list;
            AppRecyclerView searchResultList = ViewFinder.findChildViewById(rootView, id);
            if (searchResultList == null) {
                break missingId;
            }

            // searchima_null feeds searchEmptyImage.
            id = R.id.searchima_null;
            ImageView searchEmptyImage = ViewFinder.findChildViewById(rootView, id);
            if (searchEmptyImage == null) {
                break missingId;
            }

            id = R.id.tips_point;
            View tipsPoint = ViewFinder.findChildViewById(rootView, id);
            if (tipsPoint == null) {
                break missingId;
            }

            // titleBar is looked up last, so its absence is reported only when every other ID is
            // present.
            id = R.id.fragment_msg_title_bar;
            LinearLayout titleBar = ViewFinder.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups succeeded; root and container receive the
            // same view.
            return new FragmentMsgBinding((ConstraintLayout) rootView, searchEmptyLayout, container,
                    searchCancel, searchClear, searchEdit, searchResultFrame, searchRightLayout,
                    searchSort, messagesIcon, messageList, messagesLayout, pushNoticeButton,
                    pushNoticeClose, likeMeLayout, likeMeMore, likeMeList, searchLayout,
                    searchResultTips, pushNoticeLayout, quickCallView, searchResultLayout,
                    searchResultList, searchEmptyImage, tipsPoint, titleBar);
        }
        // Converts the failed ID to its resource name for the message. The exception that follows
        // leaves both bind and inflate without returning a binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
