package yx.glo.pala.utils.permission.bean

import res.ResUtils
import yx.glo.pala.R
import java.io.Serializable

/**
 * 每种权限的文本提示
 *
 * desc is the short reason for the permission, content the full text; when content is given the
 * request dialog shows it instead of the generic request text.
 */
class PermissionTipBean(
    var desc: String = "",
    var content: String = "",
    var requestTitle: String = ResUtils.getStringFromRes(R.string.request_title),
    var requestContent: String = content.ifEmpty { ResUtils.getStringFromRes(R.string.request_content) },
    var requestSure: String = ResUtils.getStringFromRes(R.string.request_sure),//用户确认
    var requestCancel: String = ResUtils.getStringFromRes(R.string.request_cancel),//用户取消
    var deniedTitle: String = ResUtils.getStringFromRes(R.string.request_title),
    var deniedContent: String = ResUtils.getStringFromRes(R.string.request_denied_content),
    var deniedSure: String = ResUtils.getStringFromRes(R.string.request_denied_sure),
    var deniedCancel: String = ResUtils.getStringFromRes(R.string.request_cancel)
) : Serializable
