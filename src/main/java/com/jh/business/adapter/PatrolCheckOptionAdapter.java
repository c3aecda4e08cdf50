/*
 * Binds inspection options in a RecyclerView built on BaseRecycleAdapter. Each row shows the
 * option name, a status, a count and preview of locally taken photos, and a collapsible
 * description with remark and picture. When editing is allowed, tapping the status opens a
 * PatrolPowUtil popup listing the option's possible statuses. The choice comes back through
 * powClickBack, which writes it into the model of the row whose position was passed as flag.
 * Deletions and status changes are reported through OnPatrolOptionAdapterListner, which does the
 * removal of a deleted model, after which the adapter refreshes itself.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.business.model.PatrolCheckOptionModel;
import com.jh.business.util.PatrolViewUtils;
import com.jh.patrol.interfaces.IGetPatrolPowClickBack;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.jh.patrol.util.PatrolPowUtil;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.precisecontrolinterface.model.OptionStatus;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项适配器
 */
public class PatrolCheckOptionAdapter extends BaseRecycleAdapter<PatrolCheckOptionModel> implements IGetPatrolPowClickBack{
	private OnPatrolOptionAdapterListner onPatrolOptionAdapterListner;
	private  Context mContext;
	/**
	 * Only the four-argument constructor can turn editing off; otherwise status taps are enabled.
	 */
	private boolean isCanEdit = true;

	public PatrolCheckOptionAdapter(Context context, List<PatrolCheckOptionModel> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	public PatrolCheckOptionAdapter(Context context, List<PatrolCheckOptionModel> datas, int layoutId,boolean isCanEdit) {
		super(context, datas, layoutId);
		this.isCanEdit = isCanEdit;
	}

	@Override
	protected void onBindData(final BaseRecycleHolder baseHolder, final PatrolCheckOptionModel obj, final int position) {
		final OptionCheck result = obj.getOptionCheck();
		TextView option_text = baseHolder.getView(R.id.option_text);
		SimpleDraweeView option_des_img = baseHolder.getView(R.id.option_des_img);
		TextView option_des_text = baseHolder.getView(R.id.option_des_text);
		RelativeLayout option_des = baseHolder.getView(R.id.option_des);
		LinearLayout option_layout = baseHolder.getView(R.id.option_layout);
		SimpleDraweeView option_image = baseHolder.getView(R.id.option_image);
		// 选中状态
		TextView option_status1 = baseHolder.getView(R.id.option_status1);
		// 拍照个数
		TextView text_photo_take = baseHolder.getView(R.id.text_photo_take);
		ImageView option_sanjiao = baseHolder.getView(R.id.option_sanjiao);// 展开与闭合箭头
		View optionDelet = baseHolder.getView(R.id.btn_delete_opthon);
		ImageView option_status_right_more = baseHolder.getView(R.id.option_status_right_more);
		View half_line = baseHolder.getView(R.id.half_line);
		// The cast requires getImgLocals to return an ArrayList; the list size is shown as the
		// photo count.
		final ArrayList<String> listImg = (ArrayList<String>) obj.getImgLocals();
		text_photo_take.setText(listImg.size()+"");
		if (listImg.size() > 0) {
			// The newest photo, the last path, is shown as a file URI; a tap opens the image
			// browser at index 0 with all paths.
			FrescoUtils.setSimpleUrl(context, option_image, "file://" + listImg.get(listImg.size() - 1));
			option_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BrowseImgActivity.toStartAcitivity(context, 0, listImg);
				}
			});
		} else {
			// Without photos the preview and its tap are cleared, so a recycled row does not keep
			// another option's image.
			option_image.setController(null);
			option_image.setOnClickListener(null);
		}
		// Without a listener the delete tap does nothing. The listener removes the model; the
		// adapter only refreshes and then reports that results changed.
		optionDelet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onPatrolOptionAdapterListner!= null) {
					onPatrolOptionAdapterListner.deleteOption(obj);
					PatrolCheckOptionAdapter.this.notifyDataSetChanged();
					if (onPatrolOptionAdapterListner != null) {
						onPatrolOptionAdapterListner.optionResultChanged();
					}
				}
			}
		});
		// A shut row hides its description. The arrow follows the open state.
		if (obj.isShut()) {
			option_des.setVisibility(View.GONE);
		} else {
			option_des.setVisibility(View.VISIBLE);
		}

		PatrolViewUtils.rotateArrow(option_sanjiao, !obj.isShut());
		option_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The open state is stored on the model, so it survives rebinding and scrolling.
				obj.setShut(!obj.isShut());
				if (obj.isShut()) {
					option_des.setVisibility(View.GONE);
				} else {
					option_des.setVisibility(View.VISIBLE);
				}
				PatrolViewUtils.rotateArrow(option_sanjiao, obj.isShut() ? false : true);
			}

		});

		OptionStatus optionStatus = getStatus(result.getStatus(),result.getInspectOptionStatusList());
		String status = result.getStatus();
		// Label priority is the option's own status text, else the text of the status list entry
		// with the same code, else a fixed label from getStatusText.
		if (!TextUtils.isEmpty(result.getStatusText())){
			option_status1.setText(result.getStatusText());
		}else if(optionStatus != null){
			option_status1.setText(optionStatus.getStatusText());
		}else{
			option_status1.setText(getStatusText(status));
		}
		// Color follows only the status code, never the text shown.
		option_status1.setTextColor(ContextCompat.getColor(context,getStatusColor(status)));

		if (isCanEdit){
			option_status_right_more.setVisibility(View.VISIBLE);
			option_status1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					List<String> data = changeToString(result.getInspectOptionStatusList());
					// A null status list gives no popup; position is sent as the flag that
					// powClickBack uses to find the row.
					if (data != null) {
						PatrolPowUtil.getInStance().showPatrolPow(context, option_status1, result.getInspectOptionStatusList(),data, PatrolCheckOptionAdapter.this, position);
					}
				}
			});
		}else {
			option_status_right_more.setVisibility(View.GONE);
		}

		option_text.setText(result.getInspectOptionName());
		option_des_text.setText(result.getRemark());
		String imgPath = result.getPicture();
		// An empty picture path loads nothing, leaving whatever the view already shows.
		if (!TextUtils.isEmpty(imgPath)) {
			PatrolImageLoadUtils.loadImage(option_des_img,  imgPath);
		}
		// The divider is hidden only on the last row.
		if (position == datas.size() -1) {
			half_line.setVisibility(View.GONE);
		} else {
			half_line.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns texts in the same order as the status list, so a popup pick can be matched to its
	 * OptionStatus; null in gives null out.
	 */
	private List<String> changeToString(List<OptionStatus> statusList) {
		List<String> list = null;
		if (statusList != null) {
			list = new ArrayList<>();
			for (OptionStatus status : statusList) {
				list.add(status.getStatusText());
			}
		}
		return list;
	}

	/**
	 * Returns the first entry whose code equals the status, or null.
	 */
	private OptionStatus getStatus(String status , List<OptionStatus> InspectOptionStatusList){
		if (InspectOptionStatusList != null) {
			for (OptionStatus option : InspectOptionStatusList) {
				if (option.getStatus().equals(status)) {
					return option;
				}
			}
		}
		return null;
	}

	/**
	 * Codes "0", "1" and "2" get their own colors; any other value, including null, gets the "1"
	 * color.
	 */
	private int getStatusColor(String status){
		if ("0".equals(status)){
			return R.color.partorl_inspect_FF9F23;
		}else if ("1".equals(status)){
			return R.color.partorl_inspect_2CD773;
		}else if ("2".equals(status)){
			return R.color.partorl_inspect_333333;
		}else{
			return R.color.partorl_inspect_2CD773;
		}
	}

	/**
	 * Same mapping as getStatusColor, so unknown codes read as the "1" text.
	 */
	private String getStatusText(String status){
		if ("0".equals(status)){
			return "不合格";
		}else if ("1".equals(status)){
			return "合格";
		}else if ("2".equals(status)){
			return "不适用";
		}else{
			return "合格";
		}
	}

	@Override
	public void powClickBack(Object t, int flag) {
		if (t instanceof OptionStatus){
			datas.get(flag).getOptionCheck().setStatus(((OptionStatus)t).getStatus());
			datas.get(flag).getOptionCheck().setStatusText(((OptionStatus)t).getStatusText());
		}
		PatrolCheckOptionAdapter.this.notifyDataSetChanged();
		if (onPatrolOptionAdapterListner != null) {
			onPatrolOptionAdapterListner.optionResultChanged();
		}
	}

	@Override
	public void powClickCancle() {

	}

	public void setOnPatrolOptionAdapterListner(OnPatrolOptionAdapterListner onPatrolOptionAdapterListner) {
		this.onPatrolOptionAdapterListner = onPatrolOptionAdapterListner;
	}
	
	public interface OnPatrolOptionAdapterListner{
		void optionResultChanged();
		void deleteOption(PatrolCheckOptionModel model);
	}
}
