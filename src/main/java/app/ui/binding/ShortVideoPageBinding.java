/*
 * Binds the short_video_page_layout layout: a FrameLayout root that stacks a cover image, a pause
 * image, a video rendering view, an extended-info view and a loading view. The inflate overload
 * inflates the layout and passes its root to bind, which resolves the five children in order. The
 * binding is built only when all of them exist; the root is stored twice, as root and as
 * container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import com.common.other.view.VideoExtendInfoView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.VideoLoadingView;

/**
 * View binding class for short_video_page_layout layout.
 */
public final class ShortVideoPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView pauseImage;

    /**
     * Held as a TXCloudVideoView from a third-party video library; the binding only exposes it and
     * does no setup of playback.
     */
    @NonNull
    public final TXCloudVideoView videoView;

    @NonNull
    public final VideoExtendInfoView extendInfoView;

    @NonNull
    public final VideoLoadingView loadingView;

    /**
     * Same instance as root; bind assigns the cast root view to both fields.
     */
    @NonNull
    public final FrameLayout container;

    private ShortVideoPageBinding(@NonNull FrameLayout root, @NonNull ImageView coverImage,
            @NonNull ImageView pauseImage, @NonNull TXCloudVideoView videoView,
            @NonNull VideoExtendInfoView extendInfoView, @NonNull VideoLoadingView loadingView,
            @NonNull FrameLayout container) {
        this.root = root;
        this.coverImage = coverImage;
        this.pauseImage = pauseImage;
        this.videoView = videoView;
        this.extendInfoView = extendInfoView;
        this.loadingView = loadingView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShortVideoPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; the page is added to it on the next step when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.short_video_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShortVideoPageBinding bind(@NonNull View rootView) {
        int id;
        // Each reassignment of id marks the lookup in progress; if the cover and pause images
        // resolve but the video view does not, the exception names tcv_video_view.
        id = R.id.iv_cover;
        ImageView coverImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (coverImage != null) {
            id = R.id.iv_pause;
            ImageView pauseImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (pauseImage != null) {
                id = R.id.tcv_video_view;
                TXCloudVideoView videoView = (TXCloudVideoView) ViewFinder.findChildViewById(rootView, id);
                if (videoView != null) {
                    id = R.id.v_extend_view;
                    VideoExtendInfoView extendInfoView = (VideoExtendInfoView) ViewFinder.findChildViewById(rootView, id);
                    if (extendInfoView != null) {
                        // The id videoLoading is in camel case while the others use underscores;
                        // bind uses it exactly as declared.
                        id = R.id.videoLoading;
                        VideoLoadingView loadingView = (VideoLoadingView) ViewFinder.findChildViewById(rootView, id);
                        if (loadingView != null) {
                            // Casting the root to FrameLayout fails with ClassCastException if the
                            // layout's top-level element is of another type.
                            FrameLayout container = (FrameLayout) rootView;
                            return new ShortVideoPageBinding((FrameLayout) rootView, coverImage, pauseImage,
                                    videoView, extendInfoView, loadingView, container);
                        }
                    }
                }
            }
        }
        // The failure path for all five lookups; it runs only when one of them returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
