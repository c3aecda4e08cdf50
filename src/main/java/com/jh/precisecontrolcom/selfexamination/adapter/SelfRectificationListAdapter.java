/*
 * Lists rectification records, each with a title built from the store name and rectification
 * number, the end time, the examiner, a status label with matching background and text color, and
 * a source label. Status and source arrive as string codes and the private helpers map them;
 * unknown codes give an empty label. Tapping a row builds the same title and opens
 * ReorganizeControlActivity with a type derived from the status, plus the record id and source.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.activitys.ReorganizeControlActivity;
import com.jh.precisecontrolcom.selfexamination.model.ReorganizeData;
import com.jh.precisecontrolcom.selfexamination.net.dto.SelfRectificationListDto;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自查整改列表的适配器
 * 
 * 
 */
public class SelfRectificationListAdapter extends RecyclerView.Adapter<SelfRectificationListAdapter.ViewHolder> {
	private TaskSelfCheckDoStateListAdapter taskDetailListImageAdapter;
	private Context context;
	private RecycleViewDivider recycleViewDivider;
	/**
	 * The caller's list is kept by reference, not copied, and may be null until setData supplies
	 * one; getItemCount treats null as empty.
	 */
	private List<SelfRectificationListDto.SelfReform> mdto;
	private String fromWhichPage;
	private AdapterView.OnItemClickListener mClickListener;
	private Map<Integer, Boolean> map = new HashMap<>();

	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private TextView reform_item_option;
		private TextView reform_item_time;
		private TextView reform_item_status;
		private TextView reform_item_person;
		private TextView reform_item_source;
		private LinearLayout reform_item_line;


		public ViewHolder(View view) {
			super(view);
			reform_item_option = (TextView) view.findViewById(R.id.reform_item_option);
			reform_item_person = (TextView) view.findViewById(R.id.reform_item_person);
			reform_item_source = (TextView) view.findViewById(R.id.reform_item_source);
			reform_item_time = (TextView) view.findViewById(R.id.reform_item_time);
			reform_item_status = (TextView) view.findViewById(R.id.reform_item_status);
			reform_item_line = (LinearLayout) view.findViewById(R.id.reform_item_line);
			reform_item_line.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The position indexes mdto directly; a click during a data change can give -1 and
			// is ignored.
			int position = getAdapterPosition();
			if (position == RecyclerView.NO_POSITION) {
				return;
			}
			SelfRectificationListDto.SelfReform taskOverViewDto = mdto.get(position);
			ReorganizeData reorganizeData=new ReorganizeData(taskOverViewDto.getReformStartTime(),taskOverViewDto.getReformEndTime(),
					taskOverViewDto.getExamineUserName(),taskOverViewDto.getId());
			// The status is turned into the activity's type by getReorganizeType, e.g. state "3"
			// gives 8, and the title uses the same format string as the bound row.
			ReorganizeControlActivity.toStartAcitivty(context, getReorganizeType(taskOverViewDto.getReformState()),
					String.format(context.getResources().getString(R.string.store_rectification_num),
							taskOverViewDto.getStoreName(), taskOverViewDto.getReformNum()),
					taskOverViewDto.getId(),taskOverViewDto.getReformSource());
		}
	}

	public SelfRectificationListAdapter(Context context, List<SelfRectificationListDto.SelfReform> dto, String fromWhichPage) {
		this.context = context;
		this.mdto = dto;
		this.fromWhichPage = fromWhichPage;
	}
	/**
	 * A null model is ignored, which keeps the previous list and skips the refresh.
	 */
	public void setData(List<SelfRectificationListDto.SelfReform> model) {
		if(model!=null){
			mdto = model;
			notifyDataSetChanged();
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view =
				LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_reform_self, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		SelfRectificationListDto.SelfReform taskOverViewDto = mdto.get(position);
		holder.reform_item_option.setText(String.format(context.getResources().getString(R.string.store_rectification_num),
				taskOverViewDto.getStoreName(), taskOverViewDto.getReformNum()));
		holder.reform_item_time.setText(taskOverViewDto.getReformEndTime());
		// All three status-based calls take the same state so label, background and color agree;
		// the "1".equals form lets each mapper accept null.
		holder.reform_item_status.setText(getText(taskOverViewDto.getReformState()));
		holder.reform_item_status.setBackgroundResource(getBgResource(taskOverViewDto.getReformState()));
		holder.reform_item_status.setTextColor(ContextCompat.getColor(context, getTextColor(taskOverViewDto.getReformState())));
		holder.reform_item_person.setText(taskOverViewDto.getExamineUserName());
		holder.reform_item_source.setText(getSource(taskOverViewDto.getReformSource()));
	}
	  /**
	   * Statuses "2" and "4" share a drawable, and any other value, null included, falls back to
	   * that same drawable.
	   */
	  private int getBgResource(String status){
			if("1".equals(status)){
				return R.drawable.border_reform_check_ff6a43;
			}else if("2".equals(status) || "4".equals(status)){
				return R.drawable.border_reform_check_2cd773;
			}else if("3".equals(status)){
				return R.drawable.border_reform_check_ff9f23;
			}else{
				return R.drawable.border_reform_check_2cd773;
			}
		}
		/**
		 * Unlike the background, an unknown status gets its own color, self_inspect_99a0b6, rather
		 * than the one used for "2" and "4".
		 */
		private int getTextColor(String status){
			if("1".equals(status)){
				return R.color.self_inspect_FF6A34;
			}else if("2".equals(status) || "4".equals(status)){
				return R.color.rgb2cd773;
			}else if("3".equals(status)){
				return R.color.self_inspect_ff9f23;
			}else{
				return R.color.self_inspect_99a0b6;
			}
		}
		/**
		 * Maps "1" to pending rectification, "2" and "4" to rectified, and "3" to overdue; any
		 * other value shows nothing.
		 */
		private String getText(String status){
			if("1".equals(status)){
				return "待整改";
			}else if("2".equals(status) || "4".equals(status)){
				return "已整改";
			}else if("3".equals(status)){
				return "已超期";
			}else{
				return "";
			}
		}
	/**
	 * Maps "0" to self-rectification self-check, "1" to electronic patrol, "2" to AI smart patrol
	 * and "3" to patrol law enforcement; other codes give an empty string.
	 */
	private String getSource(String source){
		if("0".equals(source)){
			return "自改自查";
		}else if("1".equals(source)){
			return "电子巡查";
		}else if("2".equals(source)){
			return "AI智能巡查";
		}else if("3".equals(source)){
			return "巡查执法";
		}else{
			return "";
		}
	}
	@Override
	public int getItemCount() {
		return null != mdto && mdto.size() > 0 ? mdto.size() : 0;
	}
	
	 /**
	  * 1待整改 6 2已整改 7 3已超期 8
	  * @param state
	  * @return
	  */
	private int getReorganizeType(String state) {
		// Starting at 6 makes any unmatched state, null included, open as pending; "4" shares 7
		// with "2".
		int reorganizeType = 6;
		if ("1".equals(state)) {
			reorganizeType = 6;
		} else if ("2".equals(state)) {
			reorganizeType = 7;
		} else if ("3".equals(state)) {
			reorganizeType = 8;
		}else if ("4".equals(state)) {
			reorganizeType = 7;
		}
		return reorganizeType;
	}
}
