package com.jh.settingcomponent.activity;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.widget.EditText;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectActivity;

/**
 * Base of the setting screens: opens the next screen, shows short toasts and puts an edit box's
 * cursor after its text.
 */
public class SettingBaseActivity extends BaseCollectActivity {

	public void show(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void showToast(String text) {
		BaseToastV.getInstance(this).showToastShort(text);
	}

	public void showToastShort(String text) {
		showToast(text);
	}

	public void setEditTextCursorLocation(EditText editText) {
		CharSequence text = editText.getText();
		if (text instanceof Spannable) {
			Selection.setSelection((Spannable) text, text.length());
		}
	}
}
