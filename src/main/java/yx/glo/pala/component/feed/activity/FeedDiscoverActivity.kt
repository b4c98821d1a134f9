/*
 * Hosts a HomeFeedFragment created with the "dynamic" tag and the page number from the launching
 * intent. An optional serialized VSHowUserInfo from the intent is posted to a LiveDataStore single
 * event keyed by the class name plus "vshow" before the fragment is added. A second, Boolean event
 * keyed by the bare class name is observed for the life of the activity and closes it. onDestroy
 * passes both keys to remove.
 */
package yx.glo.pala.component.feed.activity

import android.os.Bundle
import app.ui.binding.ActivityFeedDiscoverBinding
import app.events2.LiveDataStore
import app.feed.HomeFeedFragment
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.data.bean.http.dynamic.MatchVShowResponse

class FeedDiscoverActivity : BaseActivity() {

    private var vShowInfo: MatchVShowResponse.VSHowUserInfo? = null

    private var currentPage: Int = 1

    private var binding: ActivityFeedDiscoverBinding? = null

    companion object {
        /**
         * Finishes only on true; a false posted to the event leaves the activity open.
         */
        private fun FeedDiscoverActivity.finishIfTrue(it: Boolean) {
            if (it) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedDiscoverBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Falls back to page 1 when the extra is absent.
        currentPage = intent.getIntExtra("currentPage", 1)
        if (intent.getSerializableExtra("vshow") != null) {
            vShowInfo = intent.getSerializableExtra("vshow") as MatchVShowResponse.VSHowUserInfo
            // Posted before showDiscoverFragment runs, so the value is already in the store when
            // the fragment is created.
            LiveDataStore.getInstance().getSingleEvent(FeedDiscoverActivity::class.java.name + "vshow").post(vShowInfo)
        }
        showDiscoverFragment()

        val event = LiveDataStore.getInstance().getSingleEvent("${FeedDiscoverActivity::class.java.name}", Boolean::class.java)
        event.observe(this) { finishIfTrue(it) }
    }

    private fun showDiscoverFragment() {
        val ft = supportFragmentManager.beginTransaction()
        val feedDiscoverFragment = HomeFeedFragment.newInstance("dynamic", currentPage)
        // If binding is null the replace is skipped, but commit still runs on an empty
        // transaction.
        binding?.feedFragmentLayout?.let {
            ft.replace(it.id, feedDiscoverFragment)
        }
        ft.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveDataStore.getInstance().remove(FeedDiscoverActivity::class.java.name)
        LiveDataStore.getInstance().remove(FeedDiscoverActivity::class.java.name + "vshow")
    }
}
