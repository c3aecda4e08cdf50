/*
 * Binds inspection check options to list rows, each with a thumbnail, a picture-count badge, the
 * option text and a yes/no status icon. Five flags fixed in the constructor decide which parts
 * show and whether taps open the photo callback or the image viewer, and whether tapping the
 * status icon toggles it. setReformOperation hides the status icon for operation "0". setData
 * copies items into the held list and redraws, while setListData swaps in the caller's list
 * without a redraw.
 */
package com.jh.precisecontrolcom.patrol.adapter;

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
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCheckItemCallBack;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolCheckItemImgClickListener;
import com.jh.precisecontrolcom.patrol.model.PatrolCheck;
import com.jh.precisecontrolcom.patrol.model.PatrolReformData;
import com.jh.precisecontrolcom.patrol.utils.PatrolImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class PatrolNewCheckAdapter extends BaseAdapter {
	/**
	 * Starts as an empty list, so getCount is 0 until data is set.
	 */
	private List<PatrolReformData.OptionCheck> otherList = new ArrayList<>();
	private Context context = null ;
	private PatrolCheckItemImgClickListener imgClickListener;
	/**
	 * Compared with "0" in updateUi to hide the status icon; the empty default leaves it shown.
	 */
	private String ReformOperation = "";
	/**
	 * When true, thumbnail taps go to the photo click listener; when false they open the image
	 * viewer on the stored pictures.
	 */
	boolean isPhoto = true ;
	boolean isShowPicture = true ;
	boolean isShowType = true ;
	boolean isHandleType = true ;
	boolean isShowRightMore = true ;  // 隐藏 右边的 > 图标
	private IPatrolCheckItemCallBack callBack;
	/**
	 * The boolean flags are only read here and never changed later, so every row is bound with the
	 * same visibility choices.
	 */
	public PatrolNewCheckAdapter(Context mcontext , PatrolCheckItemImgClickListener mImgClickListener ,
								 IPatrolCheckItemCallBack callBack, boolean isPhoto, boolean isShowPicture, boolean isShowType, boolean isHandleType, boolean isShowRightMore){
		context = mcontext;
		imgClickListener = mImgClickListener ;
		this.callBack = callBack;
		this.isPhoto = isPhoto ;
		this.isShowPicture = isShowPicture ;
		this.isShowType = isShowType ;
		this.isHandleType = isHandleType ;
		this.isShowRightMore = isShowRightMore ;
	}

	public void setReformOperation(String ReformOperation) {
		this.ReformOperation = ReformOperation;
	}

	/**
	 * Clears the held list and copies the new items into it, so the adapter's list object stays
	 * the same and the view is redrawn.
	 */
	public void setData(List<PatrolReformData.OptionCheck> mList){
		if(otherList != null){
			otherList.clear();
		}
		otherList.addAll(mList);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return  otherList.size();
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
	 * Replaces the held list with the caller's list object and does not redraw; the caller must
	 * trigger the refresh.
	 */
	public void setListData(List<PatrolReformData.OptionCheck> motherList) {
		this.otherList = motherList;
	}

	/**
	 * Same view-holder pattern as the other list adapter: children are looked up once per inflated
	 * row and kept in its tag.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final VoucherOtherViewHolder mHolder;

		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_check_list_photo_patrolnew, null);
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
		}else{
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}
		
		final PatrolReformData.OptionCheck check =  otherList.get(position);
		updateUi(mHolder,check,position);
		return convertView;
	}

	/**
	 * Each bind first resets the thumbnail and badge visibilities, since a recycled row may still
	 * show the previous item's badge.
	 */
	private void updateUi(VoucherOtherViewHolder mHolder, final PatrolReformData.OptionCheck check, final int position){
		if(check != null){
			mHolder.patrol_check_image_1.setVisibility(View.GONE);
			mHolder.patrol_check_image.setVisibility(View.VISIBLE);
			mHolder.patrol_check_image_num_img.setVisibility(View.GONE);
			mHolder.patrol_check_image_num.setVisibility(View.GONE);
			// With no picture, the default image URL is used, and failing that the built-in camera
			// drawable as a placeholder.
			if (TextUtils.isEmpty(check.getPicture())) {
				if (!TextUtils.isEmpty(check.getDefaultImg())) {
					PatrolImageLoadUtils.loadImage(mHolder.patrol_check_image, check.getDefaultImg());
				} else {
					PatrolImageLoadUtils.loadImage(mHolder.patrol_check_image, PatrolImageLoadUtils.getResourceImageUrl(R.drawable.precise_patrol_check_camera));
				}
			} else {
				// Pictures are stored as one semicolon-separated string; for example "a.jpg;b.jpg"
				// loads a.jpg and sets the badge to 2.
				String[] arrStr = check.getPicture().split(";");
				// A string of separators only, such as ";", splits to an empty array, so no image
				// is loaded and the badge stays hidden.
				if (arrStr.length > 0) {
					PatrolImageLoadUtils.loadImage(mHolder.patrol_check_image, arrStr[0]);
					mHolder.patrol_check_image_num_img.setVisibility(View.VISIBLE);
					mHolder.patrol_check_image_num.setVisibility(View.VISIBLE);
					mHolder.patrol_check_image_num.setText(arrStr.length + "");
				}
			}
			// A positive image count overrides the badge number taken from the picture string.
			if (check.getImgNum() > 0) {
				mHolder.patrol_check_image_num_img.setVisibility(View.VISIBLE);
				mHolder.patrol_check_image_num.setVisibility(View.VISIBLE);
				mHolder.patrol_check_image_num.setText(check.getImgNum() + "");
			}
			// These flags only ever hide views, which is enough because they are the same for
			// every row.
			if (!isShowPicture) {
				mHolder.photo_layout.setVisibility(View.GONE);
			}
			if(!isShowRightMore){
				mHolder.patrol_check_right_more.setVisibility(View.GONE);
			}
			if (!isShowType) {
				mHolder.patrol_check_status.setVisibility(View.GONE);
				mHolder.patrol_check_right_moreline.setVisibility(View.GONE);
			}
			if (ReformOperation.equals("0")) {
				mHolder.patrol_check_status.setVisibility(View.GONE);
			}
			mHolder.patrol_check_text.setText(check.getInspectOptionText());
			// Status "1" selects the yes icon and any other value the no icon.
			mHolder.patrol_check_status.setImageResource(getStatus(check.getStatus()));
			mHolder.patrol_check_key.setVisibility(View.GONE);
			// The thumbnail listener is reset on every bind, so it always refers to the item now
			// in this row.
			mHolder.patrol_check_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isPhoto) {
						imageClick(check, position);
					} else {
						PatrolImageLoadUtils.startImageListShow(context, check.getPicture(), 0);
					}
				}
			});
			// The second image view gets a listener only when photo taking is enabled.
			if (isPhoto) {
				mHolder.patrol_check_image_1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						imageClick(check, position);
					}
				});
			}
			// When handling is allowed, tapping the status icon flips the item's status between
			// "1" and "0"; any value other than "1", null included, becomes "1".
			if (isHandleType) {
				mHolder.patrol_check_status.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if ("1".equals(check.getStatus())) {
							check.setStatus("0");
						} else {
							check.setStatus("1");
						}
						// The callback gets the new status and a fixed 0 as its second argument.
						callBack.checkItemCallBack(check.getStatus(), 0);
					}
				});
			}
		}
	}

	/**
	 * Maps "1" to the yes drawable and everything else, null included, to the no drawable.
	 */
	private int getStatus(String status) {
		return "1".equals(status) ? R.drawable.patrol_new_check_shi :
				R.drawable.patrol_new_check_fou;
	}

	/**
	 * Chooses the required-field icon when the item's required flag is "true" in any letter case.
	 */
	private int getKey(PatrolCheck check) {
		return "true".equalsIgnoreCase(check.getIsRequired()) ?
				R.drawable.patrol_new_bitian : R.drawable.patrol_new_bitian_normal;
	}

	/**
	 * Caches one row's child views; fields are filled only in getView.
	 */
	public class VoucherOtherViewHolder {
		SimpleDraweeView patrol_check_image;
		ImageView patrol_check_image_num_img;
		ImageView patrol_check_image_1;
		TextView patrol_check_image_num;
		ImageView patrol_check_status;
		ImageView patrol_check_key;
		ImageView patrol_check_right_more ;
		TextView patrol_check_text;
		FrameLayout photo_layout;
		View patrol_check_right_moreline;
	}

	/**
	 * Passes the tapped option to the photo click listener.
	 */
	private void imageClick(PatrolReformData.OptionCheck check , int index) {
		imgClickListener.clickCheckItemImg(check);
	}

}
