/*
 * Lists purchased albums, showing for each a cover, category name, story count and price text.
 * getView recycles rows through a holder kept in the view tag and rebinds every field from the
 * MyPaySpecialShowDTO at that position. Unlike the other media lists, it loads the cover into a
 * plain ImageView with no media type. The adapter holds the caller's list and reads it on every
 * call.
 */
package com.ixririo.mystorys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixririo.publiccomponent.adapter.MVPBaseAdapter;
import com.ixririo.publiccomponent.pay.entity.MyPaySpecialShowDTO;
import com.ixririo.publiccomponent.photoload.PhotoManager;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.pelmedor.commonlib.R;

import java.util.List;

public class MyBuySpecialAdapter extends MVPBaseAdapter {
	private static final int ICON_SIZE = 160;
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Held by reference; getCount and getView read it directly, so the caller's changes show after
	 * a refresh.
	 */
	List<MyPaySpecialShowDTO> mBuySpecialist;
	
	public MyBuySpecialAdapter(Context context, List<MyPaySpecialShowDTO> sList) {
		mContext = context;
		mBuySpecialist = sList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mBuySpecialist.size();
	}

	/**
	 * getItem and getItemId return null and 0, so callers look up albums in their own list by
	 * position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View currentView = convertView;
		BuySpecialViewHolder holder = null;
		// A new row is inflated and its views looked up once; a recycled row reuses the holder
		// from its tag.
		if(currentView == null){
			currentView = inflater.inflate(R.layout.listitem_my_special, null);
			holder = BuySpecialViewHolder.findBuySpecialViewHolder(currentView);
			currentView.setTag(holder);
		}else{
			holder = (BuySpecialViewHolder)currentView.getTag();
		}
		
		MyPaySpecialShowDTO buyStory = mBuySpecialist.get(position);

		holder.title.setText(buyStory.getCategoryName());
		// Concatenating with an empty string hands setText the value as text; a null value would
		// show as the word null.
		holder.totalNumber.setText("" + buyStory.getStoryCountStr());
		holder.price.setText("" + buyStory.getPayRMBStr());
		//加载专辑封面图
		String photoUri = UrlHelpers.getThumbImageUrl(buyStory.getCoverUrl(), ICON_SIZE, ICON_SIZE,FileServicerType.mvpPic);
		PhotoManager.getInstance().loadPhoto(holder.picture, photoUri,
				PhotoManager.DefaultPhotoType.storyPhoto,PhotoManager.PhotoShapeType.fillet);
		return currentView;
	}

	public static class BuySpecialViewHolder {
		private ImageView picture;
		private TextView title;
		private TextView price;
		private TextView totalNumber;

		public static BuySpecialViewHolder findBuySpecialViewHolder(View view) {
			BuySpecialViewHolder holder = new BuySpecialViewHolder();
			holder.picture = (ImageView) view.findViewById(R.id.picture);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.price = (TextView) view.findViewById(R.id.price);
			// The story count is shown in the view with id total.
			holder.totalNumber = (TextView) view.findViewById(R.id.total);
			return holder;
		}
	}
}
