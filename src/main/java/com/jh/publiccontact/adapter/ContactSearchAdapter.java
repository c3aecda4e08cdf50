package com.jh.publiccontact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jh.publiccontact.activity.ContactSearchActivity;
import com.jh.publiccontact.domain.SearchItem;
import com.jh.publicintelligentsupersion.adapter.MyBaseAdapter;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * Rows of the contact search: the group's name over its first row, then each row's title and
 * text with the searched text highlighted; a "more" row closes a group that has more rows.
 */
public class ContactSearchAdapter extends MyBaseAdapter<SearchItem> {

	public ContactSearchAdapter(Context context, List<SearchItem> items) {
		super(context);
		setData(items);
	}

	public void notifyDataSetChanged(List<SearchItem> items) {
		setData(items);
	}

	@Override
	public int getItemLayoutId(int itemViewType) {
		return R.layout.contact_search_list_item;
	}

	@Override
	public void handleItem(int itemViewType, int position, SearchItem item, ViewHolder holder, boolean isRecycle) {
		TextView group = holder.get(R.id.contact_search_group, TextView.class);
		TextView title = holder.get(R.id.contact_search_title, TextView.class);
		TextView content = holder.get(R.id.contact_search_content, TextView.class);
		boolean first = position == 0 || !TextUtils.equals(mData.get(position - 1).getBelongGroup(), item.getBelongGroup());
		group.setVisibility(first ? View.VISIBLE : View.GONE);
		group.setText(item.getBelongGroup());
		if (item.isMore()) {
			title.setText("查看更多" + item.getBelongGroup());
			content.setVisibility(View.GONE);
		} else {
			title.setText(highlight(item.getTitle(), item.getKeyword()));
			content.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
			content.setText(highlight(item.getContent(), item.getKeyword()));
		}
	}

	private static CharSequence highlight(String text, String keyword) {
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
			return text;
		}
		return ContactSearchActivity.highlight(text, keyword);
	}
}
