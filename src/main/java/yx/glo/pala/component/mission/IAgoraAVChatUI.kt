package yx.glo.pala.component.mission

import android.app.Activity

/**
 * The call screen as its presenter sees it: the activity that hosts the call, and whether the
 * call is a direct call or a random match.
 */
interface IAgoraAVChatUI {

    enum class AgoChatUIType {
        P2P,
        MATCHING
    }

    fun getActivity(): Activity

    fun agoAvUIType(): AgoChatUIType
}
