package aq

/**
 * Facts of this build: the channel it is published on (the one the request headers and the
 * update check name).
 */
object BuildInfo {
    const val channel = "official"
}
