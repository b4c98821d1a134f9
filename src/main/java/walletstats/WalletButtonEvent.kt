package walletstats

/** Statistics event: a wallet button was tapped, by its label. */
data class WalletButtonEvent(val button: String?)
