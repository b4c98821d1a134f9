/*
 * Receives the WeChat SDK's returning intents, hands each to the shared WxApiHolder, then finishes
 * itself.
 */
package yx.glo.pala.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class WXEntryActivity : Activity() {

  override fun onActivityResult(
    requestCode: Int, resultCode: Int, data: Intent?
  ) = super.onActivityResult(requestCode, resultCode, data)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    WxApiHolder.instance
      .handleIntent(intent) { finish() }
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // Storing the new intent makes later getIntent calls return it instead of the launch intent.
    this.intent = intent
    if (intent != null) {
      WxApiHolder.instance.handleIntent(intent) { finish() }
    }
  }
}
