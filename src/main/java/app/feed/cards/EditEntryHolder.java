/*
 * Single-line text card whose title opens EditUserActivity when tapped. createView inflates the
 * layout, keeps the title and fixes its text colour. refresh sets the click handler and writes the
 * title from the bound data.
 */
package app.feed.cards;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import yx.glo.pala.R;
import yx.glo.pala.component.my.activity.EditUserActivity;
import yx.glo.pala.customview.card.data.SimpleTextCardData;

public class EditEntryHolder extends BaseCardHolder<SimpleTextCardData> {
    TextView title;

    public EditEntryHolder(Context context) {
        super(context);
    }

    @Override
    protected void refresh() {
        // The click listener is replaced on every refresh and starts the activity from the
        // holder's context.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditUserActivity.class);
                context.startActivity(intent);
            }
        });
        // Concatenating with an empty string shows a null title as the text null instead of
        // throwing.
        this.title.setText(data.getData().getTitle() + "");
    }

    @Override
    protected View createView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.card_single_line_text, parent, false);
        title = view.findViewById(R.id.title);
        // The colour is set once at creation, so refresh never changes it.
        title.setTextColor(Color.parseColor("#ffff4982"));
        return view;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void onDataBound() {

    }
}
