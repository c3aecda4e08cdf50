package com.ixririo.mystorys.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.pelmedor.commonlib.R;

/**
 * Bottom sheet of what can be done with one of my stories: add to a play list, share, edit,
 * delete, cancel. Each button is passed to the ButtonClickDeal that the caller sets.
 */
public class StoryOperateDialog extends Dialog implements View.OnClickListener {

	public interface ButtonClickDeal {
		void share();

		void edit();

		void delete();

		void cancle();

		void addTo();
	}

	private ButtonClickDeal buttonClickDeal;

	public StoryOperateDialog(Context context) {
		super(context, R.style.dialog_style);
		setCancelable(true);
		setContentView(R.layout.dialog_story_operate);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setButton(R.id.story_operate_add, R.string.res_label_add);
		setButton(R.id.story_operate_share, R.string.res_label_share);
		setButton(R.id.story_operate_edit, R.string.res_label_edit);
		setButton(R.id.story_operate_delete, R.string.res_label_delete);
		findViewById(R.id.story_operate_cancle).setOnClickListener(this);
	}

	private void setButton(int id, int text) {
		Button button = (Button) findViewById(id);
		button.setText(text);
		button.setOnClickListener(this);
	}

	public void setButtonClickDeal(ButtonClickDeal buttonClickDeal) {
		this.buttonClickDeal = buttonClickDeal;
	}

	@Override
	public void onClick(View v) {
		if (buttonClickDeal == null) {
			dismiss();
			return;
		}
		int id = v.getId();
		if (id == R.id.story_operate_add) {
			buttonClickDeal.addTo();
		} else if (id == R.id.story_operate_share) {
			buttonClickDeal.share();
		} else if (id == R.id.story_operate_edit) {
			buttonClickDeal.edit();
		} else if (id == R.id.story_operate_delete) {
			buttonClickDeal.delete();
		} else {
			buttonClickDeal.cancle();
		}
	}
}
