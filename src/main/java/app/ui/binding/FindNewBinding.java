/*
 * Binds the activity_find_new layout: a RelativeLayout root and sixteen child views held in final
 * fields, from a ViewPager and a MagicIndicator to a plain View placeholder. Both inflate
 * overloads create the tree and hand its root to bind. bind checks each child in a fixed order,
 * casts it to its field type, and builds the binding through the private constructor only when all
 * are present. If a child is missing, bind stops with a NullPointerException naming the first id
 * that was not found.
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

import binding.ViewFinder;

import net.lucode.hackware.magicindicator.MagicIndicator;

import yx.glo.pala.R;

public final class FindNewBinding implements ViewBinding {
    /**
     * Returned by getRoot as a RelativeLayout; bind casts the incoming root to that class only
     * after all child lookups succeed.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as androidx.viewpager.widget.ViewPager, not ViewPager2, so the view under
     * home_content_viewpager must be that class or a subclass.
     */
    @NonNull
    public final ViewPager homeContentViewpager;

    /**
     * Public view fields are final and non-null, because bind passes each one only after its null
     * check.
     */
    @NonNull
    public final FrameLayout homePushMatch;

    @NonNull
    public final LinearLayout homePushMatchBoy;

    @NonNull
    public final TextView homePushMatchGirl;

    @NonNull
    public final ImageView homePushMatchIcon;

    @NonNull
    public final TextView homePushMatchMin;

    @NonNull
    public final TextView homePushMatchPrice;

    @NonNull
    public final TextView homePushMatchSymbol1;

    @NonNull
    public final TextView homePushMatchSymbol2;

    @NonNull
    public final LinearLayout homePushMsg;

    @NonNull
    public final ImageView homeTopScreen;

    @NonNull
    public final ImageView homeTopSearch;

    /**
     * The view under home_top_title_layout must be a MagicIndicator; the cast in bind throws
     * ClassCastException for any other class.
     */
    @NonNull
    public final MagicIndicator homeTopTitleLayout;

    @NonNull
    public final LinearLayout rl;

    @NonNull
    public final RelativeLayout topBack;

    /**
     * Typed as plain View, so any view class under view_placeholder is accepted; only its absence
     * makes bind fail.
     */
    @NonNull
    public final View viewPlaceholder;

    /**
     * Private, so bind is the only way to create an instance; this parameter order must match the
     * argument list in bind's return statement.
     */
    private FindNewBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager homeContentViewpager,
            @NonNull FrameLayout homePushMatch, @NonNull LinearLayout homePushMatchBoy,
            @NonNull TextView homePushMatchGirl, @NonNull ImageView homePushMatchIcon,
            @NonNull TextView homePushMatchMin, @NonNull TextView homePushMatchPrice,
            @NonNull TextView homePushMatchSymbol1, @NonNull TextView homePushMatchSymbol2,
            @NonNull LinearLayout homePushMsg, @NonNull ImageView homeTopScreen,
            @NonNull ImageView homeTopSearch, @NonNull MagicIndicator homeTopTitleLayout,
            @NonNull LinearLayout rl, @NonNull RelativeLayout topBack,
            @NonNull View viewPlaceholder) {
        this.rootView = rootView;
        this.homeContentViewpager = homeContentViewpager;
        this.homePushMatch = homePushMatch;
        this.homePushMatchBoy = homePushMatchBoy;
        this.homePushMatchGirl = homePushMatchGirl;
        this.homePushMatchIcon = homePushMatchIcon;
        this.homePushMatchMin = homePushMatchMin;
        this.homePushMatchPrice = homePushMatchPrice;
        this.homePushMatchSymbol1 = homePushMatchSymbol1;
        this.homePushMatchSymbol2 = homePushMatchSymbol2;
        this.homePushMsg = homePushMsg;
        this.homeTopScreen = homeTopScreen;
        this.homeTopSearch = homeTopSearch;
        this.homeTopTitleLayout = homeTopTitleLayout;
        this.rl = rl;
        this.topBack = topBack;
        this.viewPlaceholder = viewPlaceholder;
    }

    /**
     * Returns the root as a RelativeLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and false, the root receives no layout params from a parent and is not
     * attached.
     */
    @NonNull
    public static FindNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FindNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because with true, inflate would return parent, and bind would
        // then search and cast the wrong root; attaching is done explicitly below.
        View root = inflater.inflate(R.layout.activity_find_new, parent, false);
        // attachToParent true needs a non-null parent; with null, addView throws
        // NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree that carries this layout's ids; no binding is returned unless all sixteen
     * children are found.
     */
    @NonNull
    public static FindNewBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup skip the return and jump to the error path; id
        // is updated before each lookup so that at the break it holds the missing id.
        missingId: {
            id = R.id.home_content_viewpager;
            // The cast runs before the null check: a null result casts safely, while a view of the
            // wrong class under this id throws ClassCastException instead of the missing-view
            // error.
            ViewPager homeContentViewpager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
            if (homeContentViewpager == null) {
                break missingId;
            }

            id = R.id.home_push_match;
            FrameLayout homePushMatch = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (homePushMatch == null) {
                break missingId;
            }

            id = R.id.home_push_match_boy;
            LinearLayout homePushMatchBoy = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (homePushMatchBoy == null) {
                break missingId;
            }

            id = R.id.home_push_match_girl;
            TextView homePushMatchGirl = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (homePushMatchGirl == null) {
                break missingId;
            }

            id = R.id.home_push_match_icon;
            ImageView homePushMatchIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (homePushMatchIcon == null) {
                break missingId;
            }

            id = R.id.home_push_match_min;
            TextView homePushMatchMin = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (homePushMatchMin == null) {
                break missingId;
            }

            id = R.id.home_push_match_price;
            TextView homePushMatchPrice = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (homePushMatchPrice == null) {
                break missingId;
            }

            id = R.id.home_push_match_symbol1;
            TextView homePushMatchSymbol1 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (homePushMatchSymbol1 == null) {
                break missingId;
            }

            id = R.id.home_push_match_symbol2;
            TextView homePushMatchSymbol2 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (homePushMatchSymbol2 == null) {
                break missingId;
            }

            id = R.id.home_push_msg;
            LinearLayout homePushMsg = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (homePushMsg == null) {
                break missingId;
            }

            id = R.id.home_top_screen;
            ImageView homeTopScreen = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (homeTopScreen == null) {
                break missingId;
            }

            id = R.id.home_top_search;
            ImageView homeTopSearch = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (homeTopSearch == null) {
                break missingId;
            }

            id = R.id.home_top_title_layout;
            MagicIndicator homeTopTitleLayout = (MagicIndicator) ViewFinder.findChildViewById(rootView, id);
            if (homeTopTitleLayout == null) {
                break missingId;
            }

            id = R.id.rl;
            LinearLayout rl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.top_back;
            RelativeLayout topBack = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (topBack == null) {
                break missingId;
            }

            id = R.id.view_placeholder;
            // No cast is applied here, so only a null result can fail this step.
            View viewPlaceholder = ViewFinder.findChildViewById(rootView, id);
            if (viewPlaceholder == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null; the root cast to
            // RelativeLayout comes last, so missing children are reported before any root-class
            // mismatch.
            return new FindNewBinding((RelativeLayout) rootView, homeContentViewpager, homePushMatch,
                    homePushMatchBoy, homePushMatchGirl, homePushMatchIcon, homePushMatchMin,
                    homePushMatchPrice, homePushMatchSymbol1, homePushMatchSymbol2, homePushMsg,
                    homeTopScreen, homeTopSearch, homeTopTitleLayout, rl, topBack,
                    viewPlaceholder);
        }
        // Example: if every lookup through home_push_match_price succeeds but
        // home_push_match_symbol1 returns null, id holds R.id.home_push_match_symbol1, and
        // getResourceName gives its full "package:id/entry" name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name; this path never returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
