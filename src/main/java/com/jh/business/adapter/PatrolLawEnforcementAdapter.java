/*
 * Feeds an adapter-backed list widget with inspection option texts, one text row per
 * CorrectiveInspectionList, each prefixed with a bullet. getView reuses rows through a holder
 * stored in the view's tag, and updateUi fills that holder from the item at the given position.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.business.net.returnDto.CorrectiveInspectionList;
import com.pelmedor.commonlib.R;

import java.util.List;

public class PatrolLawEnforcementAdapter extends BaseAdapter {
	
	private List<CorrectiveInspectionList> otherList = null;
	private Context context = null;
	
	public PatrolLawEnforcementAdapter(List<CorrectiveInspectionList> motherList,
			Context mcontext) {
		this.otherList = motherList;
		this.context = mcontext;
	}

	public int getCount()
	{
		return otherList.size();
	}

	public Object getItem(int position)
	{
		return otherList.get(position);
	}

	public long getItemId(int position)
	{
		return 0L;
	}
	
	/**
	 * Replaces the list without calling notifyDataSetChanged, so the caller must do that for the
	 * widget to redraw.
	 */
	public void setListData(List<CorrectiveInspectionList> motherList){
		this.otherList = motherList;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		VoucherOtherViewHolder mHolder;
		// Only a fresh row is inflated and given a holder in its tag; a recycled convertView
		// already carries one, which the else branch reads back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_patrol_law_enforcement_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.patrol_law_enforment_item = (TextView)convertView.findViewById(R.id.patrol_law_enforment_item);
			convertView.setTag(mHolder);
		}else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}

		final CorrectiveInspectionList check = otherList.get(position);

		updateUi(mHolder,check);
		
		return convertView;
	}
	
		private void updateUi(VoucherOtherViewHolder mHolder,CorrectiveInspectionList check){
			//符号·
			String problem = "\u00b7 ";
			// The bullet and a space are prepended, so an option text such as "Fire exit" is shown
			// as "· Fire exit".
			mHolder.patrol_law_enforment_item.setText(problem + check.getInspectOptionText());
		}


		
		/**
		 * Caches the single text view of a row so getView avoids repeated lookups.
		 */
		public class VoucherOtherViewHolder {
			TextView patrol_law_enforment_item;
		}
		 

}
