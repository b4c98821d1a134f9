/*
 * Shows a shared "sweet" space between the signed-in user and another user, identified by the tuid
 * passed in the intent. onCreate binds the views and sets up three lists: detail cards, a
 * horizontal pager of level tiers, and a three-column grid of perks. handIntent starts a GET
 * request whose handler saves the response into sweetResData and calls bindViewWithData to fill
 * every view and adapter; a failed request is retried after a delay. The prev/next arrows and
 * page-change callbacks move the tier pager and re-mark grid perks through updateAwads, which
 * relies on the grid list that bindViewWithData built.
 */
package yx.glo.pala.component.my.sweet;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.common.other.view.HeaderView;
import com.common.other.view.RecyclerViewPageChangeListenerHelper;
import com.common.other.view.GridSpacingItemDecoration;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.jump.JumpHelper;

import app.util.AppUtils;

import http.ApiClient;

import app.model.ImageLoader;

import app.storage.SettingKeys;

import app.urlconfig.DomainConfig;

import ui.adapter.CardAdapter;

import app.density.DensityUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.customview.card.data.BaseCardData;
import yx.glo.pala.customview.card.data.GridCardData;
import yx.glo.pala.customview.card.data.LevelCardData;
import yx.glo.pala.customview.card.data.SimpleSubTextCardData;
import yx.glo.pala.customview.card.data.SimpleTextCardData;
import yx.glo.pala.data.bean.RoomHonor;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.thirds.nim.bean.SweetDataResponse;

/**
 * Screen state lives in instance fields shared by the load, bind and paging methods, so
 * bindViewWithData must run before onLeft, onRight or updateAwads can do anything.
 */
public class SecretSpaceActivity extends BaseActivity {

    private RecyclerView descRecyclerView;
    private CardAdapter descAdapter;
    private RecyclerView awardRecyclerView;
    private RecyclerView awardGridRecyclerView;
    /**
     * Arrow buttons for the tier pager; their selected state is set in onPageSelected, and a click
     * moves one page through onLeft or onRight.
     */
    private ImageView lastView;
    private ImageView nextView;
    /**
     * Attached as a scroll listener in initAwards; its current position is the starting point for
     * the arrow navigation.
     */
    RecyclerViewPageChangeListenerHelper recyclerViewPageChangeListenerHelper;
    /**
     * Target user id read from the intent in handIntent; loadSweetData uses the same value.
     */
    String tuid;

    private TextView videoContentView;
    private TextView talksView;
    private TextView giftContentView;
    private TextView spaceIntroView;

    private ImageView myIconView;
    private HeaderView myHeaderView;
    private TextView myNameView;
    private ImageView friendIconView;
    private HeaderView friendHeaderView;
    private TextView friendNameView;
    private TextView timeTitleView;
    private TextView timeSubtextView;
    private TextView currentLevelView;
    private TextView nextLevelView;

    /**
     * 有数据后的bean
     */
    SweetDataResponse.SweetResData sweetResData;
    /**
     * Wrapper around the detail list, hidden in initDesc and shown again once bindViewWithData has
     * cards to show.
     */
    ViewGroup recycleContainer;
    /**
     * Reused on every bind: cleared, then refilled with the detail cards plus one trailing text
     * card.
     */
    private List<BaseCardData> cardDataList = new ArrayList<>();
    /**
     * Schedules retry runs; onDestroy clears its queue and sets it to null, and onFailure checks
     * for null so no retry is queued after that point.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept as a field so onDestroy can cancel the endless heart pulse.
     */
    private ObjectAnimator heartAnimator;

    /**
     * Loads the data again after a failed request.
     */
    private class RetryRunnable implements Runnable {

        /**
         * Carries the target id and the activity whose retry counter is raised before the request
         * is sent again.
         */
        private SweetDataResponseHandler handler;

        public RetryRunnable(SweetDataResponseHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // The counter is raised before reloading, so onFailure's limit of fewer than 3 allows
            // at most three retries, however many times the request fails.
            handler.activity.retryCount++;
            loadSweetData(handler.targetTuid);
        }
    }

    /**
     * Response handler for the sweet-data request; it keeps the target id so a retry can ask for
     * the same user again.
     */
    private class SweetDataResponseHandler extends JSONHttpResponseHandler {
        private String targetTuid;
        private SecretSpaceActivity activity;


        public SweetDataResponseHandler(SecretSpaceActivity activity, Class clazz, String targetTuid) {
            super(clazz);
            this.activity = activity;
            this.targetTuid = targetTuid;
        }

        @Override
        public void onSuccess(HttpBaseResponse response) {

            // Only a result code of 1 counts as success; any other code, or a null payload, is
            // ignored and leaves the screen as it is.
            if (response.getResult() == 1) {
                SweetDataResponse s = (SweetDataResponse) response;

                // The response is cast to SweetDataResponse because the handler was built with
                // that class.
                if (s.getData() != null) {
                    sweetResData = s.getData();
                    bindViewWithData();
                }
            }

        }

        @Override
        public void onFailure(Throwable e) {
            // Retries are spaced 2000 ms apart and stop once retryCount reaches 3 or the handler
            // was cleared in onDestroy.
            if (activity.retryCount < 3 && mHandler != null) {
                mHandler.postDelayed(new RetryRunnable(this), 2000);
            }
        }
    }

    /**
     * Shared by every response handler of this activity and never reset here, so the limit of
     * three applies to the whole lifetime of the screen.
     */
    private int retryCount = 0;

    /**
     * An empty or null id returns without a request.
     */
    private void loadSweetData(String targetTuid) {
        if (TextUtils.isEmpty(targetTuid))  return;
        // The signed-in uid is turned into a string so it can be compared with the target; opening
        // this screen for yourself just closes it.
        if (targetTuid.equals(UserLoginInfo.getInstance().getUid() + "")) {
            finish();
        } else {
            // The common request params get the target id under the same key used for the intent
            // extra.
            Map params = AppUtils.getCommonParams();
            params.put(SettingKeys.keyTuid, targetTuid);
            ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.sweetDataPath), new RequestParams(params), new SweetDataResponseHandler(this, SweetDataResponse.class, targetTuid));
        }
    }

    /**
     * Builds the launch intent; the tuid extra is read back in handIntent.
     */
    public static void startMyAcitivity(Context context, String tuid) {
        Intent mSelfIntent = new Intent(context, SecretSpaceActivity.class);
        mSelfIntent.putExtra(SettingKeys.keyTuid, tuid);

        context.startActivity(mSelfIntent);
    }

    /**
     * Fills every view from sweetResData and rebuilds the three adapters; it does nothing while
     * there is no data.
     */
    void bindViewWithData() {
        Integer placeholderId = R.drawable.default_circle_bg;
        if (sweetResData == null) {
            return;
        }

        // The friend's avatar comes from the response, while the user's own avatar comes from the
        // login info; both fall back to the circle placeholder.
        new ImageLoader().loadUrlWithThumb(friendIconView, sweetResData.getTappface(), null, placeholderId);
        new ImageLoader().loadUrlWithThumb(myIconView, UserLoginInfo.getInstance().getAppface(), null, placeholderId);


        RoomHonor tuser_honor = sweetResData.getT_user_honor();
        RoomHonor user_honor = sweetResData.getUser_honor();
        // A head honor frame is drawn only when the honor, its head and a non-zero head id are all
        // present.
        if (tuser_honor != null && tuser_honor.getHead() != null && tuser_honor.getHead().getId() != 0) {
            friendHeaderView.showHeadHonor(null, tuser_honor.getHead().getId() + "");
        }
        if (user_honor != null && user_honor.getHead() != null && user_honor.getHead().getId() != 0) {
            myHeaderView.showHeadHonor(null, user_honor.getHead().getId() + "");
        }

        friendNameView.setText(sweetResData.getTnick() + "");
        myNameView.setText(sweetResData.getFnick());
        // Adding "" always gives Html.fromHtml a String, so these fields can hold HTML markup.
        videoContentView.setText(Html.fromHtml(sweetResData.getVideocontent() + ""));
        talksView.setText(Html.fromHtml(sweetResData.getImcontent() + ""));
        giftContentView.setText(Html.fromHtml(sweetResData.getGiftcontent() + ""));
        timeTitleView.setText(Html.fromHtml(sweetResData.getFrienddays() + ""));
        timeSubtextView.setText(Html.fromHtml(sweetResData.getBefriend() + ""));
        nextLevelView.setText(Html.fromHtml(sweetResData.getLevelsubtitle() + ""));
        currentLevelView.setText(Html.fromHtml(sweetResData.getLeveltitle() + ""));

        // Clearing first keeps repeated binds from stacking duplicate detail cards.
        cardDataList.clear();
        if (sweetResData.getDetaillist() != null) {
            for (SweetDataResponse.SimpleText item : sweetResData.getDetaillist()) {
                SimpleSubTextCardData simpleSubTextCardData = new SimpleSubTextCardData(item);

                cardDataList.add(simpleSubTextCardData);
            }
        }
        // The trailing card is always added, so the list is never empty at this point and the
        // container always becomes visible.
        SimpleTextCardData.SimpleSubTextBean simpleText = new SimpleTextCardData.SimpleSubTextBean();
        simpleText.setTitle(getString(R.string.perfect_user_info));
        cardDataList.add(new SimpleTextCardData(simpleText));
        // A new adapter is made on every bind instead of updating the old one.
        if (cardDataList.size() > 0) {
            recycleContainer.setVisibility(View.VISIBLE);
            descAdapter = new CardAdapter(this, cardDataList);
            descRecyclerView.setAdapter(descAdapter);
            descAdapter.notifyDataSetChanged();
        }


        // Index of the highest tier that has been reached; it stays -1 when there are no tiers or
        // none is reached.
        int selectedPosition = -1;
        ArrayList<BaseCardData> integers = new ArrayList<>();
          int currentlevel = sweetResData.getCurrentlevel(); //需要根据当前等级
          List<SweetDataResponse.SweetPower> sweetPowers = sweetResData.getSweetpower();
          if (sweetPowers != null) {
          for (SweetDataResponse.SweetPower sweetPower : sweetPowers) {
              LevelCardData levelCardData = new LevelCardData(sweetPower.getMin());
              // Counts the tiers whose minimum is at or below the current level. For example,
              // minimums 0, 5, 10 and level 7 pass twice, giving 1, the second tier.
              if (currentlevel >= sweetPower.getMin()) {
                  selectedPosition++;
              }

              integers.add(levelCardData);
          }
          }
        // Each tier card gets only that tier's minimum value.
        CardAdapter levelCardAdapter = new CardAdapter(this, integers);
        awardRecyclerView.setAdapter(levelCardAdapter);

        List<SweetDataResponse.SweetImgBean> sweetPower = sweetResData.getDescribe();
        int i = 0;
        // Icons for the perk grid, matched by position.
        int [] drawableIds = {                R.drawable.selector_sweet_space,
                R.drawable.selector_sweet_gift,
                R.drawable.selector_sweet_interactive,
                R.drawable.selector_sweet_chat,
                R.drawable.selector_sweet_interactive,
                R.drawable.selector_sweet_interactive
        };

        // The pager scrolls to the reached tier only if one was found.
        if (selectedPosition >= 0) {
            awardRecyclerView.smoothScrollToPosition(selectedPosition);
        }

        // A null describe list is swapped for an empty one, so the grid gets an adapter with no
        // items.
        if (sweetPower == null) {
            sweetPower = new ArrayList<>();
        }
        while (i < sweetPower.size()) {

            SweetDataResponse.SweetImgBean sweetImgBean = sweetPower.get(i);
            // Positions 0 to 5 take their own icon; position 6 and later fall back to the icon at
            // index 2.
            int drawableId = drawableIds[2];
            if (i < 6) {
                drawableId = drawableIds[i];
            }
            GridCardData cardData;
            // Perks at or before the reached tier index are marked selected. With selectedPosition
            // 1, grid items 0 and 1 are selected and item 2 is not.
            if (selectedPosition >= i) {
                cardData = new GridCardData(sweetImgBean.getTitle(), sweetImgBean.getContent(), drawableId, true, sweetImgBean.getImg(), sweetImgBean.getImg_selected());
            } else {
                cardData = new GridCardData(sweetImgBean.getTitle(), sweetImgBean.getContent(), drawableId, false, sweetImgBean.getImg(), sweetImgBean.getImg_selected());
            }
            // gridCardData is not cleared in this method, so a second bind adds to the items
            // already there.
            gridCardData.add(cardData);
            i++;
        }

        // updateAwads later changes these same GridCardData objects and refreshes this adapter.
        gridAdapter = new CardAdapter(this, gridCardData);
        awardGridRecyclerView.setAdapter(gridAdapter);
    }

    /**
     * Stores the target id and starts the request; views must already exist, because the response
     * binds into them.
     */
    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        String stringExtra = intent.getStringExtra(SettingKeys.keyTuid);
        tuid = stringExtra;
        loadSweetData(stringExtra);


    }

    void heart() {
    }
    /**
     * Pulses the connecting heart by scaling it between 1x and 1.3x over 800 ms, playing forward
     * then back without end at a linear rate.
     */
    void heartSkip() {
        heart();
        int duration = 800;
        // Scale and alpha holders are built, but only the two scale holders are passed to the
        // animator.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f * 0.4f, 1f);

        View heart = findViewById(R.id.iv_connect_heart);
        // The animator is stored so onDestroy can cancel it.
        heartAnimator = ObjectAnimator.ofPropertyValuesHolder(heart, scaleX, scaleY);
        heartAnimator.setDuration(duration);
        heartAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        heartAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        heartAnimator.setInterpolator(new LinearInterpolator());
        heartAnimator.start();
    }

    /**
     * Order matters: initView finds the views that the other init methods configure.
     */
    void init() {
        initView();
        initGridAuthority();
        initDesc();
        initAwards();
        // Placeholder level text until bindViewWithData replaces it with the server title.
        currentLevelView.setText("Lv.1");
    }

    /**
     * Sets the tier list up as a horizontal pager.
     */
    void initAwards() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        awardRecyclerView.setLayoutManager(linearLayoutManager);
        // PagerSnapHelper snaps to one tier per page, and the page-change helper reads positions
        // through it.
        SnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(awardRecyclerView);
        awardRecyclerView.setNestedScrollingEnabled(false);

        // Only page selection is used; the scroll callbacks are left empty.
        recyclerViewPageChangeListenerHelper = new RecyclerViewPageChangeListenerHelper(helper, new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            // The tier count comes from the response and is 0 before data arrives.
            @Override
            public void onPageSelected(int position) {
                int size = 0;
                if (sweetResData == null || sweetResData.getSweetpower() == null) {
                    size = 0;
                } else {
                    size = sweetResData.getSweetpower().size();
                }
                // On the first page, next is unselected and last is selected; on the final page
                // (or any page when size is 0 or 1) this is reversed; in between both are
                // selected.
                if (position <= 0) {
                    nextView.setSelected(false);
                    lastView.setSelected(true);
                } else if (position >= size - 1) {
                    nextView.setSelected(true);
                    lastView.setSelected(false);
                } else {
                    nextView.setSelected(true);
                    lastView.setSelected(true);
                }
            }

        });
        awardRecyclerView.addOnScrollListener(recyclerViewPageChangeListenerHelper);

    }

    /**
     * Sets the detail list up as a vertical list whose items fill the width and wrap their height.
     */
    void initDesc() {
        descRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);


        // Default layout params are overridden so new item views fill the width.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        // Hidden until a bind adds cards.
        recycleContainer.setVisibility(View.GONE);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        descRecyclerView.setLayoutManager(layoutManager);
        descRecyclerView.setHasFixedSize(true);
        descRecyclerView.setNestedScrollingEnabled(false);
        // Puts a top offset on every item except the first; dpToPx of 0 makes that offset 0 px.
        descRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Converts a dp value to pixels for this context.
                int space = DensityUtils.dpToPx(SecretSpaceActivity.this, 0F);
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = space;
                }
            }
        });
    }

    /**
     * Lays the perk grid out in three columns with 25 dp spacing.
     */
    void initGridAuthority() {

        // The column count here must match the GridLayoutManager span of 3.
        awardGridRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dpToPxSystem(25F), false));
        // As in initDesc, default item params fill the width and wrap the height.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        awardGridRecyclerView.setHasFixedSize(true);
        awardGridRecyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Finds every view and wires the toolbar, intro link and arrow clicks; the heart pulse starts
     * at the end.
     */
    void initView() {

        findViewById(R.id.tool_bar_left_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        textView.setText(getString(R.string.secret_space));
        textView.setVisibility(View.VISIBLE);

        videoContentView = (TextView) findViewById(R.id.tv_videocontent);
        talksView = (TextView) findViewById(R.id.tv_talks);
        giftContentView = (TextView) findViewById(R.id.tv_giftcontent);
        friendIconView = findViewById(R.id.iv_friend_icon);
        myIconView = findViewById(R.id.iv_my_icon);
        friendHeaderView = findViewById(R.id.webp_friend);
        myHeaderView = findViewById(R.id.webp_my);
        friendNameView = findViewById(R.id.tv_friend_name);
        myNameView = findViewById(R.id.tv_my_name);
        timeTitleView = findViewById(R.id.time_title);
        timeSubtextView = findViewById(R.id.time_subtext);
        currentLevelView = findViewById(R.id.tv_current_level);
        nextLevelView = findViewById(R.id.tv_next_level);

        lastView = (ImageView) findViewById(R.id.iv_last);
        nextView = (ImageView) findViewById(R.id.iv_next);
        spaceIntroView = (TextView) findViewById(R.id.tv_space_intro);

        // Opens the intro page in a web view, with the secret_space string as the title.
        spaceIntroView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.openWebViewWithFlags(SecretSpaceActivity.this, getString(R.string.secret_space), DomainConfig.prefixApiUrl(DomainConfig.secretSpaceIntroPath), true, true);
            }
        });
        recycleContainer = (ViewGroup) findViewById(R.id.recycler_view_container);
        awardRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_award);
        awardGridRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_award_grid);
        descRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // Arrow clicks do nothing until data has loaded, because onLeft and onRight return early
        // without it.
        lastView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeft();
            }
        });
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRight();
            }
        });
        // The heart view must already be in the inflated layout when this is called.
        heartSkip();
    }

    /**
     * The content view is set before init, since init looks up views in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_space);
        init();
    }

    /**
     * Moves the pager one tier back and re-marks the grid with that tier's perks.
     */
    void onLeft() {
        if (sweetResData == null || sweetResData.getSweetpower() == null) {
            return;
        }
        // Starts from the page the helper last reported; on the first page nothing changes.
        int tempDot = recyclerViewPageChangeListenerHelper.getCurrentPosition();
        if (tempDot <= 0) {
            return;
        } else {
            tempDot --;
        }
        // Clamps the target into 0 to size-1 so get() and the scroll stay in range.
        if (tempDot >= sweetResData.getSweetpower().size()) {
            tempDot = sweetResData.getSweetpower().size()-1;
        }
        if (tempDot <= 0) {
            tempDot = 0;
        }

        // The tier is read before scrolling so the grid is updated for the chosen page at once,
        // without waiting for the scroll.
        SweetDataResponse.SweetPower sweetPower = sweetResData.getSweetpower().get(tempDot);
        awardRecyclerView.smoothScrollToPosition(tempDot);

        updateAwads(sweetPower);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Cancels the heart pulse and drops pending retries before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (heartAnimator != null) {
            heartAnimator.cancel();
        }
        // Setting the handler to null also makes a later onFailure skip scheduling.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Moves the pager one tier forward; on the last page it returns without change.
     */
    void onRight() {
        if (sweetResData == null || sweetResData.getSweetpower() == null) {
            return;
        }
        int tempDot = recyclerViewPageChangeListenerHelper.getCurrentPosition();
        // With a size of 0 the limit is -1, so any position returns here before get() is called.
        if (tempDot >= sweetResData.getSweetpower().size()-1) {
            return;
        } else {
            tempDot ++;
        }
        if (tempDot >= sweetResData.getSweetpower().size()) {
            tempDot = sweetResData.getSweetpower().size()-1;
        }
        if (tempDot <= 0) {
            tempDot = 0;
        }

        SweetDataResponse.SweetPower sweetPower = sweetResData.getSweetpower().get(tempDot);
        awardRecyclerView.smoothScrollToPosition(tempDot);
        updateAwads(sweetPower);
    }

    /**
     * Built in bindViewWithData; updateAwads refreshes it.
     */
    CardAdapter gridAdapter;
    /**
     * Holds GridCardData items only, which updateAwads depends on when it casts each entry.
     */
    List<BaseCardData> gridCardData = new ArrayList<>();

    /**
     * Marks each grid perk selected when the tier's index list holds its 1-based position. For
     * index [1, 3], grid items 0 and 2 are selected and all others are cleared.
     */
    void updateAwads(SweetDataResponse.SweetPower sweetPower) {
        int i = 0;
        while (i < gridCardData.size()) {


            GridCardData cardData = (GridCardData) gridCardData.get(i);
            // The tier's index list is read on every pass but is the same each time.
            List<Integer> sweetImgBean = sweetPower.getIndex();
            if (sweetImgBean.contains(i+1)) {
                cardData.setSelected(true) ;
            } else {
                cardData.setSelected(false);
            }
            i++;
        }

        gridAdapter.notifyDataSetChanged();
    }
}
