// Stand-in for the Net library's request tag NetTagNew (com.drake.net, not served by Maven
// Central): which backend a request goes to, read by the app's header and encryption interceptors.
package com.drake.net.tag

enum class NetTagNew {
    /** The app's API server, parameters encrypted */
    SELF,

    /** The app's API server, parameters in the clear */
    SELF_NO_ENCRYPT,

    /** The middle-platform server (account, storage, face checks) */
    MID,
}
