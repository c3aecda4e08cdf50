/*
 * Loads a privacy declaration text file from assets in a background task and shows it in a
 * TextView. A caller sets a layout and then passes the TextView's id to initView. The task reads
 * the file in doTask and sets the text in success.
 */
package com.jh.common.about.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jh.app.util.BaseActivityTask;
import com.jh.app.util.BaseExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.exception.JHException;
import com.jh.utils.BusinessUtil;

public class ProtectPrivacyAcitivity extends BaseCollectActivity {

	public TextView textView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init() {

	}

	public void initView(int textViewResourceId) {
		textView = (TextView) findViewById(textViewResourceId);
		// isZSHPro only chooses between the two asset files; the loading flow is the same for
		// both.
		if (BusinessUtil.isZSHPro()) {
			getContentFromAssects("protectPrivacyDeclarezsh.txt");
		} else {
			getContentFromAssects("protectPrivacyDeclare.txt");
		}
	}

	private void getContentFromAssects(final String filename) {

		BaseActivityTask getBaseTask = new BaseActivityTask(this, null) {
			// Filled in doTask and read later in success, which is where the view is updated.
			String strContent = "";

			@Override
			public void doTask() throws JHException {
				strContent = AppSystem.getInstance().getContentFromAssects(
						ProtectPrivacyAcitivity.this, filename);

			}

			@Override
			public void success() {
				super.success();
				textView.setText(strContent);
			}

		};

		BaseExcutor baseExcutor = new BaseExcutor(getBaseTask);
		baseExcutor.execute();
	}

}
