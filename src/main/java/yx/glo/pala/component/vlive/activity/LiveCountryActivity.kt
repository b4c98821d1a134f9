/*
 * Hosts one LiveStreamFragment for a country and column passed in through intent extras, under a
 * top bar whose title starts as the countryTag extra. In onCreate the extras are read before
 * loadFragment, because the fragment is configured from those fields. The country is written to
 * the shared SdkConfig token for the lifetime of the screen and reset to an empty string in
 * onDestroy.
 */
package yx.glo.pala.component.vlive.activity

import android.os.Bundle
import app.ui.binding.LiveCountryBinding
import app.util.DeviceUtils
import sdk.SdkConfig
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.home.fragment.HomeBaseFragment
import yx.glo.pala.component.vlive.fragment.LiveStreamFragment

class LiveCountryActivity : BaseActivity() {

    private var binding: LiveCountryBinding? = null
    private var country: String = ""
    private var column: String = ""
    private var countryTag: String = ""

    /**
     * The fragment is placed in fragmentContainer only when the binding exists; later country
     * picks inside the fragment replace the top bar title.
     */
    private fun loadFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = LiveStreamFragment.newInstance().apply {
            setPageInfo(column, country, HomeBaseFragment.PageType.DEFAULT.pageType, "")
        }
        binding?.fragmentContainer?.let { transaction.replace(it.id, fragment) }
        transaction.commit()
        fragment.setCountrySelectListener {
            binding?.topBar?.topTitle?.text = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LiveCountryBinding.inflateWithoutParent(layoutInflater)
        setContentView(binding?.root)

        // Missing extras become empty strings, so the fragment and title never get null.
        country = intent.getStringExtra("country") ?: ""
        column = intent.getStringExtra("column") ?: ""
        countryTag = intent.getStringExtra("countryTag") ?: ""
        binding?.topBar?.topTitle?.text = countryTag
        // Turning the back arrow 180 degrees makes it point the other way in right-to-left
        // layouts.
        if (DeviceUtils.isRtl()) {
            binding?.topBar?.topBack?.rotation = 180f
        }
        binding?.topBar?.topBack?.setOnClickListener {
            finish()
        }
        SdkConfig.getInstance().token = country
        loadFragment()
    }

    override fun onDestroy() {
        SdkConfig.getInstance().token = ""
        super.onDestroy()
    }

}
