package app.pala.component.newpay

/**
 * The purchase flow a pay page launched: its charge number is kept once the billing flow has
 * started.
 */
class PaySession {
    var chargeNo: String? = null
}
