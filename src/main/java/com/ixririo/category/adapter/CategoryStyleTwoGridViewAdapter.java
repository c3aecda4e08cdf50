/*
 * Shows a list of StoryExpandDTO stories as rows of two cells, the left cell from index 2r and the
 * right cell from 2r+1 for row r. getView inflates a row or reuses a recycled one, and keeps its
 * child views in a GridViewHolder stored under the R.id.view_story tag key. Each cell gets a
 * media-type badge, a play count and a square cover thumbnail loaded through PhotoManager. On the
 * last row of an odd-sized list the right image is hidden.
 */
package com.ixririo.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixririo.publiccomponent.adapter.MVPBaseAdapter;
import com.ixririo.publiccomponent.entity.StoryExpandDTO;
import com.ixririo.publiccomponent.photoload.PhotoManager;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.ixririo.publiccomponent.view.MyImageView;
import com.pelmedor.commonlib.R;

import java.util.List;

public class CategoryStyleTwoGridViewAdapter extends MVPBaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Row r reads entries 2r and 2r+1 of this list.
	 */
	private List<StoryExpandDTO> mRemmends;
	/**
	 * Requested thumbnail width and height, giving a square cover from
	 * UrlHelpers.getThumbImageUrl.
	 */
	private final static int ICON_SIZE = 160;

	/**
	 * Keeps the caller's list itself rather than a copy.
	 */
	public CategoryStyleTwoGridViewAdapter(Context context,
			List<StoryExpandDTO> list) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		mRemmends = list;
	}

	// Each row shows two stories side by side
	@Override
	public int getCount() {
		// Row count is the list size divided by two, rounded up, e.g. 6 stories give 3 rows and
		// 7 give 4.
		return (mRemmends.size() + 1) / 2;
	}

	/**
	 * Rows carry no item object or stable id: getItem gives null and getItemId gives 0 for every
	 * position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = convertView;
		GridViewHolder holder;
		// With no recycled view, a new row is inflated and its holder is stored under the
		// view_story key, so a later reuse can find it.
		if (result == null) {
			result = inflater.inflate(R.layout.categorystyletworecomitemlayout,
					null);
			holder = GridViewHolder.findAndCacheViews(result);
			result.setTag(R.id.view_story, holder);
		} else {
			holder = (GridViewHolder) result.getTag(R.id.view_story);
		}
		// A recycled view with no holder under that key is dropped and replaced by a freshly
		// inflated row.
		if (holder == null) {
			result = inflater.inflate(R.layout.categorystyletworecomitemlayout,
					null);
			holder = GridViewHolder.findAndCacheViews(result);
			result.setTag(R.id.view_story, holder);
		}
		// The left cell always has data because the row count rounds up; for example, with 7
		// stories the last row, 3, reads index 6.
		StoryExpandDTO sLeft = mRemmends.get(position * 2);
		// Text stories hide the badge, audio stories get the audio icon, and every other media
		// type gets the video icon.
		if (sLeft.getMediaType() == StoryUtil.MediaType.text.value()) {
			holder.cstgTypeLeft.setVisibility(View.GONE);
		} else {
			holder.cstgTypeLeft.setVisibility(View.VISIBLE);
			if (sLeft.getMediaType() == StoryUtil.MediaType.audio.value()) {
				holder.cstgTypeIconLeft
						.setImageResource(R.drawable.categorystoryaudio);
			} else {
				holder.cstgTypeIconLeft
				.setImageResource(R.drawable.categorystoryvideo);
			}
		}
		holder.listingNumLeft.setText(""+sLeft.getPlayingCount());
		holder.imageViewLeft.setMediatType(sLeft.getMediaType());
		String urlLeft = UrlHelpers.getThumbImageUrl(sLeft.getCoverUrl(),
				ICON_SIZE, ICON_SIZE,FileServicerType.mvpPic);
		PhotoManager.getInstance().loadPhoto(holder.imageViewLeft, urlLeft,
				PhotoManager.DefaultPhotoType.storyPhoto, PhotoManager.PhotoShapeType.quadrate);
		// True only on the last row of an odd-sized list; for example, 7 stories at position 3
		// gives 6 == 6, so no right entry is read.
		if(position*2==mRemmends.size()-1){
			holder.imageViewRight.setVisibility(View.GONE);
		}else{
			// A recycled row may still have the right image set to GONE from an odd last row, so
			// it is made visible again here.
			holder.imageViewRight.setVisibility(View.VISIBLE);
			StoryExpandDTO sRight = mRemmends.get(position * 2 + 1);
			if (sRight.getMediaType() == StoryUtil.MediaType.text.value()) {
				holder.cstgTypeRight.setVisibility(View.GONE);
			} else {
				holder.cstgTypeRight.setVisibility(View.VISIBLE);
				if (sRight.getMediaType() == StoryUtil.MediaType.audio.value()) {
					holder.cstgTypeIconRight
							.setImageResource(R.drawable.categorystoryaudio);
				} else {
					holder.cstgTypeIconRight
							.setImageResource(R.drawable.categorystoryvideo);
				}
			}
			holder.listingNumRight.setText(""+sRight.getPlayingCount());
			holder.imageViewRight.setMediatType(sRight.getMediaType());
			String urlRight = UrlHelpers.getThumbImageUrl(sRight.getCoverUrl(),
					ICON_SIZE, ICON_SIZE,FileServicerType.mvpPic);
			PhotoManager.getInstance().loadPhoto(holder.imageViewRight,
					urlRight, PhotoManager.DefaultPhotoType.storyPhoto,
					PhotoManager.PhotoShapeType.quadrate);
		}
		return result;

	}

	/**
	 * Holds the child views of both halves of one row, so findViewById runs once per inflated row.
	 */
	private static class GridViewHolder {

		private View viewLeft;
		private View viewRight;
		private MyImageView imageViewLeft;
		private MyImageView imageViewRight;
		private LinearLayout cstgTypeLeft;
		private LinearLayout cstgTypeRight;
		private ImageView cstgTypeIconLeft;
		private ImageView cstgTypeIconRight;
		private TextView listingNumLeft;
		private TextView listingNumRight;

		/**
		 * The two halves are found by their containers, cstwil_left and cstwil_right. The same
		 * child ids are then looked up inside each container, so the halves share one layout and
		 * differ only by which container they sit in.
		 */
		private static GridViewHolder findAndCacheViews(View view) {
			GridViewHolder gridViewHolder = new GridViewHolder();
			gridViewHolder.viewLeft = view
					.findViewById(R.id.cstwil_left);
			gridViewHolder.viewRight = view
					.findViewById(R.id.cstwil_right);
			gridViewHolder.imageViewLeft = (MyImageView) gridViewHolder.viewLeft
					.findViewById(R.id.cstg_imageview);
			gridViewHolder.cstgTypeLeft = (LinearLayout) gridViewHolder.viewLeft
					.findViewById(R.id.cstg_storytype);
			gridViewHolder.cstgTypeIconLeft = (ImageView) gridViewHolder.viewLeft
					.findViewById(R.id.cstg_storytype_icon);
			gridViewHolder.listingNumLeft = (TextView) gridViewHolder.viewLeft
					.findViewById(R.id.cstg_storytype_des);
			gridViewHolder.imageViewRight = (MyImageView) gridViewHolder.viewRight
					.findViewById(R.id.cstg_imageview);
			gridViewHolder.cstgTypeRight = (LinearLayout) gridViewHolder.viewRight
					.findViewById(R.id.cstg_storytype);
			gridViewHolder.cstgTypeIconRight = (ImageView) gridViewHolder.viewRight
					.findViewById(R.id.cstg_storytype_icon);
			gridViewHolder.listingNumRight = (TextView) gridViewHolder.viewRight
					.findViewById(R.id.cstg_storytype_des);
			return gridViewHolder;
		}
	}
}
