/*
 * Binds the marquee_system_layout layout, rooted at a RelativeLayout, and exposes ten child views,
 * two of them TextOnMarqueeView. inflate produces the tree and delegates to bind. bind checks each
 * id in order and throws at the first absent view, so the private constructor only ever receives
 * non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.TextOnMarqueeView;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class MarqueeSystemLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout gameLayout;

    @NonNull
    public final RelativeLayout honorBg;

    @NonNull
    public final ImageView faceImg;

    @NonNull
    public final ImageView faceHonorImg;

    @NonNull
    public final ImageView iconImg;

    @NonNull
    public final ImageView luckGoImg;

    @NonNull
    public final ImageView luckFaceImg;

    @NonNull
    public final RelativeLayout luckLayout;

    /**
     * Cast directly to TextOnMarqueeView, so the layout must use that class or a subclass under
     * tv_honor_content, or bind throws ClassCastException.
     */
    @NonNull
    public final TextOnMarqueeView honorContent;

    @NonNull
    public final TextOnMarqueeView luckHonorContent;

    /**
     * Argument order must match the call in bind. Five arguments are ImageViews and four,
     * including the root, are RelativeLayouts, so swapping two of the same type would compile and
     * bind the wrong views.
     */
    private MarqueeSystemLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout gameLayout, @NonNull RelativeLayout honorBg,
            @NonNull ImageView faceImg, @NonNull ImageView faceHonorImg, @NonNull ImageView iconImg,
            @NonNull ImageView luckGoImg, @NonNull ImageView luckFaceImg,
            @NonNull RelativeLayout luckLayout, @NonNull TextOnMarqueeView honorContent,
            @NonNull TextOnMarqueeView luckHonorContent) {
        this.rootView = rootView;
        this.gameLayout = gameLayout;
        this.honorBg = honorBg;
        this.faceImg = faceImg;
        this.faceHonorImg = faceHonorImg;
        this.iconImg = iconImg;
        this.luckGoImg = luckGoImg;
        this.luckFaceImg = luckFaceImg;
        this.luckLayout = luckLayout;
        this.honorContent = honorContent;
        this.luckHonorContent = luckHonorContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached so that bind sees the layout root, then calls addView only when
     * attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static MarqueeSystemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.marquee_system_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in field order. Example: if iv_luck_go is absent, the lookups from game_layout
     * through iv_icon have already succeeded, id holds iv_luck_go, and the thrown message names
     * it.
     */
    @NonNull
    public static MarqueeSystemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Any break skips the return below and lands on the throw, with id identifying the failed
        // lookup.
        missingId: {
            id = R.id.game_layout;
            RelativeLayout gameLayout = (RelativeLayout) ViewFinder.findView(rootView, id);
            if (gameLayout == null) {
                break missingId;
            }

            id = R.id.honor_bg;
            RelativeLayout honorBg = (RelativeLayout) ViewFinder.findView(rootView, id);
            if (honorBg == null) {
                break missingId;
            }

            id = R.id.iv_face;
            ImageView faceImg = (ImageView) ViewFinder.findView(rootView, id);
            if (faceImg == null) {
                break missingId;
            }

            id = R.id.iv_face_honor;
            ImageView faceHonorImg = (ImageView) ViewFinder.findView(rootView, id);
            if (faceHonorImg == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView iconImg = (ImageView) ViewFinder.findView(rootView, id);
            if (iconImg == null) {
                break missingId;
            }

            id = R.id.iv_luck_go;
            ImageView luckGoImg = (ImageView) ViewFinder.findView(rootView, id);
            if (luckGoImg == null) {
                break missingId;
            }

            id = R.id.luck_iv_face;
            ImageView luckFaceImg = (ImageView) ViewFinder.findView(rootView, id);
            if (luckFaceImg == null) {
                break missingId;
            }

            id = R.id.luck_layout;
            RelativeLayout luckLayout = (RelativeLayout) ViewFinder.findView(rootView, id);
            if (luckLayout == null) {
                break missingId;
            }

            id = R.id.tv_honor_content;
            TextOnMarqueeView honorContent = (TextOnMarqueeView) ViewFinder.findView(rootView, id);
            if (honorContent == null) {
                break missingId;
            }

            id = R.id.tv_luck_honor_content;
            TextOnMarqueeView luckHonorContent = (TextOnMarqueeView) ViewFinder.findView(rootView, id);
            if (luckHonorContent == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all ten children are found.
            return new MarqueeSystemLayoutBinding((RelativeLayout) rootView, gameLayout, honorBg,
                    faceImg, faceHonorImg, iconImg, luckGoImg, luckFaceImg, luckLayout,
                    honorContent, luckHonorContent);
        }
        // Turns the failing id into its resource name so the exception says which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
