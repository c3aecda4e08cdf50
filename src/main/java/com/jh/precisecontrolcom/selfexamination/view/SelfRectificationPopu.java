/*
 * Shows a drop-down list of filter conditions (BaseConditionBean) in a popup window. Tapping an
 * item closes the popup, reports the item to the IListener and marks it as the only selected
 * entry. getCurrentScreeingId then reads that selection back. Tapping the popup's root view also
 * closes it and notifies the listener through dismiss.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.adapter.SelfRectificationPopuAdapter;
import com.jh.precisecontrolcom.selfexamination.model.BaseConditionBean;

import java.util.List;

public class SelfRectificationPopu extends BasePopuWindow{
	
	private IListener listener;

	private ListView listview;
	private SelfRectificationPopuAdapter mAdapter;
	private View layoutContent;

	/**
	 * The height wraps the list content. The root click handler lets a tap outside the list area
	 * close the popup.
	 */
	public SelfRectificationPopu(Context context,final IListener listener) {
		super(context, R.layout.self_rectification_popu);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.listener = listener;
		listview = (ListView) view.findViewById(R.id.listview);
		layoutContent = view.findViewById(R.id.layout_content);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.dismiss();
				}
				superDismiss();
			}
		});
		mAdapter = new SelfRectificationPopuAdapter(context);
		listview.setAdapter(mAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener is notified before the selection flags change, so
				// getCurrentScreeingId called inside onItemClicked still returns the previous
				// selection.
				superDismiss();
				if(listener!=null){
					listener.onItemClicked(mAdapter.getItem(position));
				}
				for(int i=0; i<mAdapter.getCount(); i++){
					if(position == i){
						mAdapter.getItem(i).setSelecte(true);
					}else{
						mAdapter.getItem(i).setSelecte(false);
					}
				}
			}
		});

	}
	
	/**
	 * A null or empty list leaves the current items as they are. Otherwise the adapter's list is
	 * replaced in place and refreshed.
	 */
	public void setData(List<BaseConditionBean> list){
		if(list!=null && list.size()>0){
			mAdapter.getList().clear();
			mAdapter.getList().addAll(list);
			mAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * mContext must be an Activity. If its window is not yet active, showing is retried once after
	 * DELAYMIKKIS, and it is skipped if the window is still inactive.
	 */
	public void show(final View view,int locationY){
		if(((Activity) mContext).getWindow().isActive()){
			showAsDropDown(view);
			
		}else{
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
					if(((Activity) mContext).getWindow().isActive()){
						showAsDropDown(view);
					}
				}
			}, DELAYMIKKIS);
		}
	}
	
	public void setListener(IListener listener){
		this.listener = listener;
	}
	
	public void superDismiss(){
		super.dismiss();
	}
	
	public interface IListener{
		void onItemClicked(BaseConditionBean baseConditionBean);
		void dismiss();
	}
	
	public SelfRectificationPopuAdapter getAdapter() {
		return mAdapter;
	}
	
	/**
	 * Returns the id of the first item flagged as selected, or "2" when no item is selected,
	 * including when the list is empty.
	 */
	public String getCurrentScreeingId(){
		for(int i=0; i<mAdapter.getCount(); i++){
			if(mAdapter.getItem(i).isSelecte()){
				return mAdapter.getItem(i).getId();
			}
		}
		
		return "2";
	}
	
	@Override
	public void onDismiss() {
		if(listener!=null){
			listener.dismiss();
		}
	}

}
