/*
 * Fills each health-certificate row with its date and employer, and loads the certificate image at
 * a 16:9 size based on the image view's width.
 */
package com.jh.employeefiles.adapter;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.employeefiles.R;
import com.jh.employeefiles.model.EmployeeHealthModel;
import com.jh.publicintelligentsupersion.adapter.MyBaseAdapter;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;

public class EmployeeHealthImgAdapter extends MyBaseAdapter<EmployeeHealthModel> {
	
	public EmployeeHealthImgAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getItemLayoutId(int itemViewType) {
		return R.layout.item_list_health_img;
	}

	@Override
	public void handleItem(int itemViewType, int position,
			final EmployeeHealthModel item, ViewHolder holder, boolean isRecycle) {
		TextUtil.setTextViewValue(holder.get(R.id.text_one_02, TextView.class), item.getHealthTime(), "无");
		TextUtil.setTextViewValue(holder.get(R.id.text_two_02, TextView.class), item.getWorkCompany(), "无");
		final SimpleDraweeView imgView = holder.get(R.id.simple_head, SimpleDraweeView.class);
		// Posted so that the width is read after the view has been laid out; before layout,
		// getWidth() returns 0.
		imgView.post(new Runnable() {
			
			@Override
			public void run() {
				int width = imgView.getWidth();
				// If the view still has no width, the screen width is used instead. For example,
				// 1080 px gives a request of 1080 x 607, because integer division drops the .5 of
				// 607.5.
				if (width == 0) {
					width = mContext.getResources().getDisplayMetrics().widthPixels;
				}
				FrescoUtils.setSimpleUrl(mContext, imgView, item.getHealthUrl(), width, width * 9 / 16);
			}
		});
	}
}
