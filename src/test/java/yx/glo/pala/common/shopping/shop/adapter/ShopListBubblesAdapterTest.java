package yx.glo.pala.common.shopping.shop.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import agora.GlobalHolder;
import yx.glo.pala.R;
import yx.glo.pala.common.shopping.bean.ShopListResponse.DataBean.ShopInfo;

/**
 * A shop page of chat bubbles: each row's button is labelled by the item's buy state; tapping the
 * button of an owned bubble puts it in use and takes the bubble that was in use off.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopListBubblesAdapterTest {

    private static final String STATES = "\"buy_status\":{\"6\":\"In use\",\"8\":\"Use\"}";

    private static ShopInfo bubble(String name, int status) {
        return new Gson().fromJson("{\"name\":\"" + name + "\",\"preview\":\"\"," + STATES
                + ",\"buy_entity\":{\"status\":" + status + "}}", ShopInfo.class);
    }

    private static Button statusButton(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.status_btn);
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void usingAnOwnedBubbleTakesTheOneInUseOff() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalHolder.setContext(app);
        List<ShopInfo> items = new ArrayList<>();
        items.add(bubble("Stars", ShopBuyType.USEING.getType()));
        items.add(bubble("Hearts", ShopBuyType.USE.getType()));
        ShopListBubblesAdapter adapter = new ShopListBubblesAdapter(0, items);
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        new FrameLayout(app).addView(list);
        layout(list);

        assertEquals("In use", statusButton(list, 0).getText().toString());
        assertTrue(statusButton(list, 0).isEnabled());
        assertEquals("Use", statusButton(list, 1).getText().toString());
        assertTrue(statusButton(list, 1).isEnabled());

        statusButton(list, 1).performClick();
        layout(list);

        assertEquals(ShopBuyType.USE.getType(), items.get(0).getBuy_entity().getStatus());
        assertEquals(ShopBuyType.USEING.getType(), items.get(1).getBuy_entity().getStatus());
        assertEquals("Use", statusButton(list, 0).getText().toString());
        assertEquals("In use", statusButton(list, 1).getText().toString());
        assertTrue(statusButton(list, 1).isEnabled());
    }
}
