package app.model;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a remote image center-cropped, with its corners rounded by a radius given in pixels.
 */
public class RoundImageLoader {

    public void loadUrlRounded(ImageView imageView, String url, int radiusPx) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().transform(new MultiTransformation<>(
                        new CenterCrop(), new RoundedCorners(radiusPx))))
                .into(imageView);
    }
}
