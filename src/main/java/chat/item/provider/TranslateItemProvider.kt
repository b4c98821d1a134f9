/*
 * Shows a peer-to-peer chat message with the sender's circular avatar. When sound is enabled in
 * the call manager and the message comes from the other side, a translation is shown below it. A
 * translation already stored on the bean is shown directly; otherwise a request is sent, and the
 * response handler writes the result to both the view and the bean. The bean is stored as a tag on
 * the translation view so that a late response can tell whether the view still shows the same
 * message after reuse.
 */
package chat.item.provider

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.holder.ConfigHolder
import app.urlconfig.DomainConfig
import app.util.AppUtils
import chat.ChatFacade
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import net.HttpClient
import yx.glo.pala.R
import yx.glo.pala.data.bean.AvChatMesBean
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.TranslateResponse
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager

/**
 * @Description: 翻译item
 */
class TranslateItemProvider : BaseItemProvider<AvChatMesBean, BaseViewHolder>() {

    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.item_video_p2p_msg_layout
    }

    override fun convert(helper: BaseViewHolder, data: AvChatMesBean, position: Int) {
        val messageQuery = ChatFacade.getMessageQuery()
        // A missing fromAccount is looked up as an empty string, and a missing query or user
        // leaves headUrl null.
        val userInfo = messageQuery?.getUserInfo(data.fromAccount ?: "")

        val imgHead = helper.getView<ImageView>(R.id.msg_headimg)
        val headUrl = userInfo?.avatar
        ConfigHolder.getConfig().loadImage(
            imgHead,
            headUrl,
            null,
            R.drawable.icon_unread_msg_face,
            R.drawable.icon_unread_msg_face,
            CacheType.LOCAL2MEMORY,
            ScaleType.CIRCLE_CROP,
            0
        )
        helper.getView<TextView>(R.id.msg_content).text = data.content

        val vTopLine = helper.getView<View>(R.id.v_line)
        val translateLayout = helper.getView<View>(R.id.translate_layout) as LinearLayout
        val translateContent = helper.getView<TextView>(R.id.msg_translate_content)
        // Set on every bind, before any request, so the response handler can compare this bean by
        // identity and skip writing if the view now shows another message.
        translateContent.setTag(R.id.msg_translate_content, data)
        if (AgoraAVChatManager.getInstance().isSoundEnabled && data.isSelf != 1) {
            // 仅在开关开启且为对方的消息时才显示翻译
            vTopLine.visibility = View.VISIBLE
            translateLayout.visibility = View.VISIBLE
            // An empty value means no response has arrived yet. Success and failure both store
            // text on the bean, so binds after that take the else branch.
            if (TextUtils.isEmpty(data.translateContent)) {
                // 翻译
                translate(translateContent, data.content, data)
            } else {
                translateContent.text = data.translateContent
            }
        } else {
            vTopLine.visibility = View.GONE
            translateLayout.visibility = View.GONE
        }
    }

    /**
     * 翻译
     */
    private fun translate(translateContent: TextView?, content: String, bean: AvChatMesBean) {
        // Shows the loading text at once, then adds the text to translate and the logged-in uid to
        // the public request parameters.
        translateContent!!.text = AppUtils.getString(R.string.loading)
        val map = AppUtils.getPublicParams()
        map.put("input", content)
        map.put("target_uid", UserLoginInfo.getInstance().uid.toString())
        HttpClient.request(DomainConfig.getAPIUrl(DomainConfig.API_TRANSLATE), RequestParams(map),
            TranslateResponseHandler(translateContent, content, bean, TranslateResponse::class.java)
        )
    }


    /**
     * Writes into the TextView that was passed when the request was made while it is still bound to
     * this bean, and caches the text on
     * the bean so the row is not requested again.
     */
    class TranslateResponseHandler(
        private var translateView: TextView?,
        private val content: String,
        private val bean: AvChatMesBean,
        clazz: Class<TranslateResponse>
    ) :
        JSONHttpResponseHandler<Any?>(clazz) {
        private fun show(text: CharSequence?) {
            // Identity check against the tag: if the view now shows another bean, the text is
            // dropped, but the bean still gets its stored value.
            if (translateView?.getTag(R.id.msg_translate_content) === bean) translateView?.text = text
        }

        override fun onFailure(throwable: Throwable) {
            show(content)
            bean.translateContent = content
        }

        override fun onSuccess(response: HttpBaseResponse) {
            val result = response as TranslateResponse

            // Any result other than 1, or missing data or output, falls back to the original
            // content, which is stored just like a real translation.
            if (result.result != 1) {
                show(content)
                bean.translateContent = content
                return
            }
            val data = result.data?.takeIf { it.output != null }
            if (data != null) {
                show(data.output)
                bean.translateContent = data.output
            } else {
                show(content)
                bean.translateContent = content
            }
        }
    }

}
