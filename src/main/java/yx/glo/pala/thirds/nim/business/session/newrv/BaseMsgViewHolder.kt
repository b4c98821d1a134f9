/*
 * Base for chat message row holders: each subclass fills its row from a single IMMessage when bind
 * is called.
 */
package yx.glo.pala.thirds.nim.business.session.newrv

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage

abstract class BaseMsgViewHolder(view: View) : BaseViewHolder(view) {

    abstract fun bind(message: IMMessage)
}
