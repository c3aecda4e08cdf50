package com.jh.settingcomponent.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jh.jhstyle.view.JHTitleBar;
import com.jh.settingcomponent.activity.SettingBaseActivity;
import com.jh.settingcomponent.usercenter.extensible.ui.SettingUserOrgInfoActivity;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.EmployeeInfo;
import com.jh.userinfo.UserInfoController;

/**
 * The logged-in user's own information: nickname and signature, and for an employee the phone,
 * e-mail and office phone, under a title bar with back; tapping a row opens the screen that edits it.
 */
public class PersonalInfomationActivity extends SettingBaseActivity {
	private LinearLayout rows;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JHTitleBar titleBar = JHTitleBar.closing(this, "个人信息");
		ScrollView scrollView = new ScrollView(this);
		rows = new LinearLayout(this);
		rows.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(rows);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(titleBar);
		root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every return, so a value changed on an editing screen shows at once.
		rows.removeAllViews();
		BasicUserInfo user = UserInfoController.getDefault().getBasicUserInfo();
		addRow("昵称", user == null ? null : user.getName(), new Intent(this, SettingNickActivity.class));
		addRow("个性签名", user == null ? null : user.getDescription(), new Intent(this, SettingSignActivity.class));
		EmployeeInfo employee = UserInfoController.getDefault().getEmlopyee();
		if (employee != null) {
			addRow("手机", employee.getTelPhone(), orgInfoIntent(SettingUserOrgInfoActivity.SET_PHONE));
			addRow("邮箱", employee.getEmail(), orgInfoIntent(SettingUserOrgInfoActivity.SET_EMAIL));
			addRow("办公电话", employee.getCompanyPhone(),
					orgInfoIntent(SettingUserOrgInfoActivity.SET_BUSINESS_PHONE));
		}
	}

	private Intent orgInfoIntent(int where) {
		return new Intent(this, SettingUserOrgInfoActivity.class).putExtra("where", where);
	}

	private void addRow(String label, String value, final Intent editor) {
		TextView row = new TextView(this);
		row.setText(label + "    " + (TextUtils.isEmpty(value) ? "" : value));
		row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		int padding = (int) (15 * getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(editor);
			}
		});
		rows.addView(row);
	}
}
