package pay

/**
 * Remembers which screen sent the user to recharge (a source number such as 9 for a match that
 * failed for want of coins), for the pay page that opens next.
 */
class PaySourceHelper private constructor() {

    var paySource: Int = 0

    companion object {
        private val instance = PaySourceHelper()

        fun getInstance(): PaySourceHelper = instance
    }
}
