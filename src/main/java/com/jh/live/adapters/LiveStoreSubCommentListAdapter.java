/*
 * Shows at most three comments, each as a plain TextView whose text is the user name and the
 * comment content in two colors. A list passed to the constructor or to notifyDataChanged replaces
 * the shown comments and is cut to its first three entries. getCount applies the same cap of
 * three.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.LiveStoreCommentDetail;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreSubCommentListAdapter  extends BaseAdapter{
	private List<LiveStoreCommentDetail> list;
	private LayoutInflater inflater;
	private Context  context ;
	public LiveStoreSubCommentListAdapter(Context context ,List<LiveStoreCommentDetail> list){
		addListData(list);
		if(context!=null){
			this.inflater = LayoutInflater.from(context);
		}
		this.context = context ;
	}
	
	public void notifyDataChanged(List<LiveStoreCommentDetail> list) {
		addListData(list);
		notifyDataSetChanged();
	}
	

	/**
	 * Copies the elements into the adapter's own list and then cuts it to the first three entries
	 * as a subList view, so later changes to the caller's list do not show here. The list argument
	 * must not be null, because addAll is called on it.
	 */
	private void addListData(List<LiveStoreCommentDetail> list) {
		if(this.list==null){
			this.list = new ArrayList<LiveStoreCommentDetail>();
		}
		this.list.clear();
		this.list.addAll(list);
		if(this.list.size()>3){
			this.list = this.list.subList(0, 3);
		}
	}

	@Override
	public int getCount() {
		int size = 0;
		if(list != null){
			size = list.size()>3?3:list.size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return (list==null || list.size() == 0?null:list.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler vh ;    
		if (convertView == null){
			vh = new ViewHodler();
			// Rows are TextViews built in code with the adapter's context, not inflated from a
			// layout.
			convertView = new TextView(context);
			convertView.setTag(vh);
		}else{
			vh = (ViewHodler) convertView.getTag();
			
		}
		// String.valueOf in the next statement turns a null user name or content into the text
		// "null".
		LiveStoreCommentDetail liveStoreCommentDetail = list.get(position);
		// 用户名和评论内容先转义，避免被当作HTML解析
		String content ="<font color='#87BA4B'>"+TextUtils.htmlEncode(String.valueOf(liveStoreCommentDetail.getUserName()))+"：</font>" + "<font color='#333333'>"+
				TextUtils.htmlEncode(String.valueOf(liveStoreCommentDetail.getContent()))+"</font>";
		((TextView) convertView).setTextSize(13);
		((TextView) convertView).setText(Html.fromHtml(content));
		// The single-float setTextSize call used for 13 measures in scaled pixels, so the text
		// follows the user's font size setting.
		return convertView;
	}


	public class ViewHodler{
		 TextView  phones;
	}
	
}
