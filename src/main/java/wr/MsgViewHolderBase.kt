package wr

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * The older message row: a holder that inflates its own layout ([getLayoutRes]) for one message
 * and fills it in [bindData]. [setup] hands it the row's parent and message, then binds.
 */
abstract class MsgViewHolderBase {

    lateinit var context: Context
        protected set

    lateinit var view: View
        protected set

    lateinit var message: IMMessage
        protected set

    fun setup(parent: ViewGroup, message: IMMessage): View {
        context = parent.context
        this.message = message
        view = LayoutInflater.from(context).inflate(getLayoutRes(), parent, false)
        if (getBackgroundRes() != 0) {
            view.setBackgroundResource(getBackgroundRes())
        }
        bindData()
        return view
    }

    abstract fun bindData()

    abstract fun getLayoutRes(): Int

    /** Whether the common header (avatar, name, time) is drawn above this row. */
    open fun shouldShowHeader(): Boolean = true

    open fun getBackgroundRes(): Int = 0

    open fun onRecycle() {
    }
}
