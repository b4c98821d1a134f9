/*
 * Binds one comment row of a dynamic's comment list, showing either a gift line with its icon or
 * the comment text with a translate toggle. The toggle state and any fetched translation live on
 * the TranslateModel item, so a rebind after notifyItemChanged reproduces the user's last choice.
 * bindTranslatableText renders that state when convert calls it and flips it when the button is
 * tapped. When no translation is cached it calls requestTranslation, which posts the text to the
 * translate endpoint, stores the output on the model and refreshes the row.
 */
package yx.glo.pala.component.dynamic.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.HttpClient;

import app.util.AppUtils;
import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.Map;

import api.ApiUrls;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.data.bean.dynamic.DynamicComment;
import yx.glo.pala.data.bean.dynamic.TranslateModel;
import yx.glo.pala.data.bean.http.TranslateResponse;

public class DynamicCommentAdapter extends BaseQuickAdapter<DynamicComment, BaseViewHolder> {
	@Override
	protected void convert(BaseViewHolder helper, DynamicComment item) {
		TextView dynamicItemCommentName = (TextView) helper.getView(R.id.dynamic_list_item_comment_content);
		ImageView dynamicItemGiftIcon = (ImageView) helper.getView(R.id.dynamic_list_item_comment_gift_icon);
		TextView dynamicItemTranslate = (TextView) helper.getView(R.id.dynamic_list_item_translate);
		ConstraintLayout dynamicItemCommentLayout = (ConstraintLayout) helper.getView(R.id.dynamic_list_item_comment_layout);
		TextView dynamicListItemRelay = (TextView) helper.getView(R.id.dynamic_list_item_relay);
		TextView dynamicListItemDelete = (TextView) helper.getView(R.id.dynamic_list_item_delete);

		// Registered as child-click targets, so the adapter's item-child listener receives taps on
		// the row, relay and delete views.
		helper.addOnClickListener(R.id.dynamic_list_item_comment_layout);
		helper.addOnClickListener(R.id.dynamic_list_item_relay);
		helper.addOnClickListener(R.id.dynamic_list_item_delete);

		helper.setText(R.id.dynamic_list_item_comment_name, item.getNickname());
		// A null type skips both branches, so only the nickname is set for that row.
		if(item.getType()!=null){
			// Any type ending in "gift" is shown as a gift message: for giftname Rose and giftnum
			// 3 the text is the give_you string followed by “Rose” X3, and translation is hidden.
			if (item.getType().endsWith("gift")) {
				dynamicItemGiftIcon.setVisibility(View.VISIBLE);
				dynamicItemCommentName.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_ff3473));
				dynamicItemCommentName.setText(AppUtils.getString(R.string.give_you) + "“" + item.getGiftname() + "”" + " X" + item.getGiftnum());
				ImageLoader.loadImage(dynamicItemGiftIcon, ApiUrls.giftIconUrl(item.getGiftid()), R.color.transparent);
				dynamicItemTranslate.setVisibility(View.GONE);
			} else {
			dynamicItemGiftIcon.setVisibility(View.GONE);
			dynamicItemCommentName.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.black));
			dynamicItemCommentName.setText(item.getContent());
			dynamicItemGiftIcon.setVisibility(View.GONE);
			dynamicItemCommentName.setTextColor(helper.itemView.getResources().getColor(R.color.black));
			// The position is captured by the click listener and the network callback, which use
			// it to refresh this row through notifyItemChanged.
			int position = helper.getAdapterPosition();
			bindTranslatableText(position, dynamicItemCommentName, dynamicItemTranslate, item, false);

			// The translate button is shown only for comments by someone other than the logged-in
			// user; the listener set just above stays attached either way.
			if(!UserLoginInfo.getInstance().isSelf( item.getUid())){
				dynamicItemTranslate.setVisibility(View.VISIBLE);
			}else{
				dynamicItemTranslate.setVisibility(View.GONE);
			}
		}
		}


	}


	/**
	 * With isClick false it only renders the stored state and attaches a listener that re-enters
	 * with isClick true. With isClick true it toggles: from the original to the cached
	 * translation, from the original to a fetch when nothing is cached, or from the translation
	 * back to the original. Example: with showTransContent false and translate_content empty, a
	 * tap sets the button to the loading text and calls requestTranslation.
	 */
	private void bindTranslatableText(int position, TextView textView, TextView btnTranslation, TranslateModel model, boolean isClick) {
		String content;
		// The model must be a Dynamic or a DynamicComment; any other TranslateModel fails the cast
		// in the else branch.
		if (model instanceof Dynamic) {
			content = ((Dynamic) model).getContent();
		} else {
			content = ((DynamicComment) model).getContent();
		}

		boolean isShowTranslateResult = model.isShowTransContent();
		String translateResult = model.getTranslate_content();
		if (!isClick) {
			// A translation is shown only when the flag is set and the text is non-empty, so an
			// empty cached result falls back to the original.
			if (isShowTranslateResult && !TextUtils.isEmpty(translateResult)) {
				textView.setText(translateResult);
				btnTranslation.setText(AppUtils.getString(R.string.view_original));
			} else {
				textView.setText(content);
				btnTranslation.setText(AppUtils.getString(R.string.translation_full_text));
			}

			btnTranslation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					bindTranslatableText(position, textView, btnTranslation, model, true);
				}
			});
		} else {
			if (!isShowTranslateResult) {
				if (!TextUtils.isEmpty(translateResult)) {
					textView.setText(translateResult);
					model.setShowTransContent(true);
					btnTranslation.setText(AppUtils.getString(R.string.view_original));
				} else {
					btnTranslation.setText(AppUtils.getString(R.string.loading));
					// The text stays as it is while loading; the success callback sets the flag,
					// and notifyItemChanged rebinds the row to show the result.
					requestTranslation(position, content, model);
				}
			} else {
				btnTranslation.setText(AppUtils.getString(R.string.translation_full_text));
				model.setShowTransContent(false);
				textView.setText(content);
			}
		}
	}

	/**
	 * Sends the content for translation with target_uid set to the logged-in user's uid. The
	 * model's translating flag drops repeat taps while a request is in flight, and it is cleared
	 * on both success and failure so a later tap can retry.
	 */
	private void requestTranslation(final int position, String content, TranslateModel model) {
		if (model.isTranslating()) {
			return;
		}

		model.setTranslating(true);

		Map params = AppUtils.newParams();
		params.put("input", content);
		params.put("target_uid", "" + UserLoginInfo.getInstance().getUid());

		HttpClient.post(ApiUrls.url(ApiUrls.TRANSLATE_URL), new RequestParams(params), new JSONHttpResponseHandler(TranslateResponse.class) {
			@Override
			public void onFailure(Throwable throwable) {
				model.setTranslating(false);
				// Rebinding restores the button label from the unchanged state, replacing the
				// loading text.
				notifyItemChanged(position);
				AppUtils.toast(AppUtils.getString(R.string.fail_to_net));

			}

			@Override
			public void onSuccess(HttpBaseResponse response) {
				TranslateResponse res = (TranslateResponse) response;
				// Output is stored only when result is 1 and the output is non-null; otherwise the
				// server message is toasted and the row rebinds to its previous state.
				if (res.getResult() == 1 && res.getData() != null && res.getData().getOutput() != null) {
					model.setTranslate_content(res.getData().getOutput());
					model.setShowTransContent(true);
				} else {
					AppUtils.toast(response.getMsg());
				}
				model.setTranslating(false);
				notifyItemChanged(position);
			}
		});

	}

	protected DynamicCommentAdapter() {
		super(0);
	}
}
