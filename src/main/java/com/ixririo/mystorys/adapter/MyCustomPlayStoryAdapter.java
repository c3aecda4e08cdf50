/*
 * Shows a numbered play list in which each row has a download status icon, the story name with its
 * one-based number, and a play icon. getView asks DownloadDataObserver whether the story id has
 * been downloaded and picks the local or remote icon through ThemeUtil. Tapping a play icon
 * records that story's id in hiddenPlayIds and hides the icon. Every later bind checks that set,
 * so the icon stays hidden for that story even when its row view is recycled for other stories.
 */
package com.ixririo.mystorys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixririo.mystorys.util.ThemeUtil;
import com.ixririo.publiccomponent.adapter.MVPBaseAdapter;
import com.ixririo.publiccomponent.db.DownloadDataObserver;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyCustomPlayStoryAdapter extends MVPBaseAdapter {
	private LayoutInflater inflater;
	private List<MediaDTO> mStories ;
	private Context mContext;
	private DownloadDataObserver dataObserver;
	/**
	 * Ids of stories whose play icon was tapped; nothing here removes an id, so a hidden icon
	 * stays hidden for the life of the adapter.
	 */
	private Set<Object> hiddenPlayIds = new HashSet<Object>();

	public MyCustomPlayStoryAdapter(Context context,List<MediaDTO> storyLists) {
		mStories = storyLists;
		inflater = LayoutInflater.from(context);
		mContext = context;
		dataObserver = DownloadDataObserver.getInst(mContext);
	}

	@Override
	public int getCount() {
		return mStories.size();
	}

	/**
	 * Unlike the other adapters, getItem returns the story and getItemId returns its position.
	 */
	@Override
	public Object getItem(int position) {
		return mStories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View currentView = convertView;
		ViewHolder holder = null;
		if(currentView == null){
			currentView = inflater.inflate(R.layout.mystorylistitemlayout, null);
			holder = ViewHolder.findAndCacheViews(currentView);
			currentView.setTag(holder);
		}else{
			holder = (ViewHolder)currentView.getTag();
		}

		MediaDTO story = mStories.get(position);
		//判断是否本地下载
		if(dataObserver.hasDownLoaded(story.getId())){
			holder.placeStatus.setImageResource(ThemeUtil.getInstance().getDrawableResId(mContext, "icon_local"));//本地状态
		}else{
			holder.placeStatus.setImageResource(ThemeUtil.getInstance().getDrawableResId(mContext, "icon_remote"));//没有下载的状态
		}


		// The number shown is position plus one, so the first row, at position 0, is numbered 1;
		// the layout of number and name comes from the playlist_format string.
		holder.storyName.setText(String.format(mContext.getString(R.string.playlist_format), position+1, story.getName()));//序号+故事名称
		holder.playStatus.setOnClickListener(clickListener);
		// The tag holds the whole MediaDTO under the tag_position key, which the click listener
		// reads back to get the story id.
		holder.playStatus.setTag(R.id.tag_position, story);
		// Visibility is set on every bind from the hidden set, because a recycled play icon may
		// have been hidden for another story.
		holder.playStatus.setVisibility(hiddenPlayIds.contains(story.getId()) ? View.GONE : View.VISIBLE);
		return currentView;

	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//对播放状态的处理,隐藏当前的
			hiddenPlayIds.add(((MediaDTO) v.getTag(R.id.tag_position)).getId());
			// Hides the tapped icon at once, and the refresh makes the other rows rebind against
			// the updated set.
			v.setVisibility(View.GONE);
			notifyDataSetChanged();
		}
	};

	private static class ViewHolder {
		private ImageView placeStatus;//本地和远程
		private TextView storyName;//故事名称
		private ImageView playStatus;//播放或暂停
		private static ViewHolder findAndCacheViews(final View view) {
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.placeStatus = (ImageView)view.findViewById(R.id.place_playlist_icon);
			viewHolder.playStatus = (ImageView)view.findViewById(R.id.playlist_go_into);
			viewHolder.storyName = (TextView) view.findViewById(R.id.playlist_name);
			return viewHolder;
		}

	}

}
