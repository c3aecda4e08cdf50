/*
 * Binds recommended goods into RecyclerView rows showing an image, name, current price,
 * struck-through market price and up to three tags, and opens the goods detail screen when a row
 * is tapped. The adapter keeps its own copy of the list, filled by the constructor and by
 * notifyDataSetChanged(List). Each row's bound position is stored as its tag, and the shared click
 * listener uses that tag to index the copy. Detail navigation goes through an IGoodsShowInterface
 * implementation that is looked up at click time.
 */
package com.jh.qgp.goods.yjrecommend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.yjrecommend.YJRecommendResDTO.YJRecommendDTO;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;
	private List<YJRecommendDTO> list;
	private int imageWidth;

	public RecommendGoodsListAdapter(Context mContext, List<YJRecommendDTO> mPatchList) {
		this.mContext = mContext;
		// Because the entries are copied, later changes to the caller's list are not seen until
		// notifyDataSetChanged(List) is called.
		list = new ArrayList<YJRecommendDTO>();
		list.addAll(mPatchList);
		// Half of the screen width left after subtracting 46 dp; e.g. a 1080 px screen at 3x
		// density gives (1080 - 138) / 2 = 471 px.
		imageWidth = (CoreApi.getInstance().getScreenWidth() - CommonUtils.dp2px(mContext, 46)) / 2;
	}

	public class MHiewHolder extends ViewHolder {
		public View view;
		public TextView mTVPrice;
		public ImageView image;
		public TextView mGoodsName;
		public TextView goodslist_oldprice;
		
		private TextView goods_tag_one_tv;
		private TextView goods_tag_two_tv;
		private TextView goods_tag_three_tv;

		public MHiewHolder(View view) {
			super(view);
			mTVPrice = (TextView) view.findViewById(R.id.goodslist_newprice);
			image = (ImageView) view.findViewById(R.id.goodslist_image);
			mGoodsName = (TextView) view.findViewById(R.id.goodslist_title);
			goods_tag_one_tv = (TextView) view.findViewById(R.id.goods_tag_one_tv);
        	goods_tag_two_tv = (TextView) view.findViewById(R.id.goods_tag_two_tv);
        	goods_tag_three_tv = (TextView) view.findViewById(R.id.goods_tag_three_tv);
			
			goodslist_oldprice = (TextView) view.findViewById(R.id.goodslist_oldprice);
			// Strike-through is set once, when the holder is created, so every reuse of the holder
			// keeps it.
			goodslist_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
			
			this.view = view;
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the adapter position stored in onBindViewHolder.
			int position = (Integer)v.getTag();
			YJRecommendDTO activeResDTO = list.get(position);
			if(activeResDTO == null) return;
			// 跳转到商品详情
            GoodsTransInfo transInfo = new GoodsTransInfo(activeResDTO.getId(),
            		activeResDTO.getName(), activeResDTO.getAppId(), false);
            IGoodsShowInterface mFileOpenInterface = (IGoodsShowInterface) ImplerControl.getInstance()
                    .getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
            // When no implementation is registered for the goods component, the tap does nothing.
            if (mFileOpenInterface != null) {
                mFileOpenInterface.gotoGoodsDetailActivity(mContext, transInfo);
            }
		}
	};

	@Override
	public int getItemCount() {
		return list.size();
	}

	/**
	 * 赋值
	 */
	@Override
	public void onBindViewHolder(ViewHolder mViewHolder, int position) {
		MHiewHolder mHviewHoler = (MHiewHolder) mViewHolder;
		YJRecommendDTO dto = list.get(position); 
		String price = NumberUtils.getShowPrice(dto.getPrice());
		mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeGoodsListNoSingleYiJie(price));
		String oldPrice = dto.getMarketPrice();
		// An empty or null market price hides the old-price view; otherwise the price is shown
		// with the currency symbol in front. Both branches set visibility because holders are
		// reused.
		if (TextUtils.isEmpty(oldPrice)) {
			mHviewHoler.goodslist_oldprice.setVisibility(View.GONE);
		} else {
			mHviewHoler.goodslist_oldprice.setText(NumberUtils.getMoneySymbol() + oldPrice);
			mHviewHoler.goodslist_oldprice.setVisibility(View.VISIBLE);
		}

		mHviewHoler.image.setImageURI(Uri.parse(dto.getPic()));
		mHviewHoler.mGoodsName.setText(dto.getName());
		
		//标签
		showTagView(mHviewHoler.goods_tag_one_tv, mHviewHoler.goods_tag_two_tv, mHviewHoler.goods_tag_three_tv, dto.getTags());

		// Re-tagging on every bind keeps the position current for recycled holders.
		mHviewHoler.view.setTag(position);
		mHviewHoler.view.setOnClickListener(onClickListener);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = View.inflate(viewGroup.getContext(), R.layout.view_shoppingcart_recommend_item, null);
		MHiewHolder holder = new MHiewHolder(view);
		return holder;
	}
	
	/**
	 * 位置：这里是指tagsSimple最多3个，取前三个
	 * @param tagsSimple
	 */
	private void showTagView(TextView goods_tag_one_tv, TextView goods_tag_two_tv, TextView goods_tag_three_tv, List<String> tagsSimple) {
		// All three tag views start hidden so a recycled row does not keep tags from its previous
		// item. INVISIBLE keeps their space in the layout.
		goods_tag_one_tv.setVisibility(View.INVISIBLE);
    	goods_tag_two_tv.setVisibility(View.INVISIBLE);
    	goods_tag_three_tv.setVisibility(View.INVISIBLE);
    	TextView[] tagTVs = {goods_tag_one_tv, goods_tag_two_tv, goods_tag_three_tv};
		// At most three tags are shown. With 5 tags size stays 3; with 2 tags size becomes 2 and
		// the third view stays hidden; a null or empty list leaves all three hidden.
		int size = 3;
    	if(!DataUtils.isListEmpty(tagsSimple)){
    		if(tagsSimple.size() <= 3){
    			size = tagsSimple.size();
    		}
    		for(int i = 0; i < size; i++){
    			TextView tv_tag = tagTVs[i];
        		tv_tag.setVisibility(View.VISIBLE);
        		String tag = tagsSimple.get(i);
        		tv_tag.setText(tag);
        		// A sold-out tag is drawn in gray on a gray background, and every other tag in red
        		// on a red background.
        		if(tag.equals("售罄")){//字体颜色灰色
        			tv_tag.setTextColor(Color.parseColor("#999999"));
        			tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_graybg);
        		}else{
        			tv_tag.setTextColor(Color.parseColor("#F53434"));
        			tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_redbg);
        		}
    		}
    	}
	}

	public void notifyDataSetChanged(List<YJRecommendDTO> list2) {
		// Replaces the contents in place and refreshes all rows.
		list.clear();
		list.addAll(list2);
		notifyDataSetChanged();
	}
}
