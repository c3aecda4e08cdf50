/*
 * List adapter for the user's comments. It keeps its own copy of the rows, filled by the
 * constructor and replaced by notifyDataSetChanged(list). getView reuses row views through a
 * Holder tag and fills them in setData, which uses the first entry of each comment's newsInfoDTOs.
 * setData shows the comment text with smileys, prefixed by who replied to whom when the comment
 * has parent content, plus the news title, time, thumbnail and a media-type badge.
 */
package com.jh.news.mycomment.view.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.common.utils.DateUtils;
import com.jh.live.utils.SmileyParser;
import com.jh.news.mycomment.model.dto.MyCommentBean;
import com.jh.news.mycomment.model.dto.MyCommentBeanItem;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 评论适配器
 */
public class MyCommentAdapter extends BaseAdapter {
	/**
	 * Private copy of the rows; getSources returns this list itself, and the activity reads its
	 * last entry for paging.
	 */
	private List<MyCommentBean> sources_ = new ArrayList<MyCommentBean>();
	private Context context;
	private LayoutInflater inflater;
	protected ProgressDialog dialogDelete;
	
	public static class Holder{
		public SimpleDraweeView icon;
		public TextView commentContent;
		public TextView newsTitle;
		public TextView time;
		public ImageView news_type;
		public View iconPlace;
	}
	
	/**
	 * The given list is copied, so later changes to the caller's list show up only after
	 * notifyDataSetChanged(list).
	 */
	public MyCommentAdapter(Context context, List<MyCommentBean> sources){
		this.sources_.clear();
		this.sources_.addAll(sources);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return sources_.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public List<MyCommentBean> getSources() {
		return sources_;
	}

	private void setData(int position,Holder holder){
		MyCommentBean myCommentBean = sources_.get(position);
		// Each comment's text, names and ids come from the first entry of its newsInfoDTOs.
		MyCommentBeanItem myCommentBeanItem = myCommentBean.getNewsInfoDTOs().get(0);
		String content = myCommentBeanItem.getContent();
		String parentContent = myCommentBeanItem.getParentContent();
		String replyUserName = myCommentBeanItem.getReplyUserName();
		String replyUserId = myCommentBeanItem.getReplyUserId();
		String newsTitle = myCommentBean.getNewsTitle();
		Date commentTime = myCommentBean.getCommentTime();
		String userName = myCommentBeanItem.getUserName();
		String userId = myCommentBeanItem.getUserId();
		// Without parent content this is a plain comment, shown as its smiley-converted text only.
		if(TextUtils.isEmpty(parentContent)){
			Spanned replace = (Spanned) SmileyParser.getInstance().replace(content);
			SpannableStringBuilder commBuilder = new SpannableStringBuilder();
			commBuilder.append(replace);
			holder.commentContent.setText(commBuilder);
		}else{
			// Names matching the logged-in user become "我" before the "匿名" fallback is checked;
			// e.g. own userId and an empty reply name give "我 回复 匿名:" followed by the content.
			if(userId.equals(ILoginService.getIntance().getLoginUserId())){
				userName = "我";
			}
			if(replyUserId.equals(ILoginService.getIntance().getLoginUserId())){
				replyUserName = "我";
			}
			if(TextUtils.isEmpty(replyUserName)){
				replyUserName = "匿名";
			}
			SpannableStringBuilder commBuilder = new SpannableStringBuilder();
			Spanned replace = (Spanned) SmileyParser.getInstance().replace(content);
			// Both names are HTML-encoded so that characters in user names are not read as markup
			// by Html.fromHtml.
			String htmlStr = "<font color ='#000000'>"
					+ TextUtils.htmlEncode(String.valueOf(userName))
					+ "</font>"
					+ "<font color ='#999999'>"
					+ " 回复 "
					+ "</font>"
					+ "<font color ='#000000'>"
					+ TextUtils.htmlEncode(replyUserName)
					+ ":</font>"
					+ "<font color ='#999999'>" 
					+  ""
					+ "</font>";
			Spanned fromHtml = Html.fromHtml(htmlStr);
			
			// The coloured reply prefix goes first and the smiley-converted content after it, in
			// one builder.
			commBuilder.append(fromHtml).append(replace);
			holder.commentContent.setText(commBuilder);
		}
		
		holder.newsTitle.setText(newsTitle);
		holder.time.setText(DateUtils.setCommentReplyTime_NoYear(commentTime, true));
		String newsPhoto = myCommentBean.getNewsPhoto();
		// With no photo both the thumbnail and its placeholder are hidden, and the type badge is
		// left as it was.
		if(TextUtils.isEmpty(newsPhoto)){
			holder.icon.setVisibility(View.GONE);
			holder.iconPlace.setVisibility(View.GONE);
		}else{
			holder.iconPlace.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageURI(newsPhoto);
			int newsType = myCommentBean.getPublishMethod();
			// Badge choice: 1 gets the audio icon, 2 or 4 the video icon, and any other value
			// hides the badge.
			if(newsType == 1){
				holder.news_type.setVisibility(View.VISIBLE);
				holder.news_type.setImageResource(R.drawable.fav_audio);
			}else if(newsType == 2 || newsType == 4){
				holder.news_type.setVisibility(View.VISIBLE);
				holder.news_type.setImageResource(R.drawable.fav_video);
			}else{
				holder.news_type.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A new row is inflated only when there is no recycled view; recycled views reuse the
		// Holder stored in their tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.activity_my_comment_item, null);
			holder = new Holder();
			
			holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.icon);
			holder.commentContent = (TextView) convertView.findViewById(R.id.commentconent);
			holder.newsTitle = (TextView) convertView.findViewById(R.id.newstitle);
			holder.time = (TextView)convertView.findViewById(R.id.commenttime);
			holder.news_type = (ImageView) convertView.findViewById(R.id.news_type);
			holder.iconPlace = convertView.findViewById(R.id.icon_place);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		setData(position, holder);
		return convertView;
	}

	@Override
	public void notifyDataSetChanged(){
		super.notifyDataSetChanged();
	}
	
	/**
	 * 更新数据
	 * @param list
	 */
	public void notifyDataSetChanged(List<MyCommentBean> list){
		// Replaces every row with the given list and refreshes the view; the activity passes
		// either the new first page or the whole accumulated list.
		if(sources_ != null){
			sources_.clear();
			sources_.addAll(list);
			notifyDataSetChanged();
		}
	}

}
