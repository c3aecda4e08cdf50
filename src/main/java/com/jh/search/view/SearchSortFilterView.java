package com.jh.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.jh.eventControler.EventControler;
import com.jh.search.config.dto.ChildItem;
import com.jh.search.config.dto.MainItem;
import com.jh.search.config.dto.MainPartItem;
import com.jh.search.config.dto.MainPartListItem;
import com.jh.search.event.SearchFilterConfirmEvent;
import com.jh.search.task.callback.ISearchFilterCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选控件: the filter options of a search entry as check boxes, with confirm and clear. Confirm
 * joins the chosen option values with ";" into the filter type.
 */
@Deprecated
public class SearchSortFilterView extends LinearLayout {
	private String Tag;
	private MainItem mMain;
	private ISearchFilterCallBack mCallBack;
	private final List<CheckBox> mBoxes = new ArrayList<CheckBox>();

	public SearchSortFilterView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public SearchSortFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setData(String tag, MainItem main, ChildItem item, ISearchFilterCallBack callBack) {
		Tag = tag;
		mMain = main;
		mCallBack = callBack;
		removeAllViews();
		mBoxes.clear();
		for (final MainPartItem part : main.getPartitems()) {
			CheckBox box = new CheckBox(getContext());
			box.setText(part.getName());
			box.setChecked(part.isSelected());
			box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					part.setSelected(isChecked);
				}
			});
			mBoxes.add(box);
			addView(box);
		}
		LinearLayout buttons = new LinearLayout(getContext());
		Button clear = new Button(getContext());
		clear.setText("清除");
		clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallBack.filterClear();
			}
		});
		Button confirm = new Button(getContext());
		confirm.setText("确定");
		confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String filt = getFiltType();
				SearchFilterConfirmEvent event = new SearchFilterConfirmEvent(Tag);
				event.setFilt_type(filt);
				EventControler.getDefault().post(event);
				mCallBack.filterComfirm(filt);
			}
		});
		buttons.addView(clear);
		buttons.addView(confirm);
		addView(buttons);
	}

	private String getFiltType() {
		List<String> values = new ArrayList<String>();
		for (MainPartItem part : mMain.getPartitems()) {
			if (part.isSelected() && !TextUtils.isEmpty(part.getValue())) {
				values.add(part.getValue());
			}
		}
		for (MainPartListItem list : mMain.getPartlistitems()) {
			if (!TextUtils.isEmpty(list.getSelectedValue())) {
				values.add(list.getSelectedValue());
			}
		}
		return TextUtils.join(";", values);
	}

	/** Unticks every option (the entry's items are reset by the sort item). */
	public void clearCache() {
		for (CheckBox box : mBoxes) {
			box.setChecked(false);
		}
	}
}
