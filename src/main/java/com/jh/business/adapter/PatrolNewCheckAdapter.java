/*
 * Binds a list of check options to rows that each show a thumbnail, a picture-count badge, the
 * option text and a yes/no status icon. The boolean flags passed to the constructor never change
 * afterwards, and they decide which parts of a row are hidden and which taps do anything.
 * setReformOperation can also hide the status icon. Items arrive through setData or setListData.
 * getView reuses row views through their tag and hands each item to updateUi, which resets the row
 * and then wires its clicks. Thumbnail taps go to the image listener or open a picture viewer, and
 * status taps flip the item's status in place and report it to the callback.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.business.interfaces.IPatrolCheckItemCallBack;
import com.jh.business.interfaces.PatrolCheckItemImgClickListener;
import com.jh.business.model.PatrolReformData;
import com.jh.patrol.model.PatrolCheck;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolNewCheckAdapter extends BaseAdapter {
	private List<PatrolReformData.OptionCheck> otherList = new ArrayList<PatrolReformData.OptionCheck>();
	private Context context = null;
	private PatrolCheckItemImgClickListener imgClickListener;
	private IPatrolCheckItemCallBack callBack;
	boolean isPhoto;
	boolean isShowPicture;
	boolean isShowType;
	boolean isHandleType;
	boolean isShowRightMore;
	/**
	 * A value of "0" hides the status icon on every row bound after it is set. It starts empty, so
	 * until it is set only isShowType controls that icon. updateUi calls equals on it, so it must
	 * not be set to null.
	 */
	private String ReformOperation = "";
	
	public PatrolNewCheckAdapter(Context mcontext, PatrolCheckItemImgClickListener mImgClickListener,IPatrolCheckItemCallBack callBack,boolean isPhoto,boolean isShowPicture,boolean isShowType,boolean isHandleType,boolean isShowRightMore) {
		context = mcontext;
		this.imgClickListener = mImgClickListener;
		this.callBack = callBack;
		this.isPhoto = isPhoto;
		this.isShowPicture = isShowPicture;
		this.isShowType = isShowType;
		this.isHandleType = isHandleType;
		this.isShowRightMore = isShowRightMore;
	}

	public void setReformOperation(String ReformOperation) {
		this.ReformOperation = ReformOperation;
	}
	
	/**
	 * Empties the current backing list and refills it from mList, then redraws the list. A null
	 * mList throws from addAll.
	 */
	public void setData(List<PatrolReformData.OptionCheck> mList) {
		if(otherList != null) {
			otherList.clear();
		}
		otherList.addAll(mList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return otherList.size();
	}

	@Override
	public Object getItem(int position) {
		return otherList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Replaces the backing list by reference and does not call notifyDataSetChanged, so the caller
	 * must trigger the redraw. A later setData clears and refills this same list object.
	 */
	public void setListData(List<PatrolReformData.OptionCheck> motherList) {
		otherList = motherList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final VoucherOtherViewHolder mHolder;
		// Inflation and findViewById run only for a new row; a recycled row gets its cached holder
		// back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.patrolnew_check_list_photo_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.patrol_check_image = (SimpleDraweeView) convertView.findViewById(R.id.patrol_check_image);
			mHolder.patrol_check_image_num_img = (ImageView) convertView.findViewById(R.id.patrol_check_image_num_img);
			mHolder.patrol_check_image_1 = (ImageView) convertView.findViewById(R.id.patrol_check_image_1);
			mHolder.patrol_check_image_num = (TextView) convertView.findViewById(R.id.patrol_check_image_num);
			mHolder.patrol_check_status = (ImageView) convertView.findViewById(R.id.patrol_check_status);
			mHolder.patrol_check_key = (ImageView) convertView.findViewById(R.id.patrol_check_key);
			mHolder.patrol_check_text = (TextView) convertView.findViewById(R.id.patrol_check_text);
			mHolder.photo_layout = (FrameLayout) convertView.findViewById(R.id.photo_layout);
			mHolder.patrol_check_right_more = (ImageView) convertView.findViewById(R.id.patrol_check_right_more);
			mHolder.patrol_check_right_moreline = convertView.findViewById(R.id.patrol_check_right_moreline);
			
			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}
		final PatrolReformData.OptionCheck check = otherList.get(position);
		updateUi(mHolder, check,position);
		return convertView;
	}
	private void updateUi(final VoucherOtherViewHolder mHolder, final PatrolReformData.OptionCheck check,final int position) {
		if (check != null) {
			// Every badge and image visibility is reset on each bind, because a recycled row may
			// still show the previous item's count.
			mHolder.patrol_check_image_1.setVisibility(View.GONE);
			mHolder.patrol_check_image.setVisibility(View.VISIBLE);
			mHolder.patrol_check_image_num_img.setVisibility(View.GONE);
			mHolder.patrol_check_image_num.setVisibility(View.GONE);
			// With no picture, the row shows the item's default image, or the camera drawable when
			// that is empty too.
			if(TextUtils.isEmpty(check.getPicture())){

				if (!TextUtils.isEmpty(check.getDefaultImg())){
					PatrolImageLoadUtils.loadImage(mHolder.patrol_check_image, check.getDefaultImg());
				}else {
					PatrolImageLoadUtils.loadImage(mHolder.patrol_check_image, PatrolImageLoadUtils.getResourceImageUrl(R.drawable.patrol_check_camera));
				}
			}else {
				// Picture holds ';'-separated image URLs. The first URL becomes the thumbnail and
				// the badge shows how many there are, so "a.jpg;b.jpg" shows a.jpg with "2". A
				// string made only of separators, such as ";", splits into an empty array, and the
				// thumbnail is then left unloaded.
				String[] arrStr = check.getPicture().split(";");
				if(arrStr.length > 0){
					PatrolImageLoadUtils.loadImage(mHolder.patrol_check_image, arrStr[0]);
					mHolder.patrol_check_image_num_img.setVisibility(View.VISIBLE);
					mHolder.patrol_check_image_num.setVisibility(View.VISIBLE);
					mHolder.patrol_check_image_num.setText(""+arrStr.length);
				}
			}
			// A positive image count from the item replaces the badge number taken from the split.
			if (check.getImgNum() > 0){
				mHolder.patrol_check_image_num_img.setVisibility(View.VISIBLE);
				mHolder.patrol_check_image_num.setVisibility(View.VISIBLE);
				mHolder.patrol_check_image_num.setText(""+check.getImgNum());
			}

			// These checks only ever set GONE. That works because the flags are fixed for the
			// adapter's life, so once a part is hidden it stays hidden on every row.
			if(!isShowPicture){
				mHolder.photo_layout.setVisibility(View.GONE);
			}
			if(!isShowRightMore){
				mHolder.patrol_check_right_more.setVisibility(View.GONE);
			}
			if(!isShowType){
				mHolder.patrol_check_status.setVisibility(View.GONE);
				mHolder.patrol_check_right_moreline.setVisibility(View.GONE);
			}
			if(ReformOperation.equals("0")){
				mHolder.patrol_check_status.setVisibility(View.GONE);
			}

			mHolder.patrol_check_text.setText(check.getInspectOptionText());
			// getStatus maps status "1" to the yes icon and any other value to the no icon.
			mHolder.patrol_check_status.setImageResource(getStatus(check.getStatus()));
			mHolder.patrol_check_key.setVisibility(View.GONE);


			// Listeners are set again on every bind so that a recycled row's taps refer to the
			// item it now shows, not the one it showed before.
			mHolder.patrol_check_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(isPhoto) {
						imageClick(check,position);
					}else {
						// When the row is not in photo mode, a tap opens a viewer over the full
						// ';'-separated picture string, starting at the first image.
						PatrolImageLoadUtils.startImageListShow(context,check.getPicture(),0);
					}
				}
			});


			// In non-photo mode no listener is attached here, so that image view keeps whatever
			// listener it had before.
			if(isPhoto){
				mHolder.patrol_check_image_1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						imageClick(check,position);
					}
				});
			}


			if(isHandleType){
				mHolder.patrol_check_status.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Flips "1" to "0", and any other value, null included, to "1". The change
						// is made on the item itself, so the list data holds the new value. The
						// icon is redrawn only when the row is bound again; the callback receives
						// the new status and a fixed 0.
						if("1".equals(check.getStatus()))
							check.setStatus("0");
						else
							check.setStatus("1");
						callBack.checkItemCallBack(check.getStatus(),0);
					}
				});
			}

		}

	}

	private int getStatus(String status) {
		return "1".equals(status) ? R.drawable.patrol_check_shi : R.drawable.patrol_check_fou;
	}

	/**
	 * Returns the required-marker drawable when isRequired equals "true" ignoring case, and the
	 * normal marker otherwise.
	 */
	private int getKey(PatrolCheck check) {
		return "true".equalsIgnoreCase(check.getIsRequired()) ? R.drawable.patrol_bitian : R.drawable.patrol_bitian_normal;
	}

	/**
	 * Only the item is passed on; the index is not.
	 */
	private void imageClick(PatrolReformData.OptionCheck check,int index) {
		imgClickListener.clickCheckItemImg(check);
	}

	public class VoucherOtherViewHolder {
		SimpleDraweeView patrol_check_image;
		ImageView patrol_check_status;
		ImageView patrol_check_key;
		TextView patrol_check_text;
		ImageView patrol_check_image_num_img;
		TextView patrol_check_image_num;
		ImageView patrol_check_image_1;
		FrameLayout photo_layout;
		ImageView patrol_check_right_more;
		View patrol_check_right_moreline;

	}

}
