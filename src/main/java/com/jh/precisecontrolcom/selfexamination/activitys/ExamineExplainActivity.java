/*
 * Lets the user write an examination explanation and hands it back to the screen that opened it. A
 * caller opens it through toStartActivityForResult with any earlier text, which is shown in the
 * edit box. The right title action returns the entered text under "examine_explain" with
 * RESULT_OK. The left action closes without setting a result.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;

import com.jh.app.util.BaseToastV;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.publicintelligentsupersion.views.TitleBar;

public class ExamineExplainActivity extends JHFragmentActivity {
	
	/**
	 * The caller's onActivityResult gets this requestCode and should read the "examine_explain"
	 * extra only when resultCode is RESULT_OK.
	 */
	public static void toStartActivityForResult(Activity activity,String content,int requestCode){
		Intent in=new Intent(activity,ExamineExplainActivity.class);
		in.putExtra("content", content);
		activity.startActivityForResult(in, requestCode);
	}

	private TitleBar titleBar;
	private EditText etExplain;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examine_explain);
		
		String content=getIntent().getStringExtra("content");
		titleBar=(TitleBar) findViewById(R.id.title_bar_view);
		etExplain=(EditText) findViewById(R.id.et_explain);
		
		// Null or empty content leaves the box blank, so a new explanation starts empty.
		if (content!=null&&content.length()>0) {
			etExplain.setText(content);
		}
		titleBar.setTitle(getString(R.string.precise_exaplain_title));
		titleBar.setRightText(getString(R.string.precise_sure), Color.parseColor("#333333"));
		
		initListeenr();
	}

	private void initListeenr() {
		titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
			
			@Override
			public void onRightClick() {
				toSaveExplain();
			}
			
			@Override
			public void onLeftClick() {
				finish();
			}
			
			@Override
			public void onCenterClick() {
				
			}
		});
	}

	private void toSaveExplain() {
		String explain=etExplain.getText().toString();
		// Text made only of spaces counts as empty: "  " trims to length 0, so the toast is shown
		// and the activity stays open with no result set.
		if (explain!=null&&explain.trim().length()>0) {
			Intent in=new Intent();
			in.putExtra("examine_explain", explain);
			setResult(RESULT_OK, in);
			finish();
		}else {
			BaseToastV.getInstance(this).showToastShort(getString(R.string.precise_input_examine_explain));
		}
	}
}
