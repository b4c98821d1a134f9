/*
 * Wraps the dialog_av_retention layout so callers get typed references to eighteen child views and
 * the LinearLayout root. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up every child by id, checks each result for null and casts it to the field's type.
 * Only when every lookup succeeds does it call the private constructor, which stores the views in
 * final fields. A missing child stops binding with a NullPointerException that names the missing
 * id, so no half-filled binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import binding.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.common.other.view.MediumTextView;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.countdown.CountdownView;

public final class DialogAvRetentionBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the root it receives to
     * LinearLayout, so a tree whose top view is another class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public view field is final and is set only after its lookup passed the null check in
     * bind, so callers can use these references without null checks for the life of the binding.
     */
    @NonNull
    public final LinearLayout dialogAvRetBannerAvatar;

    @NonNull
    public final LinearLayout dialogAvRetBt;

    @NonNull
    public final LinearLayout dialogAvRetBtLayout;

    @NonNull
    public final ImageView dialogAvRetClose;

    @NonNull
    public final TextView dialogAvRetContent;

    /**
     * Typed as the app's CountdownView, so the view carrying dialogAvRetCountdown must be that
     * class or a subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final CountdownView dialogAvRetCountdown;

    /**
     * The view under dialogAvRetFreeIcon must be a LottieAnimationView or a subclass for the cast
     * in bind to pass.
     */
    @NonNull
    public final LottieAnimationView dialogAvRetFreeIcon;

    @NonNull
    public final LinearLayout dialogAvRetGuideCoinLayout;

    @NonNull
    public final MediumTextView dialogAvRetGuideCoinNum;

    @NonNull
    public final TextView dialogAvRetGuideContent;

    @NonNull
    public final LinearLayout dialogAvRetGuideCouponLayout;

    @NonNull
    public final MediumTextView dialogAvRetGuideCouponNum;

    @NonNull
    public final ImageView dialogAvRetIcon;

    @NonNull
    public final RecyclerView dialogAvRetRv;

    @NonNull
    public final MediumTextView dialogAvRetTitle;

    @NonNull
    public final ImageView dialogAvRetTitleAvatar;

    @NonNull
    public final ViewPager2 dialogAvRetVp;

    /**
     * Unlike the other fields here, this one is looked up by the underscore id home_find_match;
     * the field name is that id in camel case.
     */
    @NonNull
    public final MediumTextView homeFindMatch;

    /**
     * Private, so bind is the only way to create an instance; the parameter order must match the
     * argument list in bind's return statement, and each argument is stored unchanged.
     */
    private DialogAvRetentionBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout dialogAvRetBannerAvatar, @NonNull LinearLayout dialogAvRetBt,
            @NonNull LinearLayout dialogAvRetBtLayout, @NonNull ImageView dialogAvRetClose,
            @NonNull TextView dialogAvRetContent, @NonNull CountdownView dialogAvRetCountdown,
            @NonNull LottieAnimationView dialogAvRetFreeIcon,
            @NonNull LinearLayout dialogAvRetGuideCoinLayout,
            @NonNull MediumTextView dialogAvRetGuideCoinNum,
            @NonNull TextView dialogAvRetGuideContent,
            @NonNull LinearLayout dialogAvRetGuideCouponLayout,
            @NonNull MediumTextView dialogAvRetGuideCouponNum, @NonNull ImageView dialogAvRetIcon,
            @NonNull RecyclerView dialogAvRetRv, @NonNull MediumTextView dialogAvRetTitle,
            @NonNull ImageView dialogAvRetTitleAvatar, @NonNull ViewPager2 dialogAvRetVp,
            @NonNull MediumTextView homeFindMatch) {
        this.rootView = rootView;
        this.dialogAvRetBannerAvatar = dialogAvRetBannerAvatar;
        this.dialogAvRetBt = dialogAvRetBt;
        this.dialogAvRetBtLayout = dialogAvRetBtLayout;
        this.dialogAvRetClose = dialogAvRetClose;
        this.dialogAvRetContent = dialogAvRetContent;
        this.dialogAvRetCountdown = dialogAvRetCountdown;
        this.dialogAvRetFreeIcon = dialogAvRetFreeIcon;
        this.dialogAvRetGuideCoinLayout = dialogAvRetGuideCoinLayout;
        this.dialogAvRetGuideCoinNum = dialogAvRetGuideCoinNum;
        this.dialogAvRetGuideContent = dialogAvRetGuideContent;
        this.dialogAvRetGuideCouponLayout = dialogAvRetGuideCouponLayout;
        this.dialogAvRetGuideCouponNum = dialogAvRetGuideCouponNum;
        this.dialogAvRetIcon = dialogAvRetIcon;
        this.dialogAvRetRv = dialogAvRetRv;
        this.dialogAvRetTitle = dialogAvRetTitle;
        this.dialogAvRetTitleAvatar = dialogAvRetTitleAvatar;
        this.dialogAvRetVp = dialogAvRetVp;
        this.homeFindMatch = homeFindMatch;
    }

    /**
     * Covariant override of the ViewBinding method: it returns the root as a LinearLayout, so
     * callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflater gets no parent from which to build layout params for the
     * root, and the root is not attached anywhere; the caller has to place it.
     */
    @NonNull
    public static DialogAvRetentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAvRetentionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because with true, inflate would return parent instead of the
        // inflated root, and bind would then cast and search the wrong view; when parent is
        // non-null it only supplies layout params here.
        View root = inflater.inflate(R.layout.dialog_av_retention, parent, false);
        // attachToParent true needs a non-null parent; with null, addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree that has this layout's ids, whether it came from inflate or from
     * elsewhere; every lookup must succeed before anything is built.
     */
    @NonNull
    public static DialogAvRetentionBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the return and landing on
        // the error path below; id is assigned before each lookup so that at the break it holds
        // exactly the id that was not found.
        missingId: {
            id = R.id.dialogAvRetBannerAvatar;
            // The cast runs before the null check: a null result casts without error, but a view
            // of another class under this id throws ClassCastException instead of reaching the
            // missing-view path.
            LinearLayout dialogAvRetBannerAvatar = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetBannerAvatar == null) {
                break missingId;
            }

            id = R.id.dialogAvRetBt;
            LinearLayout dialogAvRetBt = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetBt == null) {
                break missingId;
            }

            id = R.id.dialogAvRetBtLayout;
            LinearLayout dialogAvRetBtLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetBtLayout == null) {
                break missingId;
            }

            id = R.id.dialogAvRetClose;
            ImageView dialogAvRetClose = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetClose == null) {
                break missingId;
            }

            id = R.id.dialogAvRetContent;
            TextView dialogAvRetContent = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetContent == null) {
                break missingId;
            }

            id = R.id.dialogAvRetCountdown;
            CountdownView dialogAvRetCountdown = (CountdownView) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetCountdown == null) {
                break missingId;
            }

            id = R.id.dialogAvRetFreeIcon;
            LottieAnimationView dialogAvRetFreeIcon = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetFreeIcon == null) {
                break missingId;
            }

            id = R.id.dialogAvRetGuideCoinLayout;
            LinearLayout dialogAvRetGuideCoinLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetGuideCoinLayout == null) {
                break missingId;
            }

            id = R.id.dialogAvRetGuideCoinNum;
            MediumTextView dialogAvRetGuideCoinNum = (MediumTextView) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetGuideCoinNum == null) {
                break missingId;
            }

            id = R.id.dialogAvRetGuideContent;
            TextView dialogAvRetGuideContent = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetGuideContent == null) {
                break missingId;
            }

            id = R.id.dialogAvRetGuideCouponLayout;
            LinearLayout dialogAvRetGuideCouponLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetGuideCouponLayout == null) {
                break missingId;
            }

            id = R.id.dialogAvRetGuideCouponNum;
            MediumTextView dialogAvRetGuideCouponNum = (MediumTextView) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetGuideCouponNum == null) {
                break missingId;
            }

            id = R.id.dialogAvRetIcon;
            ImageView dialogAvRetIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetIcon == null) {
                break missingId;
            }

            id = R.id.dialogAvRetRv;
            RecyclerView dialogAvRetRv = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetRv == null) {
                break missingId;
            }

            id = R.id.dialogAvRetTitle;
            MediumTextView dialogAvRetTitle = (MediumTextView) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetTitle == null) {
                break missingId;
            }

            id = R.id.dialogAvRetTitleAvatar;
            ImageView dialogAvRetTitleAvatar = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetTitleAvatar == null) {
                break missingId;
            }

            id = R.id.dialogAvRetVp;
            ViewPager2 dialogAvRetVp = (ViewPager2) ViewFinder.findChildViewById(rootView, id);
            if (dialogAvRetVp == null) {
                break missingId;
            }

            id = R.id.home_find_match;
            MediumTextView homeFindMatch = (MediumTextView) ViewFinder.findChildViewById(rootView, id);
            if (homeFindMatch == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned non-null; the root cast comes last,
            // so a missing child is reported before any problem with the root's class.
            return new DialogAvRetentionBinding((LinearLayout) rootView, dialogAvRetBannerAvatar,
                    dialogAvRetBt, dialogAvRetBtLayout, dialogAvRetClose, dialogAvRetContent,
                    dialogAvRetCountdown, dialogAvRetFreeIcon, dialogAvRetGuideCoinLayout,
                    dialogAvRetGuideCoinNum, dialogAvRetGuideContent, dialogAvRetGuideCouponLayout,
                    dialogAvRetGuideCouponNum, dialogAvRetIcon, dialogAvRetRv, dialogAvRetTitle,
                    dialogAvRetTitleAvatar, dialogAvRetVp, homeFindMatch);
        }
        // Example: if every view up to dialogAvRetTitle is found but dialogAvRetTitleAvatar is
        // not, id still equals R.id.dialogAvRetTitleAvatar here, and getResourceName turns it into
        // its full "package:id/entry" form.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name; this path never returns
        // a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
