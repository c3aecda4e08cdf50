/*
 * Shows instruction text as HTML in a rich editor that has edit and delete buttons. initData fills
 * the editor with the given content, or with a grey hint when that content is empty, and stores
 * the IEditInstructions host. edit hands the editor's current HTML to the host. Finished text then
 * replaces the editor content and is passed to saveInstructions. hide and show switch visibility
 * and report it to IOnExtendViewChange.
 */
package com.jh.editshare.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jh.editshare.interfaces.IEditInstructions;
import com.jh.editshare.interfaces.IEditInstructionsCallback;
import com.jh.editshare.interfaces.IEditView;
import com.jh.editshare.interfaces.IOnExtendViewChange;
import com.jh.editshare.interfaces.ISaveExtendEditShareData;
import com.jh.editshare.richeditor.DisableClickRichEditor;
import com.pelmedor.commonlib.R;

////////////////////////////////////////////////////////////
//								   
//         说明表单模块     
// 
////////////////////////////////////////////////////////////
public class EditInstructionsFormView extends RelativeLayout implements IEditView,View.OnClickListener{
	private View mView;
	/**
	 * Holds the displayed instructions; edit hands its getHtml result to the host as the text to
	 * edit.
	 */
	private DisableClickRichEditor dcre_instructions_form;
	private IEditInstructions mIEditInstructions;
	private ISaveExtendEditShareData mSaveCallback;
	private IOnExtendViewChange mIOnExtendViewChange;
	
	public EditInstructionsFormView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public EditInstructionsFormView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public EditInstructionsFormView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater flater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		mView = flater.inflate(R.layout.view_edit_instructions_form, this, true);
		dcre_instructions_form=(DisableClickRichEditor)mView.findViewById(R.id.dcre_instructions_form);
		initListener();
	}

	private void initListener() {
		mView.findViewById(R.id.iv_delete).setOnClickListener(this);
		mView.findViewById(R.id.iv_edit).setOnClickListener(this);
	}
	
	public void initData(String content,IEditInstructions iEditInstructions)
	{
		// Null or empty content shows a grey hint tagged with a hinttype attribute instead of
		// leaving the editor blank.
		if(TextUtils.isEmpty(content))
		{
			String contentStr="<font hinttype=\"edit_explain_hint\" style=\"color: #999999;font-size: 14px;line-height: 14px; text-align: left; \">您还未设置说明</font>";
			dcre_instructions_form.setHtml(contentStr);
		}else
		{
			
			dcre_instructions_form.setHtml(content);
		}
		// May be null, in which case edit does nothing.
		mIEditInstructions=iEditInstructions;
	}
	/**
	 * 保存回调函数
	 * @param callback
	 */
	public void setSaveCallback(ISaveExtendEditShareData callback)
	{
		mSaveCallback=callback;
	}
	public void setIOnExtendViewChange(IOnExtendViewChange iOnExtendViewChange) {
		mIOnExtendViewChange = iOnExtendViewChange;
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.iv_confim)
		{
			confim();
		}else if(id==R.id.iv_edit)
		{
			edit();
		}else if(id==R.id.iv_delete)
		{
			hide();
		}
	}

	@Override
	public void confim() {
	}

	@Override
	public void edit() {
		// The host calls back later; cancelling leaves both the editor and the saved data
		// unchanged.
		if(mIEditInstructions!=null)
		{
			mIEditInstructions.editInstructions(dcre_instructions_form.getHtml(),new IEditInstructionsCallback(){

				@Override
				public void editInstructionsFinished(String instructions) {
					setHtmlSource(instructions);
				}

				@Override
				public void editInstructionsCancel() {
					
				}});
		}
	}	

	@Override
	public void hide() {
		// Only visibility changes; the editor keeps its content, so a later show() displays it
		// again.
		setVisibility(View.GONE);
		if (mIOnExtendViewChange != null) {
			mIOnExtendViewChange.OnExtendViewChange(this, View.GONE);
		}
	}
	/**
	 * 不存在初次显示默认编辑状态，若未写说明，那么显示提示内容
	 */
	@Override
	public void show() {		
		setVisibility(View.VISIBLE);
		if (mIOnExtendViewChange != null) {
			mIOnExtendViewChange.OnExtendViewChange(this,View.VISIBLE);
		}
	}
	/**
	 * The editor is updated before saving, so the displayed text and the saved text are the same
	 * string.
	 */
	private void setHtmlSource(String instructions)
	{
		dcre_instructions_form.setHtml(instructions);
		if(mSaveCallback!=null)
		{
			mSaveCallback.saveInstructions(instructions);
		}		
	}
}
