/*
 * Lists the free gifts that come with one goods item inside a popup. Each row shows the gift name,
 * followed by grey attribute text built from its first two SKU entries, and a quantity equal to
 * the gift's per-unit number times the goods count. The overrides give the base adapter its row
 * layout, view holder and binding. After setPresentCount changes the count,
 * notifyGoodsCountChanged rewrites the quantity text of the visible rows in place. Tapping a row
 * opens the gift's goods detail page.
 */
package com.jh.qgp.goods.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.framework.base.IBaseAdapter;
import com.jh.qgp.goods.dto.ConditionType;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.qgppubliccomponentinterface.dto.MyComAttibutes;
import com.jh.qgp.qgppubliccomponentinterface.dto.PresentDTO;
import com.jh.qgp.utils.DataUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 活动商品中单品后的赠品的adapter
 */
public class GoodsPresentPopAdapter extends IBaseAdapter<PresentDTO> {
	
	public class ViewHolder extends BaseViewHolder {
		RelativeLayout goods_present_rl;
		TextView title;
		TextView num;
	}

	//商品所对应的数量
	private int count;

	public GoodsPresentPopAdapter(Context context, List<PresentDTO> list,int count) {
		super(context, list);
		this.count = count;
	}
	
	/**
	 * Only stores the value; visible rows change only after notifyGoodsCountChanged or a rebind.
	 */
	public void setPresentCount(int cuont){
		this.count = cuont;
	}
	
	public int getPresentCount(){
		return count;
	}

	@Override
	public BaseViewHolder initViewHolder(View view) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.title = (TextView)view.findViewById(R.id.goods_prensent_name_tv);
		viewHolder.num = (TextView)view.findViewById(R.id.goods_present_num_tv);
		viewHolder.goods_present_rl = (RelativeLayout)view.findViewById(R.id.goods_present_rl);
		// The shared listener reads a BaseViewHolder from the clicked view's tag and uses its
		// position.
		viewHolder.goods_present_rl.setOnClickListener(click);
		return viewHolder;
	}

	@Override
	public void setView(BaseViewHolder viewHolder, int position, View convertView, ViewGroup parent) {
		ViewHolder holder = (ViewHolder)viewHolder;
		PresentDTO dto = (PresentDTO)getItem(position);
		// A null item leaves the row's views as they were.
		if(dto!=null){
			String name = dto.getName();
			String attr = getGoodsAttr(dto);
			if (!TextUtils.isEmpty(attr)) {
				// Two spaces join the name and the attributes; with name Cup, the grey span starts
				// at index 3 and runs to the end.
				String attrname = name + "  " + attr;
				Spannable spanName = new SpannableString(attrname);
				spanName.setSpan(new ForegroundColorSpan(mContext.getResources().
						getColor(R.color.goods_999999)), name.length(), attrname.
						length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.title.setText(spanName);
			} else {
				holder.title.setText(name);
			}
			holder.num.setText("× "+dto.getNumber()*count);
		}
	}

	/**
	 * 获取商品属性
	 *
	 * @param dto 赠品信息
	 * @return 商品属性内容
	 */
	private String getGoodsAttr(PresentDTO dto) {
		String result;
		List<MyComAttibutes> comAttrList = dto.getSKU();
		if (DataUtils.isListEmpty(comAttrList)) {
			result = "";
		} else {
			ConditionType conditionType = new ConditionType();
			// Only the second attribute of the first two SKU entries is used; later entries are
			// ignored.
			for (int j = 0; j < comAttrList.size(); j++) {
				MyComAttibutes myComAttibutes = comAttrList.get(j);
				myComAttibutes.getAttribute();
				String sec = myComAttibutes.getSecondAttribute();
				if (j == 0) {
					conditionType.condition1 = sec;
				}
				if (j == 1) {
					conditionType.condition2 = sec;
				}
			}
			// L and Red give L Red; a single non-empty value is used alone, and none gives an
			// empty string.
			StringBuilder sb = new StringBuilder();
			boolean isNullSize = TextUtils.isEmpty(conditionType.condition1);
			boolean isNullColor = TextUtils.isEmpty(conditionType.condition2);
			if (!isNullSize && !isNullColor) {
				sb.append(conditionType.condition1);
				sb.append(" ");
				sb.append(conditionType.condition2);
			} else if (isNullSize && !isNullColor) {
				sb.append(conditionType.condition2);
			} else if (!isNullSize && isNullColor) {
				sb.append(conditionType.condition1);
			}
			result = sb.toString();
		}
		return result;
	}
	
	@Override
	public View initAdaperView(LayoutInflater layoutInflater,
			int position, ViewGroup parent) {
		// Inflated without a parent.
		return layoutInflater.inflate(
				R.layout.qgp_adapter_goodspresent_item_pop, null);
	}
	
	/**
	 * Rewrites only the quantity text of the visible children, using each child's holder position,
	 * so the rows are not rebound.
	 */
	public void notifyGoodsCountChanged(ListView parent){
		int firstPos = parent.getFirstVisiblePosition();
		int lastPos = parent.getLastVisiblePosition();
		for(int index = 0 ; index < parent.getChildCount(); index ++){
			View view = parent.getChildAt(index);
			ViewHolder viewHolder = (ViewHolder)view.getTag();
			if(viewHolder!=null){
				if(viewHolder.position >= firstPos && viewHolder.position <= lastPos){
					PresentDTO dto = (PresentDTO)getItem(viewHolder.position);
					viewHolder.num.setText("× "+dto.getNumber()*count);
				}
			}
		}
	}

	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			BaseViewHolder holder = (BaseViewHolder) v.getTag();
			// The list item at the holder's position gives the id and name sent to the detail
			// page.
			PresentDTO presentDTO = list.get(holder.position);
			GoodsTransInfo info = new GoodsTransInfo(presentDTO.getId(), presentDTO.getName(), null, false);
			GoodsShowInterfaceImpl.getInstance().gotoGoodsDetailActivity(mContext, info);
		}
	};
	
}
