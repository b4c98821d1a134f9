/*
 * Lets the user report the post identified by dynamicId by picking one reason from a list loaded
 * from the server. Construction sets the layout, wires the buttons and list, and then requests the
 * reasons, so the adapter exists before the response fills it. Tapping a row toggles the shared
 * selectedReason field, which both the adapter and the submit path read. Confirming without a
 * selection shows a prompt; otherwise the id and reason are posted, and the dialog closes only
 * when the server returns result 1.
 */
package yx.glo.pala.component.dynamic.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import app.urlconfig.DomainConfig;

import java.util.HashMap;
import java.util.List;

import http.ApiClient;

import dialog.BaseDialog;

import app.util.AppUtils;
import logging.Logger;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.SweetCircleReportResponse;

public class ReportDialog extends BaseDialog {

	private Context context;

	private ReportReasonAdapter reasonAdapter;
	
	private String dynamicId;
	
	/**
	 * Null means no reason is chosen; only row taps in the adapter set or clear it.
	 */
	private String selectedReason = null;
	
	public ReportDialog(Context context, String dynamicId) {
		super(context, true, R.style.msDialogTheme);
		this.context = context;
		this.dynamicId = dynamicId;
		initDialog();
	}

	private void initViews() {
		findViewById(R.id.dialog_sweet_circle_report_ok_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkAndSubmit();
			}
		});

		findViewById(R.id.dialog_close_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		RecyclerView lv = (RecyclerView) findViewById(R.id.dialog_sweet_circle_report_recyclerview);
		lv.setVisibility(View.VISIBLE);
		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		lv.setLayoutManager(manager);
		lv.setHasFixedSize(true);
		// The adapter starts with no items, so getItemCount reports 0 until loadReasons delivers
		// data.
		reasonAdapter = new ReportReasonAdapter(context);
		lv.setAdapter(reasonAdapter);
	}

	private void submitReport() {
		// The common request fields are extended with the post id and the chosen reason;
		// checkAndSubmit guarantees the reason is non-null here.
		HashMap<String, String> params = AppUtils.getCommonParams();
		params.put("dynamic_id", dynamicId);
		params.put("reason", selectedReason);
		RequestParams requestParams = new RequestParams(params);
		ApiClient.request(DomainConfig.prefixApiUrl(DomainConfig.URL_DYNAMIC_REPORT), requestParams, new JSONHttpResponseHandler(HttpBaseResponse.class) {

			@Override
			public void onFailure(Throwable e) {
				AppUtils.showToast(context.getResources().getString(R.string.fail_to_net));
			}

			@Override
			public void onSuccess(HttpBaseResponse response) {
				AppUtils.showToast(response.getMsg());
				// The server message is shown whatever the result, but only result 1 closes the
				// dialog, so a rejected report leaves it open for another try.
				if (response.getResult() == 1) {
					dismiss();
				}
			}
		});
	}

	private void checkAndSubmit() {
		// Blocks an empty submission with a prompt instead of sending a null reason.
		if (selectedReason == null) {
			AppUtils.showToast(R.string.report_select_type);
		} else {
			submitReport();
		}
	}

	private void loadReasons() {
		HashMap<String, String> params = AppUtils.getCommonParams();
		RequestParams requestParams = new RequestParams(params);
		ApiClient.request(DomainConfig.prefixApiUrl(DomainConfig.URL_REPORT_REASONS), requestParams, new JSONHttpResponseHandler(SweetCircleReportResponse.class) {

			@Override
			public void onFailure(Throwable e) {
				AppUtils.showToast(context.getResources().getString(R.string.fail_to_net));
			}

			@Override
			public void onSuccess(HttpBaseResponse response) {
				if (response.getResult() == 1) {
					SweetCircleReportResponse resp = (SweetCircleReportResponse) response;
					// A missing or empty list keeps the adapter empty and shows no message.
					if (resp.getData() != null && resp.getData().size() > 0) {
						reasonAdapter.setItems(resp.getData());
						reasonAdapter.notifyDataSetChanged();
					}
				} else {
					AppUtils.showToast(response.getMsg());
				}
			}
		});
	}

	private void initDialog() {
		Window window = getWindow();
		if (window != null) {
			window.setContentView(R.layout.dialog_dynamic_report);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			// initViews must run before loadReasons, because the success callback uses the
			// reasonAdapter created there.
			initViews();
			// Back press and outside taps are ignored, so only the close button or a successful
			// report dismisses the dialog.
			setCancelable(false);
			setCanceledOnTouchOutside(false);
			loadReasons();
		}
	}

	/**
	 * Binds the server-supplied reason strings to rows and draws a check icon on the row equal to
	 * selectedReason.
	 */
	private class ReportReasonAdapter extends RecyclerView.Adapter<ReasonViewHolder> {

		private LayoutInflater inflater;

		private List<String> items;

		ReportReasonAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public void onBindViewHolder(ReasonViewHolder holder, int position) {
			try {
				// Rows are matched to the selection by text, so duplicate reason strings show and
				// toggle together.
				String item = items.get(position);
				holder.itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 再次点击已选中的原因则取消选择
						if (selectedReason != null && selectedReason.equals(item)) {
							selectedReason = null;
						} else {
							selectedReason = item;
						}
						// Every row is rebound so the previously checked row clears its icon.
						notifyDataSetChanged();
					}
				});

				holder.title.setText(item);
				if (selectedReason != null && selectedReason.equals(item)) {
					holder.icon.setImageResource(R.drawable.item_select);
				} else {
					holder.icon.setImageResource(R.drawable.shape_oval_transparent_stroke_1dp_999999);
				}
			} catch (Exception e) {
				Logger.getInstance().error(e);
			}
		}

		@Override
		public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = inflater.inflate(R.layout.avchat_video_report_item_layout, parent, false);
			ReasonViewHolder holder = new ReasonViewHolder(view);
			holder.title = (TextView) view.findViewById(R.id.avchat_video_report_item_text);
			holder.icon = (ImageView) view.findViewById(R.id.avchat_video_report_item_icon);
			return holder;
		}

		public void setItems(List<String> items) {
			// Replaces the list reference without notifying, so the caller must call
			// notifyDataSetChanged afterwards, as loadReasons does.
			this.items = items;
		}

		@Override
		public int getItemCount() {
			return items == null ? 0 : items.size();
		}
	}

	private class ReasonViewHolder extends RecyclerView.ViewHolder {
		TextView title;

		ImageView icon;

		public ReasonViewHolder(View itemView) {
			super(itemView);
		}
	}
}
