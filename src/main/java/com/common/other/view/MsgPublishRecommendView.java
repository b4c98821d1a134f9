/*
 * Binds one recommended user into an inflated card. initView looks up the child views once and
 * wires the video-chat button. setMsgCardData fills in the avatar, name, age and level badges and
 * a single skill tag. The item passed to setMsgCardData is kept in mData, and the click handler
 * reads it, so the button does nothing until a non-null item has been bound.
 */
package com.common.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.ImageLoader;

import yx.glo.pala.R;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.data.bean.Skill;
import yx.glo.pala.data.bean.http.dynamic.DynamicRecommendResponse;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;

public class MsgPublishRecommendView extends LinearLayout {

	private ImageView mAppface;
	private TextView mNickname, mAge, mLevel;
	/**
	 * Each array has four slots, indexed 0 to 3, filled in initView from the four numbered layout
	 * and image ids.
	 */
	private ViewGroup mShowLayout, mShowLayouts[] = new ViewGroup[4];
	private ImageView mShowImages[] = new ImageView[4], mStartShowImages[] = new ImageView[4];
	private TextView mPosition;
	TextView mTvVideoChat;
	ImageView ivSelected;
	TagTextView tagTextView;
	// 兴趣
	LinearLayout mFeetureGroup;

	private TextView mTvUserIntro;
	/**
	 * Holds the last non-null item given to setMsgCardData. It stays null until then and is read
	 * by the video-chat click handler.
	 */
	DynamicRecommendResponse.DynamicRecommendItem mData;
	private Context mContext;

	public MsgPublishRecommendView(Context context) {
		super(context);
		initView(context);
	}

	public MsgPublishRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MsgPublishRecommendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		// The layout is attached to this view, so rootView is this view itself and the lookups
		// below search its inflated children.
		View rootView = LayoutInflater.from(context).inflate(R.layout.layout_msg_recommend, this, true);
		mAppface = (ImageView) rootView.findViewById(R.id.msg_list_top_card_appface);
		mTvVideoChat = (TextView) rootView.findViewById(R.id.tv_video_chat);
		mNickname = (TextView) rootView.findViewById(R.id.msg_list_top_card_nickname);
		mAge = (TextView) rootView.findViewById(R.id.msg_list_top_card_age);
		mLevel = (TextView) rootView.findViewById(R.id.msg_list_top_card_level);
		mPosition = (TextView) rootView.findViewById(R.id.msg_list_top_card_position);
		ivSelected = (ImageView) rootView.findViewById(R.id.iv_seleced);
		tagTextView = (TagTextView) rootView.findViewById(R.id.tag_view);
		// Every new card starts in the unselected state.
		setIvSelected(false);
		mFeetureGroup = (LinearLayout) rootView.findViewById(R.id.interest_group);

		mTvUserIntro = (TextView) rootView.findViewById(R.id.tv_user_intro);
		mShowLayout = (ViewGroup) rootView.findViewById(R.id.msg_list_top_card_show_layout);
		mShowLayouts[0] = (ViewGroup) rootView.findViewById(R.id.msg_list_top_card_show_layout1);
		mShowLayouts[1] = (ViewGroup) rootView.findViewById(R.id.msg_list_top_card_show_layout2);
		mShowLayouts[2] = (ViewGroup) rootView.findViewById(R.id.msg_list_top_card_show_layout3);
		mShowLayouts[3] = (ViewGroup) rootView.findViewById(R.id.msg_list_top_card_show_layout4);

		mShowImages[0] = (ImageView) rootView.findViewById(R.id.msg_list_top_card_show1);
		mShowImages[1] = (ImageView) rootView.findViewById(R.id.msg_list_top_card_show2);
		mShowImages[2] = (ImageView) rootView.findViewById(R.id.msg_list_top_card_show3);
		mShowImages[3] = (ImageView) rootView.findViewById(R.id.msg_list_top_card_show4);

		mStartShowImages[0] = (ImageView) rootView.findViewById(R.id.msg_list_top_card_start_show1);
		mStartShowImages[1] = (ImageView) rootView.findViewById(R.id.msg_list_top_card_start_show2);
		mStartShowImages[2] = (ImageView) rootView.findViewById(R.id.msg_list_top_card_start_show3);
		mStartShowImages[3] = (ImageView) rootView.findViewById(R.id.msg_list_top_card_start_show4);
		mTvVideoChat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap before any item is bound is ignored.
				if (mData != null) {
					// The numeric uid is turned into a string by concatenation before it is passed
					// on.
					SessionUtils.startAvChat(getContext(), "" + mData.getUid(), null, mData.getNickname(), AgoraAVChatType.VIDEO);
				}

			}
		});
	}

	public void setIvSelected(boolean isSelected) {
		if (isSelected) {
			ivSelected.setSelected(true);
		} else {
			ivSelected.setSelected(false);
		}
	}

	/**
	 * A null item returns early, so the card keeps whatever it showed before.
	 */
	public void setMsgCardData(DynamicRecommendResponse.DynamicRecommendItem dynamicRecommend) {
		if (dynamicRecommend == null) {
			return;
		}
		mData = dynamicRecommend;
		ImageLoader.loadCircle(mAppface, mData.getAppface());
		mNickname.setText(mData.getNickname());
		// If sex fails to parse, the age and level badges are skipped; if level fails, only the
		// level badge is hidden. The rest of the card still binds.
		try {
			AppUtils.bindAgeView(mAge, Integer.parseInt("" + mData.getSex()), mData.getAge());
			// The level badge is made visible before binding, so a GONE left by an earlier failed
			// bind is undone when parsing succeeds this time.
			mLevel.setVisibility(View.VISIBLE);
			AppUtils.bindLevelBadge(mLevel, Integer.parseInt(mData.getSex()), Integer.parseInt(mData.getLevel()));
		} catch (Exception e) {
			mLevel.setVisibility(View.GONE);
			e.printStackTrace();
		}
		// The intro is hidden and the tag cleared on every bind, so a reused card never keeps the
		// previous user's tag.
		mTvUserIntro.setVisibility(View.GONE);
		tagTextView.setText("");
		if (mData.getSkill() == null || mData.getSkill().size() == 0) {
			// INVISIBLE keeps the interest row's space in the layout. The early return leaves the
			// tag empty.
			mFeetureGroup.setVisibility(View.INVISIBLE);
			return;
		}
		int count = 0;
		mFeetureGroup.setVisibility(View.VISIBLE);
		// Only the first skill is shown. With skills [A, B], count becomes 1 after A, the loop
		// breaks, and the tag reads A's name.
		for (Skill skillBean : mData.getSkill()) {
			if (count >= 1) {
				break;
			}
			tagTextView.setText(skillBean.getGirl_name());
			count++;
		}
	}

}
