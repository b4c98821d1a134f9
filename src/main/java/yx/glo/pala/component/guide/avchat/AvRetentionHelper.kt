/*
 * Singleton that, half a second after a call, posts the target uid and type to the
 * retention-dialog endpoint in a network coroutine scope. A non-null response is shown as a dialog
 * on the current activity if it is still alive. Input from that dialog jumps to the response's uri
 * target, and showing the dialog also stores an interval preference.
 */
package yx.glo.pala.component.guide.avchat

import com.drake.net.Post
import com.drake.net.utils.scopeNet
import app.urlconfig.DomainConfig
import com.mt.sdk.core.utils.common.SpUtils
import app.jump.JumpHelper
import app.listener.DialogListener
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.data.bean.retention.AvRetentionDialogBean
import kotlinx.coroutines.delay
import java.lang.ref.WeakReference

class AvRetentionHelper {

    private constructor() {}

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls share one
         * instance.
         */
        private val instance: Lazy<AvRetentionHelper> = lazy {
            AvRetentionHelper()
        }

        fun getInstance(): AvRetentionHelper = instance.value
    }

    /**
     * Waits briefly, asks the server for a retention dialog for the given user and,
     * if one is returned and the current activity is still alive, shows it.
     */
    fun getAvRetentionData(toUid: String, type: String) {

        scopeNet {
            delay(500)
            val bean: AvRetentionDialogBean? = Post<AvRetentionDialogBean?>(DomainConfig.getAPIUrl("/social/im/getRealtimeRetentionDialog")) {
                param("tuid", toUid)
                param("type", type)
            }.await()
            // A null response shows nothing and leaves the stored preference untouched.
            if (bean != null) {
                ActivityStack.getCurrentActivity()?.apply {
                    // Showing a dialog on a finishing or destroyed activity would fail.
                    if (!isFinishing && !isDestroyed) {
                        AvRetentionGuideDialog(this, bean, object : DialogListener {
                            override fun onInput(inputStr: String) {
                                JumpHelper.jumpByKey(
                                    WeakReference(this@apply),
                                    bean.uri_type,
                                    bean.uri_param
                                )
                            }
                        }).show()
                        // Stores the init bean's interval, falling back to 0 when the bean or
                        // field is null.
                        SpUtils.put("show_av_retention_dialog", AppConfigManager.getInstance().getInitSyncBean()?.limit_retention_dialog_interval ?: 0)
                    }
                }
            }
        }
    }
}
