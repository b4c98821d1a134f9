/*
 * Shows a bottom-sheet dialog with four PK matching switches, loads their saved states from the
 * server when created and writes each change back as a key/status pair. Each boolean field mirrors
 * the on or off image of one button. A click flips the field and image at once, then sends the new
 * status through setSetting. getDate, called last in onCreate, overwrites fields and images with
 * server values. Three keys use status 0 for on, while pk_infuse_random_invite uses 1, so click
 * handlers and getDate must keep matching encodings.
 */
package yx.glo.pala.component.vlive.pk.new0

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import click.ClickListenerWrapper
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.mt.http.bean.HttpBaseResponse
import app.ui.binding.PkSettingDialogBinding
import dialog.BaseDialog
import jsonresponse.JsonStringResponseParser
import app.urlconfig.DomainConfig
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.pk.PkSettingResponse

class PkSettingDialog(private val context: Context) : BaseDialog(context) {

    private lateinit var binding: PkSettingDialogBinding

    /**
     * Each flag starts false and stays false if the fetch fails or omits its key, so a first click
     * then sends that switch's "on" status.
     */
    private var inviteEnabled = false
    private var sameAreaEnabled = false
    private var sameLevelEnabled = false
    private var allEnabled = false

    override fun onShown() {
        super.onShown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit and must be set here before getDate or any click handler touches it.
        binding = PkSettingDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.apply {
            // A transparent window background lets the layout's own shape show, while the 0.6 dim
            // darkens the screen behind.
            setBackgroundDrawable(ColorDrawable(0))
            setDimAmount(0.6f)
            setWindowAnimations(R.style.sdkr_animBottomWithDecelerate)
            // Full width, with height scaled from 530 by ScreenAdapter, pinned to the bottom by
            // the gravity below.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenAdapter.heightPx(530f))
            setGravity(Gravity.BOTTOM)
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding.backButton.setOnClickListener(ClickListenerWrapper { dismiss() })

        // Leaving the on state sends 1 and entering it sends 0, matching how getDate reads
        // pk_invite_set.
        binding.followButton.setOnClickListener(ClickListenerWrapper {
            if (inviteEnabled) {
                setSetting("pk_invite_set", 1)
                binding.followButton.setImageResource(R.drawable.ic_pk_setting_off)
                inviteEnabled = false
            } else {
                setSetting("pk_invite_set", 0)
                binding.followButton.setImageResource(R.drawable.ic_pk_setting_on)
                inviteEnabled = true
            }
        })

        binding.sameAreaButton.setOnClickListener(ClickListenerWrapper {
            if (sameAreaEnabled) {
                // Same 0-means-on encoding as pk_invite_set.
                setSetting("pk_invite_set_random_location", 1)
                binding.sameAreaButton.setImageResource(R.drawable.ic_pk_setting_off)
                sameAreaEnabled = false
            } else {
                setSetting("pk_invite_set_random_location", 0)
                binding.sameAreaButton.setImageResource(R.drawable.ic_pk_setting_on)
                sameAreaEnabled = true
            }
        })

        binding.sameLvButton.setOnClickListener(ClickListenerWrapper {
            if (sameLevelEnabled) {
                setSetting("pk_invite_set_random_charm", 1)
                binding.sameLvButton.setImageResource(R.drawable.ic_pk_setting_off)
                sameLevelEnabled = false
            } else {
                setSetting("pk_invite_set_random_charm", 0)
                binding.sameLvButton.setImageResource(R.drawable.ic_pk_setting_on)
                sameLevelEnabled = true
            }
        })

        // Unlike the other three switches, this key sends 1 to turn on and 0 to turn off.
        binding.allButton.setOnClickListener(ClickListenerWrapper {
            if (allEnabled) {
                setSetting("pk_infuse_random_invite", 0)
                binding.allButton.setImageResource(R.drawable.ic_pk_setting_off)
                allEnabled = false
            } else {
                setSetting("pk_infuse_random_invite", 1)
                binding.allButton.setImageResource(R.drawable.ic_pk_setting_on)
                allEnabled = true
            }
        })

        // Runs after the handlers are attached, so a click made before the response arrives can be
        // overwritten by the fetched state.
        getDate()
    }

    private fun getDate() {
        // scopeNetLife scopes the coroutine to the follow button's view lifecycle, and
        // JsonStringResponseParser turns the body into PkSettingResponse.
        binding.followButton.scopeNetLife {
            val receiving = Post<PkSettingResponse>(DomainConfig.getAPIUrl("/live/pk/getPkSetting")) {
                converter = JsonStringResponseParser()
            }.await()

            // Only result 1 applies the settings, and null data changes nothing, so the buttons
            // otherwise keep their current images.
            if (receiving.result == 1) {
                // pk_infuse_random_invite 以 status 為 1 表示開啟，其餘以 0 表示開啟
                receiving.data?.forEach { settingBean ->

                    if (settingBean.key == "pk_invite_set") {
                        // For example, status 0 shows the on image and sets inviteEnabled true,
                        // while status 1 or any other value shows off.
                        if (settingBean.status == 0) {
                            binding.followButton.setImageResource(R.drawable.ic_pk_setting_on)
                            inviteEnabled = true
                        } else {
                            binding.followButton.setImageResource(R.drawable.ic_pk_setting_off)
                            inviteEnabled = false
                        }
                    }

                    if (settingBean.key == "pk_invite_set_random_location") {
                        if (settingBean.status == 0) {
                            binding.sameAreaButton.setImageResource(R.drawable.ic_pk_setting_on)
                            sameAreaEnabled = true
                        } else {
                            binding.sameAreaButton.setImageResource(R.drawable.ic_pk_setting_off)
                            sameAreaEnabled = false
                        }
                    }

                    if (settingBean.key == "pk_invite_set_random_charm") {
                        if (settingBean.status == 0) {
                            binding.sameLvButton.setImageResource(R.drawable.ic_pk_setting_on)
                            sameLevelEnabled = true
                        } else {
                            binding.sameLvButton.setImageResource(R.drawable.ic_pk_setting_off)
                            sameLevelEnabled = false
                        }
                    }

                    if (settingBean.key == "pk_infuse_random_invite") {
                        // Here status 1 means on, and 0 or any other value shows the off image.
                        if (settingBean.status == 1) {
                            binding.allButton.setImageResource(R.drawable.ic_pk_setting_on)
                            allEnabled = true
                        } else {
                            binding.allButton.setImageResource(R.drawable.ic_pk_setting_off)
                            allEnabled = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts one key and status to setPkSetting in the same view-bound scope as getDate; callers
     * have already updated the button and flag.
     */
    private fun setSetting(key: String, code: Int) {
        binding.followButton.scopeNetLife {
            Post<HttpBaseResponse>(DomainConfig.getAPIUrl("/live/pk/setPkSetting")) {
                converter = JsonStringResponseParser()
                param("key", key)
                param("status", code)
            }
        }
    }
}
