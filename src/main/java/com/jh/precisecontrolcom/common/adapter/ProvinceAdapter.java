/*
 * Shows a list of JHMenuItem entries as rows, each with a Fresco-loaded icon and a name, inflated
 * from the popup item layout. Rows are recycled through a ViewHolder kept in the view's tag, so
 * view lookups and the shape styling happen only when a row is first inflated. Click handling is
 * not built here: on every bind the adapter looks up an IrectangleTwoStagePlacerData
 * implementation and hands it the row and its item, and if none is registered this adapter
 * attaches no click handling.
 */
package com.jh.precisecontrolcom.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.precisecontrolcom.common.impl.MapControlAbstract;
import com.jh.precisecontrolcom.common.utils.ShapeViewUtils;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.templateinterface.interfaces.IrectangleTwoStagePlacerData;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
	private List<JHMenuItem> provinceBeanList;
	private Context context;
	private LayoutInflater layoutInflater;

	private MapControlAbstract mView;

    public ProvinceAdapter(Context context, List<JHMenuItem> provinceBeanList) {
        this.context = context;
        this.provinceBeanList = provinceBeanList;
		layoutInflater = LayoutInflater.from(context);
    }

	@Override
	public int getCount() {
		// The list given to the constructor must be non-null, since its size and elements are read
		// directly with no check.
		return provinceBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return provinceBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = layoutInflater.inflate(R.layout.item_popup_action_popup_layout, null);
			holder = new ViewHolder();
			holder.text = (TextView) view.findViewById(R.id.text_name);
			holder.simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.simple_image);
			holder.parent = view.findViewById(R.id.llayout_parent);
			// Applied only when a new row is inflated; a recycled row keeps the styling it already
			// has.
			ShapeViewUtils.setViewShape(context, holder.parent,8,2);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		JHMenuItem provinceBean = provinceBeanList.get(position);
		// The 22dp icon size is converted to pixels for the current screen density before being
		// passed to the loader.
		FrescoUtils.setSimpleUrl(holder.simpleDraweeView,provinceBean.getIconum(), TextUtil.dp2px(context,22));
		TextUtil.setTextViewValue(holder.text, provinceBean.getName(),"");
		// Looked up on every bind rather than once, and may return null when no implementation is
		// registered under this key.
		IrectangleTwoStagePlacerData placerData = (IrectangleTwoStagePlacerData) ImplerControl.getInstance().getImpl("placerTemplate", "IrectangleTwoStagePlacerData", null);
		if(placerData!=null){
			// Runs on every bind, including for recycled rows, so the row is passed the item at
			// its current position rather than the one it was first created for.
			placerData.setClickListener(view,provinceBean);
		}

		return view;
	}

	/**
	 * Holds the view lookups of one row so that recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView text;
		SimpleDraweeView simpleDraweeView;
		View parent;
	}

}
