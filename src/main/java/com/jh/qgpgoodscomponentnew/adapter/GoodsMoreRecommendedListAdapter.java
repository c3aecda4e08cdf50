/*
 * Shows a list of recommended goods and opens a goods detail screen when a row is tapped. The
 * adapter keeps its own copy of the items, filled by the constructor and replaced by
 * notifyDataSetChanged(List). onBindViewHolder stores each row's position as the view tag, and one
 * shared click listener reads that tag back to pick the item. The detail screen is reached through
 * an IGoodsShowInterface implementation that is looked up by name each time a row is tapped.
 */
package com.jh.qgpgoodscomponentnew.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.goods.yjrecommend.YJRecommendResDTO.YJRecommendDTO;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.NumberUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsMoreRecommendedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;
	private String homeAppid;
	private List<YJRecommendDTO> list;

	public GoodsMoreRecommendedListAdapter(Context context,
			List<YJRecommendDTO> list, String homeAppid) {
		mContext = context;
		this.homeAppid = homeAppid;
		// Copies the caller's items into a private list, so later changes to the caller's list
		// show only after notifyDataSetChanged(List). A null list throws here.
		this.list = new ArrayList<YJRecommendDTO>();
		this.list.addAll(list);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = View.inflate(mContext,
				R.layout.qgp_item_goodsmorerecommed, null);
		MHiewHolder holder = new MHiewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MHiewHolder mHviewHoler = (MHiewHolder) holder;
		YJRecommendDTO dto = list.get(position);
		String price = NumberUtils.getShowPrice(dto.getPrice());

		mHviewHoler.mTVPrice
				.setText(NumberUtils.setTextSizeGoodsListNoSingleYiJie(price));
		// Empty or null picture paths clear the image, so a recycled row does not keep whatever
		// image it showed last.
		if (!TextUtils.isEmpty(dto.getPic())) {
			mHviewHoler.image.setImageURI(Uri.parse(dto.getPic()));
		} else {
			mHviewHoler.image.setImageURI(null);
		}
		mHviewHoler.mGoodsName.setText(dto.getName());
		// The tag must be the Integer position, because the shared listener casts it back and
		// indexes the list with it.
		mHviewHoler.view.setTag(position);
		mHviewHoler.view.setOnClickListener(onClickListener);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public 	class MHiewHolder extends RecyclerView.ViewHolder{

		public ImageView image;
		public TextView mTVPrice;
		public TextView mGoodsName;
		public View view;
		
		public MHiewHolder(View view) {
			super(view);
			mTVPrice = (TextView) view.findViewById(R.id.goodsmorelist_newprice);
			image = (SimpleDraweeView) view.findViewById(R.id.goodsmorelist_image);
			mGoodsName = (TextView) view.findViewById(R.id.goodslistmore_title);
			this.view = view;
		}

	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Reads the position saved by the last onBindViewHolder for this view. The null check
			// below covers null entries in the list, not a missing tag.
			int position = (Integer) v.getTag();
			YJRecommendDTO activeResDTO = list.get(position);
			if (activeResDTO != null) {
				GoodsTransInfo transInfo = new GoodsTransInfo(
						activeResDTO.getId(), activeResDTO.getName(),
						activeResDTO.getAppId(), false);
				// When no implementation is registered under this component name, the lookup gives
				// null and the tap does nothing.
				IGoodsShowInterface mFileOpenInterface = (IGoodsShowInterface) ImplerControl
						.getInstance().getImpl(
								GoodsContants.QGPGOODSCOMPONENTNAME,
								"IGoodsShowInterface", null);
				if (mFileOpenInterface != null) {
					mFileOpenInterface.gotoGoodsDetailActivity(mContext,
							transInfo);
				}
			}
		}
	};

	/**
	 * Clears and refills the same list instance rather than keeping the argument, then redraws
	 * every row.
	 */
	public void notifyDataSetChanged(List<YJRecommendDTO> list) {
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	
}
