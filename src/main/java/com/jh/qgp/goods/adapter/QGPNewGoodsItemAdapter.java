/*
 * Shows a list of GoodsDTO items in a RecyclerView grid, one qgp_newgoods_grid_item cell per item,
 * and fills image, name, price and old price on each bind.
 */
package com.jh.qgp.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.qgp.goods.dto.GoodsDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class QGPNewGoodsItemAdapter extends RecyclerView.Adapter<QGPNewGoodsItemAdapter.ViewHolder>{

	private Context mContext;
	private ArrayList<GoodsDTO> list;

	public QGPNewGoodsItemAdapter(Context mContext,ArrayList<GoodsDTO> list){
			this.mContext = mContext;
			this.list = list;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates against the parent with attachToRoot false, so RecyclerView adds the view
		// itself while the item XML's layout params still apply.
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qgp_newgoods_grid_item, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// getPicture supplies a drawable resource id, since the image is set with setImageResource
		// rather than loaded from a URL.
		holder.iv_qgp_goods_shop_goodsImg.setImageResource(list.get(position).getPicture());
		holder.tv_qgp_goods_shop_goodsName.setText(list.get(position).getName());
		holder.tv_qgp_goods_shop_goodsPrice.setText(list.get(position).getPrice());
	    holder.tv_qgp_goods_shop_oldprice.setText(list.get(position).getOldPrice());
	}



	@Override
	public int getItemCount() {

		// The list must not be null; an empty list yields zero cells.
		return list.size() == 0 ? 0 : list.size();
	}

	/**
	 * Looks up the cell's views once per inflated item so that binding does not repeat
	 * findViewById.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder{
		private ImageView iv_qgp_goods_shop_goodsImg;
		private LinearLayout ll_qgp_goods_shop_GoodsTag;
		private TextView tv_qgp_goods_shop_GoodsTag;
		private TextView tv_qgp_goods_shop_goodsName;
		private TextView tv_qgp_goods_shop_goodsPrice;
		private TextView tv_qgp_goods_shop_oldprice;


		public ViewHolder(View inflate) {
			super(inflate);

			 iv_qgp_goods_shop_goodsImg = (ImageView) inflate.findViewById(R.id.iv_qgp_goods_shop_goodsImg);
			 ll_qgp_goods_shop_GoodsTag = (LinearLayout) inflate.findViewById(R.id.ll_qgp_goods_shop_GoodsTag);
			 tv_qgp_goods_shop_GoodsTag = (TextView)  inflate.findViewById(R.id.tv_qgp_goods_shop_GoodsTag);
			 tv_qgp_goods_shop_goodsName = (TextView)  inflate.findViewById(R.id.tv_qgp_goods_shop_goodsName);
			 tv_qgp_goods_shop_goodsPrice = (TextView)  inflate.findViewById(R.id.tv_qgp_goods_shop_goodsPrice);
			 tv_qgp_goods_shop_oldprice = (TextView)  inflate.findViewById(R.id.tv_qgp_goods_shop_oldprice);
		}
	}
}
