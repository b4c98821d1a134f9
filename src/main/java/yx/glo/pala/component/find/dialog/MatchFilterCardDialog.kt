/*
 * Shows a dialog that fetches the match filter cards from the server, lists them, and lets the
 * user pick at most one. With dialogType 0 the dialog offers a start button that checks camera and
 * audio permission and then opens the video mission match screen. With any other type it shows
 * bottom tips, and a card tap can close it at once. selectedCardId links the adapter's tap
 * handlers, the start button and onDismissed, which hands the chosen card, or null, to the
 * listener. cardBean stays null until the list request returns, so card lookups made before then
 * find nothing.
 */
package yx.glo.pala.component.find.dialog

import app.analytics.events.HomeEvents
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.DialogMatchFilterCardBinding
import click.ClickListenerWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.google.android.material.card.MaterialCardView
import com.mt.sdk.core.utils.permission.PermissionResult
import com.mt.sdk.core.utils.permission.PermissionUtils
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants
import com.mt.sdk.res.view.BoldTextView
import dialog.BaseBindingDialog
import app.holder.ConfigHolder
import app.jump.JumpHelper
import logging.Logger
import app.storage.SettingKeys
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.popularity.MatchFilterCardBean
import yx.glo.pala.data.bean.popularity.MatchFilterCardItemBean
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity
import yx.glo.pala.thirds.pay.PaySelector
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager

/**
 * selCardId pre-selects a card by income_type on the first load and is then reset to 0. btCoin,
 * when not empty, must hold an integer, because initViews calls toInt on it.
 */
class MatchFilterCardDialog(private val ownerContext: Context, private var selCardId: Int = 0, private var dialogType: Int = 0, private var btCoin: String = "", private var actionListener: OnCardSelectListener? = null) : BaseBindingDialog<DialogMatchFilterCardBinding>(ownerContext) {
    /**
     * Last server response; it stays null if the request has not returned or returned null.
     */
    private var cardBean: MatchFilterCardBean? = null
    private lateinit var adapter: FilterCardAdapter
    /**
     * income_type of the chosen card; 0 means no card is chosen.
     */
    private var selectedCardId = 0

    override fun createBinding(): DialogMatchFilterCardBinding {
        return DialogMatchFilterCardBinding.inflate(layoutInflater)
    }

    fun interface OnCardSelectListener {
        fun onCardSelected(card: MatchFilterCardItemBean?)
    }

    /**
     * Runs on every dismissal, whether from close, start or a card tap, so the listener always
     * hears once. It gets null when nothing is chosen, or when cardBean has no card whose id
     * matches.
     */
    override fun onDismissed() {
        super.onDismissed()
        actionListener?.let {
            if (this.selectedCardId > 0) {
                it.onCardSelected(this.findSelectedCard())
            } else {
                it.onCardSelected(null)
            }
        }
    }

    /**
     * setupRecycler must run before loadCardList, because the load writes into the lateinit
     * adapter.
     */
    override fun initViews() {
        this.setupWindow()
        this.setupRecycler()
        val dialog = this
        if (dialog.dialogType == 0) {
            if (dialog.btCoin.isNotEmpty()) {
                // For example, btCoin "30" shows the price bar with 30, while "0" hides it.
                dialog.updatePrice(dialog.btCoin.toInt())
            } else {
                dialog.updatePrice(0)
            }
        }

        binding.close.setOnClickListener(ClickListenerWrapper {
            dialog.dismiss()
            HomeEvents.reportFilterTabClose()
        })
        if (dialog.dialogType == 0) {
            binding.bt.visibility = View.VISIBLE
            binding.bottomTips.visibility = View.GONE
            binding.close.setImageResource(R.drawable.ic_filter_card_close)
        } else {
            binding.bt.visibility = View.GONE
            binding.bottomTips.visibility = View.VISIBLE
            binding.close.setImageResource(R.drawable.ic_filter_arrow_down)
        }
        binding.help.setOnClickListener(ClickListenerWrapper {
            // Help opens only when the rules were loaded and carry a non-empty title.
            val cardRule = dialog.cardBean?.card_rule ?: return@ClickListenerWrapper
            val title = cardRule.title
            if (title.isNullOrEmpty()) {
                return@ClickListenerWrapper
            }
            InfoCardDialog(dialog.ownerContext, title, cardRule.content).show()
            HomeEvents.reportQuestionClick()
        })
        binding.balance.setOnClickListener(ClickListenerWrapper {
            PaySelector.startDefaultPay(dialog.ownerContext, null)
            HomeEvents.reportCoinDetailClick()
        })
        binding.bt.setOnClickListener(ClickListenerWrapper {
            // Permission is requested before dismiss, but the callback arrives later.
            // startMissionMatch then reads selectedCardId from this object, which dismissing does
            // not clear.
            if (dialog.selectedCardId > 0) {
                dialog.checkPermissionAndStart()
                dialog.dismiss()
                HomeEvents.reportVideoQuickMatchStart(2, dialog.selectedCardId)
            } else {
                AppUtils.showToast(AppUtils.getString(R.string.popularity_card_warning))
            }
        })
        dialog.loadCardList()
    }

    private fun setupRecycler() {
        adapter = FilterCardAdapter()
        binding.rv.layoutManager = LinearLayoutManager(ownerContext)
        binding.rv.adapter = adapter
    }

    private fun loadCardList() {
        val dialog = this
        // The request runs in a network scope tied to the close button view. A null response
        // leaves the list empty and the balance text unchanged.
        binding.close.scopeNetLife {
            val response = Post<MatchFilterCardBean?>(DomainConfig.getAPIUrl("/social/match/getIncomeTypeCardList")).await()
            response?.let {
                dialog.cardBean = it
                if (dialog.selCardId > 0) {
                    // The new list holds the same item objects, so setting isSel here also marks
                    // the cards inside cardBean. For example, with selCardId 3, the card whose
                    // income_type is 3 is flagged and selectedCardId becomes 3. If nothing
                    // matches, selectedCardId stays 0.
                    val collection = arrayListOf<MatchFilterCardItemBean>()
                    collection.addAll(it.card_list ?: arrayListOf())
                    for (card in collection) {
                        if (card.income_type == dialog.selCardId) {
                            card.isSel = true
                            dialog.selectedCardId = dialog.selCardId
                        }
                    }
                    dialog.adapter.setNewData(collection)
                    // Cleared so that the pre-selection is applied only once.
                    dialog.selCardId = 0
                } else {
                    dialog.adapter.setNewData(it.card_list)
                }
                // Shows the user's coin balance as the server sends it.
                dialog.binding.coin.text = it.coin
            }
        }
    }

    /**
     * Linear scan by income_type; if two cards share an id, the first one wins, and before loading
     * the result is null.
     */
    private fun findCardById(cardId: Int): MatchFilterCardItemBean? {
        val currentCardBean = this.cardBean ?: return null
        for (card in currentCardBean.card_list ?: emptyList<MatchFilterCardItemBean>()) {
            if (card.income_type == cardId) {
                return card
            }
        }
        return null
    }

    /**
     * Same scan as findCardById, keyed on the current selection.
     */
    private fun findSelectedCard(): MatchFilterCardItemBean? {
        val currentCardBean = this.cardBean ?: return null
        for (card in currentCardBean.card_list ?: emptyList<MatchFilterCardItemBean>()) {
            if (card.income_type == this.selectedCardId) {
                return card
            }
        }
        return null
    }

    /**
     * A null or non-positive price hides the price bar; only values above 0 are shown.
     */
    private fun updatePrice(price: Int?) {
        if ((price ?: 0) > 0) {
            binding.btPrice.visibility = View.VISIBLE
            binding.btPriceTitle.text = price.toString()
        } else {
            binding.btPrice.visibility = View.GONE
        }
    }

    private fun checkPermissionAndStart() {
        // Returns quietly when the live check with argument 4 fails, so no permission prompt
        // appears.
        if (!JumpHelper.checkLiveAvailable(4)) {
            return
        }
        // An ongoing party call is switched to P2P, its live screens are closed and the call is
        // hung up before the match can start.
        if (RtcCallManager.getInstance().isParty) {
            RtcCallManager.getInstance().notifyCallType(AgoraManager.CallType.P2P)
            LiveRoomManager.finishLiveActivities()
            RtcCallManager.getInstance().hangUp()
        }
        PermissionUtils().requestPermission(
            ownerContext,
            PermissionStrategyConstants.PER_CAMERA2RECORDAUDIO,
            object : PermissionResult {
                override fun onGranted(grantedPermissions: List<String>?) {
                    this@MatchFilterCardDialog.startMissionMatch()
                }

                // On denial no match screen opens, but the dialog has already been dismissed.
                override fun onDenied(deniedPermissions: List<String>?) { /* Do nothing on deny */ }
            }
        )
    }

    private fun startMissionMatch() {
        // The card subtitle is added only when the chosen id is found in cardBean.
        val intent = Intent(this@MatchFilterCardDialog.context, MissionMatchActivity::class.java).apply {
            putExtra(SettingKeys.KEY_AV_CHAT_TYPE, AgoraAVChatType.VIDEO)
            putExtra("from", 1)
            putExtra("filterCardId", selectedCardId)
            findCardById(selectedCardId)?.let {
                putExtra("filterCardContent", it.subtitle)
            }
        }
        ownerContext.startActivity(intent)
    }

    private fun setupWindow() {
        // Window styling and cancel behaviour are applied only when the dialog has a window.
        if (window != null) {
            applyWindowStyle()
            setCancelableAll(true)
            applyStyleMode(1)
        }
    }

    /**
     * Inner class, so its tap handlers can write the dialog's selectedCardId and price bar.
     */
    inner class FilterCardAdapter : BaseQuickAdapter<MatchFilterCardItemBean, BaseViewHolder>(R.layout.item_filter_card) {
        override fun convert(holder: BaseViewHolder, item: MatchFilterCardItemBean) {
            ConfigHolder.config.loadImage(
                holder.getView<ImageView>(R.id.item_filter_card_img), item.icon,
                null, null, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_INSIDE, 0
            )
            holder.getView<BoldTextView>(R.id.item_filter_card_title).text = item.name
            holder.getView<BoldTextView>(R.id.item_filter_card_price).text = item.price.toString()
            // The original price appears, struck through, only when it is above 0.
            if ((item.original_price ?: 0) > 0) {
                holder.getView<TextView>(R.id.item_filter_card_price_old).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.item_filter_card_price_old).text = item.original_price.toString()
                holder.getView<TextView>(R.id.item_filter_card_price_old).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.getView<TextView>(R.id.item_filter_card_price_old).visibility = View.GONE
            }
            // The subtitle is rendered as HTML markup.
            holder.getView<TextView>(R.id.item_filter_card_content).text = Html.fromHtml(item.subtitle, 0)
            val cornerMark = item.corner_mark
            if (cornerMark != null && cornerMark.isNotEmpty()) {
                holder.getView<TextView>(R.id.item_filter_card_mark).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.item_filter_card_mark).text = item.corner_mark
            } else {
                holder.getView<TextView>(R.id.item_filter_card_mark).visibility = View.GONE
            }
            // background_color must be a string that Color.parseColor accepts, for example
            // "#FFAA00"; otherwise binding the row throws.
            holder.getView<MaterialCardView>(R.id.item_filter_card_layout).setCardBackgroundColor(Color.parseColor(item.background_color))
            // isSel decides which of the two buttons is visible, so exactly one of them shows in
            // each row.
            if (item.isSel) {
                holder.getView<View>(R.id.item_filter_card_bt).visibility = View.GONE
                holder.getView<View>(R.id.item_filter_card_bt_sel).visibility = View.VISIBLE
            } else {
                holder.getView<View>(R.id.item_filter_card_bt).visibility = View.VISIBLE
                holder.getView<View>(R.id.item_filter_card_bt_sel).visibility = View.GONE
            }
            val adapterInstance = this
            val dialogInstance = this@MatchFilterCardDialog
            // Keeps the selection single: every card is cleared, this one is marked, and the whole
            // list is redrawn.
            holder.getView<View>(R.id.item_filter_card_bt).setOnClickListener(ClickListenerWrapper {
                for (card in adapterInstance.data) {
                    card.isSel = false
                }
                item.isSel = true
                adapterInstance.notifyDataSetChanged()
                dialogInstance.updatePrice(item.price)
                // A null income_type is stored as 0, which the start button and onDismissed treat
                // as no selection.
                dialogInstance.selectedCardId = item.income_type ?: 0
                // In type 1 with a listener, the dialog closes at once, so onDismissed passes this
                // card on straight away.
                if (dialogInstance.dialogType == 1 && dialogInstance.actionListener != null) {
                    dialogInstance.dismiss()
                }
                try {
                    // The event source is 2 for type 1 and 1 otherwise; any exception thrown while
                    // reporting is only logged.
                    val source = if (dialogInstance.dialogType == 1) 2 else 1
                    HomeEvents.reportFilterTabSelect(source, item.income_type ?: 0)
                } catch (ex: Exception) {
                    Logger.d(ex)
                }
            })
            // Deselecting resets the selection to 0 and hides the price, so the start button then
            // shows the warning toast.
            holder.getView<View>(R.id.item_filter_card_bt_sel).setOnClickListener(ClickListenerWrapper {
                item.isSel = false
                adapterInstance.notifyDataSetChanged()
                dialogInstance.updatePrice(0)
                dialogInstance.selectedCardId = 0
            })
        }
    }
}
