/*
 * Binds shop product DTOs into two-column grid cells. getContentView reuses a cell whose tag is a
 * ViewHodler, or inflates a new cell and caches its views in one. It then passes the item at that
 * position to initData, which fills the name, square image, self-pickup badge, stock/state
 * message, prices and discount or crowdfunding label. perWidth is computed once in the constructor
 * and shared by real cells and by the hidden placeholder cells built in getNullView.
 */
package com.jh.qgp.goods.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.image.ImageLoader;
import com.jh.qgp.base.BaseGridviewForFooterViewAdapter;
import com.jh.qgp.base.BaseQGPGridViewActivity;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.qgp.goods.dto.shop.CommodityListDTO;
import com.jh.qgp.utils.NumberUtils;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 店铺商品列表页适配
 */
public class ShopGoodsListAdapter extends
		BaseGridviewForFooterViewAdapter<CommodityListDTO> {

	
	/**
	 * Returns the same list reference that getContentView indexes by position.
	 */
	public List<CommodityListDTO> getGoodListResDTOs() {
		return list;
	}

	/**
	 * Only replaces the list reference; nothing here redraws the grid.
	 */
	public void setGoodListResDTOs(List<CommodityListDTO> goodListResDTOs) {
		this.list = goodListResDTOs;
	}

	/**
	 * Side length in pixels of every square product image, which is half the screen width after
	 * 12dp is taken off; it stays 0 if the constructor receives a null activity.
	 */
	private int perWidth;
	private LayoutInflater inflater;

	public ShopGoodsListAdapter(List<CommodityListDTO> goodListResDTOs, BaseQGPGridViewActivity actvity) {
		this.mContext = actvity;
		this.list = goodListResDTOs;
		if (actvity != null) {
			inflater=LayoutInflater.from(actvity);
			perWidth = initImageWidth();
		}
	}

	/**
	 * 
	 * @param goodListResDTO
	 * @param viewhoder
	 * @Description 初始化数据
	 */
	private void initData(final CommodityListDTO goodListResDTO,
			ViewHodler viewhoder) {
		// An empty or null name sets empty text, so a recycled cell never keeps the previous
		// product's name.
		if (!TextUtils.isEmpty(goodListResDTO.getName()))
			viewhoder.name.setText(goodListResDTO.getName());
		else
			viewhoder.name.setText("");
		// The image is forced to a perWidth square, and the same params object is given to the
		// badge below so it covers the image at the same size.
		ViewGroup.LayoutParams lp =  viewhoder.image.getLayoutParams();
		lp.width = perWidth;
		lp.height = perWidth;
		viewhoder.image.setLayoutParams(lp);
		// Only the flag value 1 shows the badge; INVISIBLE instead of GONE keeps its space in the
		// layout.
		if(goodListResDTO.getIsEnableSelfTake()==1){
			viewhoder.selfImage.setLayoutParams(lp);
			ImageLoader.load(mContext, viewhoder.selfImage, BussinessInfoUtil.getSmallPic(), 0);
			viewhoder.selfImage.setVisibility(View.VISIBLE);
		}else{
			viewhoder.selfImage.setVisibility(View.INVISIBLE);
		}
		viewhoder.image.setImageURI(goodListResDTO.getPic());
		// The state check runs after the stock check, so an item with stock 0 and state 1 shows
		// the state text; when neither applies, the message view is removed.
		String userMessage = "";
					if(goodListResDTO.getStock() == 0) {
						
						userMessage = "已售完";

					}
					if(goodListResDTO.getState()==1){
						userMessage = "已下架";
					}
					if(TextUtils.isEmpty(userMessage)){
						viewhoder.goodslist_message.setVisibility(View.GONE);
					}else{
						viewhoder.goodslist_message.setVisibility(View.VISIBLE);
						viewhoder.goodslist_message.setText(userMessage);
					}
		
		// The sale price is always shown, prefixed by the shared money symbol and passed through
		// NumberUtils for text sizing.
		viewhoder.discountPrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()
				+ goodListResDTO.getRealPriceRemoveZero()));
		// The original price and its strike line are shown or hidden together.
		String price=goodListResDTO.getPriceRemoveZero();
		if(!TextUtils.isEmpty(price)){
			viewhoder.price.setText(NumberUtils.getMoneySymbol() + price);
			viewhoder.price.setVisibility(View.VISIBLE);
			viewhoder.disline.setVisibility(View.VISIBLE);
		}else{
			viewhoder.price.setVisibility(View.GONE);
			viewhoder.disline.setVisibility(View.GONE);
		}
		// For crowdfunding items the discount label is reused as a clickable tag; the click casts
		// mContext to BaseQGPGridViewActivity and passes the item's app id under "GoodsAppId".
		if(goodListResDTO.isIsActiveCrowdfunding()){
			viewhoder.intensity.setText("众筹");
			viewhoder.intensity.setClickable(true);;
			viewhoder.intensity.setVisibility(View.VISIBLE);
			viewhoder.intensity.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("GoodsAppId", goodListResDTO.getAppId());
					((BaseQGPGridViewActivity)ShopGoodsListAdapter.this.mContext).showCrowdfundDialog(bundle);
				}
			});
		}else{
			// Values of exactly 0 or 10 hide the label, while a value such as 8.5 is shown with
			// the discount suffix appended.
			double intensity=goodListResDTO.getIntensity();
			if(!TextUtils.isEmpty(String.valueOf(intensity))&& intensity!=10&&intensity!=0){
				viewhoder.intensity.setText(goodListResDTO.getIntensity() + "折");
				viewhoder.intensity.setClickable(false);;
				viewhoder.intensity.setVisibility(View.VISIBLE);
			}else{
				viewhoder.intensity.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 
	 * @return
	 * @Description 计算ImageView的宽度
	 */
	private int initImageWidth(){
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// Example: a 1080px-wide screen at density 3 has 12dp = 36px, so (1080 - 36) / 2 = 522px
		// per image.
		int perWidth = (width - DensityUtil.dip2px(mContext, 12)) / 2;
		return perWidth;
	}
	
	@Override
	protected View getContentView(int position, View convertView, ViewGroup parent) {
		ViewHodler viewhoder;
		// A recycled view is reused only when its tag is a ViewHodler; any other view is replaced
		// by a fresh inflation.
		if (convertView != null && convertView.getTag()!=null&& convertView.getTag() instanceof ViewHodler) {
			
			viewhoder = (ViewHodler) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.qgp_gridview_common, null);
			viewhoder = new ViewHodler();
			viewhoder.image =  (SimpleDraweeView) convertView.findViewById(R.id.goodslist_image);
			viewhoder.selfImage = (ImageView) convertView.findViewById(R.id.goodslist_image_selfmake);
			viewhoder.name = (TextView) convertView.findViewById(R.id.goodslist_title);
			viewhoder.discountPrice = (TextView) convertView.findViewById(R.id.goodslist_newprice);
			// Done once per inflated cell, because reused cells keep this setup.
			NumberUtils.setRMBShow(viewhoder.discountPrice.getContext(), viewhoder.discountPrice);
			viewhoder.goodslist_message = (TextView) convertView.findViewById(R.id.goodslist_message);
			viewhoder.intensity = (TextView) convertView.findViewById(R.id.goodslist_intensity);
			viewhoder.price = (TextView) convertView.findViewById(R.id.goodslist_oldprice);
			viewhoder.disline = convertView.findViewById(R.id.disline);
			convertView.setTag(viewhoder);
		}
		
		initData(list.get(position), viewhoder);


		return convertView;
	}
	@Override
	protected View getNullView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new cell, sizes and clears its image like a real cell, then hides
		// the root so the slot shows nothing while keeping grid alignment.
		View view = LayoutInflater.from(mContext).inflate(R.layout.qgp_gridview_common, null);
		SimpleDraweeView image =  (SimpleDraweeView) view.findViewById(R.id.goodslist_image);
		ViewGroup.LayoutParams lp =  image.getLayoutParams();
		lp.width = perWidth;
		lp.height = perWidth;
		image.setLayoutParams(lp);
		Uri uri = null;
		image.setImageURI(uri);
		view.findViewById(R.id.root).setVisibility(View.GONE);
		return view;
	}

	/**
	 * Caches the cell's child views; getContentView stores it as the view tag and initData writes
	 * to its fields.
	 */
	public class ViewHodler {

		private SimpleDraweeView image;
		private ImageView selfImage;          //自提标识图
		private TextView name;
		private TextView state;
		private TextView discountPrice;
		private TextView price;
		private TextView intensity;
		private TextView goodslist_message;
		private View disline;

	}


}
