/*
 * Feeds a RecyclerView with shop goods grouped under header rows. RefreshList rebuilds the backing
 * list and puts a title entry before the first item of each new group name. getItemViewType
 * reports 0 for those titles and 1 for goods, and onCreateViewHolder, onBindViewHolder and the
 * grid span lookup all branch on that value. Goods rows show image, name, price, a struck-through
 * old price and up to three badges, with a sold-out badge first when stock is missing. Tapping a
 * row opens goods detail through an IGoodsShowInterface implementation fetched from ImplerControl.
 */
package com.jh.qgp.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.goods.dto.shop.QGPShopGoodsFragItemDTO;
import com.jh.qgp.goods.dto.shop.QGPShopNewGoodsResultItemDTO;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.NumberUtils;
import com.jh.utils.DateUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class QGPShopNewGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
   private Context mContext;
   /**
    * Backing rows, title entries and goods mixed; RefreshList replaces it with a new list instead
    * of editing it in place.
    */
   private List<QGPShopNewGoodsResultItemDTO> list = new ArrayList<QGPShopNewGoodsResultItemDTO>();
   /**
    * Group names that already have a title entry in the current refresh; cleared at the start of
    * each refresh.
    */
   private HashSet<String> Dates = new HashSet<String>();
   
   public QGPShopNewGoodsAdapter(FragmentActivity activity)
   {
	  this.mContext=activity;
   }
   
 //传进需要添加到list中的数据源
	public void RefreshList(List<QGPShopNewGoodsResultItemDTO> newlists) {
		
		//去重、重组
				Dates.clear();
				// Only the first occurrence of a group name gets a header. Groups A,A,B give [A
				// title, a1, a2, B title, b1], while A,B,A give [A title, a1, B title, b1, a2], so
				// input should arrive grouped. Empty input leaves an empty list.
				LinkedList<QGPShopNewGoodsResultItemDTO> finalDatas = new LinkedList<QGPShopNewGoodsResultItemDTO>();
				for (QGPShopNewGoodsResultItemDTO dto : newlists) {
					String groupName = dto.getGroupName();
					// 添加时间条目
					if (!Dates.contains(groupName)) {
						QGPShopNewGoodsResultItemDTO dateTitleDto = new QGPShopNewGoodsResultItemDTO();
						dateTitleDto.setGroupName(groupName);
						dateTitleDto.setAsTitle(true);
						finalDatas.add(dateTitleDto);
						Dates.add(groupName);
					}
					finalDatas.add(dto);
				}
				list = finalDatas;

		notifyDataSetChanged();
	}

	private List<QGPShopNewGoodsResultItemDTO> sortData(List<QGPShopNewGoodsResultItemDTO> mList){
		// Returns 1 when the left date is before the right one and -1 otherwise, including equal
		// dates and parse failures, so later "MM月dd日" groups move to the front.
		Collections.sort(mList, new Comparator<QGPShopNewGoodsResultItemDTO>() {
			@Override
			public int compare(QGPShopNewGoodsResultItemDTO lhs,
					QGPShopNewGoodsResultItemDTO rhs) {	
				try {
					Date date1 = DateUtil.SimpleDateFormatToDate(lhs.getGroupName(),"MM月dd日");
					Date date2 = DateUtil.SimpleDateFormatToDate(rhs.getGroupName(),"MM月dd日");
					if (date1.before(date2))
						return 1;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return -1;
			}
		});
		return mList;
	}
   
    

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {		
		       RecyclerView.ViewHolder holder =null;
			 // Type 0 inflates the title layout and any other type inflates the goods layout; the
			 // values must match getItemViewType.
			 if(viewType==0)
			   {
			    View listitem_title= LayoutInflater.from(mContext).inflate(R.layout.qgp_newgoods_item_title, null);
			    holder= new MyViewHolderTitle(listitem_title);
			    
			   }else{
				   View listitem= LayoutInflater.from(mContext).inflate(R.layout.qgp_newgoods_item, null);
				   holder= new MyViewHolder(listitem);
			   }
			  return holder;
	}
	
	/**
	 * 切记type只有两种：标题占两列，商品占一列
	 */
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();

         if (mLayoutManager instanceof GridLayoutManager) {
             GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
             // Title rows (type 0) take 2 spans and goods take 1, so a title spans a full row in a
             // two-column grid.
             gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                 @Override
                 public int getSpanSize(int position) {
                     int type = getItemViewType(position);
                     switch (type) {
                         case 0:
                             return 2;
                     }
                     return 1;
                 }
             });
             // Sets the same manager again after its span lookup changes; nothing else happens
             // when the manager is not a GridLayoutManager.
             recyclerView.setLayoutManager(mLayoutManager);
         }
		super.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
		QGPShopNewGoodsResultItemDTO dto = list.get(position);
		if(getItemViewType(position) == 0 ){
			//处理日期
			MyViewHolderTitle mylotteryViewholder =(MyViewHolderTitle)holders;	
			String date = dto.getGroupName();
			mylotteryViewholder.tv_date.setText(date);
		}else{
			MyViewHolder holder = (MyViewHolder) holders;
			QGPShopNewGoodsResultItemDTO newgoods = list.get(position);//数据
			// Goods rows must carry a commodity object; title entries built in RefreshList have
			// none and are only bound in the type 0 branch.
			final QGPShopGoodsFragItemDTO goods = newgoods.getCommodities();
			boolean ishasStock = goods.isHasStock();
			/**
			 * 商品点击事件
			 */
			final View.OnClickListener onClickListener =new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Built at click time from the goods captured for this bind; the leading null
					// and false are passed as they stand.
					GoodsTransInfo goodsTransInfo = new GoodsTransInfo(null, goods.getId(), goods.getName(),goods.getAppId(), false);
					// When no implementation is registered under this component and interface
					// name, the click does nothing.
					IGoodsShowInterface interfce = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
					if (interfce != null)
						interfce.gotoGoodsDetailActivity(mContext,goodsTransInfo);
				}
			};
			holder.itemView.setOnClickListener(onClickListener);
            /** 折扣价 */
            double discountPrice = goods.getDiscountPrice();
            /** 现价 */
            String price = goods.getPrice();
            /** 原价 */
            String marketPrice = goods.getMarketPrice();
            /** 实际价格(有折扣价就显示折扣价否则显示现价) */
            marketPrice= discountPrice == -1 ?marketPrice:price;
            // A discount of -1 means no discount, and both strings stay as they are. Otherwise the
            // struck label shows the current price and the main label shows the discount: price
            // "10", discount 8.0 gives main "8.0" and old "10".
            price= discountPrice == -1 ?price:discountPrice+"";
            /** 新属性 */
            String[] tags = goods.getTags();
			ImageLoader.load(mContext,holder.iv_qgp_goods_shop_goodsImg,goods.getPic(), R.drawable.qgp_load_img_fail);
			// 名称
			holder.tv_qgp_goods_shop_goodsName.setText(goods.getName());
			// 价格
			holder.tv_qgp_goods_shop_goodsPrice.setText(price+ "");
			// setFlags replaces every paint flag with these two instead of adding to them; it runs
			// on each bind, so recycled views stay struck through.
			holder.tv_qgp_goods_shop_oldprice
					.getPaint()
					.setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG
									| Paint.ANTI_ALIAS_FLAG); // 中划线
			// 原价格
			if (TextUtils.isEmpty(marketPrice)) {
				// GONE also removes the label's space when there is no old price.
				holder.tv_qgp_goods_shop_oldprice.setVisibility(View.GONE);
			} else {
				holder.tv_qgp_goods_shop_oldprice.setVisibility(View.VISIBLE);
				holder.tv_qgp_goods_shop_oldprice
						.setText(NumberUtils.getMoneySymbol() + marketPrice + "");
			}

			/**
			 * 标识最多三个；无库存时第一个为售罄标识，其余依次显示商品标签
			 */
			// 重置一次
			holder.ll_qgp_goods_shop_GoodsTag.getChildAt(0).setVisibility(View.INVISIBLE);
			// The tag container must hold at least three TextView children. All three are reset on
			// each bind because a recycled holder keeps the previous row's visibility; INVISIBLE
			// keeps their space.
			holder.ll_qgp_goods_shop_GoodsTag.getChildAt(1).setVisibility(View.INVISIBLE);
			holder.ll_qgp_goods_shop_GoodsTag.getChildAt(2).setVisibility(View.INVISIBLE);
				int tagSize;
				// Five tags give 3 slots. Out of stock with two tags gives min(3,3)=3: sold-out
				// plus both tags. In stock with two tags gives 2. Out of stock with no tags gives
				// 0, which the check below handles.
				if (tags.length > 3) {
					tagSize = 3;
				} else if (!ishasStock && tags.length > 0) {
					tagSize = Math.min(tags.length + 1, 3);
				} else {
					tagSize = tags.length;
				}
			// With no slots, an out-of-stock item still shows the sold-out badge alone in slot 0.
			if (tagSize == 0) {
				if (!ishasStock) {
					TextView tv_tag = (TextView) holder.ll_qgp_goods_shop_GoodsTag.getChildAt(0);
					tv_tag.setVisibility(View.VISIBLE);
					tv_tag.setText("售罄");
					setHasNoStockStyle(tv_tag, false);
				}
			}
			//未售完 售罄第一个标识
			for (int i = 0; i < tagSize; i++) {
				View child = holder.ll_qgp_goods_shop_GoodsTag.getChildAt(i);
				TextView tv_tag = (TextView) child;
				tv_tag.setVisibility(View.VISIBLE);
				// Out of stock, slot 0 holds the sold-out badge, so slot i shows tags[i-1].
				if (!ishasStock) {//售罄开始占位了
					if (i ==0) {
						tv_tag.setText("售罄");
						setHasNoStockStyle(tv_tag, false);
					}else{
								String tag = goods.getTags()[i - 1];
								tv_tag.setText(tag);
								setHasNoStockStyle(tv_tag, true);
					}
				}else{//未售罄
							String tag = goods.getTags()[i];
							tv_tag.setText(tag);
							setHasNoStockStyle(tv_tag, true);
				}
			}
		}
		
	}
	/**
	 * Callers pass false for the sold-out badge (grey #999999 text and grey background) and true
	 * for ordinary tags (red #F53434 text and red background).
	 */
	private void setHasNoStockStyle(TextView tv,boolean isHasStock){
		tv.setTextColor(isHasStock ? Color.parseColor("#F53434"): Color.parseColor("#999999"));
		tv.setBackgroundResource(isHasStock ? R.drawable.qgp_active_goods_list_redbg : R.drawable.qgp_active_goods_list_graybg);
	}
	
	
	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public int getItemViewType(int position) {
		QGPShopNewGoodsResultItemDTO dto = list.get(position);
		// The 0/1 values drive onCreateViewHolder, onBindViewHolder and the span lookup together.
		return dto.isAsTitle() ? 0 : 1;
	}
	
	
public class MyViewHolder extends RecyclerView.ViewHolder {

		    private ImageView iv_qgp_goods_shop_goodsImg ;//商品图片
		    private TextView tv_qgp_goods_shop_goodsName ;//商品名称
		    private TextView tv_qgp_goods_shop_goodsPrice ;//商品现价
		    private TextView tv_qgp_goods_shop_oldprice ;//商品原价
		    private LinearLayout ll_qgp_goods_shop_GoodsTag ;//商品标识
		    private TextView tv_qgp_goods_shop_GoodsTag ;//商品标识
        public MyViewHolder(View itemView) {
	  	        super(itemView);
	  	    	iv_qgp_goods_shop_goodsImg=(ImageView) itemView.findViewById(R.id.iv_qgp_goods_shop_goodsImg);
	  	        // Its first three children are the badge slots filled in onBindViewHolder.
	  	        ll_qgp_goods_shop_GoodsTag= (LinearLayout) itemView.findViewById(R.id.ll_qgp_goods_shop_GoodsTag) ;
	  	        tv_qgp_goods_shop_GoodsTag= (TextView) itemView.findViewById(R.id.tv_qgp_goods_shop_GoodsTag) ;
	  	        tv_qgp_goods_shop_goodsName= (TextView) itemView.findViewById(R.id.tv_qgp_goods_shop_goodsName);
	  	        tv_qgp_goods_shop_goodsPrice=(TextView) itemView.findViewById(R.id.tv_qgp_goods_shop_goodsPrice);
                tv_qgp_goods_shop_oldprice=(TextView) itemView.findViewById(R.id.tv_qgp_goods_shop_oldprice);


  	    }
    }
	/**这是是标题*/
    public class MyViewHolderTitle extends RecyclerView.ViewHolder {
	  	    /**
	  	     * Shows the group name of a title entry.
	  	     */
	  	    private TextView tv_date;
        public MyViewHolderTitle(View itemView) {
	  	        super(itemView);
	  	        tv_date = (TextView) itemView.findViewById(R.id.tv_date);

	  	    }
    }
   
}
