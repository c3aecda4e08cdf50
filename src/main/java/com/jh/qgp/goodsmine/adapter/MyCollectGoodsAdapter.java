/*
 * Lays out the list of favourite goods as a single-column grid for the footer-enabled base
 * adapter. getContentView inflates a row or reuses a tagged one, then calls setView. setView fills
 * in the name, image, an availability hint and the prices, and wires the delete icon. Tapping that
 * icon reports the row position and the item id to the registered IDeleteOnClickListener.
 * setAddListData replaces the contents of the inherited list.
 */
package com.jh.qgp.goodsmine.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.qgp.base.BaseGridviewForFooterViewAdapter;
import com.jh.qgp.goodsmine.callback.IDeleteOnClickListener;
import com.jh.qgp.goodsmine.dto.MyCollectGoodsResDTO;
import com.jh.qgp.utils.NumberUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class MyCollectGoodsAdapter extends
		BaseGridviewForFooterViewAdapter<MyCollectGoodsResDTO> {

	private Activity context;
	private IDeleteOnClickListener deleteClickListener;

	public MyCollectGoodsAdapter(Activity context,
			List<MyCollectGoodsResDTO> list) {
		// This fills the inherited list before the context is stored, and setColmns(1) puts one
		// item on each grid row.
		setAddListData(list);
		this.context = context;
		setColmns(1);
	}

	public void setView(final ViewHolder viewHolder, final int position,
			View convertView, ViewGroup parent) {

		final MyCollectGoodsResDTO goodListResDTO = list.get(position);

		ViewHolder holder = viewHolder;

		if (!TextUtils.isEmpty(goodListResDTO.getName())) {
			holder.name.setText(goodListResDTO.getName());
		}
		Uri uri = Uri.parse(goodListResDTO.getPic());
		holder.image.setImageURI(uri);

		// The hint starts empty. Stock 0 sets the sold-out text, and state 1 then overrides it, so
		// an item with stock 0 and state 1 shows the off-shelf text; with neither, the message
		// view is hidden.
		String hint = "";
		if (goodListResDTO.getStock() == 0) {
			hint = "已售完";
		}

		if (goodListResDTO.getState() == 1) {
			hint = "已下架";
		}

		if (TextUtils.isEmpty(hint)) {
			viewHolder.goodslist_message.setVisibility(View.GONE);
		} else {
			viewHolder.goodslist_message.setVisibility(View.VISIBLE);
			viewHolder.goodslist_message.setText(hint);
		}

		holder.discountPrice.setText(NumberUtils.setTextSize(NumberUtils
				.getMoneySymbol() + goodListResDTO.getRealPriceRemoveZero()));

		String price = goodListResDTO.getPriceRemoveZero();
		// The original price is drawn struck through, and only when the string is non-empty;
		// otherwise the view is hidden.
		if (!TextUtils.isEmpty(price)) {
			holder.price.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.price.setText(NumberUtils.getMoneySymbol() + price);
			holder.price.setVisibility(View.VISIBLE);
		} else {
			holder.price.setVisibility(View.GONE);
		}

		// The listener is replaced on every bind, so a reused row reports its current position and
		// id.
		holder.delShopIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (deleteClickListener != null) {
					deleteClickListener.deleteOnClick(v, position,
							goodListResDTO.getId());
				}
			}
		});
	}

	/**
	 * Keeps the same list instance and swaps its contents; a null argument makes addAll throw a
	 * NullPointerException.
	 */
	public void setAddListData(List<MyCollectGoodsResDTO> initList) {
		if (list == null) {
			list = new ArrayList<MyCollectGoodsResDTO>();
			list.addAll(initList);
		} else {
			list.clear();
			list.addAll(initList);
		}
	}

	class ViewHolder {
		// 图片
		public ImageView image;
		// 标题
		public TextView name;
		public TextView state;
		// 活动价格
		public TextView discountPrice;
		// 原价
		public TextView price;
		public View view;

		public ImageView delShopIV;

		public TextView goodslist_message;

	}

	@Override
	protected View getContentView(final int position, View convertView,
			ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView != null && convertView.getTag() != null
				&& convertView.getTag() instanceof MyPresellComdtyAdapter.ViewHodler) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			// A new row is inflated with no parent, its views are cached in a holder, and the
			// holder is stored as the tag for reuse.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.template_single_line_item, null);

			holder = new ViewHolder();
			// 缩略图
			holder.image = (ImageView) convertView
					.findViewById(R.id.goodslist_image);
			// 标题
			holder.name = (TextView) convertView
					.findViewById(R.id.goodslist_title);

			holder.name.setTag(position);
			// 金额
			holder.discountPrice = (TextView) convertView
					.findViewById(R.id.goodslist_newprice);

			NumberUtils.setRMBShow(context, holder.discountPrice);
			holder.goodslist_message = (TextView) convertView
					.findViewById(R.id.goodslist_message);

			holder.delShopIV = (ImageView) convertView
					.findViewById(R.id.goodslist_shoppingcart);
			// The template's cart image is turned into a visible delete icon for this list.
			holder.delShopIV
					.setBackgroundResource(R.drawable.qgp_my_message_clean_message);
			holder.delShopIV.setVisibility(View.VISIBLE);

			// 原金额
			holder.price = (TextView) convertView
					.findViewById(R.id.goodslist_oldprice);

			holder.view = convertView.findViewById(R.id.root);

			convertView.setTag(holder);
		}

		setView(holder, position, convertView, parent);

		return convertView;
	}

	@Override
	protected View getNullView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.template_single_line_item, null);
		ImageView image = (ImageView) view.findViewById(R.id.goodslist_image);
		ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
		image.setLayoutParams(layoutParams);
		view.findViewById(R.id.root).setVisibility(View.GONE);
		return view;
	}

	/**
	 * Until this is set, taps on the delete icon do nothing.
	 */
	public void setDeleteOnClickListener(IDeleteOnClickListener clickListener) {
		this.deleteClickListener = clickListener;

	}
}
