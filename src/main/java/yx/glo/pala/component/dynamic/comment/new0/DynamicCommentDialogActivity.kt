/*
 * Shows a full-width comment panel for one dynamic post, anchored to the bottom of the screen as a
 * dialog-style activity. handIntent reads the post, its id, a list position and a video flag from
 * the intent. In onCreate, the window is sized and initView either hands the post straight to the
 * comment view or fetches it by id. The comment view reports its total through a callback, which
 * updates the title and stores the count. When the panel finishes, that count goes out as a
 * refresh event on one of two LiveDataStore channels, chosen by the video flag.
 */
package yx.glo.pala.component.dynamic.comment.new0

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.events2.LiveDataStore
import app.jump.ActivityTransitions2
import app.ui.binding.DialogDynamicCommentBinding
import app.urlconfig.DomainConfig
import app.util.AppUtils
import gift3.CommentRefreshEvent
import http.ApiClient
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.dynamic.comment.new0.view.DynamicCommentView
import yx.glo.pala.component.dynamic.comment.new0.view.ScrollListener
import yx.glo.pala.data.bean.dynamic.Dynamic
import yx.glo.pala.data.bean.http.dynamic.DynamicDetailResponse

class DynamicCommentDialogActivity :BaseActivity() {
    private lateinit var binding: DialogDynamicCommentBinding

    private var  dynamic: Dynamic? =null
    /**
     * Set to 1 when opened from video; it selects which event channel finish posts to.
     */
    private var  formVideo =0
    /**
     * Stays -1 until the comment view reports a count, and while it is -1 finish posts nothing.
     */
    private var  commentNum =-1
    /**
     * Stays -1 when the intent carries no position; on the non-video path a -1 position also stops
     * the event.
     */
    private var  commentPosition=-1
    private var  dynamicId: String =""

    private fun initView() {
        // The callback gets the current total, keeps it for finish and shows it in the title, so
        // 12 gives the comment_all text followed by " (12)".
        binding.viewComment.setCommentNumCallBack(object : ScrollListener {
            override fun onScrollChanged(num: Int) {
                commentNum=num
                binding.tvCommentTitle.text=AppUtils.getString(R.string.comment_all)+" (${num})"

            }
        })
        // A post passed in the intent is used directly; otherwise it is fetched by dynamicId,
        // which stays an empty string if the intent had none.
        if(dynamic!=null){
            binding.viewComment.initView(dynamic!!)
        }else{
      loadDetail()
        }
    }

    private fun loadDetail() {
        val params = AppUtils.getCommonParams()
        params.put("dynamic_id", dynamicId)
        ApiClient.get2(
            DomainConfig.prefixApiUrl(DomainConfig.constQ2),
            RequestParams(params),
            object : JSONHttpResponseHandler<Any?>(DynamicDetailResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    AppUtils.showToast(getString(R.string.fail_to_net))

                }

                override fun onSuccess(response: HttpBaseResponse) {
                    // The cast is needed because the handler is typed Any?. When data is null the
                    // comment view is never initialised, and on failure the only result is a
                    // toast.
                    response as DynamicDetailResponse
                    if( response.data!=null){
                        binding.viewComment.initView(response.data!!)
                    }

                }
            })
    }


    private fun showInputPop(activity: DynamicCommentDialogActivity) {
              activity.binding.viewComment.showCommentInputPop(null,0)
    }

    override fun finish() {
        super.finish()
        ActivityTransitions2.slideOutDownTransition(this)

        // The video path posts even when the position is -1. For example, formVideo=1,
        // commentNum=5 and position -1 posts (5, -1) on the video channel, while formVideo=0 with
        // the same values posts nothing.
        if(formVideo==1&&commentNum!=-1){
            var eventBean = CommentRefreshEvent(commentNum,commentPosition)
            LiveDataStore.getInstance().getSingleEvent("comment_video_refresh_count", CommentRefreshEvent::class.java).post(eventBean)
        }else {
            if (commentNum != -1 && commentPosition != -1) {
                var eventBean = CommentRefreshEvent(commentNum, commentPosition)
                LiveDataStore.getInstance().getSingleEvent("comment_refresh_count", CommentRefreshEvent::class.java).post(eventBean)
            }
        }
    }

    override fun handIntent(intent: Intent?) {
        super.handIntent(intent)
        intent?.let {
            it.getSerializableExtra("dynamic_data")?.let {
                this.dynamic = it as Dynamic
            }
            it.getStringExtra("dynamic_id")?.let {
                this.dynamicId=it
            }

            // The key is read with the spelling "comment_postion", and -1 is used when it is
            // missing.
            commentPosition =it.getIntExtra("comment_postion",-1)

            formVideo =it.getIntExtra("form_video",0)
        }

}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window: Window = getWindow()
         binding = DialogDynamicCommentBinding.inflate(LayoutInflater.from(this))
     window.setContentView(binding.root);
        val params: WindowManager.LayoutParams = window.getAttributes()
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Bottom gravity together with MATCH_PARENT width and WRAP_CONTENT height makes the window
        // sit as a sheet along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM)
        getWindow().setAttributes(params)
        // A tap outside the window finishes the activity, which runs the event posting in finish.
        setFinishOnTouchOutside(true)

        initView()
    }

    override fun onResume() {
        super.onResume()
        // Posting to the view defers the input popup until the view's message queue runs, and this
        // happens again on every resume.
        binding.viewComment.post {
            showInputPop(this)

        }
    }
}
