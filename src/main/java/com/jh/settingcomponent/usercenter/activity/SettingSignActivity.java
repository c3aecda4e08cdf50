/*
 * Lets the user edit their personal signature, which is stored as the user's "Description" field.
 * onCreate fills the field from the cached user info. The text is capped at LENGTH characters, a
 * label shows how many remain, and the keyboard pops up after 100 ms. The title bar's -1 widget
 * saves the text: if the network is up, it shows the progress dialog and runs UpdateUserInfoTask
 * with a one-entry "Description" request. A successful save updates the cached user and closes the
 * activity, while a task failure keeps it open.
 */
package com.jh.settingcomponent.usercenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.component.Components;
import com.jh.net.NetStatus;
import com.jh.settingcomponent.activity.SettingBaseActivity;
import com.jh.settingcomponent.interfaces.IResult;
import com.jh.settingcomponent.usercenter.extensible.dto.UpdateUserDataBaseParam;
import com.jh.settingcomponent.usercenter.extensible.dto.UpdateUserDataParams;
import com.jh.settingcomponent.usercenter.extensible.dto.UpdateUserDataReq;
import com.jh.settingcomponent.usercenter.extensible.dto.UpdateUserDataRes;
import com.jh.settingcomponent.usercenter.task.UpdateUserInfoTask;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SettingSignActivity extends SettingBaseActivity {

	/**
	 * Signature limit in characters. It drives trimming, the toast text and the remaining-count
	 * label.
	 */
	private static final int LENGTH = 30;
	private JHTopTitle jhTopTitle;
	private EditText sign;
	private InputMethodManager imm;
	/**
	 * Shows the number of characters still allowed, followed by the R.string.word suffix.
	 */
	private TextView signSize;
	private BasicUserInfo user;
	private ProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_sign);

		user = UserInfoController.getDefault().getBasicUserInfo();

		View view = findViewById(R.id.activity_setting_sign_titlebar);
		if (view != null) {
			initTitle(view);
		}
		sign = (EditText) findViewById(R.id.activity_setting_sign_text);
		signSize = (TextView) findViewById(R.id.activity_setting_sign_number);
		String str = null;
		if (user != null) {
			str = user.getDescription();
			sign.setText(str);
		}
		// The label is only set here for a non-empty stored signature. Otherwise it keeps its
		// layout text until the first edit.
		if(!TextUtils.isEmpty(str)){
			// Example: an 8-character signature shows 30 - 8 = 22 followed by the word suffix.
			signSize.setText(LENGTH - str.length() + getString(R.string.word));
		}
		setEditTextCursorLocation(sign);
		sign.addTextChangedListener(new TextWatcher() {

			private Toast toast;
			private int selectionStart;
			private int length;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				length = s.toString().length();
				// The label only updates while within the limit. Overflow is trimmed in
				// afterTextChanged, and that delete fires this again with length 30, so the label
				// shows 0.
				if (length <= LENGTH) {
					signSize.setText(LENGTH - length + getString(R.string.word));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (length > LENGTH) {
					selectionStart = sign.getSelectionStart();

					if (toast == null) {
						toast = Toast.makeText(SettingSignActivity.this,
								getString(R.string.no_more_than) + LENGTH,
								Toast.LENGTH_SHORT);
					}
					toast.show();
					// Deletes the excess characters just before the cursor, using the same
					// arithmetic as the nickname screen. Example: length 33 with cursor 33 removes
					// the range 30..33.
					s.delete(selectionStart - (length - LENGTH), selectionStart);
				}

			}
		});
		imm= (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// 延迟100毫秒显示小键盘
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				timer.cancel();
			}
		}, 100);
	}

	private void initTitle(View view) {
		jhTopTitle = (JHTopTitle) view
				.findViewById(R.id.activity_setting_sign_titlebar);
		IWidget widget = jhTopTitle.getWidget(1);
		widget.setVisible(View.VISIBLE);
		widget.setOnDefaultClickListener(0);

		IWidget btmore = jhTopTitle.getWidget(-1);
		widget.setVisible(View.VISIBLE);
		btmore.setOnJHClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetStatus.hasNet(getApplicationContext())) {
					showWaitingDialog();
					// There is no empty check, so a blank or space-only signature is sent as an
					// empty string, which clears the description.
					final String signstr = sign.getText().toString().trim();
					final UpdateUserDataReq returnUserDTO = new UpdateUserDataReq();
					UpdateUserDataParams params = new UpdateUserDataParams();
					params.setID(ILoginService.getIntance().getLoginUserId());
					List<UpdateUserDataBaseParam> list = new ArrayList<UpdateUserDataBaseParam>();
					UpdateUserDataBaseParam param = new UpdateUserDataBaseParam();
					param.setKey("Description");
					param.setValue(signstr);
					list.add(param);

					params.setList(list);
					returnUserDTO.setModifyDTO(params);
					UpdateUserInfoTask infoTask = new UpdateUserInfoTask(
							returnUserDTO, new IResult() {

								@Override
								public void success(Object object) {

									 // The task may report either a response object or a plain
									 // Boolean. Any other value, null included, counts as failure.
									 boolean isSuccess = false;
									 if(object instanceof UpdateUserDataRes){
										 UpdateUserDataRes res = (UpdateUserDataRes)object;
										 isSuccess = res.isIsSuccess();
									 }else if(object instanceof Boolean){
										 isSuccess = (Boolean)object;
									 }

									 dialog.dismiss();
									 if (isSuccess) {
									 BaseToastV
									 .getInstance(getApplicationContext())
									 .showToastShort(getString(R.string.save_success));
									 if (user != null) {
									 user.setDescription(signstr);
									 UserInfoController.getDefault().saveBaseAndNotify(user);
									 }
									 } else {
									 BaseToastV
									 .getInstance(getApplicationContext())
									 .showToastShort(getString(R.string.save_fail));
									 }
									 // The activity closes after every success callback, whether
									 // or not the server accepted the change.
									 finish();

								}

								@Override
								public void fail(Object object) {
									if (dialog != null && dialog.isShowing()) {
										dialog.dismiss();
									}

									BaseToastV.getInstance(
											getApplicationContext())
											.showToastShort("修改失败");
								}
							});
					excuteTask(infoTask);
				} else {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					finish();
					BaseToastV.getInstance(getApplicationContext())
							.showToastShort("网络连接失败，请检查网络");
				}
			}
		});
        // The save button is forced visible only when ContactFriendComponent is not installed.
        if(!Components.hasComponent("ContactFriendComponent")){
            btmore.setVisible(View.VISIBLE);
        }
		jhTopTitle.setText(0, "更改个性签名");
	}

	// 网络请求中显示进度条
	private void showWaitingDialog() {
		// A new dialog replaces the field on each save, and the callbacks dismiss whichever is
		// current.
		dialog = new ProgressDialog(this, getString(R.string.is_loading), true);
		dialog.show();
	}
}
