/*
 * Two-line text card. createView inflates the layout and keeps the title and subtitle, and refresh
 * writes the bound item's title and content into them on each bind.
 */
package app.feed.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import yx.glo.pala.R;
import yx.glo.pala.customview.card.data.SimpleSubTextCardData;

public class SimpleSubTextHolder extends BaseCardHolder<SimpleSubTextCardData> {
    TextView title;
    TextView subTitle;

    public SimpleSubTextHolder(Context context) {
        super(context);
    }

    @Override
    protected void refresh() {
        // Concatenating with an empty string shows a null title or content as the text null
        // instead of throwing.
        title.setText(data.getData().getTitle() + "");
        subTitle.setText(data.getData().getContent() + "");
    }

    @Override
    protected View createView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.card_simple_text, parent, false);
        title = view.findViewById(R.id.title);
        subTitle = view.findViewById(R.id.sub_title);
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
