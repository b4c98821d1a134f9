package apiserver

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import app.login.LoginHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import popup.ImageDialogFragment
import yx.glo.pala.R
import yx.glo.pala.common.shopping.mygoods.MyShopActivity
import yx.glo.pala.common.shopping.shop.ShopActivity
import yx.glo.pala.common.shopping.shop.ShopChildFragment

/**
 * A user with 150 coins a test gave opens the shop from the Me tab. Buying the 300-coin frame
 * shows the server's refusal and takes nothing; buying the 120-coin one takes its coins. My goods
 * then list it, and a tap on its button wears it, which the server keeps. A shop without goods
 * kinds shows its empty view. A big picture shown over the shop stays when the shop is re-created.
 */
@RunWith(RobolectricTestRunner::class)
class ShopBuyMyGoodsTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        LoginHelper.getInstance().logout()
        ApiServer.stop()
    }

    /** The status button of the row of the shown page that is named [name], once it shows [label]. */
    private fun button(screen: FragmentActivity, name: String, label: String): Button {
        var found: Button? = null
        runUntil {
            screen.supportFragmentManager.fragments.filterIsInstance<ShopChildFragment>().forEach { page ->
                val list = page.getScrollableView() as RecyclerView
                list.measure(0, 0)
                list.layout(0, 0, 1000, 2000)
                for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                    val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
                    val btn = row.findViewById<Button>(R.id.status_btn)
                    if (row.findViewById<TextView>(R.id.tv_name).text.toString() == name && btn.text.toString() == label) {
                        found = btn
                    }
                }
            }
            found != null
        }
        return found ?: throw AssertionError("no $name showing $label")
    }

    /** Taps [buy], then the dialog's buy button; the toast the app shows. */
    private fun buy(buy: Button): String {
        ShadowToast.reset()
        assertTrue(MeTabScreens.tap(buy))
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        runUntil { dialog.findViewById<TextView>(R.id.tv_balance).text.isNotEmpty() }
        MeTabScreens.tap(dialog.findViewById<TextView>(R.id.tv_go_buy))
        runUntil { MeTabScreens.toast() != null }
        return MeTabScreens.toast()!!
    }

    @Test
    fun goodsBoughtWithCoinsShowInMyGoodsAndAreWorn() {
        val ann = MeTabScreens.signIn(server, 150)
        val home = MeTabScreens.openMeTab()
        MeTabScreens.tap(MeTabScreens.meRow(home, "Shop"))
        val shop = next(ShopActivity::class.java)

        assertEquals("Not enough coins: 300 needed, 150 left", buy(button(shop, "Gold frame", "Buy")))
        assertEquals(150, ann.coins)
        buy(button(shop, "Rose frame", "Buy"))
        assertEquals(30, ann.coins)
        button(shop, "Rose frame", "Use")

        assertTrue(MeTabScreens.tap(shop.findViewById<android.view.View>(R.id.my_shop_button)))
        val mine = next(MyShopActivity::class.java)
        MeTabScreens.tap(button(mine, "Rose frame", "Use"))
        button(mine, "Rose frame", "In use")
        runUntil { ann.wearing[1] == 2 }
        assertEquals(2, ann.wearing[1])
    }

    @Test
    fun aShopWithoutTitlesShowsItsEmptyView() {
        MeTabScreens.signIn(server, 0)
        server.store().goodsKinds.clear()
        MeTabScreens.tap(MeTabScreens.meRow(MeTabScreens.openMeTab(), "Shop"))
        val empty = next(ShopActivity::class.java).findViewById<View>(R.id.empty_view)
        runUntil { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
    }

    @Test
    fun aBigPictureOverTheShopOutlivesTheShopBeingRecreated() {
        MeTabScreens.signIn(server, 0)
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup()
        ImageDialogFragment("https://img.example/big.png").show(shop.get().supportFragmentManager, "ShopShowBigImgDialog")
        shadowOf(Looper.getMainLooper()).idle()
        shop.recreate()
        assertTrue(shop.get().supportFragmentManager.findFragmentByTag("ShopShowBigImgDialog") is ImageDialogFragment)
    }
}
