/*
 * Backs a list of the user's published items with an optional multi-select edit mode. The
 * constructor copies the caller's items into sources_, and getView recycles rows through Holder
 * and fills them in setData. Selection is kept two ways: checkedHashMap holds each row position's
 * checkbox state, and checkedList holds the selected items themselves. Both are reset by
 * putChoose(false) whenever the list is replaced or trimmed, because positions shift. Every
 * selection change calls iShowOperate.show(true).
 */
package com.jh.news.mypublish.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.utils.DateUtils;
import com.jh.mypersonalpagerinterface.interfaces.IShowOperate;
import com.jh.news.mypublish.ui.interfaces.IViewDeal;
import com.jh.news.news.activity.NewsDialog;
import com.jh.news.news.callback.CollectDeleteCallback;
import com.jh.news.news.model.PublishDto;
import com.jh.news.news.model.ReturnNewsDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MypublishAdapter extends BaseAdapter {


	private Context context;
	/**
	 * The adapter's own list, so clearing or refilling it never alters the list the caller passed
	 * in.
	 */
	private List<PublishDto> sources_ = new ArrayList<PublishDto>();
	private LayoutInflater inflater;
	private PublishDto delPDto;
	private boolean inEdit;
	private IShowOperate iShowOperate;
	// 用来保存checkbox的选中情况
	private HashMap<Integer, Boolean> checkedHashMap;
	private CollectDeleteCallback collectDeleteCallback;
	/**
	 * Selected items in the order they were ticked; duplicates are kept out in onCheckedChanged.
	 */
	private List<PublishDto> checkedList;
	private OncheckedListener listener = new OncheckedListener();
	
	public MypublishAdapter(List<PublishDto> sources, Context context, CollectDeleteCallback collectDeleteCallback, IShowOperate iShowOperate) {

		sources_.clear();
		sources_.addAll(sources);
		this.context = context;
		inflater = LayoutInflater.from(context);
		if(checkedHashMap == null){
			checkedHashMap = new HashMap<Integer, Boolean>();
		}
		this.iShowOperate = iShowOperate;

		if(checkedList == null){
			checkedList = new ArrayList<PublishDto>();
		}
		// Seeds a false entry for every position, so getView finds an explicit state for each row.
		putChoose(false);

	}

	/**
	 * Writes the same state under keys 0 to size - 1; an empty list leaves the map untouched. Keys
	 * beyond the current size are not removed.
	 */
	private void putChoose(boolean choose){

		if(sources_ != null && sources_.size() > 0){
			for(int i = 0 ; i < sources_.size() ; i++){
				checkedHashMap.put(i, choose);
			}
		}


	}

	@Override
	public int getCount() {
		return sources_.size();
	}

	@Override
	public Object getItem(int position) {
		// Builds a new ReturnNewsDTO on every call, so callers get a converted copy rather than
		// the stored PublishDto.
		PublishDto publishDto = sources_.get(position);
		ReturnNewsDTO dto = new ReturnNewsDTO();
		dto.setNewsId(publishDto.getId());
		dto.setNewsState(publishDto.getNewsState());
		dto.setPicMinMore(publishDto.getImageUrl());
		dto.setPublishTime(publishDto.getPublishTime());
		dto.setPublishMethod(publishDto.getPublishMethod());
		dto.setPicCount(publishDto.getPicCount());
		dto.setPartName(publishDto.getPartName());
		dto.setTitle(publishDto.getTitle());
		dto.setDetailUrl(publishDto.getDetailUrl());
		dto.setMediaInfo(publishDto.getMediaInfo());
		dto.setCommentCount(publishDto.getCommentCount());
		// The source getter is spelled getFavorityCount, and it maps onto setFavoriteCount.
		dto.setFavoriteCount(publishDto.getFavorityCount());
		dto.setViewCount(publishDto.getViewCount());
		dto.setStatus(publishDto.getStatus());
		dto.setNewsType(publishDto.getNewsType());
		return dto;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}
	
	private class OncheckedListener implements CompoundButton.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The tag is the row position set in getView just before setChecked, so a recycled
			// checkbox reports its current row.
			int pos = (Integer) buttonView.getTag();

			checkedHashMap.put(pos, isChecked);

			PublishDto publishDto = sources_.get(pos);

			// Ticking adds the item only if it is absent, and unticking removes it; both paths
			// then ask the host to show its operation UI.
			if(isChecked){
				if(!checkedList.contains(publishDto)){
					checkedList.add(publishDto);
				}
			}else{
				checkedList.remove(publishDto);
			}

			if(iShowOperate != null){
				iShowOperate.show(true);
			}

		}

	}
	
	/**
	 * Cached on each inflated row through setTag, so findViewById runs only once per row view.
	 */
	public static class Holder {

		public SimpleDraweeView icon;
		public TextView title;
		public CheckBox checkBox;
		public View checkBoxParent;
		public TextView time;
		public TextView Image_count;
		public TextView partName;
		public ImageView news_type;
		public LinearLayout defaultLine;
		public LinearLayout ll_atlas_num;
	}

	private void setData(int position, Holder holder) {

		
		PublishDto publishDto = sources_.get(position);
		

		holder.title.setText(publishDto.getTitle());

		String partName_two = publishDto.getPartName();
		if (TextUtils.isEmpty(partName_two)) {
			partName_two = "未分组";
		}

		holder.partName.setText(partName_two);
		Date publishTime = publishDto.getPublishTime();
		holder.time
				.setText(DateUtils.setCommentReplyTime_NoYear(publishTime, true));

		String Url = publishDto.getImageUrl();

		// Only items with newsState 2 show the picture count, and only when it is positive. For
		// example, a picCount of 3 shows "3张", while 0 hides the whole block.
		if (publishDto.getNewsState() == 2) {
			holder.ll_atlas_num.setVisibility(View.VISIBLE);
			int count = publishDto.getPicCount();
			if (count > 0) {
				holder.Image_count.setText(String.valueOf(count) + "张");
			}else{
				holder.ll_atlas_num.setVisibility(View.GONE);
			}
		}else {
			holder.ll_atlas_num.setVisibility(View.GONE);
		}

		// With no image URL the thumbnail and the media-type icon are hidden and the plain divider
		// line is shown instead.
		if (TextUtils.isEmpty(Url)) {
			holder.icon.setVisibility(View.GONE);
			holder.defaultLine.setVisibility(View.VISIBLE);
			holder.news_type.setVisibility(View.GONE);

		} else {

			int newsType = publishDto.getPublishMethod();
			// publishMethod 1 shows the audio badge, 2 or 4 shows the video badge, and any other
			// value hides it.
			if (newsType == 1) {
				holder.news_type.setVisibility(View.VISIBLE);
				holder.news_type.setImageResource(R.drawable.fav_audio);
			} else if (newsType == 2 || newsType == 4) {
				holder.news_type.setVisibility(View.VISIBLE);
				holder.news_type.setImageResource(R.drawable.fav_video);
			} else {
				holder.news_type.setVisibility(View.GONE);
			}

			holder.icon.setVisibility(View.VISIBLE);
			holder.defaultLine.setVisibility(View.GONE);
			Uri uri = Uri.parse(Url);

			holder.icon.setImageURI(uri);
		}

	}

	/*
	 * 删除我的发表
	 */

	protected ProgressDialog dialogDelete;

	/**
	 * Asks for confirmation. The left button closes the prompt and opens a non-cancelable progress
	 * dialog held in dialogDelete, and the right button only closes the prompt.
	 */
	private void deleteCurrentFavourite() {
		final NewsDialog newsDialog = new NewsDialog(context, context
				.getString(R.string.clear_current_mybpulish), true);
		newsDialog.setLeftButtonOnClickListener(new View.OnClickListener() { // 删除本条

					@Override
					public void onClick(View v) {

						newsDialog.dismiss();
						dialogDelete = new ProgressDialog(context, context
								.getString(R.string.is_deleteing), false);
						dialogDelete.show();
					}
				});
		newsDialog.setRightButtonOnClickListener(new View.OnClickListener() { // 取消
					@Override
					public void onClick(View v) {
						newsDialog.dismiss();
					}
				});
		newsDialog.show();
	}

	View.OnClickListener clickListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The clicked view must carry its PublishDto as its tag; the item is kept in delPDto
			// before the prompt opens.
			PublishDto pDto = (PublishDto) v.getTag();
			delPDto = pDto;
			deleteCurrentFavourite(); // 弹出提醒
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_my_publish_item, null);

			holder = new Holder();

			holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			
			holder.partName = (TextView) convertView.findViewById(R.id.partname);
			holder.time = (TextView) convertView
					.findViewById(R.id.createdate);
			holder.Image_count = (TextView) convertView
					.findViewById(R.id.Image_count);
			holder.checkBoxParent = convertView.findViewById(R.id.checkboxparent);

			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			holder.defaultLine = (LinearLayout) convertView.findViewById(R.id.defaultline);
			holder.ll_atlas_num = (LinearLayout) convertView.findViewById(R.id.ll_atlas_num);
			holder.news_type = (ImageView) convertView
					.findViewById(R.id.news_type);
			convertView.setTag(holder);


		} else {
			holder = (Holder) convertView.getTag();
		}
		
		
		// The tag is set before setChecked. If setChecked fires the listener on a recycled row,
		// the state is therefore stored under this row's position.
		holder.checkBox.setOnCheckedChangeListener(listener);
		holder.checkBox.setTag(position);
		try{
			// A missing map entry leaves the checkbox as the recycled view last had it.
			Boolean checked = checkedHashMap.get(position);
			if(checked != null){
				holder.checkBox.setChecked(checked);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		// Edit mode only changes whether checkboxes are visible; the selection state is kept
		// either way.
		if(inEdit){
			holder.checkBoxParent.setVisibility(View.VISIBLE);
		}else{
			holder.checkBoxParent.setVisibility(View.GONE);
		}
		


		setData(position, holder);

		return convertView;
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public void notifyDataSetChanged(boolean inEdite) {
	}

	/**
	 * Replacing the data clears every selection, since old positions no longer refer to the same
	 * items.
	 */
	public void notifyDataSetChanged(List<PublishDto> list) {
		if (sources_ != null) {
			sources_.clear();
			sources_.addAll(list);
			putChoose(false);
			checkedList.clear();
			this.notifyDataSetChanged();
		}
	}
	
	public void notifyDataSetChanged_del(List<PublishDto> list) {
		// Removal uses the items' equals. The context must implement IViewDeal, or the cast below
		// fails when the list becomes empty.
		sources_.removeAll(list);
		if(sources_.isEmpty()){
			((IViewDeal) context).showNothing();
		}

		// Remaining items shift to new positions, so the selection is reset rather than carried
		// over.
		putChoose(false);
		checkedList.clear();
		this.notifyDataSetChanged();
	}

	public void setInEdite(boolean inEdite){
		this.inEdit = inEdite;
		this.notifyDataSetChanged();
	}


	/**
	 * Returns the live list, so changes the caller makes show up in the adapter's selection.
	 */
	public List<PublishDto> getCheckedList() {
		return checkedList;
	}


	/**
	 * Selecting all fills checkedList with every current item; clearing empties it.
	 */
	public void chooseAll(boolean chooseAll) {
		if(chooseAll){
			checkedList.clear();
			checkedList.addAll(sources_);
		}else{
			checkedList.clear();
		}

		if(checkedHashMap != null){
			// Only the values of existing keys are replaced. The map's structure does not change
			// while it is iterated, so the iteration stays valid.
			Iterator<Map.Entry<Integer, Boolean>> iterator = checkedHashMap.entrySet().iterator();
			while(iterator.hasNext()){
				Map.Entry<Integer, Boolean> next = iterator.next();
				if(chooseAll){
					checkedHashMap.put(next.getKey() , true);
				}else{
					checkedHashMap.put(next.getKey() , false);
				}
			}
			notifyDataSetChanged();
			if(iShowOperate != null){
				iShowOperate.show(true);
			}
		}

	}
}
