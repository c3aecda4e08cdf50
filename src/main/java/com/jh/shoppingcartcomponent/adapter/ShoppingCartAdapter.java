package com.jh.shoppingcartcomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemsRes;
import com.jh.shoppingcartcomponent.dto.yijie.YJShopShoppingCartItmeRes;
import com.jh.shoppingcartcomponent.interfaces.CheckInterface;
import com.jh.shoppingcartcomponent.interfaces.IDeleteInvaidGoodsCallback;
import com.jh.shoppingcartcomponent.interfaces.ModifyCountInterface;
import com.jh.swipelayout.implments.SwipeItemMangerImpl;
import com.jh.swipelayout.interfaces.SwipeAdapterInterface;
import com.pelmedor.commonlib.R;

import java.util.List;
import java.util.Map;

/**
 * The cart: one group a shop (check box, name, coupons, or "clear" for the invalid goods group
 * "-1"), one child a goods row that swipes open to its delete button. Each check box and the
 * attribute and count views carry their group and child positions as tags under the group and
 * child layout ids, which the fragment reads back.
 */
public class ShoppingCartAdapter extends BaseExpandableListAdapter implements SwipeAdapterInterface {
	private final Context context;
	private List<YJShopShoppingCartItmeRes> shops;
	private Map<String, List<GetShoppongCartItemsRes>> goods;
	private boolean isEdit;
	private CheckInterface checkInterface;
	private ModifyCountInterface modifyCountInterface;
	private IDeleteInvaidGoodsCallback deleteInvaidCallback;
	private final SwipeItemMangerImpl itemManger = new SwipeItemMangerImpl(this);

	public ShoppingCartAdapter(Context context) {
		this.context = context;
	}

	public void setShops(List<YJShopShoppingCartItmeRes> shops) {
		this.shops = shops;
	}

	public void setGoods(Map<String, List<GetShoppongCartItemsRes>> goods) {
		this.goods = goods;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public void setCheckInterface(CheckInterface checkInterface) {
		this.checkInterface = checkInterface;
	}

	public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
		this.modifyCountInterface = modifyCountInterface;
	}

	public void setDeleteInvaidCallback(IDeleteInvaidGoodsCallback deleteInvaidCallback) {
		this.deleteInvaidCallback = deleteInvaidCallback;
	}

	public List<Integer> getOpenItems() {
		return itemManger.getOpenItems();
	}

	public void closeAllItems() {
		itemManger.closeAllItems();
	}

	private List<GetShoppongCartItemsRes> children(int groupPosition) {
		return goods == null ? null : goods.get(shops.get(groupPosition).getAppId());
	}

	@Override
	public int getGroupCount() {
		return shops == null ? 0 : shops.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<GetShoppongCartItemsRes> list = children(groupPosition);
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return shops.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		List<GetShoppongCartItemsRes> list = children(groupPosition);
		return list == null || childPosition >= list.size() ? null : list.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_shoppingcart_group, parent, false);
		}
		final YJShopShoppingCartItmeRes shop = shops.get(groupPosition);
		boolean invalid = "-1".equals(shop.getAppId());
		final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.shoppingcart_chekbox);
		checkBox.setTag(R.layout.view_shoppingcart_group, groupPosition);
		checkBox.setTag(R.layout.view_shoppingcart_child, null);
		checkBox.setVisibility(invalid ? View.INVISIBLE : View.VISIBLE);
		checkBox.setChecked(shop.isChoosed());
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shop.setChoosed(checkBox.isChecked());
				if (checkInterface != null) {
					checkInterface.checkGroup(groupPosition, checkBox.isChecked());
				}
			}
		});
		((TextView) convertView.findViewById(R.id.shoppingcart_group_name)).setText(shop.getAppName());
		TextView clear = (TextView) convertView.findViewById(R.id.shoppingcart_group_clear);
		clear.setVisibility(invalid ? View.VISIBLE : View.GONE);
		TextView coupon = (TextView) convertView.findViewById(R.id.shoppingcart_group_coupon);
		coupon.setVisibility(!invalid && shop.isIsHasCoupon() ? View.VISIBLE : View.GONE);
		View.OnClickListener groupAction = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deleteInvaidCallback == null) {
					return;
				}
				if (v.getId() == R.id.shoppingcart_group_clear) {
					deleteInvaidCallback.deleteInvaidGoods(groupPosition, shop);
				} else {
					deleteInvaidCallback.showYouHuiQuan(groupPosition, shop);
				}
			}
		};
		clear.setOnClickListener(groupAction);
		coupon.setOnClickListener(groupAction);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_shoppingcart_child, parent, false);
		}
		updateView(convertView, groupPosition, childPosition);
		itemManger.bind(convertView, (groupPosition << 16) | childPosition);
		return convertView;
	}

	/** Fills one goods row again, from the data at the positions. */
	public void updateView(View view, final int groupPosition, final int childPosition) {
		final GetShoppongCartItemsRes item = (GetShoppongCartItemsRes) getChild(groupPosition, childPosition);
		if (item == null) {
			return;
		}
		final CheckBox checkBox = (CheckBox) view.findViewById(R.id.shoppingcart_chekbox);
		TextView attrs = (TextView) view.findViewById(R.id.shoppingcart_item_attrs_tv);
		final TextView num = (TextView) view.findViewById(R.id.shoppingcart_goods_num);
		for (View tagged : new View[] { checkBox, attrs, num }) {
			tagged.setTag(R.layout.view_shoppingcart_group, groupPosition);
			tagged.setTag(R.layout.view_shoppingcart_child, childPosition);
		}
		boolean unavailable = item.getStock() == 0 || item.getState() != 0 || item.getShopCartState() == 3;
		checkBox.setClickable(isEdit || !unavailable);
		checkBox.setChecked((isEdit || !unavailable) && item.isChoosed());
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				item.setChoosed(checkBox.isChecked());
				if (checkInterface != null) {
					checkInterface.checkChild(groupPosition, childPosition, checkBox.isChecked());
				}
			}
		});
		ImageLoader.load(context, (ImageView) view.findViewById(R.id.shoppingcart_goods_pic), item.getPic(),
				R.drawable.qgp_load_img_fail);
		((TextView) view.findViewById(R.id.shoppingcart_goods_name)).setText(item.getName());
		attrs.setText(item.getSize());
		attrs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (modifyCountInterface != null) {
					modifyCountInterface.updateAttrs(groupPosition, childPosition);
				}
			}
		});
		((TextView) view.findViewById(R.id.shoppingcart_goods_price)).setText(item.getGoodsPrice());
		num.setText(String.valueOf(item.getCount()));
		View.OnClickListener countAction = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int count = item.getCount() + (v.getId() == R.id.shoppingcart_goods_add ? 1 : -1);
				if (count < 1 || (item.getRealStock() > 0 && count > item.getRealStock())) {
					return;
				}
				item.setCount(count);
				num.setText(String.valueOf(count));
				if (modifyCountInterface != null) {
					modifyCountInterface.setCurrNum(groupPosition, childPosition);
					modifyCountInterface.calculate();
				}
			}
		};
		view.findViewById(R.id.shoppingcart_goods_add).setOnClickListener(countAction);
		view.findViewById(R.id.shoppingcart_goods_reduce).setOnClickListener(countAction);
		View.OnClickListener deleteAction = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (modifyCountInterface != null) {
					modifyCountInterface.childDelete(groupPosition, childPosition,
							v.getId() == R.id.shoppingcart_child_collect);
				}
			}
		};
		view.findViewById(R.id.shoppingcart_child_delete).setOnClickListener(deleteAction);
		view.findViewById(R.id.shoppingcart_child_collect).setOnClickListener(deleteAction);
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.shoppingcart_child_swipe;
	}

	@Override
	public void notifyDatasetChanged() {
		notifyDataSetChanged();
	}
}
