package com.common.other.gift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.GiftInfo;

/**
 * The live gift track shows a combo as "x" and one digit image per place, in the images of the
 * combo's level; a shorter combo after a longer one leaves no old digits behind.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftNumLinearLayoutTest {

    private static int imageOf(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void comboIsDrawnDigitByDigitInItsLevelImages() {
        Context context = RuntimeEnvironment.getApplication();
        RoomGiftNumLinearLayout view = new RoomGiftNumLinearLayout(context);
        int[] places = {R.id.luck_gift_num_1, R.id.luck_gift_num_2, R.id.luck_gift_num_3,
                R.id.luck_gift_num_4, R.id.luck_gift_num_5, R.id.luck_gift_num_6};

        view.setNumberView(3, 4075);
        assertEquals(R.drawable.live_gift_num_dan_2_x, imageOf(view, R.id.luck_gift_num_x));
        int[] digits = {R.drawable.live_gift_num_dan_2_4, R.drawable.live_gift_num_dan_2_0,
                R.drawable.live_gift_num_dan_2_7, R.drawable.live_gift_num_dan_2_5};
        for (int i = 0; i < digits.length; i++) {
            assertEquals(View.VISIBLE, view.findViewById(places[i]).getVisibility());
            assertEquals(digits[i], imageOf(view, places[i]));
        }
        assertEquals(View.GONE, view.findViewById(places[4]).getVisibility());
        assertEquals(1.25f, view.scale(), 0f);

        view.setNumberView(3, 12);
        assertEquals(R.drawable.live_gift_num_dan_2_1, imageOf(view, places[0]));
        assertEquals(R.drawable.live_gift_num_dan_2_2, imageOf(view, places[1]));
        for (int i = 2; i < places.length; i++) {
            assertEquals(View.GONE, view.findViewById(places[i]).getVisibility());
        }
    }

    /** The badge that flies a sent gift to its receiver shows the gift's count in digit images. */
    @Test
    public void pathBadgeShowsTheGiftCount() {
        GiftPathNumLayout badge = new GiftPathNumLayout(RuntimeEnvironment.getApplication());
        GiftInfo gift = new GiftInfo();
        gift.setGiftId(1);
        gift.setGiftNum(12);

        badge.setGiftInfo(gift);
        assertEquals(View.VISIBLE, badge.findViewById(R.id.luck_gift_num_1).getVisibility());
        assertEquals(R.drawable.gift_1, imageOf(badge, R.id.luck_gift_num_1));
        assertEquals(R.drawable.gift_2, imageOf(badge, R.id.luck_gift_num_2));
        assertEquals(View.GONE, badge.findViewById(R.id.luck_gift_num_3).getVisibility());
    }
}
