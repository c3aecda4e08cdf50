/*
 * Lets the user edit their nickname and submit it to the server. setViews loads the cached basic
 * user info, registers a cache observer that refreshes the field, and fills the edit box.
 * setListeners caps the input at LENGTH characters and shows or hides the clear icon. On submit,
 * the employee id decides the path: either the name goes straight to UpdateUserInfoTask, or
 * CommitEmployeeDataTask runs first and chains into the same update. The shared dialog field is
 * shown before any task starts and is dismissed in each callback that ends the request.
 */
package com.jh.qgp.goodsmine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.cache.CacheObjectObserver;
import com.jh.cache.CacheState;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.net.NetStatus;
import com.jh.qgp.base.BaseQGPActivity;
import com.jh.qgp.goodsmine.callback.IResult;
import com.jh.settingcomponent.usercenter.extensible.dto.UpdateUserDataBaseParam;
import com.jh.qgp.goodsmine.dto.UpdateUserDataParams;
import com.jh.qgp.goodsmine.dto.UpdateUserDataReq;
import com.jh.settingcomponent.usercenter.extensible.dto.UpdateUserDataRes;
import com.jh.settingcomponent.usercenter.model.EmplyeeInfoRet;
import com.jh.qgp.goodsmine.task.CommitEmployeeDataTask;
import com.jh.qgp.goodsmine.task.UpdateUserInfoTask;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改昵称页面
 */
public class QGPSetNicknameActivity extends BaseQGPActivity implements
		View.OnClickListener {

	private EditText et_qgp_mine_fragment_nickname;
	private ImageView iv_qgp_mine_fragment_deleteText;
	private Button bt_qgp_mine_fragment_submitNickname;

	/**
	 * Current cached user info, possibly null; replaced by the observer on CHANGEED and given the
	 * new name after a successful save.
	 */
	private BasicUserInfo user;
	/**
	 * Created by showWaitingDialog at submit time; each task callback dismisses it if it is still
	 * showing.
	 */
	private ProgressDialog dialog;
	/**
	 * Built once and reused, so repeated overflow warnings reuse one toast instead of creating
	 * more.
	 */
	private Toast toast;
	/**
	 * Maximum nickname length in characters, also appended to the overflow warning text.
	 */
	private static final int LENGTH = 20;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qgpset_nickname);
	}

	@Override
	public void getViews() {
		et_qgp_mine_fragment_nickname = (EditText) findViewById(R.id.et_qgp_mine_fragment_nickname);
		iv_qgp_mine_fragment_deleteText = (ImageView) findViewById(R.id.iv_qgp_mine_fragment_deleteText);
		bt_qgp_mine_fragment_submitNickname = (Button) findViewById(R.id.bt_qgp_mine_fragment_submitNickname);
	}

	@Override
	public void setViews() {
		// On CHANGEED the user is re-read; on CLEAR the old object is kept; initName runs in every
		// case.
		UserinfoObserver1 = new CacheObjectObserver() {

			@Override
			public void update(CacheState state) {
				if (state == CacheState.CHANGEED) {
					user = UserInfoController.getDefault().getBasicUserInfo();
				} else if (state == CacheState.CLEAR) {

				}
				initName();
			}

			@Override
			public void error(String e) {

			}
		};
		// The returned info seeds user before the field is filled below.
		user = UserInfoController.getDefault().getBaseAndAttachObserver(
				UserinfoObserver1);
		initTitle();
		initName();
	}

	/**
	 * Puts the name in the field with the cursor at its end, so typing appends. When user is null
	 * or has no name, the field text is left untouched and only the clear icon is hidden.
	 */
	private void initName() {
		if (null != user) {
			if (user.getName() != null && user.getName().length() > 0) {
				et_qgp_mine_fragment_nickname.setText(user.getName());
				et_qgp_mine_fragment_nickname.setSelection(user.getName().length());
				iv_qgp_mine_fragment_deleteText.setVisibility(View.VISIBLE);
			} else {
				iv_qgp_mine_fragment_deleteText.setVisibility(View.GONE);
			}
		}else{
			iv_qgp_mine_fragment_deleteText.setVisibility(View.GONE);
		}
	}

	private void initTitle() {
		JHTopTitle title = (JHTopTitle) findViewById(R.id.jhtoptitle_lereturn);
		IWidget iw = title.getWidget(1);
		iw.setVisible(0);
		iw.setOnDefaultClickListener(0);
		title.setText(0, "修改昵称");
	}

	/**
	 * Text length recorded in onTextChanged and read in afterTextChanged of the same edit.
	 */
	private int length = 0;
	private int selectionStart;

	@Override
	public void setListeners() {
		et_qgp_mine_fragment_nickname
				.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						length = s.toString().length();
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// Deletes the overflow just before the cursor. For example, a paste giving
						// 23 characters with the cursor at 15 deletes 12 to 15. That deletion
						// fires the watcher again with length 20, which falls into the else branch
						// and updates the icon.
						if (length > LENGTH) {
							selectionStart = et_qgp_mine_fragment_nickname
									.getSelectionStart();
							if (toast == null) {
								toast = Toast.makeText(
										QGPSetNicknameActivity.this,
										getString(R.string.no_more_than)
												+ LENGTH, Toast.LENGTH_SHORT);
							}
							toast.show();
							s.delete(selectionStart - (length - LENGTH),
									selectionStart);
						} else {
							// 监听EditText的内容，如果大于0显示取消按钮
							if (s.toString().length() > 0) {
								iv_qgp_mine_fragment_deleteText
										.setVisibility(View.VISIBLE);
							} else {
								iv_qgp_mine_fragment_deleteText
										.setVisibility(View.GONE);
							}
						}
					}
				});
		iv_qgp_mine_fragment_deleteText.setOnClickListener(this);
		bt_qgp_mine_fragment_submitNickname.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clearing the text fires the watcher, which then hides the clear icon.
		if (v.getId() == R.id.iv_qgp_mine_fragment_deleteText) {
			et_qgp_mine_fragment_nickname.setText("");
		} else if (v.getId() == R.id.bt_qgp_mine_fragment_submitNickname) {
			submitNickname();
		}
	}

	/**
	 * 提交昵称
	 */
	private void submitNickname() {
		// Without a network the screen closes at once and only a toast reports the failure.
		if (!NetStatus.hasNet(getApplicationContext())) {
			if (null != dialog && dialog.isShowing()) {
				dialog.dismiss();
			}
			finish();
			BaseToastV.getInstance(getApplicationContext()).showToastShort(
					"网络连接失败，请检查网络");
		} else {
			// Trimmed first, so a name made only of spaces counts as empty and is rejected.
			final String nickName = et_qgp_mine_fragment_nickname.getText()
					.toString().trim();
			if (TextUtils.isEmpty(nickName)) {
				BaseToastV.getInstance(getApplicationContext()).showToastShort(
						"昵称不能为空");
			} else {
				showWaitingDialog();
				// The request carries the logged-in user id and a single key/value entry, Name set
				// to the new nickname.
				final UpdateUserDataReq returnUserDTO = new UpdateUserDataReq();
				UpdateUserDataParams params = new UpdateUserDataParams();
				params.setID(ILoginService.getIntance().getLoginUserId());
				List<UpdateUserDataBaseParam> list = new ArrayList<UpdateUserDataBaseParam>();
				UpdateUserDataBaseParam baseParam = new UpdateUserDataBaseParam();
				baseParam.setKey("Name");
				baseParam.setValue(nickName);
				list.add(baseParam);
				params.setList(list);
				returnUserDTO.setModifyDTO(params);

				final String employeeId = ContextDTO.getInstance()
						.getEmployeeId();
				// An empty employee id or this fixed id skips the employee step.
				if (TextUtils.isEmpty(employeeId)
						|| employeeId
								.equals("00000000-0000-0000-0000-000000000000")) {
					updateNews(returnUserDTO, nickName);
				} else {
					CommitEmployeeDataTask commitTask = new CommitEmployeeDataTask(
							"Name", nickName, new IResult() {
								@Override
								public void success(Object object) {
									// A null or unsuccessful result dismisses the dialog and shows
									// a toast but keeps the screen open, so the user can retry.
									EmplyeeInfoRet employeeInfoRet = (EmplyeeInfoRet) object;
									if (null == employeeInfoRet
											|| !employeeInfoRet.isIsSuccess()) {
										if ((dialog != null) && dialog.isShowing()) {
											dialog.dismiss();
										}
										BaseToastV.getInstance(
												getApplicationContext())
												.showToastShort("修改失败");
									} else {
										updateNews(returnUserDTO, nickName);
									}
								}

								@Override
								public void fail(Object object) {
									if ((dialog != null) && dialog.isShowing()) {
										dialog.dismiss();
									}
									finish();
								}
							});
					excuteTask(commitTask);
				}
			}
		}
	}

	private void updateNews(UpdateUserDataReq returnUserDTO,
			final String nickName) {
		// Shared final step of both submit paths; each of its callbacks ends by closing the
		// screen.
		UpdateUserInfoTask updateTask = new UpdateUserInfoTask(returnUserDTO,
				new IResult() {
					@Override
					public void success(Object object) {
						UpdateUserDataRes ret = (UpdateUserDataRes) object;
						// A null response is reported as a save failure.
						if (ret != null) {
							boolean isSuccess = ret.isIsSuccess();
							if (null != dialog && dialog.isShowing()) {
								dialog.dismiss();
							}
							if (isSuccess) {
								BaseToastV
										.getInstance(getApplicationContext())
										.showToastShort(
												getString(R.string.save_success));
								// Saving through the controller notifies observers, which can
								// trigger this screen's own observer and initName before finish
								// takes effect.
								if (user != null) {
									user.setName(nickName);
									UserInfoController
											.getDefault()
											.saveBaseAndNotify(user);
								}
							} else {
								BaseToastV
										.getInstance(getApplicationContext())
										.showToastShort(
												getString(R.string.save_fail));
							}
						} else {
							BaseToastV.getInstance(getApplicationContext())
									.showToastShort(
											getString(R.string.save_fail));
						}
						// Runs after success, after a rejected save and after a null response
						// alike.
						QGPSetNicknameActivity.this.finish();
					}

					@Override
					public void fail(Object object) {
						if (null != dialog && dialog.isShowing()) {
							dialog.dismiss();
						}
						finish();
					}
				});
		excuteTask(updateTask);
	}

	/**
	 * Each call creates a new dialog and replaces the reference held in the field.
	 */
	private void showWaitingDialog() {
		dialog = new ProgressDialog(QGPSetNicknameActivity.this,
				getString(R.string.is_loading), true);
		dialog.show();
	}

	/**
	 * This screen returns no model.
	 */
	@Override
	public IBaseModel getIBaseModel() {
		return null;
	}

	/**
	 * This screen returns no controller.
	 */
	@Override
	public IBaseActivityController getIBaseController() {
		return null;
	}

	/**
	 * Kept in a field so the observer passed to the controller stays referenced for the activity's
	 * lifetime.
	 */
	private CacheObjectObserver UserinfoObserver1;
}
