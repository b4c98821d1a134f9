/*
 * Shows a bottom-sheet dialog that presents one chat topic at a time from a paged list fetched
 * from the server, and hands the chosen topic's title to a listener. Construction sets up the
 * window, wires the confirm and change buttons and at once requests page 1. Each response fills
 * the shared topics list, and the head of that list is what gets displayed. Change drops the head
 * and shows the next entry, and asks for the next page only once a single topic is left. Confirm
 * reads the head, reports its title and dismisses.
 */
package app.dialog2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.style.DynamicDrawableSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import click.ClickListenerWrapper
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.density.DensityUtils
import dialog.BaseDialog
import http.ApiClient
import app.listener.DialogListener
import span.SpannableBuilder
import item.ColorTextTip
import item.IconTipDrawable
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.msg.ChatTopicBean
import yx.glo.pala.data.bean.msg.ChatTopicResponse

/**
 * dialogListener may be null, in which case confirming only closes the dialog.
 */
class TopicDialog(private val ownerContext: Context, private val dialogListener: DialogListener?) : BaseDialog(ownerContext) {

    /**
     * Last requested page. It is reset to 1 on a refresh and advanced by one before each follow-up
     * request, whether or not that request returns anything.
     */
    private var page = 1
    /**
     * Topics from the current page that have not yet been skipped, with the displayed one at index
     * 0. The list is replaced wholesale only when a response brings a non-empty list.
     */
    private var topics: MutableList<ChatTopicBean> = mutableListOf()

    init {
        setContentView(R.layout.dialog_mes_topic)
        window?.apply {
            // Color 0 is fully transparent, so only the layout's own background shows. The 0.6 dim
            // amount darkens the screen behind the dialog.
            setBackgroundDrawable(ColorDrawable(0))
            setDimAmount(0.6f)
            setWindowAnimations(R.style.sdkr_animBottomWithDecelerate)
            // Full width, content height, pinned to the bottom edge by the gravity below.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)


        // Confirm reports the displayed topic's title, using an empty string for a null title, and
        // then closes. With no topics loaded yet it closes without calling the listener.
        findViewById<View>(R.id.dialog_bt).setOnClickListener(ClickListenerWrapper {

            dialogListener?.run {
                if (topics.isNotEmpty() && topics.size > 0) {
                    onConfirm(topics[0].title ?: "")
                }
            }
            closeDialog()

        })

        findViewById<View>(R.id.dialog_topic_change).setOnClickListener(ClickListenerWrapper {
            // With more than one topic left, dropping the head exposes the next one without a
            // request. Example: a page of A, B, C shows A, then B, then C after two presses. The
            // third press finds one topic and fetches the next page.
            if (topics.isNotEmpty() && topics.size > 1) {
                topics.removeAt(0)
                showTopic(
                    topics[0].title ?: "",
                    topics[0].title2 ?: "",
                    topics[0].content ?: ""
                )
            } else {
                loadTopics(false)
            }

        })

        // The first fetch starts during construction, so its response may arrive before or after
        // showDialog. showTopic writes straight into the already inflated views either way.
        loadTopics(true)
    }

    private fun loadTopics(isRefresh: Boolean) {

        val commonParams = AppUtils.getCommonParams()
        // A refresh restarts at page 1. Otherwise the page advances before the request, so the
        // first change-triggered load after the initial one asks for page 2.
        if (isRefresh) {
            page = 1
        } else {
            page += 1
        }
        commonParams["page"] = page.toString()


        val httpUrl = "/social/topic/alRecommend"
        val params = RequestParams(commonParams)
        ApiClient.get2(DomainConfig.prefixApiUrl(httpUrl), params, object :
            JSONHttpResponseHandler<Any>(ChatTopicResponse::class.java) {
            override fun onSuccess(response: HttpBaseResponse) {
                super.onSuccess(response)
                val bean = response as ChatTopicResponse
                val data = bean.data
                // An empty or null page leaves the current list untouched and only shows a toast.
                // The page stays advanced, so the next change press asks for the page after it.
                if (data?.isNotEmpty() == true) {
                    topics.clear()
                    topics.addAll(bean.data ?: arrayListOf())
                } else {
                    AppUtils.showToast(AppUtils.getString(R.string.no_more_tip))
                }
                // This runs even when nothing new arrived, which redisplays the topic already on
                // screen.
                if (topics.isNotEmpty()) {
                    showTopic(
                        topics[0].title ?: "",
                        topics[0].title2 ?: "",
                        topics[0].content ?: ""
                    )
                }
            }

            // A failed request keeps the list and the display as they were.
            override fun onFailure(throwable: Throwable) {
                super.onFailure(throwable)
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
            }
        })
    }

    /**
     * The title line gets a 16dp icon span, with a 2dp left margin, a 4dp right margin and
     * vertical centering, followed by the title in the default text color.
     */
    private fun showTopic(title: String, title2: String, content: String) {

        val titleTv = findViewById<TextView>(R.id.dialog_mes_topic_title)
        val builder = SpannableBuilder()
        builder.addSpan(
            IconTipDrawable(
                context,
                AppUtils.decodeScaledBitmap(
                    ownerContext.resources,
                    R.drawable.ic_mes_topic_title_icon,
                    DensityUtils.dp2px(16f),
                    DensityUtils.dp2px(16f)
                ),
                DensityUtils.dp2px(16f),
                DensityUtils.dp2px(16f)
            )
                .setMarginLeft(DensityUtils.dp2px(2f))
                .setMarginRight(DensityUtils.dp2px(4f))
                .setAlignment(DynamicDrawableSpan.ALIGN_CENTER)
        )
        builder.addSpan(ColorTextTip(title, ContextCompat.getColor(context, R.color.text_default)))
        titleTv.text = builder.build()

        val title2Tv = findViewById<TextView>(R.id.dialog_mes_topic_title2)
        title2Tv.text = title2

        val contentTv = findViewById<TextView>(R.id.dialog_mes_topic_content)
        // The Kotlin literal "\\n" is a backslash followed by n, so escaped line breaks in the
        // server text become real line breaks.
        contentTv.text = content.replace("\\n", "\n")

    }

    fun showDialog() {
        show()
    }

    /**
     * The confirm button also closes through here, so anything added to this method runs after a
     * confirmation too.
     */
    fun closeDialog() {
        dismiss()
    }

}
