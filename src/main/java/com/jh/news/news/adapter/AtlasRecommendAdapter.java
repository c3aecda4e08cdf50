package com.jh.news.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.news.news.model.ReturnNewsDTO;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 图集末页的推荐阅读：每格一张图、下面是标题
 */
public class AtlasRecommendAdapter extends BaseAdapter {
	private List<ReturnNewsDTO> news;
	private Context context;

	public AtlasRecommendAdapter(List<ReturnNewsDTO> news, Context context) {
		this.news = news;
		this.context = context;
	}

	@Override
	public int getCount() {
		return news == null ? 0 : news.size();
	}

	@Override
	public ReturnNewsDTO getItem(int position) {
		return news.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout item = (LinearLayout) convertView;
		if (item == null) {
			item = new LinearLayout(context);
			item.setOrientation(LinearLayout.VERTICAL);
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, context.getResources()
					.getDisplayMetrics());
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			item.addView(image, new LinearLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
			TextView title = new TextView(context);
			title.setMaxLines(2);
			title.setEllipsize(TextUtils.TruncateAt.END);
			title.setTextColor(0xffffffff);
			item.addView(title);
		}
		ReturnNewsDTO dto = getItem(position);
		ImageLoader.load(context, (ImageView) item.getChildAt(0), dto.getNewsPhotoURL(), R.drawable.default_news_photo);
		((TextView) item.getChildAt(1)).setText(dto.getTitle());
		return item;
	}
}
