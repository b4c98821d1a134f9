/*
 * Keeps the latest share params and listener given by a platform. setParams replaces both, and
 * nothing here reads them back.
 */
package com.torletor.share.lib.platform.line

import app.share2.PlatformListener
import app.share2.SharePlatform

class ShareState(private var platform: SharePlatform) {
    private var shareParams: SharePlatform.ShareParamsImpl? = null
    private var listener: PlatformListener? = null

    fun setParams(shareParams: SharePlatform.ShareParamsImpl?, listener: PlatformListener?) {
        this.shareParams = shareParams
        this.listener = listener
    }
}
