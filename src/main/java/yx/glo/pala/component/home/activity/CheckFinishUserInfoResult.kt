/*
 * Posts a request with an empty body block to the CFG_RESOURCE address from DomainConfig and
 * suspends until the CfgResourceData result arrives.
 */
package yx.glo.pala.component.home.activity

import app.urlconfig.DomainConfig
import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope
import yx.glo.pala.data.bean.http.CfgResourceResponse

internal suspend fun CoroutineScope.checkFinishUserInfoResult(): CfgResourceResponse.CfgResourceData =
    Post<CfgResourceResponse.CfgResourceData>(DomainConfig.getAPIUrl(DomainConfig.CFG_RESOURCE)) {}.await()
