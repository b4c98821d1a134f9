package yx.glo.pala.component.my.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yx.glo.pala.data.bean.http.my.IndustryResponse;

/**
 * The profile choice lists (industries, skills, hobbies) take at most the screen's number of
 * choices: reaching the limit passes, one more fails, and the choices go back in list order.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceAdapterLimitTest {

    @Test
    public void choicesBeyondTheLimitAreRefused() {
        IndustryResponse response = new Gson().fromJson(
                "{\"result\":1,\"data\":[{\"trade_id\":3,\"name\":\"Design\"},"
                        + "{\"trade_id\":7,\"name\":\"Finance\"},{\"trade_id\":9,\"name\":\"Music\"}]}",
                IndustryResponse.class);
        ChoiceAdapter adapter = new ChoiceAdapter(new ArrayList<ChoiceAdapter.ChoiceItem>(response.getData()));

        adapter.getData().get(2).setSelect(true);
        adapter.getData().get(0).setSelect(true);
        assertTrue(adapter.isWithinLimit(2));

        adapter.getData().get(1).setSelect(true);
        assertFalse(adapter.isWithinLimit(2));

        adapter.getData().get(1).setSelect(false);
        List<ChoiceAdapter.ChoiceItem> chosen = adapter.getSelectedItems();
        assertEquals(2, chosen.size());
        assertEquals("3", chosen.get(0).getKey());
        assertEquals("Music", chosen.get(1).getValue());
    }
}
