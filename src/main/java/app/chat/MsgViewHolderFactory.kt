/*
 * Declares how chat code builds a BaseMsgViewHolder from an inflated item view.
 */
package app.chat

import android.view.View
import yx.glo.pala.thirds.nim.business.session.newrv.BaseMsgViewHolder

interface MsgViewHolderFactory {
    fun createViewHolder(itemView: View): BaseMsgViewHolder
}
