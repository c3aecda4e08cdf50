/*
 * Shows an editable title that switches between a TextView for display and an EditText for
 * editing, with the confirm and edit buttons swapping places. initData puts the same text into
 * both widgets. confim leaves edit mode only when the typed title is non-empty. It then copies the
 * title to the TextView, hands it to saveTitle and hides the keyboard. hide and show only toggle
 * visibility.
 */
package com.jh.editshare.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.editshare.interfaces.IEditView;
import com.jh.editshare.interfaces.ISaveBaseEditShareData;
import com.jh.editshare.utils.KeyBoardHelper;
import com.pelmedor.commonlib.R;

////////////////////////////////////////////////////////////
//								   
//         标题模块
// 
////////////////////////////////////////////////////////////
public class EditTitleView extends RelativeLayout implements IEditView,View.OnClickListener{
		
	private View mView;
	private ImageView iv_confim,iv_edit;
	private TextView tv_title;
	private EditText et_title;
	private ISaveBaseEditShareData mSaveCallback;
	
	public EditTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}


	public EditTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}


	public EditTitleView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context)
	{
		LayoutInflater mInflater=(LayoutInflater)getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		mView=mInflater.inflate(R.layout.view_edit_title, this,true);
		iv_confim=(ImageView)mView.findViewById(R.id.iv_confim);
		iv_edit=(ImageView)mView.findViewById(R.id.iv_edit);
		tv_title=(TextView)mView.findViewById(R.id.tv_title);
		et_title=(EditText)mView.findViewById(R.id.et_title);
		initListener();
	}
	
	private void initListener()
	{
		iv_confim.setOnClickListener(this);
		iv_edit.setOnClickListener(this);
		et_title.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 // The toast fires on every change once the text has 64 or more characters;
				 // nothing here trims the text.
				 if(s.toString().length() >= 64){ 
					 BaseToastV.getInstance(getContext()).showToastShort(getContext().getResources().getString(R.string.toast_title_length));
				    }
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}});
	}
	
	/**
	 * 模块初始化数据
	 * @param mTitle
	 */
	public void initData(String mTitle)
	{
		// Both widgets start with the same text, so the EditText already holds the current title
		// when edit is tapped.
		tv_title.setText(TextUtils.isEmpty(mTitle)?"":mTitle);
		et_title.setText(TextUtils.isEmpty(mTitle)?"":mTitle);
	}
	
	public void setSaveCallback(ISaveBaseEditShareData saveCallback)
	{
		mSaveCallback=saveCallback;
	}
	/**
	 * 动作按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.iv_confim)
		{
			confim();
		}else if(id==R.id.iv_edit)
		{
			edit();
		}
	}
	
	/**
	 * 完成点击事件
	 */
	@Override
	public void confim() {
		// On an empty title, checkConfim shows a toast and returns false, leaving the view in edit
		// mode with nothing saved.
		if(checkConfim()){
		tv_title.setVisibility(View.VISIBLE);
		et_title.setVisibility(View.GONE);
		iv_confim.setVisibility(View.GONE);
		iv_edit.setVisibility(View.VISIBLE);
		// Copied before saving, so the shown and saved titles match.
		tv_title.setText(et_title.getText());
		if(mSaveCallback!=null)
		{
			mSaveCallback.saveTitle(et_title.getText().toString());
		}
		KeyBoardHelper.hideKeyBoard(getContext(), this);
		}
	}
	
	/**
	 * 点击编辑事件
	 */
	@Override
	public void edit() {
		// Only widget visibility changes; the EditText keeps whatever text it last had.
		tv_title.setVisibility(View.GONE);
		et_title.setVisibility(View.VISIBLE);
		iv_confim.setVisibility(View.VISIBLE);
		iv_edit.setVisibility(View.GONE);
	}

	@Override
	public void hide() {
		setVisibility(View.GONE);
	}

	@Override
	public void show() {
		setVisibility(View.VISIBLE);		
	}
	
	private boolean checkConfim()
	{
		// TextUtils.isEmpty treats only null or zero-length text as empty, so a title made only of
		// spaces passes.
		if(TextUtils.isEmpty(et_title.getText()))
		{			
			BaseToastV.getInstance(getContext()).showToastShort(getContext().getResources().getString(R.string.toast_title_is_null));
			return false;
		}
		return true;
	}

}
