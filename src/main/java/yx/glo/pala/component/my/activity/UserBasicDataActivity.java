/*
 * Lets the user edit their nickname and birthday, and shows the number ID and sex from the
 * starting Intent as plain text. onCreate reads the original values from the Intent extras and
 * fills the views. A tap on save compares the current texts with those originals and starts one
 * update request per changed field. pendingCount is set before the requests go out, and each
 * successful response lowers it. The activity returns RESULT_OK and closes only when it reaches
 * zero; a save with nothing changed closes without setting a result.
 */
package yx.glo.pala.component.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.HttpClient;

import app.util.AppUtils;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import picker.BirthdayPicker;
import picker.BirthdayPickerListener;

import constants.ParamKeys;

import api.ApiUrls;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.my.UpdateNameResponse;

/**
 * 编辑用户基本信息的类。其中包括编辑用户昵称、生日等。
 */
public class UserBasicDataActivity extends BaseActivity implements View.OnClickListener{
	private TextView saveButton;
	private EditText nameEdit;
	private TextView birthdayText;
	private RelativeLayout birthdayMenu;
	//存放原本的名字。
	private String originalName;
	//存放原本的生日。
	private String originalBirthday;
	//存放当前选择的性别。
	private int sex;
	//存放尚未完成的更新请求数量
	private int pendingCount;
	
	/**
	 * Created by the first successful response. It carries the "updatename" extra only when the
	 * name update succeeded.
	 */
	private Intent resultIntent;
	//生日picker弹出窗口对象。
	private BirthdayPicker birthdayPicker;
	//用来显示数字ID的Text控件。
	private TextView numIdText;
	//存放数字ID的字段
	private int numId;
	//显示性别用的文本框。
	private TextView sexText;
	
	/**
	 * Also called by the picker listener, so a picked birthday replaces the shown text, and
	 * isBirthdayChanged then compares against that text.
	 */
	private void setBirthdayText(String value)
	{
		birthdayText.setText(value);
	}

	/**
	 * 检验指定用户的生日是否发生了变化。
	 * @return
	 */
	public boolean isBirthdayChanged()
	{
		// A missing original birthday is compared as an empty text, so the birthday is sent
		// whenever the shown text differs from the one passed in.
		if(!(originalBirthday == null ? "" : originalBirthday).equals(birthdayText.getText().toString()))
			return true;
		return false;
	}
	
	/**
	 * 检验指定用户的名字是否发生了变化。
	 * @return
	 */
	public boolean isNameChanged()
	{
		// When no name came in the Intent, this shows the network-failure toast and reports no
		// change, so no name request is sent.
		if(originalName == null)
		{
			AppUtils.showToast(R.string.fail_to_net);
			return false;
		}
		if(!originalName.equals(nameEdit.getText().toString()))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * 更新用户生日字段的请求句柄。
	 * @param userbirthday 用户选定的生日。
	 */
	public void updateBirthday(String userbirthday)
	{
		// Starts from the common parameters given by createParams, adds only the birthday, and
		// parses the reply as UpdateNameResponse.
		HashMap<String,String> paramsMap = AppUtils.createParams();
		paramsMap.put(ParamKeys.BIRTHDAY, userbirthday);
		HttpClient.request(ApiUrls.getUrl(ApiUrls.UPDATE_BIRTHDAY), new RequestParams(paramsMap),
				new JSONHttpResponseHandler(UpdateNameResponse.class) {

			@Override
			public void onSuccess(HttpBaseResponse response) {
				// Only result 1 counts as success. Any other code shows the server message and
				// leaves pendingCount unchanged, so the activity stays open.
				if(response.getResult() == 1)
				{
					pendingCount--;
					if(resultIntent == null)
					{
						resultIntent = new Intent();
					}
					// With both fields changed, pendingCount goes 2 to 1 on the first success and
					// 1 to 0 on the second, and only then is the result set and the activity
					// closed.
					if(pendingCount == 0)
					{
						setResult(Activity.RESULT_OK,resultIntent);
						finish();
					}
				}else
				{
					AppUtils.showToastText(response.getMsg());
				}
			}

			@Override
			public void onFailure(Throwable error) {
				// A network failure only shows a toast. The count is not lowered, so the screen
				// stays open and save can be tapped again.
				AppUtils.showToast(R.string.fail_to_net);
			}
		});
	}
	
	/**
	 * 更新用户名字段的请求句柄。
	 * @param username 用户输入的名字
	 */
	public void updateName(final String username)
	{
		HashMap<String,String> paramsMap = AppUtils.createParams();
		paramsMap.put(ParamKeys.NICKNAME, username);
		HttpClient.request(ApiUrls.getUrl(ApiUrls.UPDATE_NICKNAME), new RequestParams(paramsMap),
				new JSONHttpResponseHandler(UpdateNameResponse.class) {

			@Override
			public void onSuccess(HttpBaseResponse response) {
				if(response.getResult() == 1)
				{
					pendingCount--;

					if(resultIntent == null)
					{
						resultIntent = new Intent();
					}
					// The name is taken from the username argument that was sent, not from the
					// field when the response arrives.
					String newName = username;
					// The shared login info gets the new nickname before the result goes back to
					// the caller.
					UserLoginInfo.getInstance().setNickname(newName);
					resultIntent.putExtra("updatename", newName);
					if(pendingCount == 0)
					{
						setResult(Activity.RESULT_OK,resultIntent);
						finish();
					}
					
				}
				else
				{
					AppUtils.showToastText(response.getMsg());
				}
			}

			@Override
			public void onFailure(Throwable error) {
				AppUtils.showToast(R.string.fail_to_net);
			}
		});
	}
	
	/**
	 * 初始化界面布局的样式。
	 */
	public void initView() {
		TextView titleTV = (TextView) findViewById(R.id.top_title);
		titleTV.setText(AppUtils.getString(R.string.basic_info));
		findViewById(R.id.top_back).setOnClickListener(this);
		saveButton = (TextView) findViewById(R.id.top_right_text);
		saveButton.setText(AppUtils.getString(R.string.save));
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(this);
		sexText = (TextView) findViewById(R.id.sexText);
		nameEdit = (EditText) findViewById(R.id.usernameEditText);
		birthdayText = (TextView) findViewById(R.id.birthdayText);
		numIdText = (TextView) findViewById(R.id.numidText);
		birthdayMenu = (RelativeLayout) findViewById(R.id.birthdaymenu);
		birthdayMenu.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		// A tap on the name field makes its cursor visible; the onClick handler does this.
		nameEdit.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_back:{
			finish();
			break;
		}
		case R.id.top_right_text:{
			boolean nameNotify = isNameChanged();
			boolean birthdayNotify = isBirthdayChanged();
			if(nameNotify && birthdayNotify)
			{
				// Both counts are set before either request starts, so the response that arrives
				// first cannot bring the count to zero early.
				pendingCount = 2;
				updateBirthday(birthdayText.getText().toString());
				updateName(nameEdit.getText().toString());
			}else if(nameNotify)
			{
				pendingCount = 1;
				updateName(nameEdit.getText().toString());
			}else if(birthdayNotify)
			{
				pendingCount = 1;
				updateBirthday(birthdayText.getText().toString());
			}else
			{
				// Nothing changed, so the activity closes with no request and no result set.
				finish();
			}
			break;
		}
		case R.id.usernameEditText:
			nameEdit.setCursorVisible(true);
			break;
		case R.id.birthdaymenu:
			// The picker is created in onCreate and reports its choice through setBirthdayText.
			birthdayPicker.showDialog();
			break;
		}
	}

	@Override
	/**
	 * 根据原来传入的生日、名字、性别参数，放置在文本框里。
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userbasicdata);
		initView();
		
		// Reads the extras "name", "numid", "userSex" and "userBirthday". The two int extras
		// default to 0 when missing.
		originalName = getIntent().getStringExtra("name");
		numId = getIntent().getIntExtra("numid",0);
		sex = getIntent().getIntExtra("userSex", 0);

		originalBirthday = getIntent().getStringExtra("userBirthday");
		// The picker starts from the original birthday, and its listener writes each selection
		// into the birthday text.
		birthdayPicker = new BirthdayPicker(this, originalBirthday, new BirthdayPickerListener() {
			@Override
			public void onBirthdaySelected(String selectedBirthday) {
				setBirthdayText(selectedBirthday);
			}
		});
		setBirthdayText(birthdayPicker.getSelectedText());
		nameEdit.setText(originalName);
		numIdText.setText(numId + "");
		// This replaces the text set from the picker with the original birthday. The shown text
		// therefore starts equal to originalBirthday, or empty when it is absent, and
		// isBirthdayChanged reports false until a new date is picked.
		birthdayText.setText(originalBirthday);
		birthdayText.setTag(originalBirthday);
		// Only 1 shows the man label. Any other value, including the default 0, shows the woman
		// label.
		if(sex == 1)
		{
			sexText.setText(AppUtils.getString(R.string.man));
		}else
		{
			sexText.setText(AppUtils.getString(R.string.woman));
		}
	}
}
