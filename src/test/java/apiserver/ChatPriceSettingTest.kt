package apiserver

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.R
import yx.glo.pala.component.my.price.PriceSettingActivity
import yx.glo.pala.component.my.price.SuperiorGirlActivity
import yx.glo.pala.data.bean.UserLoginInfo
import java.time.Duration

/**
 * A superior user opens the superior screen, which lists her conditions met and opens the price
 * setting; she picks the second text price on the wheel, which her charm level allows: the server
 * keeps it and the row shows it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatPriceSettingTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun <T> find(v: View, cls: Class<T>): T? {
        if (cls.isInstance(v)) return cls.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), cls)?.let { return it }
        return null
    }

    private fun rowValue(a: android.app.Activity, id: Int) =
        a.findViewById<View>(id).findViewById<TextView>(R.id.my_item_right_content).text.toString()

    @Test
    fun superiorUserSetsATextPriceHerLevelAllows() {
        val eve = synchronized(server.store()) { server.store().create() }
        eve.nickname = "Eve"
        eve.sex = 2
        eve.appface = "image/1/eve.jpg"
        eve.charmLevel = 1
        server.store().openSession(eve)
        val me = UserLoginInfo.getInstance()
        me.setUid(eve.uid)
        me.setToken(eve.token())
        me.setSex(eve.sex)
        me.setUser_level(2)
        me.setLogin(true)

        val superior = Robolectric.buildActivity(SuperiorGirlActivity::class.java).setup().get()
        val conditions = superior.findViewById<RecyclerView>(R.id.rv_verify_info)
        val priceButton = superior.findViewById<View>(R.id.setting_price)
        runUntil { (conditions.adapter?.itemCount ?: 0) == 1 && priceButton.isEnabled }
        assertTrue(priceButton.isEnabled)
        runUntil { conditions.childCount == 1 }
        assertEquals(1, conditions.childCount)
        val condition = conditions.getChildAt(0).findViewById<TextView>(R.id.tv_avatar_score)
        assertTrue(condition.isShown && condition.height > 0)
        assertEquals("Profile photo", condition.text.toString())
        assertTrue(MeTabScreens.tap(priceButton))
        val intent = shadowOf(superior).nextStartedActivity
        assertEquals(PriceSettingActivity::class.java.name, intent.component?.className)

        val price = Robolectric.buildActivity(PriceSettingActivity::class.java, intent).setup().get()
        runUntil { rowValue(price, R.id.settings_text_price) == "Free" }
        assertEquals("Free", rowValue(price, R.id.settings_text_price))
        val tips = price.findViewById<RecyclerView>(R.id.rv_price_tips)
        runUntil { tips.childCount == 1 }
        assertEquals(1, tips.childCount)
        val tip = tips.getChildAt(0).findViewById<TextView>(R.id.tv_tips)
        assertTrue(tip.isShown && tip.height > 0)
        assertEquals("Higher prices open with a higher charm level (now 1)", tip.text.toString())
        assertTrue(MeTabScreens.tap(price.findViewById<View>(R.id.settings_text_price)))
        val decor = price.window.decorView
        val wheel = find(decor, WheelView::class.java)!!
        wheel.setCurrentItem(1)
        // The picker's title bar, above the wheel: cancel, a gap, submit.
        val submit = ((wheel.parent as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2)
        assertTrue(MeTabScreens.tap(submit))
        runUntil { eve.prices[1] == 102 }
        assertEquals(102, eve.prices[1])
        runUntil { rowValue(price, R.id.settings_text_price) == "10 coins" }
        assertEquals("10 coins", rowValue(price, R.id.settings_text_price))
    }
}
