/*
 * List adapter for the gift items attached to one cart line. Each row shows the gift's name, up to
 * two SKU values, its image, a fixed price text built from "0", and a quantity equal to the line's
 * count times the gift's own number. Tapping a row opens that gift's goods detail screen. When the
 * line count changes, calling setPresentCount and then notifyGoodsCountChanged rewrites only the
 * quantity text of visible rows instead of rebinding the whole list.
 */
package com.jh.shoppingcartcomponent.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.jh.qgp.utils.NumberUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 购物车赠品adapter
 */
public class ShoppingCartGoodsPresentAdapter extends IBaseAdapter<PresentDTO> {

	/**
	 * Quantity of the owning cart line. Each gift row shows this value times the gift's own
	 * number; for example, 3 and 2 display "× 6".
	 */
	private int count;

	public ShoppingCartGoodsPresentAdapter(Context context, List<PresentDTO> list,int count) {
		super(context, list);
		this.count=count;
	}
	
	public void setPresentCount(int cuont){
		this.count=cuont;
	}
	
	public int getPresentCount(){
		return count;
	}
	

	@Override
	public BaseViewHolder initViewHolder(View view) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.name = (TextView) view.findViewById(R.id.present_item_name_tv);
		viewHolder.num = (TextView) view.findViewById(R.id.goods_present_num_tv);
		viewHolder.attr = (TextView) view.findViewById(R.id.present_item_attrs_tv);
		viewHolder.price = (TextView) view.findViewById(R.id.present_newprice_tv);
		viewHolder.pic = (ImageView) view.findViewById(R.id.present_item_image_iv);
		viewHolder.goods_present_rl=(RelativeLayout) view.findViewById(R.id.goods_present_rl);
		
		// The listener expects the clicked layout's tag to hold this row's BaseViewHolder with a
		// current position.
		viewHolder.goods_present_rl.setOnClickListener(click);
		return viewHolder;
	}
	

	@Override
	public void setView(BaseViewHolder baseViewHolder, int position, View convertView, ViewGroup parent) {
		ViewHolder holder = (ViewHolder) baseViewHolder;
		PresentDTO item = (PresentDTO) getItem(position);

		if (item != null) {
			holder.name.setText(item.getName());
			String strAttr = getGoodsAttr(item);
			// Hides the attribute line when there are no SKU values, so the row has no empty gap.
			// The text is also cleared because a recycled row may still show another gift's
			// attributes.
			if (!TextUtils.isEmpty(strAttr)) {
				holder.attr.setVisibility(View.VISIBLE);
				holder.attr.setText(strAttr);
			} else {
				holder.attr.setVisibility(View.GONE);
				holder.attr.setText("");
			}
			Uri uri = Uri.parse(item.getPic());
			holder.pic.setImageURI(uri);
			holder.price.setText(NumberUtils.setTextSizeGoodsListSingleYiJie("0"));
			holder.num.setText("× " + count*item.getNumber());
		}
		
	}

	/**获取商品属性*/
	private String getGoodsAttr(final PresentDTO presentDTO) {
		// Only the first two SKU entries are used: entry 0 fills condition1 and entry 1 fills
		// condition2, both from the second attribute value. If both are present they are joined
		// with a space ("Red" and "XL" give "Red XL"). If only one is present it is returned
		// alone. If neither is present, or the list is empty, the result is an empty string.
		String textView = "";
		List<MyComAttibutes> comAttrList = presentDTO.getSKU();
		
		if (!DataUtils.isListEmpty(comAttrList)) {
			StringBuilder sb = new StringBuilder();
			ConditionType conditionType = new ConditionType();
			for (int i = 0; i < comAttrList.size(); i++) {
				MyComAttibutes myComAttibutes = comAttrList.get(i);
				myComAttibutes.getAttribute();
				String propertyValue = myComAttibutes.getSecondAttribute();
				
				if (i == 0) {
					conditionType.condition1 = propertyValue;
				}if (i == 1) {
					conditionType.condition2 = propertyValue;
				}
			}
			boolean emptyCondition1 = TextUtils.isEmpty(conditionType.condition1);
			boolean emptyCondition2 = TextUtils.isEmpty(conditionType.condition2);
			if (!emptyCondition1 && !emptyCondition2) {
				sb.append(conditionType.condition1);
				sb.append(" ");
				sb.append(conditionType.condition2);
			} else if (emptyCondition1 && !emptyCondition2) {
				sb.append(conditionType.condition2);
			} else if (!emptyCondition1 && emptyCondition2) {
				sb.append(conditionType.condition1);
			}
			textView = sb.toString();
		}
		return textView;
	}

	public class ViewHolder extends BaseViewHolder {
		TextView name; // 商品名称
		TextView attr; // 商品属性
		ImageView pic; // 商品图片
		TextView num; //商品数量
		TextView price; // 商品价格
		RelativeLayout goods_present_rl;


	}

	@Override
	public View initAdaperView(LayoutInflater mInflater, int position, ViewGroup parent) {
		return mInflater.inflate(
				R.layout.shoppingcart_adapter_goodspresent_item, null);
	}
	
	/**
	 * One listener is shared by all rows. It finds the tapped gift through the holder in the
	 * view's tag rather than a captured position, so recycled rows need no new listener.
	 */
	private View.OnClickListener click=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			BaseViewHolder holder = (BaseViewHolder) v.getTag();
			PresentDTO p=list.get(holder.position);
			// The detail screen is opened with only the gift's id and name.
			GoodsTransInfo goodsTrans = new GoodsTransInfo(p.getId(),p.getName(), null, false);
			GoodsShowInterfaceImpl.getInstance().gotoGoodsDetailActivity(mContext, goodsTrans);
		}
	};

	public void notifyGoodsCountChanged(ListView listView) {
		// Updates visible rows in place. Each child's tag holder is checked to lie between the
		// first and last visible positions; for example, with rows 4 to 9 visible, only holders at
		// positions 4 through 9 are rewritten. Children without a holder are skipped. Call this
		// after setPresentCount so the new count is used.
		int start=listView.getFirstVisiblePosition();;
		int end=listView.getLastVisiblePosition();
		
		ViewHolder holder;
		View child;
		for (int i = 0; i < listView.getChildCount(); i++) {
			child=listView.getChildAt(i);
			holder = (ViewHolder) child.getTag();
			if(holder!=null && holder.position >= start && holder.position<=end){
				PresentDTO item=(PresentDTO) getItem(holder.position);
				holder.num.setText("× " + count*item.getNumber());
			}
		}
	}

}
