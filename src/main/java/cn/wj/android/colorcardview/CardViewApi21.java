/*
 * Chooses, for each initialize call, between a native path and the inherited API 17 path. The
 * native path uses a RoundRectDrawable background, view elevation and outline clipping. initialize
 * sets useFallback when either border color is given, and every override then sends its call to
 * super or to the native path according to that flag. The flag is instance state, so every call on
 * this object follows whichever path the most recent initialize chose.
 */
package cn.wj.android.colorcardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
class CardViewApi21 extends CardViewApi17 {

    private boolean useFallback = false;

    private RoundRectDrawable getImpl(CardViewDelegate cardView) {
        // The cast holds only on the native path, where initialize installed a RoundRectDrawable
        // as the card background.
        return (RoundRectDrawable) cardView.getCardBackground();
    }

    @Override
    public float getRadius(CardViewDelegate cardView) {
        if (useFallback) {
            return super.getRadius(cardView);
        }
        return getImpl(cardView).getRadius();
    }

    @Override
    public void initialize(CardViewDelegate cardView, Context context, ColorStateList backgroundColor,
                           float radius, float elevation, float maxElevation, ColorStateList borderColor, ColorStateList secondaryBorderColor) {
        // Either border color forces the fallback, because the native RoundRectDrawable is built
        // only from a background color and a radius.
        if (borderColor != null || secondaryBorderColor != null) {
            useFallback = true;
            super.initialize(cardView, context, backgroundColor, radius,
                    elevation, maxElevation, borderColor, secondaryBorderColor);
        } else {
            useFallback = false;
            RoundRectDrawable background = new RoundRectDrawable(backgroundColor, radius);
            cardView.setCardBackground(background);
            View cardView2 = cardView.getCardView();
            cardView2.setClipToOutline(true);
            cardView2.setElevation(elevation);
            // updateMaxElevation also updates the drawable and recomputes the padding, so the card
            // is fully laid out after initialize.
            updateMaxElevation(cardView, maxElevation);
        }
    }

    @Override
    public void onCompatPaddingChanged(CardViewDelegate cardView) {
        if (useFallback) {
            super.onCompatPaddingChanged(cardView);
        } else {
            // Re-applies the drawable's getMinRadius through updateMaxElevation, which refreshes
            // the drawable with the new flags and then the padding.
            updateMaxElevation(cardView, getMinRadius(cardView));
        }
    }

    @Override
    public void updatePadding(CardViewDelegate cardView) {
        if (useFallback) {
            super.updatePadding(cardView);
        } else if (!cardView.getUseCompatPadding()) {
            // Without compat padding, no space is reserved for the shadow.
            cardView.setShadowPadding(0, 0, 0, 0);
        } else {
            float maxShadowSize = getMinRadius(cardView);
            float radius = getRadius(cardView);
            // Rounding up means the padding is never smaller than computed; for example 2.1
            // becomes 3 px.
            int hPadding = (int) Math.ceil(CardMath.calculateHorizontalPadding(
                    maxShadowSize, radius, cardView.getPreventCornerOverlap()));
            int vPadding = (int) Math.ceil(CardMath.calculateVerticalPadding(
                    maxShadowSize, radius, cardView.getPreventCornerOverlap()));
            cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
        }
    }

    @Override
    public void updateMaxElevation(CardViewDelegate cardView, float maxElevation) {
        if (useFallback) {
            super.updateMaxElevation(cardView, maxElevation);
        } else {
            // The drawable is updated before updatePadding, so the padding is computed from the
            // new values.
            getImpl(cardView).updateRadius(
                    maxElevation, cardView.getUseCompatPadding(), cardView.getPreventCornerOverlap());
            updatePadding(cardView);
        }
    }

    @Override
    public float getMinRadius(CardViewDelegate cardView) {
        if (useFallback) {
            return super.getMinRadius(cardView);
        } else {
            return getImpl(cardView).getMinRadius();
        }
    }

    @Override
    public float getMinWidth(CardViewDelegate cardView) {
        if (useFallback) {
            return super.getMinWidth(cardView);
        }
        // The minimum size is twice the corner radius; for example, a radius of 8 gives 16.
        return getRadius(cardView) * 2;
    }

    @Override
    public float getMinHeight(CardViewDelegate cardView) {
        if (useFallback) {
            return super.getMinHeight(cardView);
        }
        return getRadius(cardView) * 2;
    }

    @Override
    public float getElevation(CardViewDelegate cardView) {
        if (useFallback) {
            return super.getElevation(cardView);
        } else {
            // On the native path the elevation lives on the view itself, not on the drawable.
            return cardView.getCardView().getElevation();
        }
    }

    @Override
    public ColorStateList getBackgroundColor(CardViewDelegate cardView) {
        if (useFallback) {
            return super.getBackgroundColor(cardView);
        } else {
            return getImpl(cardView).getColor();
        }
    }

    @Override
    public void onPreventCornerOverlapChanged(CardViewDelegate cardView) {
        if (useFallback) {
            super.onPreventCornerOverlapChanged(cardView);
        } else {
            updateMaxElevation(cardView, getMinRadius(cardView));
        }
    }

    @Override
    public void setBackgroundColor(CardViewDelegate cardView, @Nullable ColorStateList color) {
        if (useFallback) {
            super.setBackgroundColor(cardView, color);
        } else {
            getImpl(cardView).setColor(color);
        }
    }

    @Override
    public void setRadius(CardViewDelegate cardView, float radius) {
        if (useFallback) {
            super.setRadius(cardView, radius);
        } else {
            getImpl(cardView).setRadius(radius);
        }
    }

    @Override
    public void setElevation(CardViewDelegate cardView, float elevation) {
        if (useFallback) {
            super.setElevation(cardView, elevation);
        } else {
            cardView.getCardView().setElevation(elevation);
        }
    }
}
