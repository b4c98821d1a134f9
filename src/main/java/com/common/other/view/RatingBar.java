/*
 * Builds a horizontal row of clickable star ImageViews whose count, size, spacing and drawables
 * come from styled attributes. Each star carries its 1-based position as a tag. A click, or
 * setDefaultRating, marks every star with a tag up to the rating as selected and the rest as
 * unselected. A click also plays a short press animation and reports the rating to one listener,
 * but only while enabled.
 */
package com.common.other.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.density.DensityUtils;
import attrs.AttrStyleables;
import yx.glo.pala.R;

public class RatingBar extends LinearLayout implements View.OnClickListener {
    /**
     * Defaults to 5 when the attribute at index 3 is absent.
     */
    private int starCount;
    /**
     * Zero, the default, means WRAP_CONTENT when the stars are laid out; the same holds for
     * starHeight.
     */
    private int starWidth;
    private int starHeight;
    private int starMargin;
    private List<ImageView> starViews;
    /**
     * Null when its attribute is absent, in which case the stars show no image in that state.
     */
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;

    private OnRatingChangeListener changeListener;

    private boolean enabled = true;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indices read in applyAttributes are positions within AttrStyleables.RatingBar; the
        // array is recycled there.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.RatingBar);
        applyAttributes(context, typedArray);
        createStars();
    }

    private void applyAttributes(Context context, TypedArray typedArray) {
        starCount = typedArray.getInt(3, 5);
        // Falls back to 5 dp, turned into pixels by DensityUtils.
        starMargin = typedArray.getDimensionPixelSize(4, DensityUtils.toPx(5.0f));
        // The field's own value, still 0 at this point, is the fallback, which later maps to
        // WRAP_CONTENT.
        starWidth = typedArray.getDimensionPixelSize(5, starWidth);
        starHeight = typedArray.getDimensionPixelSize(2, starHeight);
        selectedDrawable = typedArray.hasValue(1) ? ContextCompat.getDrawable(context, typedArray.getResourceId(1, R.drawable.icon_comment_star_sel)) : null;
        unselectedDrawable = typedArray.hasValue(0) ? ContextCompat.getDrawable(context, typedArray.getResourceId(0, R.drawable.icon_comment_star_nor)) : null;
        // Must come after every read above; the TypedArray is unusable once recycled.
        typedArray.recycle();
    }

    /**
     * Rebuilds all stars from the current fields. Every star starts with the selected drawable, so
     * the bar shows a full rating until setDefaultRating or a click changes it.
     */
    private void createStars() {
        starViews = new ArrayList<>();
        removeAllViews();
        for (int i = 1; i <= starCount; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(selectedDrawable);
            LayoutParams starParams = new LayoutParams(starWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : starWidth, starHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : starHeight);
            // Only stars after the first get a left margin, so 5 stars give 4 gaps.
            if (i != 1)
                starParams.leftMargin = starMargin;
            imageView.setLayoutParams(starParams);
            // This Integer tag is the star's rating value, read back by onClick and
            // setDefaultRating.
            imageView.setTag(i);
            imageView.setOnClickListener(this);
            addView(imageView);
            starViews.add(imageView);
        }
    }

    @Override
    public void onClick(View clickedView) {
        // The flag set by setEnable blocks only clicks; setDefaultRating still repaints the stars.
        if (enabled) {
            for (ImageView imageView : starViews) {
                // Clicking tag 3 of 5 selects stars 1 to 3 and unselects 4 and 5.
                if ((int) imageView.getTag() <= (int) clickedView.getTag())
                    imageView.setImageDrawable(selectedDrawable);
                else
                    imageView.setImageDrawable(unselectedDrawable);
            }
            // Shrinks the clicked star to 80% over 300 ms, then the end action scales it back over
            // another 300 ms.
            clickedView.animate()
                    .scaleX(0.8f)
                    .scaleY(0.8f)
                    .setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            clickedView.animate()
                                    .scaleX(1)
                                    .scaleY(1)
                                    .setDuration(300)
                                    .start();
                        }
                    }).start();
            // Fired after the stars are repainted; the rating passed is the clicked star's tag.
            if (changeListener != null)
                changeListener.onRatingChanged(this, (int) clickedView.getTag());
        }
    }

    /**
     * Repaints without notifying the listener. A rating of 0 or less unselects every star, and one
     * at or above starCount selects them all.
     */
    public void setDefaultRating(int rating) {
        if (starViews == null || starViews.size() == 0) {
            return;
        }

        for (ImageView imageView : starViews) {
            if ((int) imageView.getTag() <= rating)
                imageView.setImageDrawable(selectedDrawable);
            else
                imageView.setImageDrawable(unselectedDrawable);
        }
    }

    public void setEnable(boolean enable) {
        enabled = enable;
    }

    public void setRatingChangeListener(OnRatingChangeListener listener) {
        changeListener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(RatingBar ratingBar, int rating);
    }
}
