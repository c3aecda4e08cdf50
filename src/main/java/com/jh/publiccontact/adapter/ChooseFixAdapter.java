package com.jh.publiccontact.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.publiccontact.domain.ChooseFixItem;
import com.jh.publicintelligentsupersion.adapter.MyBaseAdapter;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * The grid of what to search: each choice's icon over its text.
 */
public class ChooseFixAdapter extends MyBaseAdapter<ChooseFixItem> {

	public ChooseFixAdapter(Context context, List<ChooseFixItem> items) {
		super(context);
		mData = items;
	}

	@Override
	public int getItemLayoutId(int itemViewType) {
		return R.layout.contact_choose_fix_item;
	}

	@Override
	public void handleItem(int itemViewType, int position, ChooseFixItem item, ViewHolder holder, boolean isRecycle) {
		holder.get(R.id.contact_choose_icon, ImageView.class).setImageResource(item.getImageViewId());
		holder.get(R.id.contact_choose_text, TextView.class).setText(item.getShowText());
	}
}
