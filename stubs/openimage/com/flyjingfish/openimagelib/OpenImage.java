// Stand-in for OpenImage (com.flyjingfish.openimagelib.OpenImage), which no served repository has:
// the full-screen image viewer. Built with the image views that were tapped and the list of
// images; show() opens a dialog that pages through the images (loaded with Glide) from the tapped
// one, closes on a tap, and (with setShowDownload) has a button that saves the shown image into the
// app's pictures folder.
package com.flyjingfish.openimagelib;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class OpenImage {

    private final Context context;
    private final List<ImageView> clickViews = new ArrayList<>();
    private final List<OpenImageUrl> imageUrls = new ArrayList<>();
    private boolean showSrcImageView = true;
    private boolean showDownload;
    private int clickPosition;
    private Dialog dialog;

    private OpenImage(Context context) {
        this.context = context;
    }

    public static OpenImage with(Context context) {
        return new OpenImage(context);
    }

    /** The image views that were tapped; the one at the click position is the source of the viewer. */
    public OpenImage setClickImageViews(ImageView[] imageViews) {
        clickViews.clear();
        for (ImageView view : imageViews) {
            clickViews.add(view);
        }
        return this;
    }

    /** The scale type the source views show their images with; autoSetScaleType sets it on them. */
    public OpenImage setSrcImageViewScaleType(ImageView.ScaleType scaleType, boolean autoSetScaleType) {
        if (autoSetScaleType) {
            for (ImageView view : clickViews) {
                if (view != null) {
                    view.setScaleType(scaleType);
                }
            }
        }
        return this;
    }

    public OpenImage setImageUrlList(List<? extends OpenImageUrl> list) {
        imageUrls.clear();
        imageUrls.addAll(list);
        return this;
    }

    /** false: the source view of the shown page is hidden while the viewer is open. */
    public OpenImage setShowSrcImageView(boolean show) {
        showSrcImageView = show;
        return this;
    }

    /** Shows the download button, which saves the shown image. */
    public OpenImage setShowDownload() {
        showDownload = true;
        return this;
    }

    public OpenImage setClickPosition(int position) {
        clickPosition = position;
        return this;
    }

    public void show() {
        if (imageUrls.isEmpty()) {
            return;
        }
        final int start = Math.max(0, Math.min(clickPosition, imageUrls.size() - 1));
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        final ViewPager2 pager = new ViewPager2(context);
        pager.setId(android.R.id.list);
        pager.setAdapter(new PageAdapter());
        pager.setCurrentItem(start, false);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showDownload) {
            ImageView download = new ImageView(context);
            download.setImageResource(R.drawable.ic_open_image_download);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END);
            int margin = (int) (16 * context.getResources().getDisplayMetrics().density);
            lp.setMargins(margin, margin, margin, margin);
            root.addView(download, lp);
            download.setOnClickListener(v -> download(imageUrls.get(pager.getCurrentItem())));
        }
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateSrcViews(position);
            }
        });
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> updateSrcViews(-1));
        dialog.show();
        updateSrcViews(start);
    }

    /** Hides the source view of the shown page (when asked to) and shows all others; -1: shows all. */
    private void updateSrcViews(int shown) {
        for (int i = 0; i < clickViews.size(); i++) {
            ImageView view = clickViews.get(i);
            if (view != null) {
                view.setVisibility(!showSrcImageView && i == shown ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    private static String urlOf(OpenImageUrl item) {
        return TextUtils.isEmpty(item.getImageUrl()) ? item.getCoverImageUrl() : item.getImageUrl();
    }

    private void download(OpenImageUrl item) {
        final String url = urlOf(item);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                File cached = Glide.with(app).asFile().load(url).submit().get();
                File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (dir == null) {
                    dir = new File(app.getFilesDir(), Environment.DIRECTORY_PICTURES);
                }
                dir.mkdirs();
                String name = fileName(url);
                try (InputStream in = new FileInputStream(cached); OutputStream out = new FileOutputStream(new File(dir, name))) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
            } catch (Exception ignored) {
                // not saved
            }
        }, "open-image-download").start();
    }

    private static String fileName(String url) {
        String path = android.net.Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(path) ? System.currentTimeMillis() + ".jpg" : path;
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setOnClickListener(v -> dialog.dismiss());
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            OpenImageUrl item = imageUrls.get(position);
            Glide.with(holder.itemView).load(urlOf(item)).thumbnail(Glide.with(holder.itemView).load(item.getCoverImageUrl()))
                    .into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }
    }
}
