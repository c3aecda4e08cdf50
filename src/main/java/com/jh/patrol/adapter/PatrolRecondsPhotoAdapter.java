package com.jh.patrol.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.jh.patrol.util.PatrolViewUtil;

import java.util.List;

/**
 * 档案查看--随机检查的图片表格, one picture per address.
 */
public class PatrolRecondsPhotoAdapter extends BaseAdapter {

	private List<String> urls;
	private Context context;

	public PatrolRecondsPhotoAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SimpleDraweeView image = (SimpleDraweeView) view;
		if (image == null) {
			image = new SimpleDraweeView(context);
			image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					PatrolViewUtil.dip2px(context, 100)));
		}
		PatrolImageLoadUtils.loadImage(image, urls.get(position));
		return image;
	}
}
