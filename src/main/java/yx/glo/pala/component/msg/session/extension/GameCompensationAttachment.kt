/*
 * Parses a game loss payload into bean. Because packData is empty, toJson carries only type 251.
 */
package yx.glo.pala.component.msg.session.extension

import app.util.GsonUtil
import app.log.Logger2
import com.alibaba.fastjson.JSONObject
import yx.glo.pala.data.bean.game.GameCompensationBean

/**
 * 游戏亏损
 */
class GameCompensationAttachment : CustomAttachment(251) {

    var bean: GameCompensationBean? = null

    override fun packData(): JSONObject {
        return JSONObject()
    }

    override fun parseData(data: JSONObject) {
        try {
            bean = GsonUtil.fromJsonDefault(data.toString(), GameCompensationBean::class.java)
        } catch (e: Throwable) {
            // This catches Throwable rather than only Exception and logs just the message with no
            // stack trace, and bean keeps its prior value.
            Logger2.error("游戏亏损error",e.message)
        }

    }
}
