/*
 * Lets the user change their nickname and saves it to the server. onCreate loads the cached basic
 * user info into the edit field, caps the input at LENGTH characters and shows the soft keyboard
 * after 100 ms. The title bar's -1 widget starts the save: it checks the network and rejects an
 * empty name, then shows the progress dialog and builds a one-entry "Name" update request. When an
 * employee id is set, the employee record is committed first and updateNews runs only if that
 * succeeds. updateNews sends the user update, stores the new name locally on success and closes
 * the activity; the callbacks dismiss the shared dialog field.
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
import android.widget.Toast;

import com.BrateBex.ContactReflection;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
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
import com.jh.settingcomponent.usercenter.model.EmplyeeInfoRet;
import com.jh.settingcomponent.usercenter.task.CommitEmployeeDataTask;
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

public class SettingNickActivity extends SettingBaseActivity {

	/**
	 * Maximum nickname length in characters, used both for trimming input and in the warning toast
	 * text.
	 */
	private static final int LENGTH = 20;
	private JHTopTitle jhTopTitle;
	private EditText nick;
	private InputMethodManager imm;
	private BasicUserInfo user;
	/**
	 * Stays null until the first save click creates it, which is why the employee callbacks and
	 * the no-network branch check it for null before dismissing.
	 */
	private ProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_nick);

		// May be null, in which case the field starts empty and a successful save skips the local
		// cache update.
		user = UserInfoController.getDefault().getBasicUserInfo();
		
		View view = findViewById(R.id.activity_setting_nick_titlebar);
		if (view != null) {
			initTitle(view);
		}
		nick = (EditText) findViewById(R.id.activity_setting_nick_text);
		if(user != null){
			nick.setText(user.getName());
		}
		setEditTextCursorLocation(nick);
		nick.addTextChangedListener(new TextWatcher() {
			
			private Toast toast;
			private int selectionStart;
			// Set in onTextChanged and read in afterTextChanged, which runs next for the same
			// edit.
			private int length = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				length = s.toString().length();
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Example: with 18 characters, pasting 5 at the end gives length 23 and cursor 23,
				// so the range 20..23 is deleted, removing the overflow just before the cursor.
				// That delete fires the watcher again with length 20, which passes.
				if (length > LENGTH) {
					selectionStart = nick.getSelectionStart();
					
					// Built once and reused, so repeated overflows show the same toast instead of
					// stacking new ones.
					if (toast == null) {
						toast = Toast.makeText(SettingNickActivity.this,
								getString(R.string.no_more_than) + LENGTH, Toast.LENGTH_SHORT);
					}
					toast.show();
					s.delete(selectionStart - (length - LENGTH), selectionStart);
				}
				
			}
		});
		imm= (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// 延迟100毫秒显示小键盘
		final Timer timer = new Timer();
		// The Timer runs on its own thread. The task fires once, toggles the keyboard and cancels
		// the timer so that thread ends.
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
				.findViewById(R.id.activity_setting_nick_titlebar);
		IWidget widget = jhTopTitle.getWidget(1);
		widget.setVisible(View.VISIBLE);
		widget.setOnDefaultClickListener(0);
		
		// This widget is the save button.
		IWidget btmore = jhTopTitle.getWidget(-1);
		widget.setVisible(View.VISIBLE);
		btmore.setOnJHClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(NetStatus.hasNet(getApplicationContext())){
					// Trimmed, so a name of only spaces counts as empty and is rejected.
					final String nickName = nick.getText().toString().trim();
					if(TextUtils.isEmpty(nickName)){
						BaseToastV.getInstance(getApplicationContext()).showToastShort("昵称不能为空");
					}else{
						showWaitingDialog();
						
						// The request holds the login user id and a single key/value pair ("Name",
						// new nickname). It is final because the employee callback reuses it.
						final UpdateUserDataReq returnUserDTO = new UpdateUserDataReq();
						UpdateUserDataParams params = new UpdateUserDataParams();
						params.setID(ILoginService.getIntance().getLoginUserId());
						List<UpdateUserDataBaseParam> list = new ArrayList<UpdateUserDataBaseParam>();
						UpdateUserDataBaseParam param = new UpdateUserDataBaseParam();
						param.setKey("Name");
						param.setValue(nickName);
						list.add(param);
						
						params.setList(list);
						returnUserDTO.setModifyDTO(params);
						
						String employeeId = ContextDTO.getInstance().getEmployeeId();
						// With no usable employee id (empty or the all-zero GUID), only the user
						// record is updated. Otherwise the employee record is committed first.
						if(TextUtils.isEmpty(employeeId)||employeeId.equals("00000000-0000-0000-0000-000000000000")){
							updateNews(returnUserDTO,nickName);
						}else{
							CommitEmployeeDataTask task = new CommitEmployeeDataTask("Name", nickName, new IResult() {
								
								@Override
								public void success(Object object) {
									EmplyeeInfoRet emp = (EmplyeeInfoRet)object;
									// A null or unsuccessful employee result stops the save. The
									// dialog closes and a failure toast shows, but the activity
									// stays open for a retry.
									if(emp != null && emp.isIsSuccess()){
										updateNews(returnUserDTO,nickName);
									}else{
										if(dialog != null && dialog.isShowing()){
											dialog.dismiss();
										}
										BaseToastV.getInstance(getApplicationContext()).showToastShort("修改失败");
									}
								}
								
								@Override
								public void fail(Object object) {
									if(dialog != null && dialog.isShowing()){
										dialog.dismiss();
									}
									finish();
								}
							});
							excuteTask(task);
						}
					}
				}else{
					if(dialog != null && dialog.isShowing()){
						dialog.dismiss();
					}
					finish();
					BaseToastV.getInstance(getApplicationContext()).showToastShort("网络连接失败，请检查网络");
				}
			}
		});
		// The save button is forced visible only when ContactFriendComponent is absent. Otherwise
		// the title bar's own setting stands.
		if(!Components.hasComponent("ContactFriendComponent")){
			btmore.setVisible(View.VISIBLE);
		}
		jhTopTitle.setText(0, "更改昵称");
	}
	
	/**
	 * Precondition: showWaitingDialog has already run, because both callbacks call
	 * dialog.dismiss() with no null check. After a non-null response the dialog is dismissed, and
	 * the activity finishes whatever the outcome.
	 */
	private void updateNews(UpdateUserDataReq returnUserDTO, final String nickName){
		UpdateUserInfoTask infoTask = new UpdateUserInfoTask(returnUserDTO, new IResult() {
			
			@Override
			public void success(Object object) {

				UpdateUserDataRes userDataRes = (UpdateUserDataRes) object;
				if (userDataRes != null) {
					boolean isSuccess = userDataRes.isIsSuccess();
					dialog.dismiss();
					if (isSuccess) {
						BaseToastV
								.getInstance(getApplicationContext())
								.showToastShort(
										getString(R.string.save_success));
						// On success the cached user gets the new name and listeners are notified.
						// Contacts then get a status refresh through ContactReflection.
						if (user != null) {
							user.setName(nickName);
							UserInfoController.getDefault().saveBaseAndNotify(user);
						}
						ContactReflection.executeUpdateUserStatus();
					} else {
						BaseToastV.getInstance(getApplicationContext())
								.showToastShort(
										getString(R.string.save_fail));
					}
				} else {
					BaseToastV.getInstance(getApplicationContext())
					.showToastShort(
							getString(R.string.save_fail));
				}
				finish();
			}

			@Override
			public void fail(Object object) {
				dialog.dismiss();
				// A failed request closes the activity silently, with no failure toast.
				finish();
			}
		});
		excuteTask(infoTask);
	}
	
	// 网络请求中显示进度条
	private void showWaitingDialog() {
		// Each call creates a new dialog and overwrites the field, so callbacks always dismiss the
		// most recent one.
		dialog = new ProgressDialog(this,
				getString(R.string.is_loading), true);
		dialog.show();
	}
	

}
