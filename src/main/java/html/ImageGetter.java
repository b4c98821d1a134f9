package html;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Images of an HTML message: each image is drawn as a square of the given size and loaded from
 * its URL; once loaded, the text view redraws its text so the picture shows.
 */
public class ImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final int size;

    public ImageGetter(TextView textView, int size) {
        this.textView = textView;
        this.size = size;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable holder = new UrlDrawable();
        holder.setBounds(0, 0, size, size);
        Glide.with(textView.getContext()).asBitmap().load(source).into(new CustomTarget<android.graphics.Bitmap>(size, size) {
            @Override
            public void onResourceReady(@NonNull android.graphics.Bitmap resource, @Nullable Transition<? super android.graphics.Bitmap> transition) {
                Drawable drawable = new BitmapDrawable(textView.getResources(), resource);
                drawable.setBounds(0, 0, size, size);
                holder.drawable = drawable;
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
