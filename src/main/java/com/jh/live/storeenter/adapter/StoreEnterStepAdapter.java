/*
 * Feeds a list view with one row per store entry step, showing the step's name and a status text.
 * Steps enter through refreshData, which replaces them, or addData, which appends them; both call
 * notifyDataSetChanged. getView reuses rows through a ViewHolder kept in each row's tag. The
 * isShow flag switches the status column between a label derived from each step's status and code,
 * and a licence mode driven by licenceState and licenceStateText. getView reads these three
 * settings each time it binds a row, and their setters do not notify the list.
 */
package com.jh.live.storeenter.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.live.storeenter.dto.entity.StoreEnterStepDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class StoreEnterStepAdapter extends BaseAdapter 
{
	/**
	 * Owned by the adapter: the list passed in is copied in with addAll, so adding to or removing
	 * from the caller's list later does not change the rows.
	 */
	private List<StoreEnterStepDto> mDatas;
	private LayoutInflater mInflater;
	/**
	 * false shows a status label on every row; true blanks every status except the sort-1 row in
	 * licence mode.
	 */
	private boolean isShow = false;
	private String licenceStateText;
	private String licenceState;
	private Context mContext;
	
	public StoreEnterStepAdapter(Context context)
	{
		mInflater = LayoutInflater.from(context);
		mDatas = new ArrayList<StoreEnterStepDto>();
		mContext = context;
	}
	public void setLicenceStateText(String licenceStateText){
		this.licenceStateText = licenceStateText;
	}
	public void setLicenceState(String licenceState){
		this.licenceState = licenceState;
	}
	public void clearData() 
	{
		mDatas.clear();
	}
	
	/**
	 * Empties the list, then copies the new data. A null or empty argument leaves the adapter
	 * empty, and the list is still told to redraw.
	 */
	public void refreshData(List<StoreEnterStepDto> datas) 
	{
		if (mDatas.size() > 0) 
		{
			mDatas.clear();
		}

		if (datas != null && datas.size() > 0) 
		{
			mDatas.addAll(datas);
		}

		notifyDataSetChanged();
	}
	
	 /**
	  * Appends to the current steps. A null or empty argument returns early, so no redraw is
	  * triggered.
	  */
	 public void addData(List<StoreEnterStepDto> datas)
	 {
		 if (datas == null || datas.size() == 0)
		 {
			 return;
		 }

		 mDatas.addAll(datas);
		 
		 notifyDataSetChanged();
	 }
	
	@Override
	public int getCount() 
	{
		return mDatas.size();
	}
	
	@Override
	public Object getItem(int position) 
	{
		// A position at or past the end yields null rather than an exception.
		return position < mDatas.size() ? mDatas.get(position) : null;
	}
	
	@Override
	public long getItemId(int position) 
	{
		// The position is the id, so an id follows the row slot, not the step, across refreshes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder = null;
		
		if (convertView == null) 
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_storeenter_enterstep, null);
			holder.stepName = (TextView) convertView.findViewById(R.id.se_enterstep_name);
			holder.stepStatus = (TextView) convertView.findViewById(R.id.se_enterstep_state);
			// Captured once per inflated row, before any bind can change the colour, so it holds
			// the layout's own colours.
			holder.stepStatusColors = holder.stepStatus.getTextColors();
			holder.rl_entry_steps = (RelativeLayout) convertView.findViewById(R.id.rl_entry_steps);
			convertView.setTag(holder);
		}
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		StoreEnterStepDto dto = mDatas.get(position);
		holder.stepName.setText(dto.getName());
		holder.stepStatus.setTextColor(holder.stepStatusColors);
		if(!isShow) {
			// Default mapping: status 1 shows complete and any other value shows not complete.
			if(dto.getStatus() == 1)
			{
				holder.stepStatus.setText(mContext.getResources().getString(R.string.se_enterstep_status_complete));
			}
			else
			{
				holder.stepStatus.setText(mContext.getResources().getString(R.string.se_enterstep_status_nocomplete));
			}
			
			// Overrides the default for the review step. For example, status 1 first becomes
			// complete, then is replaced by claiming. Status 2 maps to complete and 3 to claim
			// failed. A value such as 4 keeps the not-complete text set above.
			if(dto.getCode().equals("se_review"))
			{
				if(dto.getStatus() == 0)
				{
					holder.stepStatus.setText(mContext.getResources().getString(R.string.se_enterstep_status_nocomplete));
				}
				else if(dto.getStatus() == 1)
				{
					holder.stepStatus.setText(mContext.getResources().getString(R.string.se_enterstep_status_claiming));
				}
				else if(dto.getStatus() == 2)
				{
					holder.stepStatus.setText(mContext.getResources().getString(R.string.se_enterstep_status_complete));
				}
				else if(dto.getStatus() == 3)
				{
					holder.stepStatus.setText(mContext.getResources().getString(R.string.se_enterstep_status_claim_faile));
				}
			}
		}
		
		if(isShow) {
			// Only the row with sort 1 can show text. It shows licenceStateText only when
			// licenceState is exactly "1" and the text is non-empty; every other case sets an
			// empty string.
			if(dto.getSort() == 1) {
				if(!TextUtils.isEmpty(licenceState) && licenceState.equals("1")) {
					if(!TextUtils.isEmpty(licenceStateText)) {
						holder.stepStatus.setText(licenceStateText);
						// The colour is set here; every bind first restores the layout's colour, so
						// a recycled view does not carry it into later rows.
						holder.stepStatus.setTextColor(mContext.getResources().getColor(R.color.color_FF6969));
					} else {
						holder.stepStatus.setText("");
					}
				} else {
					holder.stepStatus.setText("");
				}
			} else {
				holder.stepStatus.setText("");
			}
		}
		
		
		return convertView;
	}
	
	private class ViewHolder 
	{
		TextView stepName;
		TextView stepStatus;
		ColorStateList stepStatusColors;
		RelativeLayout rl_entry_steps;
	}
	/**
	 * Takes effect on the next bind. Call notifyDataSetChanged for rows already on screen to
	 * change.
	 */
	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}
}
