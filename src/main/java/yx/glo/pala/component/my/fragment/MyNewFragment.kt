/*
 * Renders the signed-in user's profile page: a header with avatar, honor frame, nickname, uid, VIP
 * state and follow/fan/friend counts, wallet balances with optional action buttons, a two-column
 * grid of head entries, and grouped menu rows. onAttach stores a weak activity reference,
 * registers LiveData observers on the activity-scoped MyViewModel and requests the menu.
 * createContentView inflates the binding, and initView then wires clicks and the grid and fires
 * the first requests, which onVisible repeats. Observers write results into the binding and into
 * the UserLoginInfo session singleton, and layoutMap lets later red-dot and level updates find
 * their menu rows.
 */
package yx.glo.pala.component.my.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.util.AppUtils
import app.util.ImageLoader
import app.device2.JsonUtils
import yx.glo.pala.utils.systembar.SystemBarHelper
import yx.glo.pala.component.my.viewmodel.MyViewModel
import app.login.UserLoginCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.other.menu.HomeMenu
import com.common.other.view.HomeMyItemLayout
import com.mt.picture.lib.tools.DoubleUtils
import analytics.Analytics
import filter.ByteLengthFilter
import java.lang.ref.WeakReference
import util.ClipboardUtil
import app.density.DensityUtils
import base.BaseFragment
import walletstats.WalletButtonEvent
import entrystats.BeanEvent
import entrystats.ClaimEvent
import entrystats.EntryTitleEvent
import entrystats.RechargeEvent
import entrystats.VipEntryEvent
import yx.glo.pala.component.home.dialog.PerfectUserInfoDialog
import yx.glo.pala.component.home.dialog.LoginDayTracker
import minestats.CoinLayoutClickEvent
import minestats.EditClickEvent
import minestats.FansClickEvent
import minestats.FollowClickEvent
import minestats.FriendClickEvent
import minestats.MemberClickEvent
import minestats.MenuClickEvent
import minestats.SettingsClickEvent
import minestats.TopBgClickEvent
import minestats.UidCopyEvent
import minestats.VipStateEvent
import minestats.WalletIconClickEvent
import yx.glo.pala.thirds.nim.NimManager
import yx.glo.pala.R
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.msg.activity.ContactListActivity
import yx.glo.pala.component.my.activity.EditUserActivity
import yx.glo.pala.component.my.activity.SettingConfigListActivity
import yx.glo.pala.component.my.adapter.HomeMyHeadAdapter
import yx.glo.pala.component.settings.activity.SettingsActivity
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.home.HomeMyLightList
import yx.glo.pala.data.bean.http.like.ToUserRoomInfoResponse
import yx.glo.pala.data.bean.http.my.MyWalletJumpResponse
import yx.glo.pala.thirds.pay.PaySelector
import yx.glo.pala.thirds.pay.wallet.MyWalletActivity
import databinding.FragmentMyBinding
import navigation.ActivityTransition
import navigation.RoomNavigator
import client.ClientInfo

class MyNewFragment : BaseFragment(), View.OnClickListener {
    /**
     * Scoped to the host activity, so these LiveData are shared with it and with anything else
     * using the same view model, including callers of updateLightList.
     */
    private val viewModel : MyViewModel by activityViewModels()
    /**
     * Assigned in onAttach before any observer is registered; observers and click handlers read
     * it, so get() may return null once the activity is gone, and callers either use ?. or pass
     * the result on as it stands.
     */
    private lateinit var activityWeak: WeakReference<Activity?>
    /**
     * Cached from the walletJump observer; onVisible skips re-requesting wallet jumps while it is
     * non-null, and the gold and bean buttons read their targets from it.
     */
    private var jumpData: MyWalletJumpResponse.JumpData? = null
    /**
     * Null before createContentView and after onDestroyView, which is why every view access goes
     * through ?. or an early return.
     */
    private var binding: FragmentMyBinding? = null
    private val adapter = HomeMyHeadAdapter(ArrayList())
    /**
     * Maps a menu item's identification to the row built for it; insertion ordered, null keys
     * allowed, and a later row with the same identification replaces the earlier one. Entries are
     * overwritten, never removed, when menus are rebuilt.
     */
    private val layoutMap: MutableMap<String?, HomeMyItemLayout> = LinkedHashMap<String?, HomeMyItemLayout>()
    private var viewCreated: Boolean = false


    private fun setJumpData(data: MyWalletJumpResponse.JumpData?) {
        this.jumpData = data
    }

    /**
     * Observers use the fragment itself as LifecycleOwner, so they can fire while no view exists;
     * each one therefore checks binding or the weak activity before touching views.
     */
    private fun observeViewModel() {
        viewModel.userRoom().observe(this) { room ->
            room.let {
                AppConfigManager.getInstance().setCurrentRoom(it);
                // 检查资料完整度并弹出完善资料弹窗
                if (it.getIs_complete_info() == 0 && LoginDayTracker.getInstance().shouldShowPerfectDialog()) {
                    activityWeak.get()?.let { activity -> PerfectUserInfoDialog(activity).show() }
                }
                // A sex mismatch between the server profile and the cached login shows the kickout
                // dialog, and return@let drops the whole emission, so neither the session cache
                // nor any view is updated.
                if (UserLoginInfo.getInstance().sex != it.getSex()) {
                    NimManager.getInstance().showKickoutDialog("登录已过期", activityWeak);
                    return@let;
                }
                // Copies verification level, phone binding and appuser flags into the session
                // singleton; VIP fields are copied only when vip_info is present, otherwise the
                // previous values stay.
                UserLoginInfo.getInstance().user_level = it.getVerifyLevel();
                UserLoginInfo.getInstance().bindphone = it.getBindphone();
                UserLoginInfo.getInstance().appuser = it.getAppuser();
                if (it.getVip_info() != null) {
                    UserLoginInfo.getInstance().vip_info.level = it.getVip_info().getLevel();
                    UserLoginInfo.getInstance().vip_info.vip_isneed_renew = it.getVip_info().getVip_isneed_renew();
                }

                it.getAppface()?.let { appface ->
                    ImageLoader.loadImage(binding?.content?.avatar, appface, R.drawable.ic_placeholder_circle_bg);
                    // The whole UserLoginInfo is persisted under its openid only when the avatar
                    // URL actually changed, so repeated emissions with the same avatar cause no
                    // cache write.
                    if (appface != UserLoginInfo.getInstance().appface) {
                        UserLoginInfo.getInstance().appface = appface;
                        UserLoginCache.getInstance().save(
                                UserLoginInfo.getInstance(), UserLoginInfo.getInstance().openid
                        );
                    }
                };

                // The honor frame needs honor, head and a non-empty webp all present; INVISIBLE
                // rather than GONE keeps the frame's space in the layout. The head id is turned
                // into a string by concatenation with an empty string.
                if (it.getHonor() != null && it.getHonor().getHead() != null && !TextUtils.isEmpty(it.getHonor().getHead().getWebp())) {
                    binding?.content?.headView?.visibility = View.VISIBLE;
                    binding?.content?.headView?.showHeadHonor(it.getAppface(), ""+it.getHonor().getHead().getId());
                } else {
                    binding?.content?.headView?.visibility = View.INVISIBLE;
                }
                if (!TextUtils.isEmpty(it.getNickname())) {
                    // The filter is installed before setText because TextView applies its
                    // InputFilters to text being set; an empty nickname skips both, leaving the
                    // previous text on screen.
                    binding?.content?.nickname?.filters = arrayOf<InputFilter>(
                            ByteLengthFilter(8, 0, true)
                    );
                    binding?.content?.nickname?.text = it.getNickname();
                }

                // The uid shown comes from the session singleton, not from the room response.
                binding?.content?.uidText?.text = UserLoginInfo.getInstance().getUid().toString();
                // isVip reads the singleton after the vip_info copy above, so when vip_info was
                // present it reflects this emission's level.
                if (UserLoginInfo.getInstance().isVip()) {
                    binding?.content?.vipIcon?.visibility = View.VISIBLE;
                } else {
                    binding?.content?.vipIcon?.visibility = View.GONE;
                }

                binding?.content?.followCount?.text = it.getFollowCount().toString();
                binding?.content?.fansCount?.text = it.getFansCount().toString();
                binding?.content?.friendCount?.text = it.getFriendCount().toString();

                // Besides toggling badge, non-VIP view and renew view, a VipStateEvent is reported
                // on every user-room emission, not only when the state changes.
                if (UserLoginInfo.getInstance().isVip()) {
                    binding?.content?.vipBadge?.visibility = View.VISIBLE;
                    binding?.content?.notVipView?.visibility = View.GONE;
                    binding?.content?.renewView?.visibility = View.GONE;

                    Analytics.report(VipStateEvent(true));
                } else {
                    binding?.content?.vipBadge?.visibility = View.GONE;
                    binding?.content?.notVipView?.visibility = View.VISIBLE;
                    binding?.content?.renewView?.visibility = View.VISIBLE;

                    Analytics.report(VipStateEvent(false));
                }
                // The unread count is a string: null or empty hides the badge, any other text,
                // including a literal zero, is shown as is.
                if (TextUtils.isEmpty(it.getFans_unread_num())) {
                    binding?.content?.fansUnread?.visibility = View.GONE;
                } else {
                    binding?.content?.fansUnread?.visibility = View.VISIBLE;
                    binding?.content?.fansUnread?.text = it.getFans_unread_num();
                }

                // 当前在个人中心页时检查资料完整度
                val h = activity as HomeActivity?;
                // The profile check runs only when the host HomeActivity reports the user-center
                // tab as current; a null host makes the comparison false and skips it.
                if (h?.getCurrentMenu() == HomeMenu.HOME_USER_CENTER) {
                    checkProfileCompletion(it);
                }
            }
        }

        viewModel.wallet().observe(this) { wallet ->
            wallet.let {
                // Wallet values are strings and are written straight into the three balance
                // labels.
                binding?.content?.coinText?.text = it.coin;
                binding?.content?.goldText?.text = it.gold;
                binding?.content?.beanText?.text = it.bean;
            }
        }

        viewModel.walletJump().observe(this) { jumpDataLocal ->
            if (jumpDataLocal == null) return@observe;

            // Stored before the binding check so the data is kept even with no view, which then
            // stops onVisible from re-requesting it.
            setJumpData(jumpDataLocal);

            val binding = this@MyNewFragment.binding ?: return@observe;

            // A button shows only with a non-empty label; for example a coin btn of "" becomes
            // null through takeIf and the button goes GONE, as does any missing link in the
            // wallet_jump chain.
            val coinButton = jumpDataLocal.getWallet_jump()?.getCoin()?.getBtn()?.takeIf { it.isNotEmpty() };
            if (coinButton != null) {
                binding.content.coinButton.visibility = View.VISIBLE;
                binding.content.coinButton.text = coinButton;
            } else {
                binding.content.coinButton.visibility = View.GONE;
            }

            val goldButton = jumpDataLocal.getWallet_jump()?.getGold()?.getBtn()?.takeIf { it.isNotEmpty() };
            if (goldButton != null) {
                binding.content.goldButton.visibility = View.VISIBLE;
                binding.content.goldButton.text = goldButton;
            } else {
                binding.content.goldButton.visibility = View.GONE;
            }

            val beanButton = jumpDataLocal.getWallet_jump()?.getBean()?.getBtn()?.takeIf { it.isNotEmpty() };
            if (beanButton != null) {
                binding.content.beanButton.visibility = View.VISIBLE;
                binding.content.beanButton.text = beanButton;
            } else {
                binding.content.beanButton.visibility = View.GONE;
            }
        }

        viewModel.headItems().observe(this) { homeMyItems ->
            if (homeMyItems == null || homeMyItems.isEmpty()) {
                binding?.recycler?.visibility = View.GONE;
            } else {
                binding?.recycler?.visibility = View.VISIBLE;
                adapter.setNewData(homeMyItems);
            }
        }

        viewModel.menuGroups().observe(this) { allItems ->
            val activity = activityWeak.get() ?: return@observe;

            // Every emission rebuilds the section from scratch: old groups are removed and one
            // rounded vertical LinearLayout is added per inner list.
            binding?.sectionContainer?.removeAllViews();

            allItems.forEach { items ->
                val groupLayout = LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL;
                    setBackgroundResource(R.drawable.shape_rect_corners_8_white);
                }

                items.forEachIndexed { index, item ->
                    val itemLayout = HomeMyItemLayout(activity).apply {
                        // Background follows row position so corners match the group: with three
                        // items index 0 gets top corners, 1 none and 2 bottom corners, while a
                        // single item gets all four.
                        when {
                            items.size == 1 -> setBackgroundResource(R.drawable.item_selector_white_gray_8);
                            index == 0 -> setBackgroundResource(R.drawable.item_selector_white_gray_top_8);
                            index == items.size - 1 -> setBackgroundResource(R.drawable.item_selector_white_gray_bottom_8);
                            else -> setBackgroundResource(R.drawable.item_selector_white_gray);
                        }

                        // Every row except the last gets an arrow: with three items indices 0 and
                        // 1 are true and 2 is false, and a lone item gets none.
                        val hasArrow = index < items.size - 1;
                        setData(item, hasArrow);

                        setOnClickListener {
                            // Rows carrying second_parameters open a list screen with the title
                            // and those parameters serialized to JSON; all others jump through
                            // RoomNavigator using their uri type and parameter.
                            if (!item.second_parameters.isNullOrEmpty()) {
                                startActivity(Intent(activityWeak.get(), SettingConfigListActivity::class.java).apply {
                                    putExtra("title", item.title);
                                    putExtra("data", JsonUtils.toJson(item.second_parameters));
                                });
                            } else {
                                RoomNavigator.jump(
                                        WeakReference(activityWeak.get()),
                                        item.uri_type,
                                        item.uri_param
                                );
                            }

                            // Clearing status and calling clickItem happen for both branches; the
                            // lookup uses layoutMap, so it reaches whichever row was last
                            // registered under this identification.
                            item.status = 0;
                            layoutMap[item.identification]?.clickItem();

                            Analytics.report(MenuClickEvent(item.title, item.identification));
                            Analytics.report(EntryTitleEvent(item.title ?: "未知"));
                        }
                    }

                    groupLayout.addView(itemLayout);
                    // Registration is what lets the myItems observer later find this row for red
                    // dots and levels.
                    layoutMap[item.identification] = itemLayout;
                }

                val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Groups are separated by a 20dp bottom margin, converted to pixels for the
                    // current density.
                    bottomMargin = DensityUtils.dp2px(20f);
                }

                binding?.sectionContainer?.addView(groupLayout, layoutParams);
            }
        }

        // Items whose identification has no registered row are skipped, so dots and levels only
        // land if menuGroups has already built the rows. The tab dot is turned on when any item
        // has status 1.
        viewModel.myItems().observe(this) { lightList ->
            lightList?.let {
                var isMy = false;
                it.forEach { item ->
                    layoutMap[item.identification]?.apply {
                        updatePoint(item.status, item.tips);
                        item.level?.let { level -> showLevel(level.toInt()) };
                    }
                    if (item.status == 1 && !isMy) isMy = true;
                };
                (activityWeak.get() as HomeActivity).showMyTabDot(isMy);
            }
        }
    }
    /**
     * adapter here is the fragment's HomeMyHeadAdapter, not the quickAdapter argument; a null item
     * passes null uri values to the navigator and reports a fixed fallback title.
     */
    private fun onHeadItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position);
        RoomNavigator.jump(
                WeakReference(activityWeak.get()), item?.uri_type, item?.uri_param
        );
        Analytics.report(EntryTitleEvent(item?.title ?: "未知"));
    }
    /**
     * 检查用户资料完成度并弹窗
     */
    private fun checkProfileCompletion(userBean: ToUserRoomInfoResponse.ToUserRoom) {
        // Delegates and discards the returned flag.
        showProfileCompletionDialog(userBean);
    }

    /**
     * 显示完善资料弹窗
     */
    private fun showProfileCompletionDialog(userBean: ToUserRoomInfoResponse.ToUserRoom): Boolean {
        // 检查资料是否完善
        if (userBean.getIs_complete_info() == 0 && LoginDayTracker.getInstance().shouldShowPerfectDialog()) {
            // Returns true only when the dialog was actually shown; incomplete info with no live
            // activity or a tracker refusal returns false.
            val activity : Activity? = activityWeak.get();
            if (activity != null) {
                val dialog = PerfectUserInfoDialog(activity);
                dialog.show();
                return true;
            }
        }
        return false;
    }

    fun initViews() {
        binding?.let {j->
            (j.content.headerLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = SystemBarHelper.getStatusBarHeight(activity);

            // All these views route through onClick, which tells them apart by id.
            j.content.topBg.setOnClickListener(this@MyNewFragment);
            j.content.edit.setOnClickListener(this@MyNewFragment);
            j.content.uidCopy.setOnClickListener(this@MyNewFragment);
            j.content.followCount.setOnClickListener(this@MyNewFragment);
            j.content.fansCount.setOnClickListener(this@MyNewFragment);
            j.content.friendCount.setOnClickListener(this@MyNewFragment);
            j.content.closeFriendLayout.setOnClickListener(this@MyNewFragment);
            j.content.walletLayout.setOnClickListener(this@MyNewFragment);
            j.content.iconWallet.setOnClickListener(this@MyNewFragment);
            j.content.girlWallet.setOnClickListener(this@MyNewFragment);
            j.content.coinLayout.setOnClickListener(this@MyNewFragment);
            j.content.memberLayout.setOnClickListener(this@MyNewFragment);
            j.content.iconSettings.setOnClickListener(this@MyNewFragment);
            j.content.coinButton.setOnClickListener(this@MyNewFragment);
            j.content.goldButton.setOnClickListener(this@MyNewFragment);
            j.content.beanButton.setOnClickListener(this@MyNewFragment);

            // When the client asks for wide buttons, the three wallet buttons get a fixed width of
            // 50dp converted to pixels.
            if (ClientInfo.getInstance().useWideButtons()) {
                j.content.coinButton.layoutParams.width=DensityUtils.dp2px(50f);
                j.content.goldButton.layoutParams.width=DensityUtils.dp2px(50f);
                j.content.beanButton.layoutParams.width=DensityUtils.dp2px(50f);
            }
            j.content.vipEntry.setOnClickListener(this@MyNewFragment);

            j.recycler.apply {
                layoutManager = GridLayoutManager(context, 2);
                adapter = this@MyNewFragment.adapter;
            };
            // Grid clicks go to onHeadItemClick with the position inside the head list.
            adapter.setOnItemClickListener { adapter, view, position -> onHeadItemClick(adapter, view, position) }

            // The first user info, menu items and wallet jump requests run only if binding exists,
            // that is after createContentView.
            refreshData();
            viewModel.requestMyItems();
            viewModel.requestWalletJump();
        }
    }

    /**
     * Lets callers push a prepared list into the shared view model: head items go through
     * setHeadItems while my_list and wallet are set directly on their LiveData, which LiveData
     * requires on the main thread. Null data is ignored.
     */
    fun updateLightList(data: HomeMyLightList?) {
        data?.let {
            viewModel.setHeadItems(it.head);
            viewModel.myItems().value = it.my_list;
            viewModel.wallet().value = it.wallet;
        }
    }

    fun refreshData() {
        try {
            // Any exception thrown while starting the request is caught and ignored.
            viewModel.requestUserInfo();
        } catch (e: Exception) {
        }
    }

    override fun createContentView(): View {
        // Inflated without a parent; the root is handed to BaseFragment, which attaches it.
        binding = FragmentMyBinding.inflate(LayoutInflater.from(context), null, false);
        return binding!!.root;
    }

    override fun loadDelay(): Long {
        return 0;
    }

    override fun initView(view: View) {
        initViews();
    }

    /**
     * Wallet jumps are fetched only while no jump data is cached, whereas user info and menu items
     * are requested on every visible event.
     */
    override fun onVisible() {
        super.onVisible();
        if (this.jumpData == null) {
            viewModel.requestWalletJump();
        }
        viewModel.requestUserInfo();

        viewModel.requestMyItems();
    }

    override fun onAttach(context: Context) {
        super.onAttach(context);

        // Must precede observeViewModel because the observers read activityWeak.
        activityWeak = WeakReference(activity);

        observeViewModel();

        // Requested after the observers are registered so menuGroups receives the result and can
        // build rows.
        viewModel.requestMenu();
    }

    /**
     * Dispatches by view id; each branch opens a screen or navigation target and reports its
     * analytics event.
     */
    override fun onClick(v: View?) {
        val id = v?.id;
        if (id == R.id.my_top_bg) {
            // profile
            RoomNavigator.openUserPage(activityWeak.get(), UserLoginInfo.getInstance().getUid(), viewModel.userRoom().value?.getAppface());
            Analytics.report(TopBgClickEvent());
        } else if (id == R.id.my_edit) {
            startActivity(Intent(activityWeak.get(), EditUserActivity::class.java));
            Analytics.report(EditClickEvent());
        } else if (id == R.id.my_uid_copy) {
            // uid
            viewModel.userRoom().value?.let{
                // Copies the uid from the last room response, so nothing happens before the first
                // user-room emission.
                ClipboardUtil.copy(activityWeak.get(), it.getUid().toString());
                AppUtils.toast(R.string.copy_already);
                Analytics.report(UidCopyEvent());
            }
        } else if (id == R.id.my_follow_layout) {
            startActivity(Intent(activity, ContactListActivity::class.java).apply {
                // The contact list is told which tab to show through the "fans" extra: 1 for
                // follows, 2 for fans, 0 for friends.
                putExtra("fans", "1");
            });
            Analytics.report(FollowClickEvent());
        } else if (id == R.id.my_fans_layout) {
            startActivity(Intent(activity, ContactListActivity::class.java).apply {
                putExtra("fans", "2");
            });
            Analytics.report(FansClickEvent());
        } else if (id == R.id.my_close_friend_layout) {
            startActivity(Intent(activity, ContactListActivity::class.java).apply {
                putExtra("fans", "0");
            });
            Analytics.report(FriendClickEvent());
        } else if (id == R.id.my_wallet_layout || id == R.id.my_icon_wallet || id == R.id.my_girl_wallet || id == R.id.my_coin_layout) {
            // my wallet
            val context = activityWeak.get();
            startActivity(Intent(context, MyWalletActivity::class.java));
            // Four ids open the wallet, but only the coin layout and the wallet icon report their
            // own events.
            when (v?.id) {
                R.id.my_coin_layout -> {
                    Analytics.report(CoinLayoutClickEvent());
                }

                R.id.my_icon_wallet -> {
                    Analytics.report(WalletIconClickEvent());
                }
            }

        } else if (id == R.id.my_coin_btn) {
            // 充值
            PaySelector.startDefaultPay(activity, null);
            Analytics.report(WalletButtonEvent("充值"));
            Analytics.report(RechargeEvent());
        } else if (id == R.id.my_gold_btn) {
            // 领取
            jumpData?.let {
                it.getWallet_jump()?.getGold()?.let{
                    RoomNavigator.jump(
                            WeakReference(activity), it.getUri_type(), it.getUri_param()
                    );
                }
            }
            Analytics.report(WalletButtonEvent("领取"));
            Analytics.report(ClaimEvent());
        } else if (id == R.id.my_bean_btn) {
            // Unlike gold, the bean branch reports its events only when bean data exists, using
            // the button label as the event name.
            jumpData?.let {
                it.getWallet_jump()?.getBean()?.let{
                    RoomNavigator.jump(
                            WeakReference(activity), it.getUri_type(), it.getUri_param()
                    );
                    Analytics.report(WalletButtonEvent(it.getBtn()));
                    Analytics.report(BeanEvent());
                }
            }
        } else if (id == R.id.my_icon_settings) {
            // settings
            val context = activityWeak.get();
            startActivity(Intent(context, SettingsActivity::class.java));
            Analytics.report(SettingsClickEvent());
        } else if (id == R.id.my_member) {
            // member
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            RoomNavigator.openVip();
            val isVip = UserLoginInfo.getInstance().isVip();
            Analytics.report(MemberClickEvent(isVip));
            Analytics.report(VipEntryEvent());
        }
    }

    override fun onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Dropping binding lets the view be collected; observers still fire afterwards, which the
        // ?. checks absorb.
        binding = null;
    }

    /**
     * Launches only while the fragment is added, through the host activity, then plays the enter
     * transition on it; inside apply the call resolves to Activity.startActivity, so it does not
     * recurse.
     */
    override fun startActivity(intent: Intent) {
        if (isAdded) {
            activity?.apply {
                startActivity(intent);
                ActivityTransition.playEnter(this);
            }
        }
    }

    /**
     * Plain factory returning a new instance with no arguments.
     */
    companion object Factory {
        fun create(): MyNewFragment {
            return MyNewFragment();
        }
    }
}
