/*
 * Appends a query string of user, app, language and game-context parameters to a game URL.
 * buildUrl calls buildParams, which reads the logged-in user's uid and token, the language
 * settings and the version code, then asks getFrom and getDataId for values that depend on the
 * scene the game is opened from. The scene also goes out unchanged as source.
 */
package game.link

import android.text.TextUtils
import agora.LanguageManager
import app.login.LoginHelper
import app.storage.SettingKeys
import game.luck.GameHandlerProvider
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.game.GameStyle
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity

object GameUrlBuilder {

    private fun buildParams(gameId: Int, scene: Int): String {
        // 构建URL参数
        var param =
            SettingKeys.uidKey + "=" + UserLoginInfo.getInstance().getUid() + "&" + SettingKeys.tokenKey + "=" + UserLoginInfo.getInstance().getToken()
        param += "&_app=nalachat"
        param += "&lang=" + LanguageManager.getInstance().getLanguageTag()
        param += "&version_code=" + LoginHelper.getInstance().getVersionCode()
        param += "&" + SettingKeys.systemLanguageKey + "=" + LanguageManager.getInstance().getSystemLanguage()


        // from and data_id depend on where the game is opened, while source carries the raw scene
        // number.
        param += "&from=" + getFrom(gameId, scene)
        param += "&source=" + scene
        param += "&data_id=" + getDataId(gameId, scene)
        return param

    }

    fun buildUrl(gameId: Int, url: String, scene: Int): String {
        var params = buildParams(gameId, scene)
        // Picks the separator so existing queries are kept: "game" becomes "game?<params>", while
        // "game?x=1" becomes "game?x=1&<params>".
        return if (url.contains("?")) {
            "$url&$params"
        } else {
            "$url?$params"
        }
    }
    /**
     * Chooses data_id by scene. IM uses the open chat's session id. Audio, video and live scenes
     * use the room id, falling back to the user id when no room id is set. The game center uses
     * the provider's dataId, and any other scene uses the user id. gameId is not read.
     */
    fun getDataId(gameId: Int, scene: Int): String {
        return  when(scene) {
            GameStyle.IM.type -> {
                val activity =
                    ActivityStack.findActivityByClassName(P2PMessageActivity::class.java.toString())
                if (activity != null) {
                    //拿到数据
                    val sessionId = (activity as P2PMessageActivity).getSessionId()
                    // Throws if the chat screen has no session id.
                    return sessionId!!
                }
                return ""
            }

            GameStyle.AUDIO.type,GameStyle.VIDEO.type,GameStyle.VIDEO_LIVE.type -> {
                if (TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())) UserLoginInfo.getInstance().getUid().toString() else LiveRoomManager.getInstance().getRoomId()
            }
            GameStyle.GAME_CENTER.type -> {
                GameHandlerProvider.instance.provider.dataId
            }
            else -> UserLoginInfo.getInstance().getUid().toString()
        }
    }
    fun getFrom(gameId: Int, scene: Int): String {
        // The provider's view status for this scene and game supplies from. A missing status or a
        // missing from yields an empty string.
        var game = GameHandlerProvider.instance.provider.getGameViewStatus(scene,gameId)
       return game?.from?:""
    }
}
