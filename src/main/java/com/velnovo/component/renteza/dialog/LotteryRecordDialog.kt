/*
 * Shows a bottom-anchored, full-width list of lottery records for the type passed to newInstance.
 * The type travels in the arguments bundle and is read in onCreate. It then picks the background
 * and title, and it is sent with every page request through RenteZaPresenter's view. The first
 * page loads as soon as the view exists; pull-to-refresh reloads page 1, and load-more appends
 * later pages into the same adapter, with pageNum shared between them.
 */
package com.velnovo.component.renteza.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogLotteryRecordBinding
import app.resources2.DrawableIds
import app.resources2.ResString
import app.resources2.ResStyle
import app.resources2.RenteZaPresenter
import com.velnovo.component.renteza.adapter.LotteryRecordAdapter
import com.velnovo.component.renteza.model.GetLotteryRecord

class LotteryRecordDialog : DialogFragment(), View.OnClickListener {

    private var binding: DialogLotteryRecordBinding? = null
    /**
     * Record type from the arguments: 1 and 2 each have their own background and title, and a
     * missing argument leaves it at 0.
     */
    private var recordType = 0
    /**
     * Current page, counted from 1; refresh resets it to 1, and each load-more raises it before
     * making its request.
     */
    private var pageNum: Int = 1
    private var pageSize = 10

    companion object {
        fun newInstance(type: Int): LotteryRecordDialog {
            val dialog = LotteryRecordDialog()
            val bundle = Bundle()
            bundle.putInt("type", type)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the stock dialog is used; otherwise the dialog takes the
        // wheelDialogStyle theme.
        return if (context == null) super.onCreateDialog(savedInstanceState)
        else Dialog(requireContext(), ResStyle.wheelDialogStyle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordType = arguments?.getInt("type") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLotteryRecordBinding.inflate(inflater, container, false)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        binding?.run {
            context?.apply {
                // Any type other than 1 or 2 keeps the layout's default background and title text.
                if (recordType == 1) {
                    frameRoot.setBackgroundResource(DrawableIds.rank_bg)
                    title.text = getString(ResString.lottery_record)
                } else if (recordType == 2) {
                    frameRoot.setBackgroundResource(DrawableIds.luxury_rank_bg)
                    title.text = getString(ResString.luxury_lottery_record)
                }
            }
        }


        binding?.recordRec?.apply {
            layoutManager = LinearLayoutManager(this@LotteryRecordDialog.context, LinearLayoutManager.VERTICAL, false)

            val adapter = LotteryRecordAdapter(recordType)
            setAdapter(adapter)

            // The first load asks for page 1 with 10 records. A null result or an empty list shows
            // the empty layout, and only a non-empty list replaces the adapter data.
            RenteZaPresenter.instance.view?.loadRecords(
                recordType, pageNum, pageSize
            ) { records ->
                if (records != null) {
                    if (records.isEmpty()) {
                        binding?.emptyLayout?.visibility = View.VISIBLE
                    } else {
                        adapter.setNewData(records)
                        binding?.emptyLayout?.visibility = View.GONE
                    }

                    Log.e("TAG", "initView: -----${adapter.data.size}", )

                } else {
                    binding?.emptyLayout?.visibility = View.VISIBLE
                }
            }

            binding?.smartRefresh?.setOnRefreshListener {
                // Refresh resets paging to page 1 and replaces the whole list. The empty layout is
                // shown or hidden to match the result.
                pageNum = 1
                RenteZaPresenter.instance.view?.loadRecords(
                    recordType, pageNum, pageSize
                ) { records ->
                    binding?.smartRefresh?.finishRefresh()
                    adapter.setNewData(records)
                    binding?.emptyLayout?.visibility =
                        if (records.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }

            binding?.smartRefresh?.setOnLoadMoreListener {
                // The page number goes up before the request, so the first load-more asks for page
                // 2.
                pageNum++
                RenteZaPresenter.instance.view?.loadRecords(
                    recordType, pageNum, pageSize
                ) { records ->
                    binding?.smartRefresh?.finishLoadMore()
                    // A null result ends paging; a non-null list, even an empty one, is appended
                    // and paging stays open.
                    records?.run {
                        adapter.addData(records)
                        // Stop paging at 50 records and append a record of type 1 at the end
                        if (adapter.data.size >= 50) {
                            // With pages of 10, the first page plus four full load-mores (pages 2
                            // to 5) reach 50, which sets no-more-data and adds the marker after
                            // the fiftieth record.
                            binding?.smartRefresh?.setNoMoreData(true)
                            val record = GetLotteryRecord()
                            record.type = 1
                            adapter.addData(record)
                        }
                    } ?: let {
                        binding?.smartRefresh?.setNoMoreData(true)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        window?.run {
            // Full screen width, content height, pinned to the bottom edge of the screen.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onClick(v: View?) {

    }
}
