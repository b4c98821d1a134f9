/*
 * A settings-style row that reads drawables and strings from the my_item styleable in its
 * constructor and adds the my_item layout as its child. onFinishInflate then finds the child views
 * and applies those stored values through the no-argument setters. Later calls can swap the right
 * image, the title or the right text, or switch the right-hand tip between a dot, two badge styles
 * and plain text. Each setter except setRightTips checks its view for null. setRightTips needs
 * onFinishInflate to have found its views.
 */
package com.common.other.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import attrs.AttrStyleables;
import yx.glo.pala.R;

public class MyItemLayout extends RelativeLayout {
	private ImageView mRightImg, mLeftImg;
	private Drawable mRightDrawable, mLeftDrawable;
	private TextView mTitleView, mContentView, mRightContentView;
	private String mTitle, mContent, mRightContent;
	private TextView mTipsHasBg, mTipsNoneBg;
	private ImageView mTipsPoint;

	public MyItemLayout(Context context) {
		this(context, null);
	}

	public MyItemLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A RelativeLayout skips its own onDraw by default, and this call turns drawing back on.
		setWillNotDraw(false);

		// Values are read by their index within the styleable. Missing attributes come back null.
		TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleables.my_item, defStyle, 0);
		mRightDrawable = a.getDrawable(3);

		mLeftDrawable = a.getDrawable(1);

		mTitle = a.getString(5);

		mContent = a.getString(0);

		mRightContent = a.getString(2);

		a.recycle();
		// The layout is inflated without attaching and then added, which makes its root the single
		// child of this layout.
		addView(LayoutInflater.from(context).inflate(R.layout.my_item, this, false));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The lookups search the whole subtree, including the layout added in the constructor.
		mLeftImg = (ImageView) findViewById(R.id.my_item_leftimg);
		mRightImg = (ImageView) findViewById(R.id.my_item_right_img);
		mTitleView = (TextView) findViewById(R.id.my_item_title);
		mContentView = (TextView) findViewById(R.id.my_item_content);
		mRightContentView = (TextView) findViewById(R.id.my_item_right_content);
		mTipsPoint = findViewById(R.id.my_item_tips_point);
		mTipsHasBg = findViewById(R.id.my_item_tips_has_bg);
		mTipsNoneBg = findViewById(R.id.my_item_tips_none_bg);
		// These calls apply the attribute values captured in the constructor. A missing left or
		// right drawable hides that image.
		setLeftImg();
		setRightImg();
		setTextTitle();
		setTextContent();
		setTextRightContent();
	}

	public void setLeftImg() {
		if (mLeftImg != null && mLeftDrawable != null) {
			mLeftImg.setImageDrawable(mLeftDrawable);
			mLeftImg.setVisibility(VISIBLE);
		} else if (mLeftImg != null) {
			mLeftImg.setVisibility(GONE);
		}
	}

	public void setRightImg() {
		if (mRightImg != null) {
			if (mRightDrawable != null) {
				mRightImg.setImageDrawable(mRightDrawable);
				mRightImg.setVisibility(VISIBLE);
			} else {
				mRightImg.setVisibility(GONE);
			}
		}
	}

	/**
	 * The drawable is shown but not stored, so a later call to the no-argument setRightImg
	 * restores the drawable from the attributes.
	 */
	public void setRightImg(Drawable rightDrawable) {
		if (mRightImg != null) {
			if (rightDrawable != null) {
				mRightImg.setImageDrawable(rightDrawable);
				mRightImg.setVisibility(VISIBLE);
			} else {
				mRightImg.setVisibility(GONE);
			}
		}
	}

	public void setRightImgClick(OnClickListener listener) {
		if (mRightImg != null) {
			mRightImg.setOnClickListener(listener);
		}
	}

	/**
	 * @param type
	 *            0为隐藏 1为显示小圆点(不带数字) 2为无背景的数字提示 3为带背景的数字提示 4右边文字提示
	 * @param text
	 *            文本显示内容
	 */
	public void setRightTips(int type, String text) {

		// A type outside 0 to 4 changes nothing. Only types 2, 3 and 4 use text, and each type
		// shows at most one of the four tip views.
		if (type == 0){
			mTipsPoint.setVisibility(GONE);
			mTipsHasBg.setVisibility(GONE);
			mTipsNoneBg.setVisibility(GONE);
			mRightContentView.setVisibility(GONE);
		}else if (type == 1){
			mTipsPoint.setVisibility(VISIBLE);
			mTipsHasBg.setVisibility(GONE);
			mTipsNoneBg.setVisibility(GONE);
			mRightContentView.setVisibility(GONE);
		}else if (type == 2) {
			mTipsPoint.setVisibility(GONE);
			mTipsHasBg.setVisibility(GONE);
			mTipsNoneBg.setVisibility(VISIBLE);
			mRightContentView.setVisibility(GONE);
			mTipsNoneBg.setText(text);

		} else if (type == 3) {
			mTipsPoint.setVisibility(GONE);
			mTipsNoneBg.setVisibility(GONE);
			mTipsHasBg.setVisibility(VISIBLE);
			mRightContentView.setVisibility(GONE);
			mTipsHasBg.setText(text);

		}else if (type == 4){
			mTipsPoint.setVisibility(GONE);
			mTipsHasBg.setVisibility(GONE);
			mTipsNoneBg.setVisibility(GONE);
			mRightContentView.setVisibility(VISIBLE);
			mRightContentView.setText(text);

		}
	}

	/**
	 * An empty or null title is skipped and the previous text stays, so these setters cannot clear
	 * a view.
	 */
	public void setTextTitle() {
		if (mTitleView != null && !TextUtils.isEmpty(mTitle)) {
			mTitleView.setText(mTitle);
		}
	}

	public void setTextTitle(String msg) {
		if (mTitleView != null && !TextUtils.isEmpty(msg)) {
			mTitleView.setText(msg);
		}
	}

	public void setTextContent() {
		if (mContentView != null && !TextUtils.isEmpty(mContent)) {
			mContentView.setText(mContent);
		}
	}

	public void setTextRightContent() {
		if (mRightContentView != null && !TextUtils.isEmpty(mRightContent)) {
			mRightContentView.setText(mRightContent);
		}
	}

	/**
	 * Empty or null text leaves the right-hand text unchanged.
	 */
	public void setTextRightContent(String msg) {
		if (mRightContentView != null && !TextUtils.isEmpty(msg)) {
			mRightContentView.setText(msg);
		}
	}

}
