package minestats

/*
 * Statistics events of the "me" page, reported under their class names with their fields as
 * properties.
 */

/** The VIP state shown on the page. */
data class VipStateEvent(val isVip: Boolean)

/** A menu entry was tapped. */
data class MenuClickEvent(val title: String?, val identification: String?)

/** The member entry was tapped, by a VIP or not. */
data class MemberClickEvent(val isVip: Boolean)

class TopBgClickEvent

class EditClickEvent

class UidCopyEvent

class FollowClickEvent

class FansClickEvent

class FriendClickEvent

class CoinLayoutClickEvent

class WalletIconClickEvent

class SettingsClickEvent
