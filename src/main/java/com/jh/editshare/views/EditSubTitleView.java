/*
 * Shows and edits the author line, made of a round avatar, a name and a time label. It switches
 * between display mode (name TextView and edit button) and edit mode (EditText and confirm
 * button), tracked by mIsEditing. The avatar can be replaced through IUploadAvatar only while
 * editing. confim copies the typed name back and builds a ResultSubTitleDto from that name, the
 * current time and the avatar URL kept in the avatar view's tag. It then passes that data to
 * saveSubTitle. hide and show notify no listener.
 */
package com.jh.editshare.views;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.jh.common.image.ImageLoader;
import com.jh.editshare.interfaces.IEditView;
import com.jh.editshare.interfaces.ISaveBaseEditShareData;
import com.jh.editshare.interfaces.IUploadAvatar;
import com.jh.editshare.interfaces.IUploadAvatarCallback;
import com.jh.editshare.task.dto.result.ResultSubTitleDto;
import com.jh.editshare.utils.DateStringHelper;
import com.jh.editshare.utils.KeyBoardHelper;
import com.pelmedor.commonlib.R;

////////////////////////////////////////////////////////////
//								   
//         副标题模块  
// 
////////////////////////////////////////////////////////////
public class EditSubTitleView extends RelativeLayout implements IEditView,View.OnClickListener {
	private View mView;
	private ImageView iv_confim,iv_edit;
	/**
	 * The tag holds the avatar's image URL; initData and a successful upload set it, and confim
	 * reads it into the saved data.
	 */
	private CircleImageView civ_head;
	private TextView tv_name,lbl_date;
	private EditText et_name;
	
	private ISaveBaseEditShareData mSaveCallback;
	private IUploadAvatar mIUploadAvatar;
	
	/**
	 * Set by edit and cleared by confim; onClick checks it before an avatar tap starts an upload.
	 */
	private boolean mIsEditing=false;//是否编辑中
	
	
	public EditSubTitleView(Context context) {
		super(context);
		initView(context);
	}

	public EditSubTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public EditSubTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater flater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		mView = flater.inflate(R.layout.view_edit_sub_title, this, true);
		iv_confim=(ImageView)mView.findViewById(R.id.iv_confim);
		iv_edit=(ImageView)mView.findViewById(R.id.iv_edit);
		civ_head=(CircleImageView)mView.findViewById(R.id.civ_head);
		tv_name=(TextView)mView.findViewById(R.id.tv_name);
		et_name=(EditText)mView.findViewById(R.id.et_name);
		lbl_date=(TextView)mView.findViewById(R.id.lbl_date);
		initListener();
	}
	
	private void initListener()
	{
		iv_confim.setOnClickListener(this);
		iv_edit.setOnClickListener(this);
		civ_head.setOnClickListener(this);
		et_name.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 // The toast fires on every change once the text has 20 or more characters; the
				 // watcher does not cut the text.
				 if(s.toString().length() >= 20){ 
					 BaseToastV.getInstance(getContext()).showToastShort(getContext().getResources().getString(R.string.toast_sub_title_name_length));
				    }
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {		
			}

			@Override
			public void afterTextChanged(Editable s) {
			}});
	}
	/**
	 * 模块初始化数据
	 * @param headIcon
	 * @param name
	 * @param date
	 * @param iUploadAvatar
	 */
	public void initData(String headIcon,String name,String date,IUploadAvatar iUploadAvatar)
	{
		// An empty URL shows the default avatar directly; otherwise the URL is loaded through
		// ImageLoader at a 100 by 100 size with the default drawable passed along.
		if(!TextUtils.isEmpty(headIcon))
		{
			ImageLoader.load(getContext(), civ_head, headIcon, R.drawable.icon_default_avatar, 100, 100);
		}else
		{
			civ_head.setImageResource(R.drawable.icon_default_avatar);
		}
		// The tag is set even when headIcon is null or empty, and confim turns a null tag into an
		// empty string.
		civ_head.setTag(headIcon);
		tv_name.setText(TextUtils.isEmpty(name)?"":name);
		et_name.setText(TextUtils.isEmpty(name)?"":name);
		// Filled once here; confim does not refresh this label.
		lbl_date.setText(DateStringHelper.getSystemDatetimeHHmm());
		mIUploadAvatar=iUploadAvatar;
	}
	/**
	 * 保存回调函数
	 * @param saveCallback
	 */
	public void setSaveCallback(ISaveBaseEditShareData saveCallback)
	{
		mSaveCallback=saveCallback;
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
		}else if(id==R.id.civ_head && mIsEditing)//编辑中才可以上传头像
		{
			uploadAvatar();
		}
	}
	
	@Override
	public void confim() {
		mIsEditing=false;
		iv_confim.setVisibility(View.GONE);
		iv_edit.setVisibility(View.VISIBLE);
		tv_name.setVisibility(View.VISIBLE);
		et_name.setVisibility(View.GONE);
		// No empty-name check is made, so an empty name is both shown and saved.
		tv_name.setText(et_name.getText());
		if(mSaveCallback!=null)
		{
			ResultSubTitleDto data=new ResultSubTitleDto();
			data.setUserName(et_name.getText().toString());
			// The saved time is taken when confirming and may differ from the label set in
			// initData.
			data.setSubTime(DateStringHelper.getSystemDatetime());
			data.setHeadUrl(civ_head.getTag()==null?"":(String)civ_head.getTag());
			mSaveCallback.saveSubTitle(data);
		}
		KeyBoardHelper.hideKeyBoard(getContext(), this);
	}
	
	@Override
	public void edit() {
		mIsEditing=true;
		iv_confim.setVisibility(View.VISIBLE);
		iv_edit.setVisibility(View.GONE);
		tv_name.setVisibility(View.GONE);
		et_name.setVisibility(View.VISIBLE);
		// Making the avatar clickable is not enough: onClick still ignores avatar taps unless
		// mIsEditing is true.
		civ_head.setClickable(true);
	}
	
	@Override
	public void hide() {
		// Unlike the form, instructions and recommend modules, no visibility listener is notified.
		setVisibility(View.GONE);
	}
	
	@Override
	public void show() {
		setVisibility(View.VISIBLE);
	}
	private void uploadAvatar()
	{
		if(mIUploadAvatar!=null)
		{
			mIUploadAvatar.uploadAvatar(new IUploadAvatarCallback(){

				@Override
				public void success(String dir,
						final String uploadSrc, Bitmap bmp) {
					// On success both the shown bitmap and the tag URL change, so the next confim
					// saves the uploaded address; failures and progress reports are ignored.
					civ_head.setImageBitmap(bmp);
					civ_head.setTag(uploadSrc);
					
				}

				@Override
				public void failed(String errMessage, Exception e) {
					
				}

				@Override
				public void setUploadedSize(float uploadednum) {
					
				}

				@Override
				public void setUpAllSize(float uploadedAllnum) {
					
				}});

		}
	}
}
