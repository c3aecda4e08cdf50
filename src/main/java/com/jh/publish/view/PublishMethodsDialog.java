package com.jh.publish.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.publish.domain.IntentDTO;
import com.jh.publish.interfaces.StartPublishActivity;

/**
 * Lets the user choose how to publish in a section that has templates: from a template, or the
 * plain publish screen.
 */
public class PublishMethodsDialog extends Dialog implements View.OnClickListener {
	private IntentDTO intentDTO;
	private final TextView template;
	private final TextView normal;

	public PublishMethodsDialog(Context context, IntentDTO intentDTO) {
		super(context);
		this.intentDTO = intentDTO;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		template = addItem(layout, "模板发布");
		normal = addItem(layout, "普通发布");
		setContentView(layout);
		setCanceledOnTouchOutside(true);
	}

	private TextView addItem(LinearLayout layout, String text) {
		TextView item = new TextView(getContext());
		int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
		item.setPadding(padding, padding, padding, padding);
		item.setGravity(Gravity.CENTER);
		item.setTextColor(Color.BLACK);
		item.setText(text);
		item.setOnClickListener(this);
		layout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return item;
	}

	public void setIntentDTO(IntentDTO intentDTO) {
		this.intentDTO = intentDTO;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v == template) {
			new StartPublishActivity().startTemplatePublishActivity(getContext(), intentDTO);
		} else if (v == normal) {
			new StartPublishActivity().startActivity(getContext(), intentDTO);
		}
	}
}
