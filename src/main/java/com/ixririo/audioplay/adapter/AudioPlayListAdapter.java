/*
 * Fills each row of an audio play list from a list of MediaDTO items: the title, a cover
 * thumbnail, a lock indicator and a price or purchase badge. getView inflates a row only when no
 * recycled view is given and caches the row's child views in a StoryViewHolder stored as the
 * view's tag, so recycled rows skip the lookups. The adapter keeps the list reference it was given
 * rather than a copy, so the caller must call notifyDataSetChanged after changing that list. Lock
 * and price states are looked up per row from CategoryEncryptedDialog, CategoryAuthManage and
 * PayManager each time a row is bound.
 */
package com.ixririo.audioplay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.photoload.PhotoManager;
import com.ixririo.publiccomponent.rightsmanage.CategoryAuthManage;
import com.ixririo.publiccomponent.rightsmanage.CategoryEncryptedDialog;
import com.ixririo.publiccomponent.rightsmanage.CategoryEncryptedDialog.CategoryEncryptedStatus;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.ixririo.publiccomponent.view.MyImageView;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.List;

public class AudioPlayListAdapter extends BaseAdapter {
	private List<MediaDTO> mMedias;
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Thumbnail edge in pixels, passed as both width and height when building the cover URL, so
	 * every requested cover is square.
	 */
	private static final int ICON_SIZE = 160;

	public AudioPlayListAdapter(Context context,List<MediaDTO> dtos) {
		super();
		this.mContext = context;
		this.mMedias = dtos;
		this.inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return this.mMedias.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mMedias.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoryViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.audioplaylistitemlayout,
					null);
			// The holder is built once per inflated row and reused by every later bind of that
			// view.
			viewHolder = StoryViewHolder.findAndCacheViews(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StoryViewHolder) convertView.getTag();
		}

		// 构造要显示的数据对象
		MediaDTO story = this.mMedias.get(position);

		viewHolder.titleView.setText(story.getName());

		// Set on every bind, not only at inflation, so a recycled row never shows this view.
		viewHolder.ageRegionView.setVisibility(View.GONE);

		// Rewritten on each bind so a recycled view always carries the position of the row it now
		// shows.
		viewHolder.pictureView.setTag(R.id.tag_position, position);
		
		viewHolder.pictureView.setMediatType(story.getMediaType());
		String url = story.getCoverUrl();
		// With no cover URL the default drawable is set explicitly, otherwise a recycled row would
		// keep the previous item's cover.
		if(!TextUtils.isEmpty(url)){
			String photoUri = UrlHelpers.getThumbImageUrl(url,
					ICON_SIZE, ICON_SIZE, FileServicerType.mvpPic);

			PhotoManager.getInstance().loadPhoto(viewHolder.pictureView, photoUri,
					PhotoManager.DefaultPhotoType.storyPhoto,
					PhotoManager.PhotoShapeType.quadrate);
			
		}else{
			viewHolder.pictureView.setImageResource(R.drawable.default_picture);
		}
		
		viewHolder.titleView.setTag(R.id.tag_position, position);
		
		// Three cases: lock shows an enabled indicator, open shows the same indicator disabled,
		// and any other status falls through to the category's auth status.
		CategoryEncryptedStatus encStatusRight = CategoryEncryptedDialog
				.getInstance(mContext).getCategoryEncryptedStatus(story.getCategoryId());
		if (encStatusRight == CategoryEncryptedStatus.lock) {
			viewHolder.lock_unlock_status.setVisibility(View.VISIBLE);
			viewHolder.lock_unlock_status.setEnabled(true);
		} else if (encStatusRight == CategoryEncryptedStatus.open) {
			viewHolder.lock_unlock_status.setVisibility(View.VISIBLE);
			viewHolder.lock_unlock_status.setEnabled(false);
		} else {
			viewHolder.lock_unlock_status.setVisibility(View.GONE);
			// Only for categories that are neither lock nor open: an authorised category shows the
			// enabled indicator, otherwise it stays hidden.
			boolean isAuthStatus = CategoryAuthManage.getInstance(mContext)
					.getCategoryAuthStatus(story.getCategoryId());
			if (isAuthStatus == true) {
				viewHolder.lock_unlock_status.setVisibility(View.VISIBLE);
				viewHolder.lock_unlock_status.setEnabled(true);
			} else {
				viewHolder.lock_unlock_status.setVisibility(View.GONE);
			}
		}
		
		//价格
		String storyBuyInfo =  PayManager.getInstance().getStoryBuyInfo(story.getCategoryId(),story.getId());
		// An empty or null buy info hides the badge; "-1" shows the lock_category image, "-2" the
		// unlock_category image, and any other value is shown as price text, so "9.9" sets tvPrice
		// to "9.9" and hides the image.
		if (!TextUtils.isEmpty(storyBuyInfo)) {
			viewHolder.buyLayout.setVisibility(View.VISIBLE);
			if(storyBuyInfo.equals("-1")){
				
				viewHolder.tvPrice.setVisibility(View.GONE);
				viewHolder.tvPriceImg.setVisibility(View.VISIBLE);
				
				viewHolder.tvPriceImg.setImageResource(R.drawable.lock_category);
			}else if(storyBuyInfo.equals("-2")){
				viewHolder.tvPrice.setVisibility(View.GONE);
				viewHolder.tvPriceImg.setVisibility(View.VISIBLE);
				viewHolder.tvPriceImg.setImageResource(R.drawable.unlock_category);
			}else{
				viewHolder.tvPrice.setVisibility(View.VISIBLE);
				viewHolder.tvPriceImg.setVisibility(View.GONE);
				viewHolder.tvPrice.setText(storyBuyInfo);
			}

		} else {
			// INVISIBLE rather than GONE keeps the badge's space, so rows with and without a price
			// keep the same layout.
			viewHolder.buyLayout.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Caches the row's child views so getView doesn't call findViewById on every bind; some fields
	 * are looked up but never written by the adapter.
	 */
	private static class StoryViewHolder {
		private MyImageView pictureView;
		private TextView titleView;
		private TextView authorView;
		private TextView ageRegionView;
		private TextView uploadTimeView;
		private ImageView lock_unlock_status;
		private TextView tvPrice;
		private LinearLayout buyLayout;
		private ImageView tvPriceImg;

		public static StoryViewHolder findAndCacheViews(View view) {

			StoryViewHolder viewHolder = new StoryViewHolder();
			viewHolder.pictureView = (MyImageView) view
					.findViewById(R.id.picture);
			viewHolder.titleView = (TextView) view.findViewById(R.id.title);
			viewHolder.authorView = (TextView) view.findViewById(R.id.author);
			viewHolder.ageRegionView = (TextView) view
					.findViewById(R.id.age_region);
			viewHolder.uploadTimeView = (TextView) view
					.findViewById(R.id.upload_time);

			viewHolder.lock_unlock_status = (ImageView) view
					.findViewById(R.id.lock_unlock_status);
			viewHolder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
			viewHolder.buyLayout = (LinearLayout) view.findViewById(R.id.ll_buy);
			viewHolder.tvPriceImg = (ImageView) view.findViewById(R.id.tv_price_img);
			return viewHolder;
		}
	}
}
