/*
 * Serializable response carrying SdkConfigBean as data; it extends BaseBean.
 */
package com.mt.faceverification.net

import kotlinx.serialization.Serializable

@Serializable
class SdkConfigResponse (
    var data: SdkConfigBean? = null
)  : BaseBean()
