/*
 * Shows a ranking screen: the top three entries with avatars, names, scores and up to three glory
 * icons each, the viewer's own rank, and a list of honors. onCreate inflates the binding and reads
 * an optional tuid. It then calls initView, which wires views, starts a background video and two
 * looping float animations, and observes HonorViewModel.honorData. Finally requestHonorData shows
 * the loading layout and asks the view model to load. Each emitted HonorData goes to
 * updateHonorUi, which hides the loading layout, stores the rule and rank URLs that onClick later
 * opens, and fills the views.
 */
package yx.glo.pala.component.my.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.gyf.immersionbar.ImmersionBar
import agora.GlobalHolder
import agora.LanguageManager
import app.ui.binding.HallOfHonorBinding
import app.holder.ConfigHolder
import app.model.ResourceIds
import app.jump.JumpHelper
import app.util.AppUtils
import app.util.DeviceUtils
import util.ImageLoadHelper
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.my.adapter.honorlistadapter.HallOfHonorListAdapter
import yx.glo.pala.component.my.viewmodel.HonorViewModel
import yx.glo.pala.data.bean.HonorOfModelListBean
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * 荣耀殿堂
 */
class HallOfHonorActivity : BaseActivity(), View.OnClickListener {

    /**
     * Nullable view binding, set in onCreate before initView runs; every view access goes through
     * it with safe calls.
     */
    var binding: HallOfHonorBinding? = null
    private var adapter: HallOfHonorListAdapter? = null
    val viewModel: HonorViewModel by viewModels()

    /**
     * Three icon slots per podium place, filled in initView in layout order; updateHonorUi loads
     * the glory at position i of a ranked entry into slot i.
     */
    private val firstRankGloryIcons = ArrayList<ImageView?>(3)
    private val secondRankGloryIcons = ArrayList<ImageView?>(3)
    private val thirdRankGloryIcons = ArrayList<ImageView?>(3)

    /**
     * These start as empty strings and are only replaced by non-null server values, so onClick's
     * checks against "" skip navigation until data has arrived.
     */
    private var tuid: String? = ""
    private var ruleUrl: String? = ""
    private var rankUrl: String? = ""
    private var placeholderUri: Uri = Uri.EMPTY

    /**
     * Must run after the binding is inflated, since it registers the icon slots, the adapter,
     * click listeners and the LiveData observer against binding views.
     */
    private fun initView() {
        firstRankGloryIcons.add(binding?.hallOfHonorTop1Honor1)
        firstRankGloryIcons.add(binding?.hallOfHonorTop1Honor2)
        firstRankGloryIcons.add(binding?.hallOfHonorTop1Honor3)
        secondRankGloryIcons.add(binding?.hallOfHonorTop2Honor1)
        secondRankGloryIcons.add(binding?.hallOfHonorTop2Honor2)
        secondRankGloryIcons.add(binding?.hallOfHonorTop2Honor3)
        thirdRankGloryIcons.add(binding?.hallOfHonorTop3Honor1)
        thirdRankGloryIcons.add(binding?.hallOfHonorTop3Honor2)
        thirdRankGloryIcons.add(binding?.hallOfHonorTop3Honor3)

        binding?.hallOfHonorMedalRec?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Nested scrolling is turned off on the list.
        binding?.hallOfHonorMedalRec?.isNestedScrollingEnabled = false
        // The adapter starts with no data; updateHonorUi supplies the list through setNewData.
        adapter = HallOfHonorListAdapter(R.layout.honor_model_list_item, null)
        binding?.hallOfHonorMedalRec?.adapter = adapter

        if(DeviceUtils.isArabic()){
            binding?.hallOfHonorTopToRank?.background = AppUtils.getDrawable(this, R.drawable.hall_of_rank_bg_ar)
        }else{
            binding?.hallOfHonorTopToRank?.background = AppUtils.getDrawable(this, R.drawable.hall_of_rank_bg)
        }

        binding?.hallOfHonorActivityHonorText?.setOnClickListener(this)
        binding?.hallOfHonorQuestion?.setOnClickListener(this)
        binding?.hallOfHonorBack?.setOnClickListener(this)
        binding?.hallOfHonorTopToRank?.setOnClickListener(this)
        binding?.hallOfHonorRank?.setOnClickListener(this)
        binding?.honorTop1?.setOnClickListener(this)
        binding?.honorTop2?.setOnClickListener(this)
        binding?.honorTop3?.setOnClickListener(this)
        binding?.hallOfHonorActivityHonorLayout?.setOnClickListener(this)

        // The first matching language picks the header image, so Vietnamese, Malay and Chinese are
        // checked before the Arabic test, and English is the fallback.
        if (LanguageManager.getInstance().isVietnamese) {
            binding?.hallOfHonorTopImg?.setImageDrawable(AppUtils.getDrawable(this, R.drawable.honor_head_img_v))
        } else if (LanguageManager.getInstance().isMalay()) {
            binding?.hallOfHonorTopImg?.setImageDrawable(AppUtils.getDrawable(this, R.drawable.honor_head_img_ms))
        } else if (LanguageManager.getInstance().isChinese) {
            binding?.hallOfHonorTopImg?.setImageDrawable(AppUtils.getDrawable(this, R.drawable.honor_head_img_cn))
        }else if(DeviceUtils.isArabic()){
            binding?.hallOfHonorTopImg?.setImageDrawable(AppUtils.getDrawable(this, R.drawable.honor_head_img_ar))
        } else {
            binding?.hallOfHonorTopImg?.setImageDrawable(AppUtils.getDrawable(this, R.drawable.honor_head_img_en))
        }

        // Starts the looping header video; onDestroy stops it.
        showBg()

        //图片上下浮动动画
        val honorTopImgAnimator = ObjectAnimator.ofFloat(binding?.hallOfHonorTopImg, "translationY", 0F, -16F, 0F)
        val setHonorTopImgAnimator = AnimatorSet()
        // Each cycle goes 0 → -16 → 0 pixels over 3000 ms, floating up and back. The infinite
        // repeat is set on the child animator, while the set only supplies the linear interpolator
        // to its child.
        honorTopImgAnimator.duration = 3000
        setHonorTopImgAnimator.interpolator = LinearInterpolator()
        setHonorTopImgAnimator.playSequentially(honorTopImgAnimator)
        honorTopImgAnimator.repeatCount = ValueAnimator.INFINITE
        setHonorTopImgAnimator.start()

        // Same loop for the rank block, moving 20 pixels down rather than up, so it moves opposite
        // to the header image.
        val honorTopRankAnimator = ObjectAnimator.ofFloat(binding?.hallOfHonorTopRankLayout, "translationY", 0F, 20F, 0F)
        val setHonorTopRankAnimator = AnimatorSet()
        honorTopRankAnimator.duration = 3000
        setHonorTopRankAnimator.interpolator = LinearInterpolator()
        setHonorTopRankAnimator.playSequentially(honorTopRankAnimator)
        honorTopRankAnimator.repeatCount = ValueAnimator.INFINITE
        setHonorTopRankAnimator.start()

        // The observer is bound to this activity's lifecycle, so updates only arrive while it is
        // active, and each emission repaints the screen.
        viewModel.honorData.observe(this) {
            updateHonorUi(this, it)
        }
    }

    /**
     * Receives the activity explicitly, which is always this. Sections whose data is null are
     * skipped and keep their previous content.
     */
    private fun updateHonorUi(activity: HallOfHonorActivity, data: HonorOfModelListBean.HonorData) {
        activity.binding?.loadingViewLayout?.visibility = View.GONE
        // A null URL leaves the earlier value, so a partial response cannot clear a link that is
        // already known.
        if (data.rank_url != null) {
            activity.rankUrl = data.rank_url
        }
        if (data.rule_url != null) {
            activity.ruleUrl = data.rule_url
        }
        // Fills only as many podium places as there are entries. For example, a list of two shows
        // places 1 and 2, and place 3 keeps its layout defaults with its icon not made visible.
        data.global_rank?.let {
            if (it.size >= 1) {
                val top1 = it[0]
                val absoluteFace = top1.appface
                activity.binding?.hallOfHonorTop1Appface?.let {
                    // Place 1 uses the config image loader with a circle crop, local-to-memory
                    // caching and dark-circle placeholders. Places 2 and 3 use ImageLoadHelper's
                    // circle loader instead.
                    ConfigHolder.getConfig().loadImage(it,absoluteFace,null,
                        R.drawable.ic_placeholder_dark_circle,ResourceIds.sdkc_shape_placeholder_circle,CacheType.LOCAL2MEMORY,ScaleType.CIRCLE_CROP,0)
                }
                activity.binding?.hallOfHonorTop1Icon?.visibility = View.VISIBLE
                activity.binding?.hallOfHonorTop1Name?.text = top1.nickname
                activity.binding?.hallOfHonorTop1Num?.text = top1.score.toString()
                // i walks the glory list in step with the three icon views for this place.
                var i = 0
                for (glory in it[0].glory) {
                    ImageLoadHelper.loadWithContext(
                        imageView =  activity.firstRankGloryIcons[i],
                        url = glory,
                        placeholder = R.drawable.ic_placeholder_dark
                    )
                    i++
                }
            }
            if (it.size >= 2) {
                val top2 = it[1]
                ImageLoadHelper.loadCircleWithPlaceholder(activity.binding?.hallOfHonorTop2Appface,top2.appface,R.drawable.ic_placeholder_dark)
                activity.binding?.hallOfHonorTop2Icon?.visibility = View.VISIBLE
                activity.binding?.hallOfHonorTop2Name?.text = top2.nickname
                activity.binding?.hallOfHonorTop2Num?.text = top2.score.toString()
                var i = 0
                for (glory in it[1].glory) {
                    ImageLoadHelper.loadWithContext(
                        imageView = activity.secondRankGloryIcons[i],
                        url = glory,
                        placeholder = R.drawable.ic_placeholder_dark,
                    )
                    i++
                }
            }
            if (it.size >= 3) {
                val top3 = it[2]
                ImageLoadHelper.loadCircleWithPlaceholder(activity.binding?.hallOfHonorTop3Appface,top3.appface,R.drawable.ic_placeholder_dark)
                activity.binding?.hallOfHonorTop3Icon?.visibility = View.VISIBLE
                activity.binding?.hallOfHonorTop3Name?.text = top3.nickname
                activity.binding?.hallOfHonorTop3Num?.text = top3.score.toString()
                var i = 0
                for (glory in it[2].glory) {
                    ImageLoadHelper.loadWithContext(
                        imageView = activity.thirdRankGloryIcons[i],
                        url = glory,
                        placeholder = R.drawable.ic_placeholder_dark,
                    )
                    i++
                }
            }
        }

        data.self_rank?.let {
            // The viewer's own row; missing total rank, area rank or area name show as "--".
            ImageLoadHelper.loadCircleWithPlaceholder(activity.binding?.hallOfHonorRankAppface,it.appface,R.drawable.ic_placeholder_dark)
            activity.binding?.hallOfHonorRankName?.text = it.nickname
            activity.binding?.hallOfHonorRankNum?.text = it.score.toString()
            activity.binding?.hallOfHonorRankTotalNum?.text = it.rank_total ?: "--"
            activity.binding?.hallOfHonorRankAreaNum?.text = it.rank_area ?: "--"
            activity.binding?.hallOfHonorRankArea?.text = it.area_name ?: "--"
        }

        data.honor_house?.let {
            // Shows earned over total honors; for example, 3 and 10 show "(3/10)".
            activity.binding?.hallOfHonorIconHonorNum?.text = "(${it.act_honour_num}/${it.total_honour_num})"
            val list = it.list
            // Replaces the list's entire contents with the server's honor list.
            activity.adapter?.setNewData(list)
        }
    }

    /**
     * The order matters: the binding must exist before setContentView and initView, and
     * viewModel.tuid is set before requestHonorData so the load can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2F).init()
        binding = HallOfHonorBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        tuid = intent.getStringExtra("tuid")
        // A non-empty tuid also shows the honor entry layout and the back layout; with no tuid
        // they keep their layout visibility.
        if (!TextUtils.isEmpty(tuid)) {
            viewModel.tuid = tuid
            binding?.hallOfHonorActivityHonorLayout?.visibility = View.VISIBLE
            binding?.hallOfHonorBackLayout?.visibility = View.VISIBLE
        }
        initView()
        requestHonorData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the video started by showBg.
        binding?.videoView?.stopPlay()
    }

    fun showBg() {
        // Points at the honor_head_common raw resource in this app's own package through an
        // android.resource URI.
        val uriStr = "android.resource://${GlobalHolder.getContext().packageName}/raw/honor_head_common"
        binding?.videoView?.startPlay(uriStr)
    }

    override fun onPageStayEvent() {
        super.onPageStayEvent()
    }

    /**
     * Left empty; the status bar is set up directly in onCreate.
     */
    override fun initImmersionBar() {
    }

    /**
     * Dispatches on view id; ids without a branch, such as the loading layout's, do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.hall_of_honor_activity_honor_layout -> {
                JumpHelper.jumpByKey(WeakReference(this), "user_rongyao", null)
            }

            R.id.hall_of_honor_back -> {
                finish()
            }

            R.id.hall_of_honor_question -> {
                // Opens the rule page only after a rule URL has been received.
                if (ruleUrl != "") {
                    JumpHelper.jumpByKey(WeakReference(this), "full_webview_no_bar", ruleUrl);
                }
            }

            // These five views all open the same rank page, and only after a rank URL has arrived.
            R.id.hall_of_honor_top_to_rank,
            R.id.hall_of_honor_rank,
            R.id.honor_top1,
            R.id.honor_top2,
            R.id.honor_top3 -> {
                if (rankUrl != "") {
                    JumpHelper.jumpByKey(WeakReference(this), "full_webview_no_bar", rankUrl);
                }
            }
        }
    }

    private fun requestHonorData() {
        // The loading layout stays visible until the first honorData emission reaches
        // updateHonorUi.
        binding?.loadingViewLayout?.visibility = View.VISIBLE
        binding?.loadingViewLayout?.setOnClickListener(this)
        viewModel.loadHonorData()
    }
}
