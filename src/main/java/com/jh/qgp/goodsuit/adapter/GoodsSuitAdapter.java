/*
 * Shows the goods of one set-meal bundle in a list. The constructor copies the items and sets each
 * one's attribute-selection state from how many stock options it has. getView binds a row through
 * a ViewHolder kept in the row's tag and remembers the parent ViewGroup. Items with several
 * options get a clickable attribute row that opens GoodsSuitCommodityAttrsView. When the user
 * picks in that view, the same row view is bound again through getView and attrChangedNotify is
 * told. getViewByPosition finds a visible row by comparing each child's holder position, which
 * lets ChageData redraw a single item.
 */
package com.jh.qgp.goodsuit.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.qgp.goods.dto.CommodityStocks;
import com.jh.qgp.goods.secondskill.dto.SecondsKillActiveResDTO;
import com.jh.qgp.goodsuit.dto.GoodsSuitDetailsItemViewModel;
import com.jh.qgp.goodsuit.fragment.GoodsSuitFragment;
import com.jh.qgp.goodsuit.view.GoodsSuitCommodityAttrsView;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jh.shoppingcartcomponent.interfaces.IUpdateAttrs;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 套餐商品Adapter
 */
public class GoodsSuitAdapter extends BaseAdapter {

	private Context mContext;
	private View parentView;// 顶层父布局
	private List<GoodsSuitDetailsItemViewModel> dtos;
	private ViewGroup parent;
	/**
	 * May be null; the attribute callback checks it before calling attrChanged.
	 */
	private GoodsSuitFragment.AttrChangedNotify attrChangedNotify;
	

	public GoodsSuitAdapter(Context context, List<GoodsSuitDetailsItemViewModel> dtos,View parentView,GoodsSuitFragment.AttrChangedNotify attrChangedNotify) {
		this.mContext = context;
		this.parentView = parentView;
		this.attrChangedNotify = attrChangedNotify;
		// setListData must run before initData, because initData walks the list that setListData
		// creates. A null list throws NullPointerException from ArrayList.addAll.
		setListData(dtos);
		initData();
	}
	
	/**
	 * Each item's stock count picks its starting state. No stocks: it counts as already chosen.
	 * One stock: that stock's id is preselected and it counts as chosen. Two or more: it stays
	 * unchosen until the user picks.
	 */
	private void initData(){
		for (GoodsSuitDetailsItemViewModel dto : dtos) {
			
			List<CommodityStocks> css = dto.getCommodityStocks();
			
			if(DataUtils.isListEmpty(css)){
				//没有库存信息，说明没有属性
				dto.setSelectedAtrr(true);
				
			}else if(css.size()==1){
				//只有一个属性，说明只有一个可选
				dto.setCurrentCommodityStockId(css.get(0).getId());
				dto.setSelectedAtrr(true);
			}else{
				/**
				 * 如果
				 * 1.有库存，
				 * 2.存在多个属性，
				 * 默认不选属性
				 */
				dto.setSelectedAtrr(false);
			}
			// Called after the selection flags and stock id above are set.
			dto.initData();
		}
	}

	/**
	 * The caller's list is copied into a list the adapter owns. Later calls clear and refill that
	 * same instance instead of replacing it.
	 */
	public void setListData(List<GoodsSuitDetailsItemViewModel> killDTOs) {
		if (this.dtos != null) {
			this.dtos.clear();
			this.dtos.addAll(killDTOs);
		} else {
			this.dtos = new ArrayList<>();
			this.dtos.addAll(killDTOs);
		}

	}

	@Override
	public int getCount() {
		return dtos.size();
	}

	@Override
	public Object getItem(int position) {
		// A position equal to getCount() returns null instead of throwing. With 3 items,
		// getItem(3) gives null, while getItem(4) still throws from List.get.
		return position == getCount() ? null : dtos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Kept so getViewByPosition and the redraws in ChageData and the attribute callback can
		// reach the rows on screen.
		this.parent = parent;//把父布局传过来，更新的时候使用
		
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.qgp_goods_goodssuit_item, null);
			holder = new ViewHolder();
			holder.qgp_goodssuit_img = (ImageView) convertView.findViewById(R.id.qgp_goodssuit_img);
			holder.qgp_goodssuit_name = (TextView) convertView.findViewById(R.id.qgp_goodssuit_name);
			holder.qgp_goodsuit_oldprice = (TextView) convertView.findViewById(R.id.qgp_goodsuit_oldprice);
			holder.goodsuit_price_tv = (TextView) convertView.findViewById(R.id.goodsuit_price_tv);
			
			NumberUtils.setRMBShow(mContext, holder.goodsuit_price_tv);// 统一修改￥A字体为数字大小

			// setFlags replaces all of the paint's flags, leaving only strike-through and
			// anti-aliasing.
			holder.qgp_goodsuit_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);// 设置原价划线

			holder.qgp_goods_suit_attr_ll = (LinearLayout) convertView.findViewById(R.id.qgp_goods_suit_attr_ll);
			holder.qgp_goods_suit_single_attr_tv = (TextView) convertView.findViewById(R.id.qgp_goods_suit_single_attr_tv);
			holder.qgp_goodssuit_attr_tv = (TextView) convertView.findViewById(R.id.qgp_goodssuit_attr_tv);
			holder.qgp_goodssuit_arrows_iv = (ImageView) convertView.findViewById(R.id.qgp_goodssuit_arrows_iv);
			
			holder.position = position;
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
			// A recycled row must take its new position, or getViewByPosition would match it to
			// the item it showed before.
			holder.position = position;

		}

		GoodsSuitDetailsItemViewModel activeResDTO = dtos.get(position);
		Uri uri = Uri.parse(activeResDTO.getPic());
		holder.qgp_goodssuit_img.setImageURI(uri);
		holder.qgp_goodssuit_name.setText(activeResDTO.getName());
		holder.goodsuit_price_tv.setText(activeResDTO.getRealPriceShow());
		holder.qgp_goodsuit_oldprice.setText(activeResDTO.getOldPriceShow());// 套餐原价
		holder.qgp_goodsuit_oldprice.setVisibility(View.VISIBLE);// 套餐原价默认必须显示
		
		// Both attribute views get the same text; the branch below decides which one is visible.
		holder.qgp_goods_suit_single_attr_tv.setText(activeResDTO.getCurrentAttrShow());
		holder.qgp_goodssuit_attr_tv.setText(activeResDTO.getCurrentAttrShow());
		
		/**
		 * 根据属性信息显示不同的View,同时定义点击选择属性的点击事件
		 */
		if(activeResDTO.isSingleOrNoAttr()){
			// With one option or none, the plain text shows. The clickable row is hidden but keeps
			// its space (INVISIBLE), and its listener is removed so a recycled row cannot open the
			// picker for an item that has no choice.
			holder.qgp_goods_suit_single_attr_tv.setVisibility(View.VISIBLE);
			holder.qgp_goods_suit_attr_ll.setVisibility(View.INVISIBLE);
			holder.qgp_goods_suit_attr_ll.setOnClickListener(null);
			holder.qgp_goodssuit_arrows_iv.setVisibility(View.INVISIBLE);
			
		}else{
			//有属性，属性可选
			holder.qgp_goods_suit_single_attr_tv.setVisibility(View.GONE);
			holder.qgp_goods_suit_attr_ll.setVisibility(View.VISIBLE);
			// The row view is stored on the clickable layout so the click handler can pass it on
			// to be redrawn after a pick.
			holder.qgp_goods_suit_attr_ll.setTag(convertView);
			holder.qgp_goods_suit_attr_ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showGoodsAttrPopWindow(position,(View)v.getTag());
				}
			});
			holder.qgp_goodssuit_arrows_iv.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	/**
	 * 显示商品规格弹出框
	 * @param position 商品位置
	 * @param view 需要刷新的条目View
	 */
	private void showGoodsAttrPopWindow(final int position,final View view) {
		// A new attribute view is built on every click, fed the model of the tapped item.
		GoodsSuitCommodityAttrsView commodityAttrsView= new GoodsSuitCommodityAttrsView(mContext, parentView);
		commodityAttrsView.setModel(dtos.get(position));
		commodityAttrsView.setiUpdateAttrs(new IUpdateAttrs(){

			@Override
			public void updateItemAttr(String commodityStockId,
					String setSizeAndColorId, double price, double realPrice,
					int spec) {
				// The callback's price and stock arguments are not read. The row is redrawn from
				// the model by calling getView with the row's existing view, so the holder in its
				// tag is reused and no inflation happens.
				getView(position, view, parent);
				if(attrChangedNotify != null){
					attrChangedNotify.attrChanged();
				}
			}
			
		});		
		commodityAttrsView.show();
	}

	/**
	 * 刷新指定数据对应的可见条目
	 */
	public void ChageData(SecondsKillActiveResDTO dto, int visiblePosition, int lastvisiblePosition) {

		// The item is found with equals through indexOf. -1 means it is not in the list and
		// nothing is drawn. Only a row that is currently a child of parent is redrawn.
		int position = dtos.indexOf(dto);
		if (position >= 0) {
			View view = getViewByPosition(position);
			if (view != null) {
				getView(position, view, parent);
			}

		}
	}

	public View getViewByPosition(int pos) {
		// Before the first getView call parent is unset, so every lookup returns null.
		if(parent == null)
			return null;
		
		
		// Only attached children are scanned. A position that has scrolled off screen yields null.
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			ViewHolder viewHolder = (ViewHolder) child.getTag();
			if (viewHolder != null && viewHolder.position == pos) {
				return child;
			}
		}
		return null;
	}

	/**
	 * One shared scratch field that getView overwrites on every call; each row's real holder lives
	 * in that row's tag.
	 */
	private ViewHolder holder;

	class ViewHolder {
		public int position;
		private ImageView qgp_goodssuit_img;
		private TextView qgp_goodssuit_name;
		private TextView goodsuit_price_tv;//套餐价
		private TextView qgp_goodsuit_oldprice;//套餐原价
		private LinearLayout qgp_goods_suit_attr_ll;
		private TextView qgp_goods_suit_single_attr_tv;
		private TextView qgp_goodssuit_attr_tv;
		private ImageView qgp_goodssuit_arrows_iv;

	}

}
