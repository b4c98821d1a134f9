/*
 * Renders a reply row in a multi-type comment list. It fills in the nickname, avatar, time, like
 * icon and count, and reply-style text, and sends taps on the row's controls to the shared
 * ItemChildClickListener with the bound position. Translation is a toggle whose state lives on the
 * comment model itself, so it survives rebinding. bindTranslation first draws whatever state the
 * model holds, and on a tap it shows a cached translation, reverts to the original, or calls
 * requestTranslation, which refreshes the whole adapter when the request ends. A highlighted
 * comment gets a grey background that a coroutine, kept in a view tag, clears after three seconds.
 */
package yx.glo.pala.component.dynamic.comment.adapter.provider

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.jump.JumpHelper
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import recyclerlistener.ItemChildClickListener
import sdk.SdkConfig
import view.setThrottledClick
import java.util.LinkedList
import yx.glo.pala.R
import yx.glo.pala.component.dynamic.comment.adapter.CommentType
import yx.glo.pala.component.dynamic.comment.model.BasePublicComment
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.dynamic.Dynamic
import yx.glo.pala.data.bean.dynamic.DynamicComment
import yx.glo.pala.data.bean.dynamic.TranslateModel
import yx.glo.pala.data.bean.http.TranslateResponse

class ChildCommentProvider(private val clickListener: ItemChildClickListener) : BaseItemProvider<BasePublicComment, BaseViewHolder>() {

    override fun viewType(): Int {
        return CommentType.CHILD_COMMENT.type
    }

    override fun layout(): Int {
        return R.layout.dynamic_child_list_comment_layout
    }

    /**
     * Rows whose item has no comment payload are not bound at all, so a recycled view keeps
     * showing whatever it held before.
     */
    override fun convert(holder: BaseViewHolder, data: BasePublicComment?, position: Int) {
        val comment = data?.comment
        if (comment != null) {
            bindComment(holder, comment, position)
        }
    }

    private fun bindComment(helper: BaseViewHolder, dynamicComment: DynamicComment, position: Int) {
        val contentView: TextView = helper.getView(R.id.dynamic_list_item_comment_content)
        val translateView: TextView = helper.getView(R.id.dynamic_list_item_translate)
        val commentLayout: ConstraintLayout = helper.getView(R.id.dynamic_list_item_comment_layout)
        val relayText: TextView = helper.getView(R.id.dynamic_list_item_relay)
        val nickName: TextView = helper.getView(R.id.dynamic_list_item_comment_name)
        val likeLayout: LinearLayout = helper.getView(R.id.dynamic_list_item_comment_zan_layout)
        val likeImg: ImageView = helper.getView(R.id.dynamic_list_item_comment_zan_img)
        val likeCount: TextView = helper.getView(R.id.dynamic_list_item_comment_zan_num)
        val dynamicItemCommentLayout: View = helper.getView(R.id.comment_item_layout)
        val avatarImg: ImageView = helper.getView(R.id.dynamic_list_item_comment_img)
        val time: TextView = helper.getView(R.id.dynamic_list_item_time)
        val moreImg:ImageView = helper.getView(R.id.iv_more)
        val locationText: TextView = helper.getView(R.id.tv_p2)

        val translationIcon: View = helper.getView(R.id.v_line)
        val getTranslationLayout: View = helper.getView(R.id.ll_translate_layout)
        val timeLayout: View = helper.getView(R.id.time_layout)

        // The position is captured at bind time, so the listener reports the index from the most
        // recent bind of this row.
        val onClickListener = View.OnClickListener {
            clickListener.onItemChildClick(helper.adapter, it, position)
        }
        nickName.setText(dynamicComment.nickname)
        // With isClick false this only draws the current original or translated state and installs
        // the toggle listener; the same comment serves as both the translation model and the
        // source of the reply target.
        bindTranslation(helper,position,contentView,translateView,dynamicComment,false,dynamicComment)

        // For the logged-in user's own comments, the reply text and the translation controls are
        // hidden.
        if (UserLoginInfo.getInstance().isSelf(dynamicComment.uid)) {
            relayText.visibility = View.GONE
            getTranslationLayout.visibility=View.GONE
        } else {
            relayText.visibility = View.VISIBLE
            getTranslationLayout.visibility=View.VISIBLE
        }

        time.text=dynamicComment.ctime
        // A null or empty ctime hides the whole time layout, not just the text.
        if(dynamicComment.ctime.isNullOrEmpty()){
            timeLayout.visibility=View.GONE
        }else{
            timeLayout.visibility=View.VISIBLE
        }

        commentLayout.setOnClickListener(onClickListener)
        relayText.setOnClickListener(onClickListener)
        likeLayout.setOnClickListener(onClickListener)
        dynamicItemCommentLayout.setOnClickListener(onClickListener)
        // Only the more button uses a throttled click; the other controls forward every tap.
        moreImg.setThrottledClick(onClickListener)

        ImageLoader.loadCircle(avatarImg, dynamicComment.appface)

        // A zanflg of 0 selects icon_comment_zan, and any other value selects icon_comment_yi_zan.
        if (dynamicComment.zanflg == 0) {
            ImageLoader.loadResourceConditional(likeImg, R.drawable.icon_comment_zan, false)
        } else {
            ImageLoader.loadResourceConditional(likeImg, R.drawable.icon_comment_yi_zan, false)
        }

        likeCount.setText(dynamicComment.zan_count.toString())

        avatarImg.setOnClickListener {
           // The source passed on is 12 when SdkConfig maxSize equals 2 and 8 otherwise; the
           // nickname tap below uses 13 or 8 instead.
           val source=if(SdkConfig.getInstance().maxSize==2) 12 else 8
            JumpHelper.openUserInfoWithSource(mContext,dynamicComment.uid.toInt(),dynamicComment.appface,source)
        }
        nickName.setOnClickListener{
            val source=if(SdkConfig.getInstance().maxSize==2) 13 else 8
            JumpHelper.openUserInfoWithSource(mContext,dynamicComment.uid.toInt(),dynamicComment.appface,source)
        }

        // The v_line divider is shown only when a following row exists and that row is not a
        // load-more row. For example, in a list of 5 the row at position 4 has no next row,
        // because 5 > 4, so the divider is invisible.
        val data = helper.adapter.data as LinkedList<BasePublicComment>
        if (position + 1 > data.size - 1) {
            translationIcon.visibility = View.INVISIBLE
        } else {
            val nextData = data[position + 1]
            if (nextData.type != CommentType.COMMENT_LOAD.type) {
                translationIcon.visibility = View.VISIBLE
            } else {
                translationIcon.visibility = View.INVISIBLE
            }
        }

        (commentLayout.getTag(R.id.dynamic_list_item_comment_layout) as? Job)?.cancel()
        // Any timer left from an earlier bind of this recycled view is cancelled first, so it
        // cannot clear the background of the comment now shown here. A comment_bg of 1 turns the
        // background grey for 3000 ms.
        if(dynamicComment.comment_bg==1){
            commentLayout.setBackgroundColor(AppUtils.getAppColor(R.color.color_grey_f6))
            commentLayout.setTag(R.id.dynamic_list_item_comment_layout, MainScope().launch {
                // 延时3秒
                delay(3000)
                // Resetting the flag stops later rebinds from highlighting the row again and
                // restarting the timer.
                dynamicComment.comment_bg=0
                commentLayout.background=null
            })
        }else{
            commentLayout.background=null
        }

    }

    /**
     * With isClick false this only renders the state. With isClick true it toggles: if the
     * translation is hidden and cached, it shows it; if hidden and not cached, it shows the
     * loading label and requests it; if it is shown, it reverts to the original. The content comes
     * from Dynamic when the model is one, and from DynamicComment otherwise.
     */
    fun bindTranslation(holder: BaseViewHolder, position: Int, contentTextView: TextView, translateView: TextView, model:TranslateModel,isClick:Boolean,data: DynamicComment) {

         val content=if(model is Dynamic) model.content else (model as DynamicComment).content
         val isShowTransContent=model.isShowTransContent
         val translate_content=model.translate_content

        if(!isClick){
            if(isShowTransContent&&!translate_content.isNullOrEmpty()){
                setReplyContent(contentTextView, data.to_nickname, translate_content)
                translateView.text=AppUtils.getString(R.string.view_original)
            }else{
                setReplyContent(contentTextView, data.to_nickname, content)
                translateView.text=AppUtils.getString(R.string.translation_full_text)
            }
            // The listener calls back into this method with isClick true. It is reinstalled on
            // every non-click bind, so it always refers to the current row's views and model.
            translateView.setOnClickListener {
                bindTranslation(holder,position,contentTextView,translateView,model,true,data)
            }

            return
        }

        if(!isShowTransContent){
            if(!translate_content.isNullOrEmpty()){
                setReplyContent(contentTextView, data.to_nickname, translate_content)
                model.isShowTransContent=true
                translateView.text=AppUtils.getString(R.string.view_original)
                return
            }
            // The loading label stays until the request callback calls notifyDataSetChanged. That
            // rebinds the row through the non-click path, which replaces the label.
            translateView.text=AppUtils.getString(R.string.loading)
            requestTranslation(holder,position,content,model)
        }else{
            translateView.text=AppUtils.getString(R.string.translation_full_text)
            model.isShowTransContent=false
            setReplyContent(contentTextView, data.to_nickname, content)
        }
    }

    private fun setReplyContent(contentView: TextView, toName: String?, content: String) {
        if(!toName.isNullOrEmpty()&&toName.isNotEmpty()){
            val replyDesc: String =
                AppUtils.getString(R.string.video_comment_text_reply) + " "
            val replyName: String = "@$toName"
            val desc = " : $content"
            val format = "$replyDesc$replyName$desc"
            val descColor =  AppUtils.getAppColor(R.color.gray_99)
            val nameColor = AppUtils.getAppColor(R.color.comment_reply_mention)
            val str = SpannableString(format)
            // The label starts the string, so indexReplyDesc is 0 and the first span covers the
            // label plus its trailing space.
            val indexReplyDesc = format.indexOf(replyDesc)
            val indexReplyName = format.indexOf(replyName)
            str.setSpan(
                ForegroundColorSpan(descColor),
                indexReplyDesc,
                indexReplyDesc + replyDesc.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            str.setSpan(
                ForegroundColorSpan(nameColor),
                indexReplyName,
                indexReplyName + replyName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            contentView.text=str
        }else{
            contentView.text=content
        }
    }


    /**
     * 请求动态翻译
     */
    private fun requestTranslation(helper:BaseViewHolder,position: Int,content:String,translateData:TranslateModel) {
        //翻译中
        if(translateData.isTranslating){
            // While a request for this model is pending, repeated taps send nothing.
            return
        }
        // The flag is set on the model before the call, so other rows or rebinds that share the
        // model see the request as in flight.
        translateData.isTranslating=true
        val params = AppUtils.getPublicParams()
        // The request sends the original text as input and the logged-in user's uid as target_uid,
        // along with the shared public parameters.
        params["input"] = content
        params["target_uid"] = UserLoginInfo.getInstance().uid.toString()
        ApiClient.get2(
            DomainConfig.prefixApiUrl(DomainConfig.TRANSLATE_API),RequestParams(params),
            object : JSONHttpResponseHandler<Any>(TranslateResponse::class.java) {
                // On failure the flag is cleared and the whole list is rebound, which replaces the
                // loading label with the original state, and a network error toast is shown.
                override fun onFailure(throwable: Throwable) {
                    translateData.isTranslating=false
                    helper.adapter.notifyDataSetChanged()
                    AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    val translateResponse = response as TranslateResponse
                    // Success needs result 1 plus non-null data and output; only then is the
                    // translation cached and marked as shown. Any other response clears the flag,
                    // rebinds, and toasts the server's msg.
                    if (translateResponse.result == 1) {
                        if (translateResponse.data != null && translateResponse.data.output != null) {
                            translateData.translate_content=translateResponse.data.output
                            translateData.isShowTransContent=true
                            translateData.isTranslating=false
                            helper.adapter.notifyDataSetChanged()
                            return
                        }
                    }
                    translateData.isTranslating=false
                    helper.adapter.notifyDataSetChanged()
                    AppUtils.showToast(response.msg)
                }
            }
        )
    }

}
