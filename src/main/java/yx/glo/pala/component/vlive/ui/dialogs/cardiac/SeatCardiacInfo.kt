/*
 * Pairs a room user, which may be null, with a mutable selection flag.
 */
package yx.glo.pala.component.vlive.ui.dialogs.cardiac

import java.io.Serializable

import yx.glo.pala.data.bean.RoomUserInfo

data class SeatCardiacInfo(var userInfo: RoomUserInfo?, var isSelect: Boolean) : Serializable
