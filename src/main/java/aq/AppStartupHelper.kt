package aq

import app.urlconfig.DomainConfig

/**
 * Readies the splash's startup checks: the domain row the splash checks is read again from the
 * stored selection, so a domain chosen since the process started (debug settings) is the one the
 * splash's domain check and first requests use.
 */
object AppStartupHelper {

    @JvmStatic
    fun prepare() {
        DomainConfig.restoreDomainSelection()
    }
}
