package com.jh.news.more.activity;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import com.jh.news.com.activity.NewsBaseActivity;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * A screen with a search box that can be filled by voice: SearchEditText starts the recognizer
 * with request code 1234 and the first result is put into the box given to setEditText.
 */
public class SearchEditTextActivity extends NewsBaseActivity {
	private static final int VOICE_REQUEST = 1234;
	private EditText editText;

	public void setEditText(EditText editText) {
		this.editText = editText;
	}

	public void showNetError() {
		showToastShort(getString(R.string.network_error));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == VOICE_REQUEST && resultCode == RESULT_OK && data != null && editText != null) {
			ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if (results != null && !results.isEmpty()) {
				editText.setText(results.get(0));
				editText.setSelection(editText.getText().length());
			}
		}
	}
}
