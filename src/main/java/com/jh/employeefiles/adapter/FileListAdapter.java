/*
 * Renders the employee file list, one row per employee with avatar, position, phone, dates and a
 * warning icon when the health certificate is not qualified, and opens the employee's detail
 * screen on tap. The role sent to the detail screen is read from roleFlag at click time, so
 * setRole only needs to run before the user taps a row. An ordinary employee tapping their own row
 * is raised to the own-file role. isGover is fixed in the constructor and turns on the store-name
 * row.
 */
package com.jh.employeefiles.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.login.ILoginService;
import com.jh.employeefiles.R;
import com.jh.employeefiles.activitys.EmployeeFileDetailActivity;
import com.jh.employeefiles.model.FileListModel;
import com.jh.publicintelligentsupersion.adapter.MyBaseAdapter;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;

public class FileListAdapter extends MyBaseAdapter<FileListModel> {
	
	/**
	 * When true, each row shows the store-name line with the item's store name.
	 */
	private boolean isGover = false;
	private int roleFlag; // 员工档案权限：0，普通员工；1，门店管理员；2，查看本人档案
	
	/**
	 * Kept for image loading, starting the detail screen and showing the toast.
	 */
	private Context context;

	public FileListAdapter(Context pContext, boolean isGover) {
		super(pContext);
		this.isGover = isGover;
		this.context = pContext;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getItemLayoutId(int itemViewType) {
		return R.layout.item_list_filelist;
	}
	
	/**
	 * 门店管理员角色
	 * @param role
	 */
	public void setRole(boolean role) {
		// Maps true to 1 and false to 0. The value 2 is never stored here; it is only worked out
		// per click.
		if (role) {
			roleFlag = 1;
		} else {
			roleFlag = 0;
		}
	}

	@Override
	public void handleItem(int itemViewType, int position,
			final FileListModel item, ViewHolder holder, boolean isRecycle) {
		
		// The avatar is requested at 40 x 40, with a default people icon.
		FrescoUtils.setSimpleUrl(context, holder.get(R.id.simple_head, SimpleDraweeView.class), 
				item.getHeadIcon(), 40, 40, R.drawable.icon_defalt_people);
		// The edit button is hidden on every row of this list.
		holder.get(R.id.text_edit).setVisibility(View.GONE);
		TextUtil.setTextViewValue(holder.get(R.id.text_name, TextView.class), item.getUserName(), "无");
		TextUtil.setTextViewValue(holder.get(R.id.text_employee, TextView.class), item.getPositionName(), "无");
		TextUtil.setTextViewValue(holder.get(R.id.text_phone, TextView.class), item.getUserPhone(), "无");
		TextUtil.setTextViewValue(holder.get(R.id.text_date, TextView.class), item.getUserTime(), "无");
		TextUtil.setTextViewValue(holder.get(R.id.text_able_date, TextView.class), item.getHealthTime(), "无");
		// The row is only ever made visible. Since isGover cannot change after construction, rows
		// in a non-gover adapter keep the layout's own visibility.
		if (isGover) {
			holder.get(R.id.llayout_workname).setVisibility(View.VISIBLE);
			TextUtil.setTextViewValue(holder.get(R.id.text_workname, TextView.class), item.getStoreName(), "无");
		}
		// The warning icon is switched both ways on each bind, so a recycled row does not keep the
		// previous item's warning.
		if (item.getIsQualified()) {
			holder.get(R.id.simple_warn).setVisibility(View.GONE);
		} else {
			holder.get(R.id.simple_warn).setVisibility(View.VISIBLE);
		}
		
		holder.getView().setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// 角色只对本次点击的条目生效
						int role = roleFlag;
						if (role == 0) {
							// For example, role 0 with the logged-in user's own id becomes 2, and
							// role 1 passes through unchanged. item.getUserId() must be non-null
							// here, or equalsIgnoreCase throws.
							if (item.getUserId().equalsIgnoreCase(ILoginService.getIntance().getLoginUserId())) {
								role = 2;
							}
						}
						EmployeeFileDetailActivity.startActivityForResult(context, role, item.getUserId(), item.getOrgId(), 
								item.getUserName(), item.getStoreId());
					}
				});
		// A tap on the warning icon only explains it with a short toast; it does not open the
		// detail screen.
		holder.get(R.id.simple_warn, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(context, "员工健康证不合格", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
}
