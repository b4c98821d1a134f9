/*
 * Binds the views of activity_scan_code_authorized_login, a screen with a LinearLayout root.
 * inflate builds the layout and passes the root to bind. bind finds eleven required children in a
 * fixed order, wraps the topBar child in a CommonTopTitleBinding, and passes everything to the
 * private constructor. A missing child ends bind with a NullPointerException naming its resource
 * id, and a root of another class fails the LinearLayout cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.MediumTextView;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class ScanCodeAuthorizedLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final MediumTextView appName;

    @NonNull
    public final MediumTextView userNameText;

    @NonNull
    public final TextView authorizeText;

    /**
     * Although its id is iv_content, this view is cast to TextView, so the layout must declare a
     * TextView or subclass under that id. The same holds for iv_userid, and for the MediumTextView
     * under iv_username.
     */
    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView userIdText;

    @NonNull
    public final ImageView appFaceImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView ivImage;

    /**
     * Nested binding built from the view with id topBar; that layout's own children are reached
     * through it.
     */
    @NonNull
    public final CommonTopTitleBinding topBar;

    @NonNull
    public final FrameLayout topLayout;

    /**
     * Parameter order matches the lookup order in bind. Several parameters share the ImageView,
     * TextView or MediumTextView type, so the call in bind must keep this exact order or views
     * will be swapped without any error.
     */
    private ScanCodeAuthorizedLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
            @NonNull MediumTextView appName, @NonNull ImageView ivImage, @NonNull ImageView appFaceImage,
            @NonNull TextView contentText, @NonNull TextView userIdText,
            @NonNull MediumTextView userNameText, @NonNull LinearLayout contentLayout,
            @NonNull CommonTopTitleBinding topBar, @NonNull FrameLayout topLayout,
            @NonNull TextView authorizeText) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appName = appName;
        this.ivImage = ivImage;
        this.appFaceImage = appFaceImage;
        this.contentText = contentText;
        this.userIdText = userIdText;
        this.userNameText = userNameText;
        this.contentLayout = contentLayout;
        this.topBar = topBar;
        this.topLayout = topLayout;
        this.authorizeText = authorizeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanCodeAuthorizedLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached; the caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanCodeAuthorizedLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scan_code_authorized_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanCodeAuthorizedLoginBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null, and the code after the block names the id left at that
        // lookup. For example, if topBar is absent, id is R.id.topBar at the break, and topLayout
        // and tv_authorize are never checked.
        missingId: {
            id = R.id.app_icon;
            ImageView appIcon = (ImageView) ViewFinder.findChildView(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.app_name;
            MediumTextView appName = (MediumTextView) ViewFinder.findChildView(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView ivImage = (ImageView) ViewFinder.findChildView(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_appface;
            ImageView appFaceImage = (ImageView) ViewFinder.findChildView(rootView, id);
            if (appFaceImage == null) {
                break missingId;
            }

            id = R.id.iv_content;
            TextView contentText = (TextView) ViewFinder.findChildView(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.iv_userid;
            TextView userIdText = (TextView) ViewFinder.findChildView(rootView, id);
            if (userIdText == null) {
                break missingId;
            }

            id = R.id.iv_username;
            MediumTextView userNameText = (MediumTextView) ViewFinder.findChildView(rootView, id);
            if (userNameText == null) {
                break missingId;
            }

            id = R.id.lin;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.topBar;
            // Taken as a plain View and only then wrapped, so the null check here reports a
            // missing topBar before CommonTopTitleBinding.bind sees it.
            View topBarView = ViewFinder.findChildView(rootView, id);
            if (topBarView == null) {
                break missingId;
            }
            // This nested binding is created before topLayout and tv_authorize are checked. If
            // either of those is missing, the binding is dropped and the exception is thrown.
            CommonTopTitleBinding topBar = CommonTopTitleBinding.bind(topBarView);

            id = R.id.topLayout;
            FrameLayout topLayout = (FrameLayout) ViewFinder.findChildView(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_authorize;
            TextView authorizeText = (TextView) ViewFinder.findChildView(rootView, id);
            if (authorizeText == null) {
                break missingId;
            }

            return new ScanCodeAuthorizedLoginBinding((LinearLayout) rootView, appIcon, appName,
                    ivImage, appFaceImage, contentText, userIdText, userNameText, contentLayout,
                    topBar, topLayout, authorizeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
