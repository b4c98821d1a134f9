/*
 * Asks the server for a noble privilege jump target and then navigates to it. Each public entry
 * point funnels into requestPrivilegeAndJump, which sends only the non-null query parameters and
 * waits for the reply inside a network scope owned by the calling activity. It then navigates from
 * whatever activity is on top of the stack at that moment. Nothing happens unless the caller is a
 * FragmentActivity, the reply is non-null, the top activity is alive, and both uri_type and
 * uri_param are non-empty.
 */
package yx.glo.pala.component.noble

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import app.jump.JumpHelper
import app.urlconfig.DomainConfig
import java.lang.ref.WeakReference
import yx.glo.pala.component.common.ActivityStack2
import yx.glo.pala.data.bean.noble.NobleH5JumpBean

object NobleJumpHelper {

    @JvmStatic
    fun jumpToRoomAntiKick(activity: Activity) {
        // Sends only privilege_type=room_anti_kick and omits the other three parameters.
        requestPrivilegeAndJump(activity, "room_anti_kick")
    }

    @JvmStatic
    @JvmOverloads
    fun jumpWithPrivilege(
        activity: Activity,
        privilegeType: String?
    ) {
        requestPrivilegeAndJump(activity, privilegeType)
    }

    /**
     * 请求贵族特权跳转配置，成功后在栈顶页面按返回的类型和参数跳转
     */
    @JvmStatic
    @JvmOverloads
    fun requestPrivilegeAndJump(
        activity: Activity,
        privilegeType: String? = null,
        jumpType: String? = null,
        nobleType: Int? = null,
        toUid: String? = null,
    ) {
        (activity as? FragmentActivity)?.run {
            // The request runs in a scope bound to this activity's lifecycle, so it is dropped if
            // the activity ends first.
            scopeNetLife {
                val jumpTarget = Get<NobleH5JumpBean>(DomainConfig.getAPIUrl("/u/noble/privilegeJump")) {
                    // Each parameter is added only when it is non-null. For example,
                    // jumpToPrivilegeSet sends just jump_type=privilege_set.
                    privilegeType?.let { param("privilege_type", it) }
                    jumpType?.let { param("jump_type", it) }
                    nobleType?.let { param("noble_type", it) }
                    toUid?.let { param("to_uid", it) }
                }.await()
                // The top activity is re-read after the await because the user may have navigated
                // away while the request was in flight.
                val contextOrActivity = ActivityStack2.getTopActivity()
                if (jumpTarget != null && ActivityStack2.isAlive(contextOrActivity) && contextOrActivity != null) {
                    val type = jumpTarget.uri_type
                    val param = jumpTarget.uri_param
                    if (!type.isNullOrEmpty() && !param.isNullOrEmpty()) {
                        // Wrapping the activity in a WeakReference means the jump helper does not
                        // keep the activity reachable.
                        JumpHelper.jumpByKey(WeakReference(contextOrActivity), type, param)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun jumpToPrivilegeSet(activity: Activity) {
        requestPrivilegeAndJump(
            activity = activity,
            jumpType = "privilege_set"
        )
    }

}
