/*
 * Binds a list of LocalAudioDTO rows to a recycled item layout that shows the name, creation time,
 * length, a selection radio and a play/stop image. A tap on the radio or on the row goes to
 * clickListener, which moves the selected flag from the remembered row to the tapped one. A tap on
 * the image goes to playClickListener, which clears playing on the previously played row and
 * toggles the tapped one. Both listeners report the position through LocalAduioOperate, remember
 * it, and call notifyDataSetChanged so getView redraws from the flags. The list passed in is kept
 * by reference and changed in place.
 */
package com.ixririo.audiorecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixririo.audiorecord.entity.LocalAudioDTO;
import com.ixririo.audiorecord.util.ThemeUtil;
import com.ixririo.publiccomponent.adapter.MVPBaseAdapter;
import com.pelmedor.commonlib.R;

import java.util.List;

public class LocalAudiosAdapter extends MVPBaseAdapter {
	private List<LocalAudioDTO> mDtos;
	private Context mContext;
	/**
	 * Index of the last row marked selected, or -1 when none is remembered; setOldPosSlected lets
	 * the owner set it so the next tap clears the right row.
	 */
	private int oldPosSlected = -1;
	private LayoutInflater inflater;
	private LocalAduioOperate aduioOperate;
	/**
	 * Index of the last row whose play image was tapped, or -1 before any tap.
	 */
	private int oldPosPlay = -1;

	public LocalAudiosAdapter(Context context, List<LocalAudioDTO> mDtos) {
		super();
		this.mContext = context;
		this.mDtos = mDtos;
		inflater = LayoutInflater.from(mContext);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// With no view to recycle, a row is inflated and its child lookups are cached in the tag;
		// otherwise the cached holder is reused.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.localaudiositemlayout, null);
			holder = ViewHolder.findAndCacheViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LocalAudioDTO dto = mDtos.get(position);

		holder.audioName.setText(dto.getAudioName());
		holder.audioCreateTime.setText(dto.getAudioCreateTime());
		holder.audioLength.setText(dto.getAudioPlayLength());
		// Both states are set on every bind because a recycled view still shows whatever the row
		// it last displayed had.
		if (dto.isSelected()) {
			holder.audioSelected.setSelected(true);
		} else {
			holder.audioSelected.setSelected(false);
		}

		if (dto.isPlaying()) {
			holder.audioStatus.setImageResource(ThemeUtil
					.getInstance().getDrawableResId(mContext, "locaoaudio_play"));
		} else {
			holder.audioStatus.setImageResource(ThemeUtil
					.getInstance().getDrawableResId(mContext, "locaoaudio_stop"));
		}

		// Each bind writes the current position into the tags, because a recycled view may have
		// shown another row; the listeners read it back to find their DTO.
		holder.audioSelected.setTag(position);
		holder.audioSelected.setOnClickListener(clickListener);
		holder.audioLayout.setTag(position);
		holder.audioLayout.setOnClickListener(clickListener);

		holder.audioStatus.setTag(position);
		holder.audioStatus.setOnClickListener(playClickListener);

		return convertView;
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Selecting row 2 and then row 5 clears row 2, sets row 5 and stores 5. Tapping row 5
			// again clears and re-sets it, so it stays selected. The size check skips the clear
			// when the list has shrunk below the stored index.
			int pos = Integer.parseInt(v.getTag().toString());
			
			if(oldPosSlected != -1 && oldPosSlected < mDtos.size()) {
				if(mDtos.get(oldPosSlected).isSelected()) {
					mDtos.get(oldPosSlected).setSelected(false);
				}
			}

			if (!mDtos.get(pos).isSelected()) {
				mDtos.get(pos).setSelected(true);
			}

			// The callback runs after the flag is set, so the receiver sees the new selection.
			if (aduioOperate != null) {
				aduioOperate.select(pos);
			}
			
			oldPosSlected = pos;
			
			notifyDataSetChanged();
		}
	};
	
	private View.OnClickListener playClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int pos = Integer.parseInt(v.getTag().toString());
			
			// Playing row 1 and then tapping row 3 sets row 1 to false and toggles row 3 to true.
			// Tapping row 3 again skips the clear, because old equals pos, and toggles it back to
			// false.
			if(oldPosPlay != -1 && oldPosPlay < mDtos.size()) {
				if(oldPosPlay != pos) {
					if(mDtos.get(oldPosPlay).isPlaying()) {
						mDtos.get(oldPosPlay).setPlaying(false);
					}
				}
			}
			
			if (mDtos.get(pos).isPlaying()) {
				mDtos.get(pos).setPlaying(false);
			} else {
				mDtos.get(pos).setPlaying(true);
			}
			
			// play is called for both start and stop; the receiver can read isPlaying on the row
			// to tell which.
			if (aduioOperate != null) {
				aduioOperate.play(pos);
			}
			
			oldPosPlay = pos;
			notifyDataSetChanged();
		}
	};
	

	private static class ViewHolder {
		private RadioButton audioSelected;
		private ImageButton audioStatus;
		private TextView audioLength;
		private TextView audioName;
		private TextView audioCreateTime;
		private RelativeLayout audioLayout;
		

		/**
		 * Looks up each child view once per inflated row, so later binds avoid findViewById.
		 */
		private static ViewHolder findAndCacheViews(View view) {
			ViewHolder holder = new ViewHolder();
			holder.audioSelected = (RadioButton) view
					.findViewById(R.id.localaudioitem_radio);

			holder.audioStatus = (ImageButton) view
					.findViewById(R.id.localaudioitem_play);

			holder.audioLength = (TextView) view
					.findViewById(R.id.localaudioitem_length);

			holder.audioName = (TextView) view
					.findViewById(R.id.localaudioitem_name);

			holder.audioCreateTime = (TextView) view
					.findViewById(R.id.localaudioitem_time);
			
			holder.audioLayout = (RelativeLayout) view.findViewById(R.id.localaudioitem_layout);

			return holder;
		}
	}

	public void setAduioOperate(LocalAduioOperate aduioOperate) {
		this.aduioOperate = aduioOperate;
	}

	/**
	 * Receives positions from the two listeners after the DTO flags have already been updated.
	 */
	public interface LocalAduioOperate {
		public void play(int position);

		public void select(int position);
	}
	
	public void setOldPosSlected(int oldPosSlected) {
		this.oldPosSlected = oldPosSlected;
	}
}
