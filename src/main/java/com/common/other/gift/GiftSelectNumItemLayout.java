/*
 * Shows one gift-count row: a number drawn over a background image, both inflated into this
 * layout. The starting count and the top and bottom flags come from XML attributes. Callers then
 * change the count with setNumText and restyle the row with setSelect or setSelectNone. The stored
 * top and bottom flags are only kept for the getters; setSelect takes the row's position as
 * arguments instead.
 */
package com.common.other.gift;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import attrs.AttrStyleables;

import yx.glo.pala.R;

public class GiftSelectNumItemLayout extends LinearLayout {

    private TextView numText;
    private ImageView bgView;
    private Context context;

    /**
     * The count shown in numText; setNumText keeps the two in step.
     */
    private int giftNum;
    private boolean giftBottomFlag;
    private boolean giftTopFlag;

    public GiftSelectNumItemLayout(Context context) {
        super(context);
        initLayout(context, null);
    }

    public GiftSelectNumItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public GiftSelectNumItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    @TargetApi(21)
    public GiftSelectNumItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        this.context = context;

        // A view built in code with no attributes keeps the Java defaults, so giftNum is 0 and the
        // row shows "0".
        if (attrs != null) {
            // Values are read by their index in AttrStyleables.GiftSelectNum (1 count, 3 top, 0
            // bottom), so changing the order of that array changes which value each read gets. The
            // count defaults to 1 when the XML leaves it out.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.GiftSelectNum);
            giftNum = typedArray.getInteger(1, 1);
            giftTopFlag = typedArray.getBoolean(3, false);
            giftBottomFlag = typedArray.getBoolean(0, false);
            // This returns the TypedArray to the shared pool, so every value has to be read before
            // this call.
            typedArray.recycle();
        }

        // With attachToRoot true, inflate returns this layout itself, so the two lookups below
        // search the rows it just added.
        View rootView = LayoutInflater.from(context).inflate(R.layout.gift_select_num_item_layout, this, true);
        bgView = (ImageView) rootView.findViewById(R.id.gift_select_num_item_bg);
        numText = (TextView) rootView.findViewById(R.id.gift_select_num_item_num);

        // This has to come after the lookups because setNumText writes into numText.
        setNumText(giftNum);
    }

    public int getGiftNum() {
        return giftNum;
    }

    public boolean isGiftBottomFlag() {
        return giftBottomFlag;
    }

    public boolean isGiftTopFlag() {
        return giftTopFlag;
    }

    public void setBgType(boolean isTop, boolean isBottom) {

    }

    public void setGiftBottomFlag(boolean giftBottomFlag) {
        this.giftBottomFlag = giftBottomFlag;
    }

    public void setGiftTopFlag(boolean giftTopFlag) {
        this.giftTopFlag = giftTopFlag;
    }

    public void setNumText(int num) {
        this.giftNum = num;
        // Appending to "" turns the int into its decimal text; passing the int alone to setText
        // would make it look up a string resource with that id.
        numText.setText(num + "");
    }

    /**
     * In both states the background is chosen only by position: a row that is both top and bottom
     * gets the fully rounded shape, a top row gets the top-rounded shape, a bottom row gets the
     * bottom-rounded shape, and a middle row gets the plain primary color. For example, isTop true
     * with isBottom false picks the _top drawable. Selection itself changes only the text color,
     * primary when selected and black when not.
     */
    public void setSelect(boolean isSelect, boolean isTop, boolean isBottom) {
        if (isSelect) {
            numText.setTextColor(context.getResources().getColor(R.color.main_primary_text_color));

            if (isTop && isBottom) {
                bgView.setImageResource(R.drawable.shape_rect_corners_5_ff7f6c);
            } else if (isTop) {
                bgView.setImageResource(R.drawable.shape_rect_corners_5_ff7f6c_top);
            } else if (isBottom) {
                bgView.setImageResource(R.drawable.shape_rect_corners_5_ff7f6c_bottom);
            } else {
                bgView.setImageResource(R.color.colorPrimary);
            }

        } else {
            numText.setTextColor(context.getResources().getColor(R.color.black));

            if (isTop && isBottom) {
                bgView.setImageResource(R.drawable.shape_rect_corners_5_ff7f6c);
            } else if (isTop) {
                bgView.setImageResource(R.drawable.shape_rect_corners_5_ff7f6c_top);
            } else if (isBottom) {
                bgView.setImageResource(R.drawable.shape_rect_corners_5_ff7f6c_bottom);
            } else {
                bgView.setImageResource(R.color.colorPrimary);
            }
        }
    }

    /**
     * The background is transparent in both cases, so only the text color marks the choice: white
     * when selected and gray when not.
     */
    public void setSelectNone(boolean isSelect) {
        if (isSelect) {
            numText.setTextColor(context.getResources().getColor(R.color.text_white));
            bgView.setImageResource(R.color.transparent_background);
        } else {
            numText.setTextColor(context.getResources().getColor(R.color.gray_99));
            bgView.setImageResource(R.color.transparent_background);
        }
    }
}
