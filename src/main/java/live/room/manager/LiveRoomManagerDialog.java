/*
 * Shows a full-screen dialog for a live room with a paged area, tab headers and three lists built
 * from LiveManageBean rows: managers, broadcasters and chat users. The constructor inflates the
 * window, the pages and the adapters, and binds the headers. setRoomId supplies the room id that
 * every request sends. Pull-to-refresh (plus load-more on the chat list) calls the fetch methods,
 * which fill the shared lists, the count labels and the empty states. A remove tap opens a
 * confirmation; a confirmed request removes the row locally only after the server reports success.
 * Page changes reach selectTab through PageChangeListener, which restyles the headers.
 */
package live.room.manager;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.dialogs.ConfirmDialog2;

import app.log.Logger2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.urlconfig.DomainConfig;

import dialog.BaseDialog;

import http.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import room.view.RequestCallback2;

import app.jump.JumpHelper;

import app.storage.SettingKeys;

import ui.adapter.ViewPagerAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import refresh.OnLoadMoreListener;
import refresh.OnRefreshListener;

import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.ScreenUtils2;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveMicApi;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.adapter.LiveManageAdapter;
import yx.glo.pala.customview.view.scrollview.SmoothLinearLayoutManager;
import yx.glo.pala.customview.view.smartrefresh.SmartRefreshHelper;
import yx.glo.pala.data.bean.LiveManageBean;
import yx.glo.pala.data.bean.http.LiveBroadCasterResponse;
import yx.glo.pala.data.bean.http.LiveChatResponse;
import yx.glo.pala.data.bean.http.LiveManageResponse;

/**
 * Implements View.OnClickListener so the bottom area and the three tab headers share one onClick,
 * which either moves the pager or dismisses the dialog.
 */
public class LiveRoomManagerDialog extends BaseDialog
        implements View.OnClickListener {
    /**
     * Set only through setRoomId and concatenated into the list and removal requests; before that
     * call it is null, and "" + null sends the text "null".
     */
    private String roomId;
    private Context context;
    private LayoutInflater inflater;

    private LinearLayout bottomLayout;
    /**
     * Starts at -1, which matches no tab, so the first selectTab call always applies styling.
     */
    private int currentTab = -1;
    private TextView managerTab, managerCountText, managerTabLine;
    private TextView chatTab, chatLine;
    private ViewPager pager;
    /**
     * The manager adapter is built on this same list object, and setManagers and removeManager
     * change it in place and then notify the adapter; assigning a new list here would leave the
     * adapter showing the old rows.
     */
    private List<LiveManageBean> managers = new ArrayList<>();
    private LiveManageAdapter adapter;
    private RecyclerView listView;
    /**
     * twoTab decides how header clicks map to pager pages in onClick and how a page index maps to
     * header styling in selectTab.
     */
    private boolean canManage, twoTab;
    /**
     * Holds the most recent confirmation so both of its button handlers can dismiss it; each
     * showRemoveConfirm call replaces it.
     */
    private ConfirmDialog2 confirmDialog;
    private SmartRefreshLayout managerRefreshLayout;
    private SmartRefreshLayout chatRefreshLayout;
    private Window window;
    private RelativeLayout chatLineLayout;
    private LinearLayout managerTabLayout;
    private LinearLayout chatListLayout;

    private LinearLayout managerEmptyLayout;
    private ImageView managerEmptyImage;
    private TextView managerEmptyText;
    private RelativeLayout broadcastLineLayout;
    private RelativeLayout managerLineLayout;

    private LinearLayout broadcastEmptyLayout;
    private ImageView broadcastEmptyImage;
    private TextView broadcastEmptyText;
    private LinearLayout chatEmptyLayout;
    private ImageView chatEmptyImage;
    private TextView chatEmptyText;


    private LiveManageAdapter chatAdapter;
    /**
     * Collects chat rows across pages; appendChatUsers clears it only when page 1 arrives.
     */
    private List<LiveManageBean> chatUsers = new ArrayList<>();
    private RecyclerView chatListView;
    private RecyclerView broadcastListView;
    private LiveManageAdapter broadcastAdapter;
    /**
     * Seeded in initViews with one empty bean; setBroadcasters clears and refills it from each
     * response.
     */
    private List<LiveManageBean> broadcasters = new ArrayList<>();
    private SmartRefreshLayout broadcastRefreshLayout;
    private TextView broadcastTab;
    private TextView broadcastCountText;
    private TextView broadcastTabLine;
    private LinearLayout broadcastTabLayout;

    /**
     * 1-based page number used only by fetchChatUsers. Refresh sets it to 1, load-more increments
     * it before the request, and a failed load-more steps it back.
     */
    private int page = 1;


    /**
     * updateEmptyState uses these tab numbers, and showRemoveDialog and onConfirmRemove use the
     * same 0/1/2 numbering for the removal type.
     */
    final int managerTabIndex = 0;
    final int broadcastTabIndex = 1;
    final int chatTabIndex = 2;
    /**
     * Last maximum reported by the server for managers; removeManager reuses it to redraw the
     * count label without a new request.
     */
    int managerMax = 0;
    /**
     * The initial 6 only feeds the first label written in initViews; setBroadcasters overwrites it
     * with the server's maximum.
     */
    int broadcasterMax = 6;

    public LiveRoomManagerDialog(Context context, boolean canManage, boolean twoTab) {
        super(context, false, R.style.DialogStyleUP);
        this.context = context;
        this.canManage = canManage;
        this.twoTab = twoTab;
        // setupDialog runs inside the constructor, so every view, adapter and listener exists as
        // soon as the object does, before setRoomId or show is called.
        this.setupDialog(context);
    }

    private void updateManagerCount(int currentCount, int maxCount) {
        // String.format fills the resource's placeholders with currentCount and then maxCount, in
        // that order; a response with used 2 and max 5 passes (2, 5).
        String hintMessage = String.format(context.getResources().getString(R.string.live_manage_list_set) ,
                currentCount, maxCount);
        managerCountText.setText(hintMessage);
    }

    /**
     * tabType picks which page's empty views change (0 manager, 1 broadcast, 2 chat). EMPTY_NONE
     * hides the block, and EMPTY_DATA and EMPTY_NET show it with the matching icon and text. Any
     * other value for either argument changes nothing.
     */
    private void updateEmptyState(int tabType, int emptyType) {
        if (tabType == managerTabIndex) {
            if (emptyType == EMPTY_NONE) {
                managerEmptyLayout.setVisibility(View.GONE);
            } else if (emptyType == EMPTY_DATA) {
                managerEmptyLayout.setVisibility(View.VISIBLE);
                managerEmptyImage.setImageResource(R.drawable.icon_empty_data);
                managerEmptyText.setText(AppUtils.getString(R.string.empty_data));
            } else if (emptyType == EMPTY_NET) {
                managerEmptyLayout.setVisibility(View.VISIBLE);
                managerEmptyImage.setImageResource(R.drawable.icon_empty_net);
                managerEmptyText.setText(AppUtils.getString(R.string.network_unavailable));
            }
        } else if (tabType == chatTabIndex) {
            if (emptyType == EMPTY_NONE) {
                chatEmptyLayout.setVisibility(View.GONE);
            } else if (emptyType == EMPTY_DATA) {
                chatEmptyLayout.setVisibility(View.VISIBLE);
                chatEmptyImage.setImageResource(R.drawable.icon_empty_data);
                chatEmptyText.setText(AppUtils.getString(R.string.empty_data));
            } else if (emptyType == EMPTY_NET) {
                chatEmptyLayout.setVisibility(View.VISIBLE);
                chatEmptyImage.setImageResource(R.drawable.icon_empty_net);
                chatEmptyText.setText(AppUtils.getString(R.string.network_unavailable));
            }
        } else if (tabType == broadcastTabIndex) {
            if (emptyType == EMPTY_NONE) {
                broadcastEmptyLayout.setVisibility(View.GONE);
            } else if (emptyType == EMPTY_DATA) {
                broadcastEmptyLayout.setVisibility(View.VISIBLE);
                broadcastEmptyImage.setImageResource(R.drawable.icon_empty_data);
                broadcastEmptyText.setText(AppUtils.getString(R.string.empty_data));
            } else if (emptyType == EMPTY_NET) {
                broadcastEmptyLayout.setVisibility(View.VISIBLE);
                broadcastEmptyImage.setImageResource(R.drawable.icon_empty_net);
                broadcastEmptyText.setText(AppUtils.getString(R.string.network_unavailable));
            }
        }
    }

    private void setTextBold(TextView textView, boolean isBold) {
        // Works from toString, so any spans already on the text are dropped and replaced by one
        // StyleSpan covering the whole string; passing false sets an explicit NORMAL span instead
        // of only removing bold.
        String plainText = textView.getText().toString();
        SpannableString s = new SpannableString(plainText);
        StyleSpan styleSpan = null;
        if (isBold) {
            styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            s.setSpan(styleSpan, 0, plainText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            styleSpan = new StyleSpan(android.graphics.Typeface.NORMAL);
            s.setSpan(styleSpan, 0, plainText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(s);
    }

    // index is the selected page; without twoTab: 1 manager, 2 chat, and page 0 is treated as 1 because the pager holds only the manager page; with twoTab: 0 manager, 1 chat
    private void selectTab(int index) {
        if (twoTab == false && index == 0) {
            index = 1;
        }
        // Nothing is restyled when the index equals currentTab, so repeated selection events do no
        // work. Each branch makes the chosen header black and bold with its underline visible, and
        // makes the other headers gray_99 with normal weight and hidden underlines; the chat
        // header has no count text, so only its title changes.
        if (index != currentTab) {
            currentTab = index;
            if (twoTab == false) {
                if (index == 0) {
                    broadcastTab.setTextColor(context.getResources().getColor(R.color.black));
                    broadcastTabLine.setVisibility(View.VISIBLE);
                    setTextBold(broadcastTab, true);
                    setTextBold(broadcastCountText, true);
                    broadcastCountText.setTextColor(context.getResources().getColor(R.color.black));
                    managerTab.setTextColor(context.getResources().getColor(R.color.gray_99));
                    managerTabLine.setVisibility(View.INVISIBLE);
                    setTextBold(managerTab, false);
                    setTextBold(managerCountText, false);
                    managerCountText.setTextColor(context.getResources().getColor(R.color.gray_99));
                    chatTab.setTextColor(context.getResources().getColor(R.color.gray_99));
                    chatLine.setVisibility(View.INVISIBLE);
                    setTextBold(chatTab, false);
                } else if (index == 1) {
                    broadcastTab.setTextColor(context.getResources().getColor(R.color.gray_99));
                    broadcastTabLine.setVisibility(View.INVISIBLE);
                    setTextBold(broadcastTab, false);
                    setTextBold(broadcastCountText, false);
                    broadcastCountText.setTextColor(context.getResources().getColor(R.color.gray_99));
                    managerTab.setTextColor(context.getResources().getColor(R.color.black));
                    managerTabLine.setVisibility(View.VISIBLE);
                    setTextBold(managerTab, true);
                    setTextBold(managerCountText, true);
                    managerCountText.setTextColor(context.getResources().getColor(R.color.black));
                    chatTab.setTextColor(context.getResources().getColor(R.color.gray_99));
                    chatLine.setVisibility(View.INVISIBLE);
                    setTextBold(chatTab, false);
                } else if (index == 2) {
                    broadcastTab.setTextColor(context.getResources().getColor(R.color.gray_99));
                    broadcastTabLine.setVisibility(View.INVISIBLE);
                    setTextBold(broadcastTab, false);
                    setTextBold(broadcastCountText, false);
                    broadcastCountText.setTextColor(context.getResources().getColor(R.color.gray_99));
                    managerTab.setTextColor(context.getResources().getColor(R.color.gray_99));
                    managerTabLine.setVisibility(View.INVISIBLE);
                    setTextBold(managerTab, false);
                    setTextBold(managerCountText, false);
                    managerCountText.setTextColor(context.getResources().getColor(R.color.gray_99));
                    chatTab.setTextColor(context.getResources().getColor(R.color.black));
                    chatLine.setVisibility(View.VISIBLE);
                    setTextBold(chatTab, true);
                }
            } else {
                // In this mode the broadcast header is always styled as unselected, whichever page
                // is chosen.
                if (index == 1) {
                    broadcastTab.setTextColor(context.getResources().getColor(R.color.gray_99));
                    broadcastTabLine.setVisibility(View.INVISIBLE);
                    setTextBold(broadcastTab, false);
                    setTextBold(broadcastCountText, false);
                    broadcastCountText.setTextColor(context.getResources().getColor(R.color.gray_99));
                    managerTab.setTextColor(context.getResources().getColor(R.color.gray_99));
                    managerTabLine.setVisibility(View.INVISIBLE);
                    setTextBold(managerTab, false);
                    setTextBold(managerCountText, false);
                    managerCountText.setTextColor(context.getResources().getColor(R.color.gray_99));
                    chatTab.setTextColor(context.getResources().getColor(R.color.black));
                    chatLine.setVisibility(View.VISIBLE);
                    setTextBold(chatTab, true);
                } else if (index == 0) {
                    broadcastTab.setTextColor(context.getResources().getColor(R.color.gray_99));
                    broadcastTabLine.setVisibility(View.INVISIBLE);
                    setTextBold(broadcastTab, false);
                    setTextBold(broadcastCountText, false);
                    broadcastCountText.setTextColor(context.getResources().getColor(R.color.gray_99));
                    managerTab.setTextColor(context.getResources().getColor(R.color.black));
                    managerTabLine.setVisibility(View.VISIBLE);
                    setTextBold(managerTab, true);
                    setTextBold(managerCountText, true);
                    managerCountText.setTextColor(context.getResources().getColor(R.color.black));
                    chatTab.setTextColor(context.getResources().getColor(R.color.gray_99));
                    chatLine.setVisibility(View.INVISIBLE);
                    setTextBold(chatTab, false);
                }
            }
        }
    }

    private void initViews() {
        bottomLayout = (LinearLayout) findViewById(R.id.manager_bottom_layout);
        // Tapping the bottom area reaches onClick, which dismisses the dialog in every mode.
        bottomLayout.setOnClickListener(this);

        managerTabLayout = (LinearLayout) findViewById(R.id.live_room_manager_list_layout);
        managerTab = (TextView) findViewById(R.id.live_room_manager_list);
        managerCountText = (TextView) findViewById(R.id.live_room_manager_list_num);
        managerTabLine = (TextView) findViewById(R.id.live_room_manager_list_line);

        chatListLayout = (LinearLayout) findViewById(R.id.live_room_manager_chat_list_layout);
        chatTab = (TextView) findViewById(R.id.live_room_manager_chat_list);
        chatLine = (TextView) findViewById(R.id.live_room_manager_chat_list_line);
        chatLineLayout = (RelativeLayout) findViewById(R.id.live_room_manager_chat_list_line_layout);

        broadcastTabLayout = (LinearLayout) findViewById(R.id.live_room_broadcast_list_layout);
        broadcastTab = (TextView) findViewById(R.id.live_room_broadcast_list);
        broadcastCountText = (TextView) findViewById(R.id.live_room_broadcast_list_num);
        broadcastTabLine = (TextView) findViewById(R.id.live_room_broadcast_list_line);

        // The formatted label written here is then overwritten by a fixed literal chosen by
        // LiveRoomManager.isLargeRoom(), and setBroadcasters later replaces it again with the
        // server's counts.
        updateBroadcastCount(0, broadcasterMax);
        if (LiveRoomManager.getInstance().isLargeRoom()) {
            broadcastCountText.setText("(0/9)");
        } else {
            broadcastCountText.setText("(0/5)");
        }
        broadcastLineLayout = (RelativeLayout) findViewById(R.id.live_room_broadcast_list_line_layout);

        managerLineLayout = (RelativeLayout) findViewById(R.id.live_room_manager_list_line_layout);

        // 主播列表
        broadcastRefreshLayout = (SmartRefreshLayout) inflater.inflate(R.layout
                .live_room_manager_list, null);
        // The same list layout is inflated separately for broadcasters and managers, so each page
        // looks up its no_content views and list inside its own inflated root rather than through
        // the dialog's findViewById.
        broadcastEmptyLayout = (LinearLayout) broadcastRefreshLayout.findViewById(R.id.no_content);
        broadcastEmptyImage = (ImageView) broadcastRefreshLayout.findViewById(R.id.no_content_img);
        broadcastEmptyText = (TextView) broadcastRefreshLayout.findViewById(R.id.no_content_text);

        broadcastListView = (RecyclerView) broadcastRefreshLayout.findViewById(R.id.live_room_manage_listview);
        // Pull-to-refresh is the only path in this class that calls fetchBroadcasters.
        broadcastRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                fetchBroadcasters();
            }
        });
        // Gives the adapter one empty row before the first fetch; setBroadcasters clears it when a
        // response arrives.
        broadcasters.add(new LiveManageBean());
        broadcastAdapter = new LiveManageAdapter(true, true, broadcasters, context);
        // position indexes broadcasters directly, which holds because the adapter was built on
        // that same list. A photo tap opens the profile, and a remove tap asks for confirmation
        // with type 1.
        broadcastAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.live_manage_list_item_photo) {
                    openProfile(broadcasters.get(position));
                } else if (view.getId() == R.id.live_manage_list_item_remove) {
                    showRemoveDialog(1, position);
                }
            }
        });
        broadcastListView.setLayoutManager(new SmoothLinearLayoutManager(context));
        broadcastListView.setAdapter(broadcastAdapter);

        // 管理员列表
        managerRefreshLayout = (SmartRefreshLayout) inflater.inflate(R.layout
                .live_room_manager_list, null);
        managerRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The manager list has no load-more listener; each refresh reloads the whole list.
                fetchManagers();
            }
        });

        listView = (RecyclerView) managerRefreshLayout.findViewById(R.id.live_room_manage_listview);
        listView.setLayoutManager(new SmoothLinearLayoutManager(context));
        // Built on the managers list itself, so in-place changes followed by notifyDataSetChanged
        // show up in the rows.
        adapter = new LiveManageAdapter(true, true, managers, context);
        listView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.live_manage_list_item_photo) {
                    openProfile(managers.get(position));
                } else if (view.getId() == R.id.live_manage_list_item_remove) {
                    // Type 0 marks a manager removal for showRemoveDialog and onConfirmRemove.
                    showRemoveDialog(0, position);
                }
            }
        });

        managerEmptyLayout = (LinearLayout) managerRefreshLayout.findViewById(R.id.no_content);
        managerEmptyImage = (ImageView) managerRefreshLayout.findViewById(R.id.no_content_img);
        managerEmptyText = (TextView) managerRefreshLayout.findViewById(R.id.no_content_text);

        // 禁言列表
        chatRefreshLayout = (SmartRefreshLayout) inflater.inflate(R.layout
                .live_room_chat_list, null);
        chatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 before fetching makes appendChatUsers clear old rows, and makes
                // the response close the refresh rather than a load-more.
                page = 1;
                fetchChatUsers();
            }
        });
        chatRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; fetchChatUsers' failure path steps it back, so
                // the same page is requested again on the next load-more.
                page++;
                fetchChatUsers();
            }
        });

        chatListView = (RecyclerView) chatRefreshLayout.findViewById(R.id.live_room_chat_listview);
        chatListView.setLayoutManager(new SmoothLinearLayoutManager(context));
        chatAdapter = new LiveManageAdapter(true, false, chatUsers, context);
        chatListView.setAdapter(chatAdapter);
        chatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.live_manage_list_item_photo) {
                    openProfile(chatUsers.get(position));
                } else if (view.getId() == R.id.live_manage_list_item_remove) {
                    // Type 2 marks a chat removal, which onConfirmRemove sends through
                    // requestChatBan.
                    showRemoveDialog(2, position);
                }
            }
        });

        chatEmptyLayout = (LinearLayout) chatRefreshLayout.findViewById(R.id.no_content);
        chatEmptyImage = (ImageView) chatRefreshLayout.findViewById(R.id.no_content_img);
        chatEmptyText = (TextView) chatRefreshLayout.findViewById(R.id.no_content_text);

        // The pager receives only the manager page, and only when LiveRoomManager reports the
        // manager list as enabled; otherwise its page list is empty. The broadcast and chat
        // headers are hidden in both cases.
        ArrayList<View> list = new ArrayList<View>();
        broadcastTabLayout.setVisibility(View.GONE);
        broadcastLineLayout.setVisibility(View.GONE);
        if (LiveRoomManager.getInstance().isManagerListEnabled()) {
            managerTabLayout.setVisibility(View.VISIBLE);
            managerLineLayout.setVisibility(View.VISIBLE);
            list.add(managerRefreshLayout);
        } else {
            managerTabLayout.setVisibility(View.GONE);
            managerLineLayout.setVisibility(View.GONE);
        }
        chatListLayout.setVisibility(View.GONE);
        chatLineLayout.setVisibility(View.GONE);

        pager = (ViewPager) findViewById(R.id.live_room_manager_viewpager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(list);
        pager.setAdapter(viewPagerAdapter);
        // Every page selection is forwarded to selectTab, so header styling follows both swipes
        // and the setCurrentItem calls in onClick.
        pager.setOnPageChangeListener(new PageChangeListener());
        pager.setCurrentItem(0);
    }

    private void bindClickListeners() {
        managerTabLayout.setOnClickListener(this);
        chatListLayout.setOnClickListener(this);
        broadcastTabLayout.setOnClickListener(this);

        // Shows a zero count until the first manager response replaces it.
        updateManagerCount(0, 0);
        // currentTab is still -1 here, so this call always styles the headers.
        selectTab(managerTabIndex);
    }

    private void setupDialog(Context context) {
        window = this.getWindow();
        // The content view has to be set before initViews, whose findViewById lookups resolve
        // against it.
        window.setContentView(R.layout.dialog_live_room_manager_layout);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // Width comes from ScreenUtils2.screenWidth and height is MATCH_PARENT, so the dialog
        // window spans the full screen.
        lp.width = (int) ScreenUtils2.screenWidth;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // inflater must be assigned before initViews, which uses it to inflate the three list
        // pages.
        inflater = LayoutInflater.from(context);
        initViews();

        // Runs after initViews because it attaches listeners to the headers found there and styles
        // them.
        bindClickListeners();
    }

    /**
     * Kinds of empty state that updateEmptyState accepts for any tab.
     */
    private static final int EMPTY_NONE = 0;
    private static final int EMPTY_DATA = 1;
    private static final int EMPTY_NET = 2;

    private void fetchManagers() {
        // Common request parameters plus the room id, passed to ApiClient.get2 as RequestParams.
        HashMap params = AppUtils.getCommonParams();
        params.put(SettingKeys.ROOM_ID, "" + roomId);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.MANAGER_LIST), new RequestParams(params),
                new JSONHttpResponseHandler(LiveManageResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        // The manager list is not paged, so every success closes the refresh with
                        // no more data. This runs even when the result is not 1, and in that case
                        // the list and empty state stay as they were.
                        managerRefreshLayout.finishRefreshWithNoMoreData();
                        if (baseResponse.getResult() == 1) {
                            LiveManageResponse response = (LiveManageResponse) baseResponse;
                            if (response.getData() != null) {
                                // setManagers already writes the count label; the
                                // updateManagerCount call below writes the same two values again.
                                setManagers(response.getData().getList(), response.getData().getUsed(),
                                        response.getData().getMax());
                                // A missing or empty list hides the RecyclerView and shows the
                                // empty-data block; a null data object gets the same treatment.
                                if (response.getData().getList() != null
                                        && response.getData().getList().size() > 0) {
                                    listView.setVisibility(View.VISIBLE);
                                    updateEmptyState(managerTabIndex, EMPTY_NONE);
                                } else {
                                    listView.setVisibility(View.GONE);
                                    updateEmptyState(managerTabIndex, EMPTY_DATA);
                                }
                                updateManagerCount(response.getData().getUsed(), response.getData().getMax());
                            } else {
                                listView.setVisibility(View.GONE);
                                updateEmptyState(managerTabIndex, EMPTY_DATA);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Any failure hides the list, shows the network-unavailable state, and
                        // ends the spinner as unsuccessful.
                        listView.setVisibility(View.GONE);
                        updateEmptyState(managerTabIndex, EMPTY_NET);
                        managerRefreshLayout.finishRefresh(false);
                    }
                });
    }

    private void fetchChatUsers() {
        HashMap params = AppUtils.getCommonParams();
        params.put("page", "" + page);
        params.put(SettingKeys.ROOM_ID, "" + roomId);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.CHAT_LIST), new RequestParams(params),
                new JSONHttpResponseHandler(LiveChatResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        // Becomes true only when appendChatUsers received a full batch of at least
                        // 10 rows, which is read as "more pages may follow".
                        boolean appended = false;
                        if (baseResponse.getResult() == 1) {
                            LiveChatResponse response = (LiveChatResponse) baseResponse;
                            if (response.getData() != null) {
                                appended = appendChatUsers(response.getData().getList());
                            }
                        } else {
                            // A result other than 1 shows the server's message; appended stays
                            // false, so the layout is told that no more data exists.
                            AppUtils.showToast(baseResponse.getMsg());
                        }
                        // The first page closes a refresh. For example, 10 rows call finishRefresh
                        // and leave load-more open, while 7 rows call finishRefreshWithNoMoreData.
                        // The empty state then depends on the total rows held.
                        if (page == 1) {
                            if (appended) {
                                chatRefreshLayout.finishRefresh();
                            } else {
                                chatRefreshLayout.finishRefreshWithNoMoreData();
                            }
                            updateEmptyState(chatTabIndex, chatUsers.size() > 0 ? EMPTY_NONE : EMPTY_DATA);
                            return;
                        }

                        // Later pages close a load-more, and a short or empty batch marks the end
                        // of the list.
                        if (appended) {
                            chatRefreshLayout.finishLoadMore();
                        } else {
                            chatRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed first page shows the network-unavailable state and ends the
                        // refresh as unsuccessful.
                        if (page == 1) {
                            updateEmptyState(chatTabIndex, EMPTY_NET);
                            chatRefreshLayout.finishRefresh(false);
                            return;
                        }

                        // A failed later page keeps the rows already shown and steps page back.
                        // For example, if page 3 fails, page becomes 2, and the next load-more
                        // asks for 3 again.
                        page--;
                        chatRefreshLayout.finishLoadMore(false);
                    }
                });
    }

    private void fetchBroadcasters() {
        HashMap params = AppUtils.getCommonParams();
        params.put(SettingKeys.ROOM_ID, "" + roomId);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.BROADCASTER_LIST), new RequestParams(params),
                new JSONHttpResponseHandler(LiveBroadCasterResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        // Broadcasters are not paged, so each success ends the refresh with no
                        // more data before the result is checked.
                        broadcastRefreshLayout.finishRefreshWithNoMoreData();
                        if (baseResponse.getResult() == 1) {
                            LiveBroadCasterResponse response = (LiveBroadCasterResponse) baseResponse;
                            if (response.getData() != null) {
                                setBroadcasters(response.getData().getList(), response.getData().getUsed(), response.getData().getMax());
                            }
                            // The list is shown only when the response carried at least one entry;
                            // a null data object, a null list or an empty list shows the
                            // empty-data block.
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                broadcastEmptyLayout.setVisibility(View.GONE);
                                broadcastListView.setVisibility(View.VISIBLE);
                                updateEmptyState(broadcastTabIndex, EMPTY_NONE);
                            } else {
                                broadcastListView.setVisibility(View.GONE);
                                updateEmptyState(broadcastTabIndex, EMPTY_DATA);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Any failure hides the list, shows the network-unavailable state, and
                        // ends the refresh as unsuccessful.
                        broadcastListView.setVisibility(View.GONE);
                        updateEmptyState(broadcastTabIndex, EMPTY_NET);
                        broadcastRefreshLayout.finishRefresh(false);
                    }
                });
    }

    private void setManagers(List<LiveManageBean> userlist, int current, int max) {
        // Clears and refills in place because the adapter and the click handlers read this same
        // list object; a null userlist leaves it empty.
        managers.clear();
        if (userlist != null) {
            managers.addAll(userlist);
        }
        adapter.notifyDataSetChanged();
        // Stores max for later recounts in removeManager. The label uses the server's current
        // count, not the list size; for example, current 3 and max 5 are formatted as (3, 5).
        this.managerMax = max;
        updateManagerCount(current, max);
    }

    private void setBroadcasters(List<LiveManageBean> userlist, int current, int max) {
        broadcasters.clear();
        if (userlist != null) {
            broadcasters.addAll(userlist);
        }
        // Stored so removeBroadcaster can redraw the label after a local removal.
        this.broadcasterMax = max;
        if (broadcasters.size() > 0) {
            broadcastListView.setVisibility(View.VISIBLE);
        } else {
            broadcastListView.setVisibility(View.VISIBLE);
        }
        // Hands the refilled list to the adapter, attaches the adapter to the list view again, and
        // refreshes the rows.
        broadcastAdapter.replaceData(broadcasters);
        broadcastListView.setAdapter(broadcastAdapter);
        broadcastAdapter.notifyDataSetChanged();
        // The count label shows the server's current value together with the stored maximum.
        updateBroadcastCount(current, broadcasterMax);
    }

    private boolean appendChatUsers(List<LiveManageBean> data) {
        // Clearing on page 1 makes a refresh replace the rows instead of extending them.
        if (page == 1) {
            chatUsers.clear();
        }
        // A null or empty batch adds nothing and returns false, which ends paging.
        if (data != null && data.size() > 0) {
            chatUsers.addAll(data);
            chatAdapter.notifyDataSetChanged();
            chatListView.setVisibility(View.VISIBLE);
            if (page == 1) {
                updateEmptyState(chatTabIndex, EMPTY_NONE);
            }
            // 10 is the threshold for a full page; a batch of 9 or fewer returns false, so the
            // caller marks the end of the list.
            if (data.size() >= 10) {
                return true;
            }
        }
        return false;
    }

    private void updateBroadcastCount(int current, int broadcasterMax) {
        // The parameter shadows the broadcasterMax field; only the argument is formatted.
        String hintMessage = String.format(context.getResources().getString(R.string.live_manage_list_set),
                current, broadcasterMax);
        broadcastCountText.setText(hintMessage);
    }

    public void setRoomId(String roomId) {
        // Setting the id does not fetch anything; the lists load when the user refreshes.
        this.roomId = roomId;
        SmartRefreshHelper.reset(broadcastRefreshLayout);
        SmartRefreshHelper.reset(managerRefreshLayout);
        SmartRefreshHelper.reset(chatRefreshLayout);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The header-to-page mapping depends on twoTab. Without it, the broadcast header goes to
        // page 0, and the manager header goes to page 1 only while the manager list is enabled.
        // With it, the manager header goes to page 0 and the chat header to page 1.
        if (twoTab == false) {
            if (LiveRoomManager.getInstance().isManagerListEnabled()) {
                if (id == R.id.live_room_broadcast_list_layout) {
                    pager.setCurrentItem(0);
                } else if (id == R.id.live_room_manager_list_layout) {
                    pager.setCurrentItem(1);
                } else if (id == R.id.manager_bottom_layout) {
                    this.dismiss();
                }
            } else {
                if (id == R.id.live_room_broadcast_list_layout) {
                    pager.setCurrentItem(0);
                } else if (id == R.id.manager_bottom_layout) {
                    this.dismiss();
                }
            }
        } else {
            if (id == R.id.live_room_manager_chat_list_layout) {
                pager.setCurrentItem(1);
            } else if (id == R.id.live_room_manager_list_layout) {
                pager.setCurrentItem(0);
            } else if (id == R.id.manager_bottom_layout) {
                this.dismiss();
            }
        }
    }

    /**
     * type follows the tab numbering: 0 is a manager, 2 is a chat user, and any other value reads
     * broadcasters. Only the manager lookup is wrapped, so a bad position there is logged instead
     * of thrown.
     */
    private void showRemoveDialog(int type, int position) {
        if (type == 0) {
            try {
                LiveManageBean bean = managers.get(position);
                showRemoveConfirm(0, AppUtils.getString(R.string.manger_remove_amdin), bean);
            } catch (Exception e) {
                Logger2.er("管理员列表", "点击item报错：" + e.getMessage());
            }
        } else if (type == 2) {
            LiveManageBean bean = chatUsers.get(position);
            showRemoveConfirm(2, AppUtils.getString(R.string.banned_remove_amdin), bean);
        } else {
            LiveManageBean bean = broadcasters.get(position);
            showRemoveConfirm(1, AppUtils.getString(R.string.broadcast_remove_amdin), bean);
        }
    }

    private void showRemoveConfirm(final int type, String hintMsg, final LiveManageBean bean) {
        // A new dialog is built on each call and kept in the field so the button handlers can
        // dismiss it. Touching outside does not cancel it, so one of its two buttons has to be
        // pressed.
        confirmDialog = new ConfirmDialog2(context);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setMessage(hintMsg);
        String ok = context.getResources().getString(R.string.ok);
        confirmDialog.setPositiveButton(ok, new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                onConfirmRemove(type, bean, v);
            }
        });
        String cancel = context.getResources().getString(R.string.cancel);
        confirmDialog.setNegativeButton(cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelRemove(v);
            }
        });
        confirmDialog.show();
    }

    private void onConfirmRemove(int type, LiveManageBean bean, View v) {
        // The confirmation closes first, so it goes away even when the network check below stops
        // the request.
        confirmDialog.dismiss();
        // A network type of -1 is treated as no connection: a toast is shown and no request is
        // sent.
        if (NetworkUtils.getNetworkType(context) == -1) {
            AppUtils.showToast(AppUtils.getString(R.string.network_unavailable));
            return;
        }
        if (type == 0) {
            requestRemoveManager(bean.getUid());
            return;
        }
        if (type == 1) {
            requestRemoveBroadcaster(bean.getUid());
            return;
        }
        // Any type other than 0 or 1 reaches the chat request, which also sends the bean's mystery
        // value.
        requestChatBan(bean.getUid(), bean.getMystery());
    }

    private void onCancelRemove(View v) {
        confirmDialog.dismiss();
    }

    private void requestRemoveManager(final int removeUid) {
        HashMap params = AppUtils.getCommonParams();
        // The uid to remove goes as target_uid, together with the room id.
        params.put("target_uid", removeUid + "");
        params.put(SettingKeys.ROOM_ID, "" + roomId);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.REMOVE_MANAGER), new RequestParams(params),
                new JSONHttpResponseHandler(HttpBaseResponse.class) {

                    @Override
                    public void onSuccess(HttpBaseResponse result) {
                        // Only result 1 counts as success, so the local list changes only after
                        // the server confirms the removal.
                        if (result != null && result.getResult() == 1) {
                            AppUtils.showToast(AppUtils.getString(R.string.remove_manager_sucess));
                            removeManager(removeUid);
                        } else {
                            AppUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        AppUtils.showToast(context.getString(R.string.fail_to_net));
                    }
                });
    }

    private void requestRemoveBroadcaster(final int removeUid) {
        // Goes through LiveMicApi instead of ApiClient. The failure callback is empty, so a failed
        // removal leaves the list unchanged with no message.
        LiveMicApi.removeUserFromRoom("" + removeUid, new RequestCallback2<HttpBaseResponse>() {

            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (result != null && result.getResult() == 1) {
                    // Unlike the manager and chat removals, a successful removal here shows no
                    // toast.
                    removeBroadcaster(removeUid);
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    private void requestChatBan(final int removeUid, int mystery) {
        HashMap params = AppUtils.getCommonParams();
        // This request sends the uid under SettingKeys.USER_ID, along with the room id and the
        // mystery value.
        params.put(SettingKeys.USER_ID, removeUid + "");
        params.put(SettingKeys.ROOM_ID, "" + roomId);
        params.put("mystery", mystery + "");
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.CHAT_BAN), new RequestParams(params),
                new JSONHttpResponseHandler(HttpBaseResponse.class) {

                    @Override
                    public void onSuccess(HttpBaseResponse result) {
                        if (result != null && result.getResult() == 1) {
                            AppUtils.showToast(AppUtils.getString(R.string.option_successful));
                            // Removes the row locally only after the server returns result 1.
                            removeChatUser(removeUid);
                        } else {
                            AppUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        AppUtils.showToast(context.getString(R.string.fail_to_net));
                    }
                });
    }

    private void removeManager(int removeUid) {
        // The break right after remove is required, because continuing the for-each after changing
        // the list would throw ConcurrentModificationException. Only the first bean with that uid
        // is removed, and the label is redrawn from the remaining size and the stored managerMax.
        for (LiveManageBean bean : managers) {
            if (bean.getUid() == removeUid) {
                managers.remove(bean);
                adapter.notifyDataSetChanged();
                updateManagerCount(managers.size(), managerMax);
                break;
            }
        }
        // Runs even when no uid matched, so an empty list always ends up showing the empty-data
        // state.
        if (managers.size() <= 0) {
            listView.setVisibility(View.GONE);
            updateEmptyState(managerTabIndex, EMPTY_DATA);
        }
    }

    private void removeBroadcaster(int removeUid) {
        // Uses the same remove-then-break pattern as removeManager; the label is redrawn from the
        // remaining size and broadcasterMax.
        for (LiveManageBean bean : broadcasters) {
            if (bean.getUid() == removeUid) {
                broadcasters.remove(bean);
                broadcastAdapter.notifyDataSetChanged();
                updateBroadcastCount(broadcasters.size(), broadcasterMax);
                break;
            }
        }
        if (broadcasters.size() <= 0) {
            broadcastListView.setVisibility(View.GONE);
            updateEmptyState(broadcastTabIndex, EMPTY_DATA);
        }
    }

    private void removeChatUser(int removeUid) {
        // The chat list has no count label, so only the rows and the empty state change.
        for (LiveManageBean bean : chatUsers) {
            if (bean.getUid() == removeUid) {
                chatUsers.remove(bean);
                chatAdapter.notifyDataSetChanged();
                break;
            }
        }
        if (chatUsers.size() <= 0) {
            chatListView.setVisibility(View.GONE);
            updateEmptyState(chatTabIndex, EMPTY_DATA);
        }
    }

    private void openProfile(LiveManageBean user) {
        // Beans whose mystery value is 1 do not open a profile, and the tap is ignored.
        if (user.getMystery() == 1) {
            return;
        }
        // Opens the user page with the bean's uid and appface.
        JumpHelper.openUserInfo(context, user.getUid(), user.getAppface());
    }

    /**
     * Only onPageSelected does any work; the scroll callbacks are left empty.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
            selectTab(index);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
