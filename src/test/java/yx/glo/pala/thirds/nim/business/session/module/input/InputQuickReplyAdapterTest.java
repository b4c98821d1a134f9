package yx.glo.pala.thirds.nim.business.session.module.input;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.im.QuickReplyListResponse;

/**
 * The chat's quick replies: each entry is drawn by the provider of its type (0 quick reply, 1
 * greeting reply, 2 the greeting settings entry) with its text.
 */
@RunWith(RobolectricTestRunner.class)
public class InputQuickReplyAdapterTest {

    private static QuickReplyListResponse.GreetData entry(String msg, int type) {
        QuickReplyListResponse.GreetData data = new QuickReplyListResponse.GreetData();
        data.setMsg(msg);
        data.setType(type);
        return data;
    }

    @Test
    public void eachEntryIsDrawnByTheProviderOfItsType() {
        List<QuickReplyListResponse.GreetData> list = new ArrayList<>();
        list.add(entry("Greeting settings", 2));
        list.add(entry("Hello there", 0));
        list.add(entry("Nice to meet you", 1));

        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        InputQuickReplyAdapter adapter = new InputQuickReplyAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 2000, 200);

        assertEquals(3, adapter.getItemCount());
        for (int i = 0; i < list.size(); i++) {
            assertEquals(list.get(i).getType(), adapter.getItemViewType(i));
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            TextView text = holder.itemView.findViewById(R.id.text);
            assertEquals(list.get(i).getMsg(), text.getText().toString());
        }
    }
}
