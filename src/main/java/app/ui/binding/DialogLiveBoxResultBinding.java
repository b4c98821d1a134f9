/*
 * Gives typed access to the thirteen views of the dialog_live_box_result layout: a title, content
 * text, close and help icons, two gift rows each made of an image, a text and a LinearLayout, plus
 * bottom tips and a bottom LinearLayout. Each inflate overload inflates the layout and passes the
 * root to bind. bind looks up the twelve children one after another, nesting each lookup inside
 * the previous success, and constructs the binding only when all of them resolve. The first lookup
 * that fails stops the chain and produces an exception that names that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import com.common.other.view.MediumTextView;

import yx.glo.pala.R;

/**
 * View binding class for dialog_live_box_result layout.
 */
public final class DialogLiveBoxResultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView bottomTips;

    @NonNull
    public final ImageView boxClose;

    @NonNull
    public final TextView boxContent;

    @NonNull
    public final ImageView boxHelp;

    /**
     * Typed as MediumTextView, so bind casts the found view to that class; a plain TextView under
     * this id would throw ClassCastException.
     */
    @NonNull
    public final MediumTextView boxTitle;

    @NonNull
    public final ImageView resultGift1Img;

    @NonNull
    public final LinearLayout resultGift1Layout;

    @NonNull
    public final TextView resultGift1Tv;

    @NonNull
    public final ImageView resultGift2Img;

    @NonNull
    public final LinearLayout resultGift2Layout;

    @NonNull
    public final TextView resultGift2Tv;

    /**
     * Looked up through the generic id ln1 rather than an id prefixed with the layout name;
     * DialogVipDailyRewardBinding binds the same id as a RelativeLayout, so the type expected for
     * ln1 depends on which layout is bound.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    private DialogLiveBoxResultBinding(@NonNull RelativeLayout root, @NonNull TextView bottomTips,
            @NonNull ImageView boxClose, @NonNull TextView boxContent, @NonNull ImageView boxHelp,
            @NonNull MediumTextView boxTitle, @NonNull ImageView resultGift1Img,
            @NonNull LinearLayout resultGift1Layout, @NonNull TextView resultGift1Tv,
            @NonNull ImageView resultGift2Img, @NonNull LinearLayout resultGift2Layout,
            @NonNull TextView resultGift2Tv, @NonNull LinearLayout bottomLayout) {
        this.root = root;
        this.bottomTips = bottomTips;
        this.boxClose = boxClose;
        this.boxContent = boxContent;
        this.boxHelp = boxHelp;
        this.boxTitle = boxTitle;
        this.resultGift1Img = resultGift1Img;
        this.resultGift1Layout = resultGift1Layout;
        this.resultGift1Tv = resultGift1Tv;
        this.resultGift2Img = resultGift2Img;
        this.resultGift2Layout = resultGift2Layout;
        this.resultGift2Tv = resultGift2Tv;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogLiveBoxResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets default layout params and is not attached to
        // any view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveBoxResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent's type without adding the root to the parent yet.
        View root = inflater.inflate(R.layout.dialog_live_box_result, parent, false);
        // A true flag needs a non-null parent; the root is added as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveBoxResultBinding bind(@NonNull View rootView) {
        // Overwritten before each lookup, so when a check fails it holds the id that failed; if
        // the first nine views resolve but dialog_live_box_result_gift2_layout does not, that id
        // is the one reported.
        int id;
        // The lookup order matters only for error reporting: when several views are missing, the
        // first one in this sequence is the one named in the message.
        id = R.id.dialog_live_box_box_bottom_tips;
        TextView bottomTips = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (bottomTips != null) {
            id = R.id.dialog_live_box_box_close;
            ImageView boxClose = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (boxClose != null) {
                id = R.id.dialog_live_box_box_content;
                TextView boxContent = (TextView) ViewFinder.findChildViewById(rootView, id);
                if (boxContent != null) {
                    id = R.id.dialog_live_box_box_help;
                    ImageView boxHelp = (ImageView) ViewFinder.findChildViewById(rootView, id);
                    if (boxHelp != null) {
                        id = R.id.dialog_live_box_box_title;
                        MediumTextView boxTitle = (MediumTextView) ViewFinder.findChildViewById(rootView, id);
                        if (boxTitle != null) {
                            id = R.id.dialog_live_box_result_gift1_img;
                            ImageView resultGift1Img = (ImageView) ViewFinder.findChildViewById(rootView, id);
                            if (resultGift1Img != null) {
                                id = R.id.dialog_live_box_result_gift1_layout;
                                LinearLayout resultGift1Layout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                if (resultGift1Layout != null) {
                                    id = R.id.dialog_live_box_result_gift1_tv;
                                    TextView resultGift1Tv = (TextView) ViewFinder.findChildViewById(rootView, id);
                                    if (resultGift1Tv != null) {
                                        id = R.id.dialog_live_box_result_gift2_img;
                                        ImageView resultGift2Img = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                        if (resultGift2Img != null) {
                                            id = R.id.dialog_live_box_result_gift2_layout;
                                            LinearLayout resultGift2Layout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                            if (resultGift2Layout != null) {
                                                id = R.id.dialog_live_box_result_gift2_tv;
                                                TextView resultGift2Tv = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                if (resultGift2Tv != null) {
                                                    id = R.id.ln1;
                                                    LinearLayout bottomLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                    if (bottomLayout != null) {
                                                        // The root is cast to RelativeLayout, so the
                                                        // layout's top-level element must be a
                                                        // RelativeLayout or a subclass of it.
                                                        return new DialogLiveBoxResultBinding((RelativeLayout) rootView, bottomTips, boxClose, boxContent, boxHelp, boxTitle, resultGift1Img, resultGift1Layout, resultGift1Tv, resultGift2Img, resultGift2Layout, resultGift2Tv, bottomLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message; this
        // line runs only after one of the lookups above has failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
