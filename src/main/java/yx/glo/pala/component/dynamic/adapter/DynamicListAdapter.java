/*
 * Maps a mixed list of feed entities to RecyclerView rows: the constructor ties each item type
 * number to a layout, and convert binds each row by its view type. Ordinary dynamic rows go to a
 * DynamicProvider, type 8 rows get a horizontal list of recommendation cards, and type 9 rows run
 * a BannerView whose image taps go through DynamicBannerClickListener. A row tap opens a dynamic's
 * detail page, chosen by the source type, or starts a chat with a comment's author. The callback,
 * page size and event listener setters feed state that is read at bind time.
 */
package yx.glo.pala.component.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ProfileTracker;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.common.other.banner.BannerView;

import app.model.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import dynamic.translate.DynamicProvider;

import app.jump.JumpHelper;

import app.feed.cards.BaseCardHolder;

import app.feed.DynamicUserListener;

import ui.adapter.CardAdapter;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ScreenAdapter;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.customview.card.data.BaseCardData;
import yx.glo.pala.customview.card.data.RecommendCardData;
import yx.glo.pala.customview.card.data.RecommendItemCardData;
import yx.glo.pala.data.bean.Banner;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.data.bean.dynamic.DynamicComment;
import yx.glo.pala.data.bean.http.dynamic.DynamicRecommendResponse;

public class DynamicListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Package-private so DynamicBannerClickListener can read it when a banner is tapped.
     */
    DynamicSourceType sourceType;
    private LayoutInflater mInflater;
    private DynamicProvider presenter;
    private Context context;
    private boolean loading = false;
    private int pendingPosition = -1;
    private int pageSize = 101;
    private boolean allowEdit;
    /**
     * Both stay at -1 and the empty string until a Dynamic row is tapped; the click handler then
     * records that row's position and id.
     */
    public int selectedPosition = -1;
    public String selectedDynamicId = "";
    private DynamicUserListener callback;
    BaseCardHolder.CardEventListener eventListener;


    public enum DynamicSourceType {
        Detail,         //动态详情页
        SweetList,
        FeedList,       //动态列表页
        UserFeed        //个人动态列表页
    }

    public DynamicListAdapter(Context context, @Nullable List<MultiItemEntity> data, DynamicSourceType sourceType,boolean allowEdit) {
        super(data);
        this.sourceType = sourceType;
        this.context = context;
        this.allowEdit = allowEdit;
        // Type numbers must match what each entity's getItemType returns; types 1, 2, 3, 5, 10, 11
        // and 12 share one row layout and are all bound as Dynamic in convert.
        addItemType(0, R.layout.dynamic_list_item_empty);
        addItemType(1, R.layout.dynamic_list_item);
        addItemType(2, R.layout.dynamic_list_item);
        addItemType(3, R.layout.dynamic_list_item);

        addItemType(10, R.layout.dynamic_list_item);
        addItemType(11, R.layout.dynamic_list_item);
        addItemType(12, R.layout.dynamic_list_item);

        addItemType(5, R.layout.dynamic_list_item);

        addItemType(8, R.layout.fragment_find_item_recommend);
        addItemType(9, R.layout.fragment_find_item_banner_new);

        mInflater = LayoutInflater.from(context);

        presenter = new DynamicProvider();
        // The presenter gets allowEdit as its detail mode and the current pageSize, so these
        // settings shape every row it binds.
        presenter.setDetailMode(allowEdit);
        presenter.setAdapter(this);
        presenter.setFromPage(pageSize);


        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity entity = (MultiItemEntity) adapter.getItem(position);
                if (entity instanceof Dynamic) {
                    // Detail and SweetList open the detail page the same way, and FeedList opens
                    // it expecting a result. The default branch covers UserFeed, which is the only
                    // case that also reports a profile click event with the dynamic's uid.
                    switch (DynamicListAdapter.this.sourceType) {
                        case Detail:
                            JumpHelper.openDynamicDetail(0, (Dynamic) entity, position);
                            break;
                        case SweetList:
                            JumpHelper.openDynamicDetail(0, (Dynamic) entity, position);
                            break;
                        case FeedList:
                            JumpHelper.openDynamicDetailForResult(0, (Dynamic) entity, position);
                            break;
                        default:
                            Dynamic dynamic = (Dynamic) entity;
                            JumpHelper.openDynamicDetail(0, dynamic, position);

                            if (DynamicListAdapter.this.sourceType == DynamicSourceType.UserFeed){
                                ProfileTracker.ProfileEvents.clickDynamicDetail(dynamic.getUid());
                            }
                            break;
                    }
                    // Recorded after navigation for any source type, so tapping row 4 sets
                    // selectedPosition to 4.
                    selectedPosition = position;
                    selectedDynamicId = ((Dynamic)entity).getDynamic_id();
                } else if (entity instanceof DynamicComment) {
                    DynamicComment comment = (DynamicComment) entity;
                    // No chat is opened when the comment's uid is empty or belongs to the
                    // logged-in user.
                    if (!TextUtils.isEmpty(comment.getUid()) && !UserLoginInfo.getInstance().isSelf(comment.getUid())) {
                        SessionUtils.startChat(context, comment.getUid(), null,comment.getUname());
                    }
                }
            }
        });
    }

    private View createBannerItem(BannerView b, Banner banner, int position, ViewGroup parent) {
        // Inflated with a null parent, so the root's layout attributes from the XML are not
        // applied here.
        ImageView imageView = (ImageView) LayoutInflater.from(b.getContext()).inflate(R.layout.banner_item_image_view, null);

        ImageLoader loader = new ImageLoader();
        loader.loadUrlRoundedThumb(imageView, banner.getImgUrl(), ScreenAdapter.widthPx(10.0F), null, R.drawable.ic_placeholder_bg);
        // Each image gets its own listener holding this adapter, the banner view, the banner and
        // its slot position.
        imageView.setOnClickListener(new DynamicBannerClickListener(this, b, banner, position));
        return imageView;
    }

    @Override
    public void addData(@NonNull MultiItemEntity data) {
        super.addData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Type 0 and any unlisted type bind nothing.
        switch (helper.getItemViewType()) {
            default:
                break;
            case 1:
            case 2:
            case 3:
            case 5:
            case 10:
            case 11:
            case 12:
                presenter.bindItem(helper, item);
                // The cast assumes every entity of these types is a Dynamic; any other class
                // throws ClassCastException here.
                Dynamic dynamicItem = (Dynamic) item;
                // When set, the callback fires on every bind of a dynamic row, so a row scrolled
                // back into view reports its dynamic id and uid again.
                if (callback != null) {
                    callback.onDynamicUserClick(dynamicItem.getDynamic_id(), dynamicItem.getUid());
                }
                break;
            case 0:
                break;
            case 8:
                RecommendCardData cardData = (RecommendCardData) item;
                ((TextView) helper.getView(R.id.check_more)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (eventListener != null) {
                            // Sends event code "1000" with no payload; nothing happens when no
                            // event listener is set.
                            eventListener.onEvent("1000", null);
                        }
                    }
                });
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.fragment_find_item_recycleview);
                // A new layout manager and CardAdapter are made on each bind, replacing whatever a
                // recycled holder held before; mContext comes from the base adapter.
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
                mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(mLinearLayoutManager);

                List<BaseCardData> mCardDataList = new ArrayList<>();
                // Each recommend item is wrapped as a RecommendItemCardData, in the order getData
                // returns them.
                for (DynamicRecommendResponse.DynamicRecommendItem dynamicRecommendItem : cardData.getData()) {
                    mCardDataList.add(new RecommendItemCardData(dynamicRecommendItem));
                }

                CardAdapter mAdapter = new CardAdapter(mContext, mCardDataList);
                recyclerView.setAdapter(mAdapter);
                break;
            case 9:
                Dynamic dynamic = (Dynamic) item;
                BannerView bannerView = helper.getView(R.id.fragment_find_item_banner);
                // The factory builds one image view per banner through createBannerItem, and start
                // runs the banner only after its data list is set from the dynamic's banner list.
                bannerView.setBannerFactory((BannerView.BannerFactory<Banner>) (banner, position, parent) -> createBannerItem(bannerView, banner, position, parent));
                bannerView.setDataList(dynamic.getBanner_list());
                bannerView.start();
                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);


        switch (holder.getItemViewType()) {
            default:
                break;
        }
    }


    public void setCallback(DynamicUserListener callback) {
        this.callback = callback;
    }

    public void setPageSize(int pageSize) {
        // Also pushed to the presenter so rows bound later use the new value.
        this.pageSize = pageSize;
        if (presenter != null) {
            presenter.setFromPage(pageSize);
        }

    }

    public void setEventListener(BaseCardHolder.CardEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
