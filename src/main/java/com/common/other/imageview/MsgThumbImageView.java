package com.common.other.imageview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Thumbnail of a picture or video message. The holder sizes the view; the picture is loaded into
 * it over a plain placeholder of the given colour resource.
 */
public class MsgThumbImageView extends ImageView {

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows a drawable resource (the play icon of a video not yet downloaded).
     */
    public void loadAsResource(int resId, int placeholderColor) {
        Glide.with(getContext())
                .load(resId)
                .placeholder(placeholder(placeholderColor))
                .into(this);
    }

    /**
     * Shows the local file at path, decoded no larger than width x height. A "gif" extension
     * keeps the picture animated; any other is shown as a still bitmap.
     */
    public void loadAsPath(String path, int width, int height, int placeholderColor, String extension) {
        RequestBuilder<?> request = "gif".equalsIgnoreCase(extension)
                ? Glide.with(getContext()).asGif().load(path)
                : Glide.with(getContext()).asBitmap().load(path);
        request.override(width, height)
                .placeholder(placeholder(placeholderColor))
                .into(this);
    }

    private ColorDrawable placeholder(int colorRes) {
        return new ColorDrawable(ContextCompat.getColor(getContext(), colorRes));
    }
}
