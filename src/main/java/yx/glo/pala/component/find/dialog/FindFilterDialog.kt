/*
 * Shows a single-choice grid of language filter options taken from the init sync config, falling
 * back to four built-in options. The options list is built once per dialog and shared with the
 * adapter, so item clicks rewrite its selected flags and a full refresh redraws them. Confirm
 * reads the first selected option, reports its sid to HomeEvents, hands it to
 * HomeFilterSelector.rememberSelection and the onConfirm callback, then dismisses. The title text
 * and icon come from the same config group, with fixed fallbacks.
 */
package yx.glo.pala.component.find.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.analytics.events.HomeEvents
import app.homefilter.HomeFilterSelector
import app.ui.binding.DialogFindFilterBinding
import app.util.AppUtils
import app.util.ImageLoader
import decoration.GridSpacingDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dialog.BaseBindingDialog
import click.ClickListenerWrapper
import yx.glo.pala.R
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.data.bean.http.init0.HomeFilterGroupConfigModel
import yx.glo.pala.data.bean.http.init0.HomeFilterOptionConfigModel

class FindFilterDialog(
    private val ownerContext: Context,
    private val onConfirm: ((HomeFilterOptionConfigModel?) -> Unit)?
) : BaseBindingDialog<DialogFindFilterBinding>(ownerContext) {

    companion object {
        /**
         * Entries with null or blank text are dropped and the rest are copied, so selection
         * changes made in this dialog touch the copies rather than the objects held by the config.
         * If the config path is missing the defaults are used; if every entry was dropped, the
         * empty list is refilled with the defaults.
         */
        private fun loadLanguageOptions(): MutableList<HomeFilterOptionConfigModel> {
            val configOptions = AppConfigManager.getInstance()
                .getInitSyncBean()
                ?.home_filter_dialog
                ?.filter_language
                ?.list
                ?.filter { !it.text.isNullOrBlank() }
                ?.map { it.copy() }
                ?.toMutableList()

            val options = configOptions ?: defaultOptions()
            if (options.isEmpty()) {
                options.addAll(defaultOptions())
            }

            // Runs on every path, config or default, before the list reaches the adapter.
            HomeFilterSelector.ensureSingleSelection(options)
            return options
        }

        private fun createOption(
            sid: String,
            text: String,
            selected: Boolean = false
        ): HomeFilterOptionConfigModel {
            return HomeFilterOptionConfigModel(
                sid = sid,
                text = text,
                selected = if (selected) 1 else 0
            )
        }

        private fun defaultOptions(): MutableList<HomeFilterOptionConfigModel> {
            // The first entry is the one preselected.
            return mutableListOf(
                createOption("", "All", true),
                createOption("zh", "Say Chinese"),
                createOption("en", "Say English"),
                createOption("vi", "Say Vietnamese")
            )
        }

        private fun textOrDefault(source: String?, default: String): String {
            // Example: null or "  " yields the default, such as "Language" for the section title.
            return source?.takeIf { it.isNotBlank() } ?: default
        }
    }

    /**
     * Read once when the dialog is constructed; later config changes are not seen by this
     * instance.
     */
    private val filterGroup: HomeFilterGroupConfigModel? =
        AppConfigManager.getInstance().getInitSyncBean()?.home_filter_dialog?.filter_language
    private val options = loadLanguageOptions()
    /**
     * Wraps the same options instance, so changes made to options are what the grid renders after
     * notifyDataSetChanged.
     */
    private val adapter by lazy { OptionAdapter(options) }

    private val selectedOption: HomeFilterOptionConfigModel?
        get() = options.firstOrNull { it.selected == 1 }

    override fun createBinding(): DialogFindFilterBinding {
        return DialogFindFilterBinding.inflate(layoutInflater)
    }

    override fun onDismissed() {
        super.onDismissed()
        HomeEvents.instance.reportFilterDialogClose()
    }

    override fun initViews() {

        initView()

        initRecyclerView()

        binding.tvSectionTitle.text = textOrDefault(filterGroup?.title, "Language")
        loadTitleIcon()
        HomeEvents.instance.reportFilterPopupShow()

        binding.dialogFindFilterClose.setOnClickListener(ClickListenerWrapper {
            dismiss()
        })
        binding.btnConfirm.setOnClickListener(ClickListenerWrapper {
            val selectedOption = selectedOption
            // With nothing selected, an empty sid is reported and null is passed to
            // rememberSelection and onConfirm.
            HomeEvents.instance.reportFilterSave(selectedOption?.sid ?: "")
            HomeFilterSelector.rememberSelection(selectedOption)
            onConfirm?.invoke(selectedOption)
            dismiss()
        })
    }

    private fun initView() {

        applyWindowStyle()

        setCancelableAll(true)

        applyStyleMode(1)
    }

    private fun initRecyclerView() {
        binding.rvOptions.apply {
            layoutManager = GridLayoutManager(ownerContext, 2)
            // The count check keeps a second call from stacking another spacing decoration.
            if (itemDecorationCount == 0) {
                addItemDecoration(GridSpacingDecoration(2, 0, 12, 12))
            }
            adapter = this@FindFilterDialog.adapter
        }

        adapter.setOnItemClickListener { _, _, position ->
            val selectedOption = options.getOrNull(position) ?: return@setOnItemClickListener
            // Tapping the already selected option neither changes any flag nor refreshes the grid.
            if (selectedOption.selected == 1) {
                return@setOnItemClickListener
            }
            // Example: flags [1,0,0,0] and a tap at position 2 give [0,0,1,0], leaving exactly one
            // option selected.
            options.forEachIndexed { index, option ->
                option.selected = if (index == position) 1 else 0
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun loadTitleIcon() {
        val iconUrl = filterGroup?.title_icon

        if (!iconUrl.isNullOrBlank()) {
            // R.drawable.ag_0 is both passed to ImageLoader along with the URL and set directly
            // when the config has no icon URL.
            ImageLoader.loadWithContext(binding.ivSectionIcon, iconUrl, R.drawable.ag_0)
        } else {
            binding.ivSectionIcon.setImageResource(R.drawable.ag_0)
        }
    }

    private class OptionAdapter(
        data: MutableList<HomeFilterOptionConfigModel>
    ) : BaseQuickAdapter<HomeFilterOptionConfigModel, BaseViewHolder>(
        R.layout.item_find_filter2_option,
        data
    ) {
        override fun convert(
            helper: BaseViewHolder,
            item: HomeFilterOptionConfigModel
        ) {

            // root and tvOption look up the same tv_option view, so the background and the text
            // color are both set on that one TextView.
            val root = helper.getView<View>(R.id.tv_option)

            val tvOption = helper.getView<TextView>(R.id.tv_option)
            val isSelected = item.selected == 1

            root.setBackgroundResource(
                if (isSelected) {
                    R.drawable.bg_find_filter2_item_selected
                } else {
                    R.drawable.bg_find_filter2_item_normal
                }
            )

            tvOption.text = item.text

            tvOption.setTextColor(
                AppUtils.getAppColor(
                    if (isSelected) {
                        R.color.text_primary
                    } else {
                        R.color.text_gray_dark
                    }
                )
            )
        }
    }
}
