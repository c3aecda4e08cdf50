/*
 * Shows up to two recommended article titles, each with its own edit button, plus a delete button.
 * initData fills the titles from a list and stores the ISelectRecommend host. Tapping an edit
 * button asks the host to choose an article, passing as a code the id of the title TextView to
 * update. The callback uses that code to find the TextView, set the article name and save the item
 * at index 0 or 1. hide and show toggle visibility and notify IOnExtendViewChange.
 */
package com.jh.editshare.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.editshare.interfaces.IEditView;
import com.jh.editshare.interfaces.IOnExtendViewChange;
import com.jh.editshare.interfaces.ISaveExtendEditShareData;
import com.jh.editshare.interfaces.ISelectRecommend;
import com.jh.editshare.interfaces.ISelectRecommendCallback;
import com.jh.editshare.task.dto.result.ResultRecommendItemDto;
import com.pelmedor.commonlib.R;

import java.util.List;

////////////////////////////////////////////////////////////
//								   
//         推荐内容模块     
// 
////////////////////////////////////////////////////////////
public class EditRecommendView extends RelativeLayout implements IEditView, View.OnClickListener {
	private View mView;
	/**
	 * Title slots for recommendation indexes 0 and 1; their resource ids also serve as the codes
	 * handed to the selector.
	 */
	private TextView tv_recommend_one_title,tv_recommend_two_title;
	/**
	 * Row for the second recommendation; it is hidden when initData gets no items and shown again
	 * once the first slot is chosen.
	 */
	private LinearLayout ll_recommend_two;
	
	private ISelectRecommend mISelectRecommend;
	private ISaveExtendEditShareData mSaveCallback;
	private IOnExtendViewChange mIOnExtendViewChange;

	public EditRecommendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public EditRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public EditRecommendView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater flater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = flater.inflate(R.layout.view_edit_recommend, this, true);
		tv_recommend_one_title=(TextView)mView.findViewById(R.id.tv_recommend_one_title);
		tv_recommend_two_title=(TextView)mView.findViewById(R.id.tv_recommend_two_title);
		ll_recommend_two=(LinearLayout)mView.findViewById(R.id.ll_recommend_two);
		initListener();
	}

	private void initListener() {
		mView.findViewById(R.id.iv_delete).setOnClickListener(this);
		mView.findViewById(R.id.iv_edit_one).setOnClickListener(this);
		mView.findViewById(R.id.iv_edit_two).setOnClickListener(this);
	}

	public void initData(List<ResultRecommendItemDto> recommendItems ,ISelectRecommend iSelectRecommend) {
		// With one item only the first title is set; with two or more, items past index 1 are
		// ignored. For example, a list of three fills the slots from items 0 and 1.
		if(recommendItems!=null && recommendItems.size()>0)
		{
			if(recommendItems.size()==1)
			{
				tv_recommend_one_title.setText(recommendItems.get(0).getArticleName());
			}else
			{
				tv_recommend_one_title.setText(recommendItems.get(0).getArticleName());
				tv_recommend_two_title.setText(recommendItems.get(1).getArticleName());
			}
		}
		else{//默认第二个推荐不显示
			// Hiding this row means the first slot must be chosen before the second row appears.
			ll_recommend_two.setVisibility(View.GONE);
		}
		mISelectRecommend=iSelectRecommend;
	}
	
	public void setSaveCallback(ISaveExtendEditShareData callback) {
		mSaveCallback = callback;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_delete) {
			hide();
		} else if (id == R.id.iv_edit_one) {
			// Passes the TextView id rather than an index, so the callback can locate the slot
			// with findViewById.
			selectRecommend(R.id.tv_recommend_one_title);
		} else if (id == R.id.iv_edit_two) {
			selectRecommend(R.id.tv_recommend_two_title);
		}
	}

	/**
	 * Editing goes through the per-slot buttons in onClick, so the interface methods edit and
	 * confim do nothing here.
	 */
	@Override
	public void edit() {

	}

	@Override
	public void confim() {

	}

	@Override
	public void hide() {
		setVisibility(View.GONE);
		if (mIOnExtendViewChange != null) {
			mIOnExtendViewChange.OnExtendViewChange(this, View.GONE);
		}
	}

	@Override
	public void show() {
		setVisibility(View.VISIBLE);
		if (mIOnExtendViewChange != null) {
			mIOnExtendViewChange.OnExtendViewChange(this, View.VISIBLE);
		}
	}
	
	private void selectRecommend(int code)
	{
		if(mISelectRecommend!=null)
		{
			mISelectRecommend.selectRecommend(code, new ISelectRecommendCallback(){
			
				@Override
				public void selectedRecomment(ResultRecommendItemDto dto,
						int code) {
					// The code returned by the selector is used as a view id, so it must be one of
					// the two title ids passed in.
					TextView tv=(TextView)mView.findViewById(code);
					tv.setText(dto.getArticleName());
					if (mSaveCallback != null) {
						// Any code other than the first title id is saved as index 1. Without a
						// save callback the title still changes, but nothing is saved and the
						// second row is not revealed.
						if (code == R.id.tv_recommend_one_title) {
							mSaveCallback.saveRecommend(dto, 0);
							if (ll_recommend_two.getVisibility() == View.GONE) {
								ll_recommend_two.setVisibility(View.VISIBLE);
							}
						} else {
							mSaveCallback.saveRecommend(dto, 1);
						}
					}
					
				}
	
				@Override
				public void selectCancel() {
					
				}});
		}
	}

	public void setIOnExtendViewChange(IOnExtendViewChange iOnExtendViewChange) {
		mIOnExtendViewChange = iOnExtendViewChange;
	}

}
