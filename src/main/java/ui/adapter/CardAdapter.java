/*
 * Feeds a RecyclerView from a list of BaseCardData, creating a BaseCardHolder subclass per card
 * type and wrapping it in a CardViewHolder. The card type's enum ordinal travels as the view type
 * from getItemViewType to onCreateViewHolder. The adapter position selects the data to bind, and
 * it is wrapped first when looping is set. The list passed in is kept and changed in place by
 * addData and replaceData.
 */
package ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

import app.feed.cards.BannerCardHolder;
import app.feed.cards.BaseCardHolder;
import app.feed.cards.EditEntryHolder;
import app.feed.cards.FeedCardHolder;
import app.feed.cards.GridCardHolder;
import app.feed.cards.LevelCardHolder;
import app.feed.cards.MsgCardHolder;
import app.feed.cards.RecommendGirlCard;
import app.feed.cards.RecommendItemHolder;
import app.feed.cards.RecommendListHolder;
import app.feed.cards.SecretCardHolder;
import app.feed.cards.SimpleSubTextHolder;
import app.feed.cards.UserRecommendHolder;

import yx.glo.pala.customview.card.data.BaseCardData;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {


  private Context context;
  private List<BaseCardData> cards;

  /**
   * When true, the item count becomes Integer.MAX_VALUE and every position is taken modulo the
   * list size.
   */
  private boolean looping;

  int offset = 0;
  BaseCardHolder.CardEventListener listener;

  public CardAdapter(Context context, List<BaseCardData> cards,
      BaseCardHolder.CardEventListener listener) {
    this.context = context;
    this.cards = cards;
    this.listener = listener;
  }

  public CardAdapter(Context context, List<BaseCardData> cards) {
    this.context = context;
    this.cards = cards;
  }

  /**
   * Forces a full refresh only when the list size equals the count just added, which means the
   * list held nothing before. For example, adding 2 to an empty list gives size 2 and refreshes,
   * while adding 2 to 3 cards gives 5 and does not.
   */
  private void compatibilityDataSizeChanged(int size) {
    if ((cards == null ? 0 : cards.size()) == size) {
      notifyDataSetChanged();
    }
  }


  @Override
  public void onBindViewHolder(CardViewHolder holder, int position) {
    if (looping) {
      // For example, with 7 cards position 15 binds card 1. The card also receives this wrapped
      // index through setPosition.
      position = position % cards.size();
    }
    BaseCardData data = cards.get(position);
    holder.getCard().setPosition(position);
    holder.getCard().bind(data);
  }

  public void addData(@NonNull Collection<? extends BaseCardData> newData) {
    cards.addAll(newData);
    // The range starts where the new items landed: 3 cards plus 2 new gives size 5, so it notifies
    // 2 items from index 3.
    notifyItemRangeInserted(cards.size() - newData.size(), newData.size());
    compatibilityDataSizeChanged(newData.size());
  }

  @Override
  public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Reverses the ordinal from getItemViewType, so both methods depend on the same CardType enum
    // order.
    BaseCardData.CardType cardType = BaseCardData.CardType.values()[viewType];
    BaseCardHolder card = null;
    switch (cardType) {
      case SIMPLESUBTEXT:
        card = new SimpleSubTextHolder(parent.getContext());
        break;
      case CENTERTEXT:
        card = new EditEntryHolder(parent.getContext());
        break;
      case FEED:
        card = new FeedCardHolder(parent.getContext());
        break;
      case FEEDBANNER:
        card = new BannerCardHolder(parent.getContext());
        break;
      case SECRETSPACEITEM:
        card = new SecretCardHolder(parent.getContext(), listener);
        break;
      case GRID:
        card = new GridCardHolder(parent.getContext(), listener);
        break;
      case SWEETLEVEL:
        card = new LevelCardHolder(parent.getContext());
        break;
      case FEED_RECOMMEND:
        card = new RecommendListHolder(parent.getContext());
        break;
      case FEED_RECOMMEND_ITEM:
        card = new RecommendItemHolder(parent.getContext());
        break;
      case USERINFO_RECOMMEND:
        card = new UserRecommendHolder(parent.getContext(), listener);
        break;
      case TEXT_MSG:
        card = new MsgCardHolder(parent.getContext(), listener);
        break;
      case USERINFO_RECOMMEND_GIRL:
        card = new RecommendGirlCard(parent.getContext(), listener);
        break;
    }
    if (card != null) {
      card.getView(parent);
      return new CardViewHolder(card);
    } else {
      return null;
    }
  }


  @Override
  public void onViewRecycled(CardViewHolder holder) {
    super.onViewRecycled(holder);
    // Each recycled holder's card gets onDetach after the superclass handling.
    holder.getCard().onDetach();
  }

  @Override
  public int getItemCount() {
    if (looping) {
      return Integer.MAX_VALUE;
    }
    return cards == null ? 0 : cards.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (looping) {
      position = position % cards.size();
    }
    return cards.get(position).cardType().ordinal();
  }

  public class CardViewHolder<T> extends RecyclerView.ViewHolder {

    private BaseCardHolder<T> card;

    public CardViewHolder(BaseCardHolder<T> card) {
      super(card.view);
      this.card = card;
    }

    public BaseCardHolder<T> getCard() {
      return card;
    }
  }

  public void replaceData(@NonNull Collection<? extends BaseCardData> data) {
    // If the caller passes the adapter's own list, clearing it would also empty the source. So the
    // copy is skipped and only a refresh is sent.
    if (data != cards) {
      cards.clear();
      cards.addAll(data);
    }
    notifyDataSetChanged();
  }
}
