/*
 * Shows a bottom-anchored dialog with a scrolling picker of tasks and hands the chosen task to an
 * IPickerData callback. initView stores one of two DTO lists plus a starting index and inflates
 * the layout. getView then wires the views and fills the picker through initData. Scrolling
 * updates the selection fields through pickerListener. On confirm, if nothing was picked, the
 * entry at the starting index is used, and the callback receives name, id, store count, publisher
 * name and position.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.model.Pickers;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMSelfTaskSelectDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskSelectDto;

import java.util.ArrayList;
import java.util.List;

public class PickerDialog implements View.OnClickListener {

	private Activity context;
	private Dialog dialog;
	private RelativeLayout rv_picker_bg;
	private TextView tv_picker_cencle;
	private TextView tv_picker_confirm;
	private TextView tv_select_task;
	private PickerScrollView pickerscrlllview;
	private List<Pickers> list = new ArrayList<>();
	private String taskName;
	private String taskId;
	private String num;
	private String publishName;
	private int position;
	private List<TMTaskSelectDto.ContentDto> listDto;
	private List<TMSelfTaskSelectDto.ContentDto> mdata;
	private String [] name;
	private String [] id_2;
	private int mPotion;

	public PickerDialog(Activity context) {
		this.context = context;
	}

	/**
	 * listDto wins when non-null: data is then ignored, both when filling the picker and on
	 * confirm. potion must be a valid index into the list in use, because confirm reads that entry
	 * directly when no selection was reported.
	 */
	public void initView(List<TMTaskSelectDto.ContentDto> dto,List<TMSelfTaskSelectDto.ContentDto>data,int potion) {
		this.listDto = dto;
		this.mdata = data;
		this.mPotion = potion;
		View view = View.inflate(context,R.layout.activity_task_profile_select_dialog, null);
		getView(view);

		dialog = new Dialog(context, R.style.Theme_Transparent_picker);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Stretches the dialog to the display's full width; with BOTTOM gravity it spans the
		// bottom edge.
		lp.width = window.getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
		dialog.getWindow().setAttributes(lp);
		// Back presses don't close the dialog; only cancel or confirm dismisses it.
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Does nothing; the dialog is built only by the overload that takes data.
	 */
	public void initView() {

	}

	private void getView(View view) {
		Context context = view.getContext();
		tv_picker_cencle = (TextView) view.findViewById(R.id.tv_picker_cencle);
		pickerscrlllview = (PickerScrollView) view.findViewById(R.id.pickerscrlllview);
		tv_picker_confirm = (TextView) view.findViewById(R.id.tv_picker_confirm);
		tv_select_task = (TextView) view.findViewById(R.id.tv_select_task);

		tv_picker_cencle.setTextAppearance(context,R.style.TabLayoutTextStyle);
		tv_picker_confirm.setTextAppearance(context,R.style.TabLayoutTextStyle);
		tv_select_task.setTextAppearance(context,R.style.TabLayoutTextStyle);
		onClickListener();
		initData();

	}

	private void onClickListener() {
		pickerscrlllview.setOnSelectListener(pickerListener);
		tv_picker_cencle.setOnClickListener(this);
		tv_picker_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_picker_cencle){
			dialog.dismiss();
		}else if (id == R.id.tv_picker_confirm){
			if (iPickerData != null){
				// taskName is still empty only when the picker never reported a selection. In that
				// case the starting entry is used, with its bare name rather than the
				// name-publisher display text.
				if (TextUtils.isEmpty(taskName)){
					if (listDto != null){
						TMTaskSelectDto.ContentDto contentDto = listDto.get(mPotion);
						taskName = contentDto.getName();
						taskId = contentDto.getTaskId();
						num = contentDto.getStoreSum();
						publishName = contentDto.getPushName();
						position = mPotion;
					}else {
						TMSelfTaskSelectDto.ContentDto contentDto = mdata.get(mPotion);
						taskName = contentDto.getName();
						taskId = contentDto.getTaskId();
						num = contentDto.getStoreSum();
						publishName = contentDto.getPushName();
						position = mPotion;
					}
				}

				// A picker selection carries the display text "name-publisher", so only the part
				// before the first "-" is kept. Example: "Check-Ann" becomes "Check". This is done
				// only when taskId is non-empty and is not the fixed id listed here.
				if (taskId != null && !taskId.equals("") && ! taskId.equals("00000000-0000-0000-0000-000000000000")&& taskName.contains("-")){
					taskName = taskName.split("-")[0];
				}
				iPickerData.getSelectData(taskName,taskId,num,publishName,position);
			}
			dialog.dismiss();
		}
	}

	/**
	 * Builds one Pickers per DTO in list order, with position equal to its index. The display text
	 * is the name alone when the publisher is empty, otherwise "name-publisher" (name "A",
	 * publisher "B" shows "A-B"). When listDto is null and mdata is null or empty, the picker gets
	 * an empty list.
	 */
	private void initData() {
		if (listDto != null){
			for (int i=0;i<listDto.size();i++){
				Pickers pickers = new Pickers();
				pickers.setNum(listDto.get(i).getStoreSum());
				pickers.setPublishName(listDto.get(i).getPushName());
				if (TextUtils.isEmpty(listDto.get(i).getPushName())){
					pickers.setShowConetnt(listDto.get(i).getName());
				}else {
					pickers.setShowConetnt(listDto.get(i).getName() + "-"+listDto.get(i).getPushName());
				}
				pickers.setShowId(listDto.get(i).getTaskId());
				pickers.setPosition(i);
				list.add(pickers);
			}

		}else {
			if (mdata != null && mdata.size() >0){
				for (int i=0;i<mdata.size();i++){
					Pickers pickers = new Pickers();
					pickers.setNum(mdata.get(i).getStoreSum());
					pickers.setPublishName(mdata.get(i).getPushName());
					if (TextUtils.isEmpty(mdata.get(i).getPushName())){
						pickers.setShowConetnt(mdata.get(i).getName());
					}else {
						pickers.setShowConetnt(mdata.get(i).getName() + "-"+mdata.get(i).getPushName());
					}
					pickers.setShowId(mdata.get(i).getTaskId());
					pickers.setPosition(i);
					list.add(pickers);
				}
			}
		}
		pickerscrlllview.setData(list);
        // Moves the picker to the starting index passed to initView.
        pickerscrlllview.setSelected(mPotion);
	}

	/**
	 * Each reported selection overwrites all five fields that confirm reads, so the last entry
	 * scrolled to wins.
	 */
	PickerScrollView.onSelectListener pickerListener = new PickerScrollView.onSelectListener() {
		@Override
		public void onSelect(Pickers pickers) {
			System.out.println("选择：" + pickers.getShowId() + "----" + pickers.getShowConetnt());
			taskName = pickers.getShowConetnt();
			taskId = pickers.getShowId();
			num = pickers.getNum();
			publishName = pickers.getPublishName();
			position = pickers.getPosition();
		}
	};


	/**
	 * Receives the result on confirm; when it is null, confirm only dismisses the dialog.
	 */
	public IPickerData iPickerData;

	public IPickerData getiPickerData() {
		return iPickerData;
	}

	public void setiPickerData(IPickerData iPickerData) {
		this.iPickerData = iPickerData;
	}

	public interface IPickerData{
		public void getSelectData(String name, String Id,String num,String publishName,int position);
	}
}
