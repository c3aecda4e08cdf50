/*
 * Shows a questionnaire form as HTML inside a WebView panel that has delete and edit buttons.
 * initData stores the form data and loads its iframe markup. edit asks the ISelectForm host to
 * pick a form, passing the current template and definition ids. The pick callback updates the
 * title, reloads the WebView and reports the choice through the save callback. mIsHaveForm records
 * whether a form is loaded: loadForm sets it, hide clears it, and show either starts selection or
 * makes the panel visible, reporting visibility changes to IOnExtendViewChange.
 */
package com.jh.editshare.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.editshare.interfaces.IEditView;
import com.jh.editshare.interfaces.IOnExtendViewChange;
import com.jh.editshare.interfaces.ISaveExtendEditShareData;
import com.jh.editshare.interfaces.ISelectForm;
import com.jh.editshare.interfaces.ISelectFormCallback;
import com.jh.editshare.task.dto.result.ResultFormDto;
import com.jh.editshare.task.dto.result.ResultFormTemplateDto;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

/**
 * 编辑问卷模块
 * 里面提供选择问卷回调函数ISelectForm，可以在ui层实现选取问卷的功能
 * 
 */
public class EditFormView extends RelativeLayout implements IEditView,View.OnClickListener {
	private View mView;
	/**
	 * Renders the form's iframe markup inside the wrapper page built by loadForm.
	 */
	private DisableClickWebView wv_form;
	private TextView tv_view_title;
	
	/**
	 * Last data given to initData; edit reads its ids from here, and picking a new form through
	 * the callback does not replace it.
	 */
	private ResultFormDto mData;
	private ISelectForm mSelectForm;
	private ISaveExtendEditShareData mSaveCallback;
	private IOnExtendViewChange mIOnExtendViewChange;
	
	/**
	 * Set only by loadForm and cleared only by hide.
	 */
	private boolean mIsHaveForm=false;//是否已经有表单，没有表单时show()会进入编辑表单
	
	public EditFormView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public EditFormView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public EditFormView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater flater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		mView = flater.inflate(R.layout.view_edit_form, this, true);
		tv_view_title=(TextView)mView.findViewById(R.id.tv_view_title);
		wv_form=(DisableClickWebView)mView.findViewById(R.id.wv_form);
		wv_form.getSettings().setJavaScriptEnabled(true);
		wv_form.getSettings().setAppCacheEnabled(true);
		wv_form.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		wv_form.getSettings().setDomStorageEnabled(true);
		// Every link followed inside the form is loaded back into this same WebView rather than
		// handed elsewhere.
		wv_form.setWebViewClient(new WebViewClient()
		{

			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					String url) {
				view.loadUrl(url);  
                return true;  
			}
			
		});
		initListener();
	}

	private void initListener() {
		mView.findViewById(R.id.iv_delete).setOnClickListener(this);
		mView.findViewById(R.id.iv_edit).setOnClickListener(this);
		
	}
	/**
	 * 模块初始化数据
	 * @param data 返回的表单数据
	 * @param selectForm 选择问卷回调
	 */
	public void initData(ResultFormDto data,ISelectForm selectForm)
	{
		// A null data leaves the view untouched, but the selector below is still stored, so edit
		// can still open form selection.
		if(data!=null)
		{
			mData=data;
			// An empty iframe string skips loadForm, so mIsHaveForm stays false and a later show()
			// opens selection instead of displaying the panel.
			if(!TextUtils.isEmpty(data.getFormIframe()))
			{
				loadForm(data.getFormIframe());
			}
			tv_view_title.setText(TextUtils.isEmpty(data.getTitle())?"":data.getTitle());
		}
		mSelectForm=selectForm;
	}
	private void loadForm(String iframe)
	{
		mIsHaveForm=true;
		// The flag is set before this call, so show() takes its visible branch and notifies the
		// listener instead of calling edit and reopening selection.
		if(getVisibility()==View.GONE)
		{
			show();
		}
		// The markup is wrapped in a minimal html/body page and loaded as a data string, not from
		// a URL.
		wv_form.loadData("<html><body>"+iframe+"</body></html>", "text/html","utf8");
	}
	public void setSaveCallback(ISaveExtendEditShareData callback)
	{
		mSaveCallback=callback;
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.iv_delete)
		{
			hide();
		}else if(id==R.id.iv_edit)
		{
			edit();
		}
	}
	/**
	 * 此段不需要有任何操作
	 */
	@Override
	public void confim() {
		
	}
	@Override
	public void edit() {
		// Without a selector nothing happens, so show() on a view with no form does nothing in
		// that case.
		if(mSelectForm!=null)
		{
			// When offline, a short toast is shown and selection is not started.
			if(!NetStatus.hasNet(getContext()))
			{
				BaseToastV.getInstance(getContext()).showToastShort(getResources().getString(R.string.errcode_network_unavailable));
				return;
			}
			// Both ids stay empty strings when no data was ever given to initData.
			String formId="";
			String formDefId="";
			if(mData!=null)
			{
				formId=mData.getFormTempId();
			}
			if(mData!=null)
			{
				formDefId=mData.getFormDefId();
			}
			mSelectForm.selectForm(formId, formDefId, new ISelectFormCallback()
			{

				@Override
				public void selectedForm(ResultFormTemplateDto dto) {
					// Picking a form sets the title, then loads the markup, which also sets
					// mIsHaveForm and shows the view if it is gone. Template id, markup and name
					// are then passed to the save callback.
					tv_view_title.setText(dto.getTemplateName());
					loadForm(dto.getIframeStr());
					if (mSaveCallback != null) {
						mSaveCallback.saveForm(dto.getTemplateFormId(), dto.getIframeStr(), dto.getTemplateName());
					}
				}

				// Cancelling leaves the title, the loaded markup and mIsHaveForm unchanged.
				@Override
				public void selectFormCancel() {					
				}
				
			});
		}
	}
	@Override
	public void hide() {
		// Clearing the flag means the next show() reopens form selection, even though the old form
		// is still loaded in the WebView.
		mIsHaveForm=false;
		setVisibility(View.GONE);
		if (mIOnExtendViewChange != null) {
			mIOnExtendViewChange.OnExtendViewChange(this, View.GONE);
		}
	}
	/**
	 * 若还没有表单，先进入选择表单
	 */
	@Override
	public void show() {
		if(!mIsHaveForm)
		{
			edit();
		}else{
			setVisibility(View.VISIBLE);
			if (mIOnExtendViewChange != null) {
				mIOnExtendViewChange.OnExtendViewChange(this, View.VISIBLE);
			}
		}
	}
	public void setIOnExtendViewChange(IOnExtendViewChange iOnExtendViewChange) {
		mIOnExtendViewChange = iOnExtendViewChange;
	}

}
