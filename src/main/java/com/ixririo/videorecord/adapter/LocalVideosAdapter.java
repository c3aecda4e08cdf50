/*
 * Binds a list of LocalVideoDTO rows into a list view, showing each item's name, creation time,
 * length, a rounded thumbnail loaded in the background from its local path, and its selected and
 * playing state. getView reuses row views through a ViewHolder kept in the row's tag, and it
 * stores the row position in the tags of the clickable children so the shared listeners can find
 * the item. Selection allows one item at a time: clickListener unmarks the item at oldPosSlected
 * and the last radio button, marks the tapped one, and reports the position to the
 * LocalVideoOperate set through setVideoOperate. updateData clears and refills the list given to
 * the constructor, so that list must support clear and addAll.
 */
package com.ixririo.videorecord.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixririo.publiccomponent.adapter.MVPBaseAdapter;
import com.ixririo.publiccomponent.util.ThemeUtil;
import com.ixririo.publiccomponent.view.RoundedImageView;
import com.ixririo.videorecord.entity.LocalVideoDTO;
import com.ixririo.videorecord.util.AsyncImageLoader;
import com.pelmedor.commonlib.R;

import java.util.List;

public class LocalVideosAdapter extends MVPBaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	private List<LocalVideoDTO> mDtos;
	private AsyncImageLoader imageLoader;
	private LocalVideoOperate videoOperate;
	/**
	 * Radio button that clickListener last marked as selected, kept so the next tap can unmark it
	 * without rebinding the list.
	 */
	private RadioButton mOldRadioButton;
	private static final int CORNERRADIUS = 30; // 为UIImageView设置圆角的半径 
	private static final int BORDERWIDTH = 6; // 边框宽度 
	/**
	 * Position of the last tapped item, or -1 when nothing is selected yet; clickListener reads it
	 * to unmark the old item before marking the new one.
	 */
	private int oldPosSlected = -1;
	private int oldPosPlay = -1;
	
	/**
	 * Holds the caller's list by reference, not a copy, so updateData and the click handlers
	 * change the caller's DTOs and list contents directly.
	 */
	public LocalVideosAdapter(Context mContext, List<LocalVideoDTO> mDtos) {
		this.mContext = mContext;
		this.mDtos = mDtos;
		inflater = LayoutInflater.from(mContext);
		imageLoader = new AsyncImageLoader();
	}
	/**
	 * Clears and refills the existing list instead of replacing the reference. If the argument is
	 * the same list object, its contents are kept as they are.
	 */
	public void updateData(List<LocalVideoDTO> mDtos){
		// The same-object check matters: clearing first and then calling addAll on that same list
		// would empty it.
		if(this.mDtos != mDtos){
			this.mDtos.clear();
			this.mDtos.addAll(mDtos);
		}
		// Runs in both branches so rows are redrawn even when the caller changed the shared list
		// in place and passed it back.
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mDtos.size();
	}

	@Override
	public Object getItem(int position) {
		return mDtos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids are not stable across updateData calls that reorder or
		// remove items.
		return position;
	}

	/**
	 * Caches the child views of one row layout so a recycled row does not repeat its findViewById
	 * lookups on every bind.
	 */
	private static class ViewHolder {
		private RadioButton audioSelected;
		private ImageButton audioStatus;
		private TextView audioLength;
		private TextView audioName;
		private TextView audioCreateTime;
		private RelativeLayout audioLayout;
		private RoundedImageView videoInfo;

		private static ViewHolder findAndCacheViews(View view) {
			ViewHolder holder = new ViewHolder();
			holder.audioSelected = (RadioButton) view.findViewById(R.id.localaudioitem_radio);
			holder.audioStatus = (ImageButton) view.findViewById(R.id.localaudioitem_play);
			holder.audioLength = (TextView) view.findViewById(R.id.localaudioitem_length);
			holder.audioName = (TextView) view.findViewById(R.id.localaudioitem_name);
			holder.audioCreateTime = (TextView) view.findViewById(R.id.localaudioitem_time);
			holder.audioLayout = (RelativeLayout) view.findViewById(R.id.localaudioitem_layout);
			holder.videoInfo = (RoundedImageView)view.findViewById(R.id.localvideo_info);
			return holder;
		}
	}
	@SuppressWarnings("deprecation")
	@SuppressLint({ "ResourceAsColor", "NewApi" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available; the holder is built once and
		// stored in the tag for later reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.localvideositemlayout, null);
			holder = ViewHolder.findAndCacheViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final LocalVideoDTO dto = mDtos.get(position);
		holder.audioName.setText(dto.getAudioName());
		holder.audioCreateTime.setText(dto.getAudioCreateTime());
		holder.audioLength.setText(dto.getAudioPlayLength());
		// The image view is tagged with the path of the item it now shows, and the load callback
		// compares against this tag. This drops a bitmap that arrives after the row has been
		// recycled for another item.
		holder.videoInfo.setTag(dto.getAudioLocalUrl());
		// The placeholder is set on every bind so a recycled row does not keep the previous item's
		// thumbnail while the new one loads.
		holder.videoInfo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_picture));
		holder.videoInfo.setScaleType(ImageView.ScaleType.CENTER);
		holder.videoInfo.setCornerRadius(CORNERRADIUS);
		holder.videoInfo.setBorderColor(
				ThemeUtil.getInstance().getDrawableResId(mContext, "tab_button_nor"));
		holder.videoInfo.setBorderWidth(BORDERWIDTH);
		// A null or empty path skips the loader, and the row keeps the placeholder.
		if(dto.getAudioLocalUrl() != null&&!dto.getAudioLocalUrl().equals("")){
			imageLoader.loadImage(holder.videoInfo, dto.getAudioLocalUrl(),new AsyncImageLoader.ImageDownloadedCallBack() {
				@Override
				public void onImageDownloaded(RoundedImageView imageView, Bitmap bitmap) {
					// The bitmap is applied only if the view still carries this item's path; the
					// corner and border settings are applied again along with the new bitmap.
					if (imageView.getTag() != null && imageView.getTag().equals(dto.getAudioLocalUrl())) {
						imageView.setImageBitmap(bitmap);
						imageView.setScaleType(ImageView.ScaleType.CENTER);
						imageView.setCornerRadius(CORNERRADIUS);
						imageView.setBorderColor(
								ThemeUtil.getInstance().getDrawableResId(mContext, "tab_button_nor"));
						imageView.setBorderWidth(BORDERWIDTH);
					}
				}
			});
		}
		// Selection and play icons are set from the DTO flags on every bind, because a reused row
		// still shows the state of the item it held before.
		if(dto.isSelected()){
			holder.audioSelected.setSelected(true);
		}else{
			holder.audioSelected.setSelected(false);
		}
		if(dto.isPlaying()){
			holder.audioStatus.setImageResource(R.drawable.locavideo_stop);
		}else{
			holder.audioStatus.setImageResource(R.drawable.btn_ic_video_play);
		}
		// The position goes into the tags of the radio button, the row layout and the play button;
		// clickListener reads it back with Integer.parseInt on the tag's string form.
		holder.audioSelected.setTag(position);
		holder.audioSelected.setOnClickListener(clickListener);
		holder.audioLayout.setTag(position);
		holder.audioLayout.setOnClickListener(clickListener);
		holder.audioStatus.setTag(position);
		holder.audioStatus.setOnClickListener(playClickListener);
		return convertView;
	}
	/**
	 * Shared by the radio button and the row layout. Example: if item 2 is selected and item 5 is
	 * tapped, item 2's flag is cleared, item 5 is set, the old radio button is unmarked, the new
	 * one is marked, select(5) is called, and oldPosSlected becomes 5.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// When v is the radio button itself, this still finds it, because findViewById also
			// matches the view's own id.
			RadioButton mRadioButton = (RadioButton) v.findViewById(R.id.localaudioitem_radio);
			int pos = Integer.parseInt(v.getTag().toString());
			// The size check skips an old position that no longer exists, for example after
			// updateData has shortened the list.
			if(oldPosSlected!=-1 && oldPosSlected<mDtos.size()){
				if(mDtos.get(oldPosSlected).isSelected()){
					mDtos.get(oldPosSlected).setSelected(false);
				}
			}
			// Tapping the item that is already selected first clears it at the step above and then
			// sets it again here, so it stays selected. The else case is reached only when the
			// tapped item is flagged but is not at oldPosSlected.
			if(!mDtos.get(pos).isSelected()){
				mDtos.get(pos).setSelected(true);
				if(mOldRadioButton!=null){
					mOldRadioButton.setSelected(false);
				}
				mRadioButton.setSelected(true);
				mOldRadioButton = mRadioButton;
			}
			// The callback runs on every tap, including a repeat tap on the selected item.
			if(videoOperate!=null){
				videoOperate.select(pos);
			}
			oldPosSlected = pos;
		}
	};
	private View.OnClickListener playClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};
	public void setVideoOperate(LocalVideoOperate videoOperate) {
		this.videoOperate = videoOperate;
	}
	
	/**
	 * Lets the owner reset the remembered position, for example to -1 after it clears the
	 * selection flags itself.
	 */
	public void setOldPosSlected(int oldPosSlected) {
		this.oldPosSlected = oldPosSlected;
	}
	/**
	 * select receives the position tapped in clickListener.
	 */
	public interface LocalVideoOperate{
		public void select(int pos);
		
		public void play(int pos);
	}
}
