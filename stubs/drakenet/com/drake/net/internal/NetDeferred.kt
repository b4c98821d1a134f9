// Stand-in for the Net library's NetDeferred (com.drake.net.internal, not served by Maven
// Central): the deferred answer of a request written inline, awaited as it is.
package com.drake.net.internal

import kotlinx.coroutines.Deferred

class NetDeferred<M>(private val deferred: Deferred<M>) : Deferred<M> by deferred
