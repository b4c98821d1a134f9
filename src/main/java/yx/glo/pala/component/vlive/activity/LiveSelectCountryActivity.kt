/*
 * Lists the countries passed in through the extendData extra and opens LiveCountryActivity for the
 * tapped one. The same list is given to the adapter and read by the click listener, so a tapped
 * position indexes straight into it.
 */
package yx.glo.pala.component.vlive.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener

import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.vlive.fragment.LiveSelectCountryListAdapter
import yx.glo.pala.data.bean.live.LiveListBean

import bindings.LiveSelectCountryActivityBinding

class LiveSelectCountryActivity : BaseActivity() {
    private var binding: LiveSelectCountryActivityBinding? = null
    private var adapter: LiveSelectCountryListAdapter? = null
    private var countries: List<LiveListBean.CountriesBean>  = ArrayList()
    private var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LiveSelectCountryActivityBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The extra is required; if it is missing, the non-null cast throws and onCreate does not
        // finish.
        countries = intent?.getSerializableExtra("extendData") as MutableList<LiveListBean.CountriesBean>
        initView()
    }

    private fun initView() {
        binding?.apply {
            backButton.setOnClickListener(View.OnClickListener {
                finish()
            })
            recyclerView.layoutManager = LinearLayoutManager(this@LiveSelectCountryActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // Built with layout id 0 and no data; setNewData below supplies the list once the
            // adapter is attached.
            adapter = LiveSelectCountryListAdapter(0, null)
            adapter!!.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
                val intent = Intent(this@LiveSelectCountryActivity, LiveCountryActivity::class.java)
                // Both the value and the tag of the tapped entry go to the next screen, as country
                // and countryTag.
                intent.putExtra("country", countries[position].value)
                intent.putExtra("countryTag", countries[position].tag)
                startActivity(intent)
            })
            recyclerView.setAdapter(adapter)
            adapter?.setNewData(countries)
        }
    }
}
