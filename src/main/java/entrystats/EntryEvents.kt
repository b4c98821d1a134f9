package entrystats

/*
 * Statistics events of the entries of the "me" page (menu titles, wallet buttons, VIP entry),
 * reported under their class names with their fields as properties.
 */

/** An entry was opened, by its title. */
data class EntryTitleEvent(val title: String)

class RechargeEvent

class ClaimEvent

class BeanEvent

class VipEntryEvent
