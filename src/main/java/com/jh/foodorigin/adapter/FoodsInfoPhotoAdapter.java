package com.jh.foodorigin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.foodorigin.utils.FoodsImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a record's details page (their addresses); a tap shows them large.
 */
public class FoodsInfoPhotoAdapter extends BaseAdapter {
	private Activity context;
	private List<String> list;

	public FoodsInfoPhotoAdapter(Activity context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SimpleDraweeView imageView = (SimpleDraweeView) convertView;
		if (imageView == null) {
			imageView = new SimpleDraweeView(context);
			int size = (int) (80 * context.getResources().getDisplayMetrics().density);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
		}
		FoodsImageLoadUtils.loadImage(imageView, list.get(position));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ImageShowActivity.class);
				intent.putExtra("image", list.get(position));
				intent.putStringArrayListExtra("paths", new ArrayList<String>(list));
				context.startActivity(intent);
			}
		});
		return imageView;
	}
}
