/*
 * Fills a ListView-style list with check items and reports taps on them through
 * IPatrolCheckItemCallBack. Each row shows the item's text, a status image and a required-marker
 * image. getView reuses rows through a holder kept in the view tag and hands each item to
 * updateUi, which sets the images and rebinds every click listener. Status taps flip the item's
 * status in place between "1" and "0", while fixed items are forced to "1" and ignore taps.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.business.interfaces.IPatrolCheckItemCallBack;
import com.jh.patrol.model.PatrolCheck;
import com.pelmedor.commonlib.R;

import java.util.List;

public class PatrolCheckAdapter extends BaseAdapter {
	/**
	 * setListData swaps this list without calling notifyDataSetChanged, so the caller has to
	 * refresh the adapter.
	 */
	private List<PatrolCheck> otherList = null;
	
    private Context context = null;
    
    private IPatrolCheckItemCallBack callBack;
    
    public PatrolCheckAdapter(List<PatrolCheck> mOtherList, Context mcontext ,IPatrolCheckItemCallBack callBack){
   	 	this.otherList = mOtherList;
		this.context = mcontext;
		this.callBack = callBack;
    }

    /**
     *  适配器中数据集中数据的个数  
     */
    @Override
    public int getCount() {     
        return otherList.size();     
    }     
    /** 获取数据集中与指定索引对应的数据项 */   
    @Override
    public Object getItem(int position) {     
        return otherList.get(position);     
    }     
    /**获取指定行对应的ID*/   
    @Override
    public long getItemId(int position) {     
        return 0;     
    }     
    public void setListData(List<PatrolCheck> mOtherList){
    	this.otherList = mOtherList;
    }
    /** 获取一个在数据集中指定索引的视图来显示数据    */  
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VoucherOtherViewHolder mHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.patrolnew_check_list_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.patrol_check_status = (ImageView) convertView.findViewById(R.id.patrol_check_status);
			mHolder.patrol_check_key = (ImageView) convertView.findViewById(R.id.patrol_check_key);
			mHolder.patrol_check_text = (TextView) convertView.findViewById(R.id.patrol_check_text);
			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}
		final PatrolCheck check = otherList.get(position);
		updateUi(mHolder, check, position);
		return convertView;
	}

	private void updateUi(VoucherOtherViewHolder mHolder, final PatrolCheck check, final int position) {
		mHolder.patrol_check_text.setText(check.getText());
		mHolder.patrol_check_status.setImageResource(getStatus(check.getStatus()));
		mHolder.patrol_check_key.setImageResource(getKey(check));
		// Only items not marked required (case-insensitive "True") get a key tap, which sends
		// "-100" with the row position; required rows clear any listener a recycled view may still
		// carry.
		if(!"True".equalsIgnoreCase(check.getIsRequired())){
			mHolder.patrol_check_key.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callBack.checkItemCallBack("-100", position);
				}
			});
		}else{
			mHolder.patrol_check_key.setOnClickListener(null);
		}
		// Fixed items override the image set above and write status "1" into the model during
		// binding; the empty listener replaces a toggling one left by a recycled view.
		if("True".equalsIgnoreCase(check.getIsFixed())){
			mHolder.patrol_check_status.setImageResource(R.drawable.patrol_input_shi);
			check.setStatus("1");
			mHolder.patrol_check_status.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}else{
			mHolder.patrol_check_status.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Any status other than "1", including null, becomes "1". The callback gets
					// the new status and 0 rather than the position, and the image is not redrawn
					// here.
					if("1".equals(check.getStatus())){
						check.setStatus("0");
					}else{
						check.setStatus("1");
					}
					callBack.checkItemCallBack(check.getStatus(), 0);
				}
			});
		}
	}

	public class VoucherOtherViewHolder {
		ImageView patrol_check_status;
		ImageView patrol_check_key;
		TextView  patrol_check_text;
	}
	
	
	private int getStatus(String status){
		if("1".equals(status)){
			return R.drawable.patrol_check_shi;
		}else{
			return R.drawable.patrol_check_fou;
		}
	}

	private int getKey(PatrolCheck check){
		// Uses the same case-insensitive "true" test as updateUi, so the required marker and the
		// missing key tap always go together.
		if("true".equalsIgnoreCase(check.getIsRequired())){
			return R.drawable.patrol_bitian;
		}else{
			return R.drawable.patrol_bitian_normal;
		}
	}
}
