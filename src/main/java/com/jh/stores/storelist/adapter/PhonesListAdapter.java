/*
 * Feeds a list view with one row per phone entry, each row showing that entry's number in the
 * phones_tv text of the stores_dialog_item layout. The constructor and notifyDataChanged both go
 * through addListData, which clears the adapter's own list and copies the given items in. Later
 * changes to the caller's list are therefore not seen until notifyDataChanged is called again.
 */
package com.jh.stores.storelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.stores.storelist.dto.PhoneSDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 电话号码list的适配器
 * 
 */
public class PhonesListAdapter extends BaseAdapter {

	/**
	 * Owned by the adapter: addListData creates it once and afterwards only clears and refills it.
	 */
	private List<PhoneSDTO> phonesList;
	/**
	 * Set only when the constructor gets a non-null context.
	 */
	private LayoutInflater inflater;

	/**
	 * 替换list中的数据并刷新
	 * 
	 * @param list
	 */
	public void notifyDataChanged(List<PhoneSDTO> list) {
		addListData(list);
		notifyDataSetChanged();
	}

	/**
	 * 清空list后添加多条数据
	 * 
	 * @param list
	 */
	private void addListData(List<PhoneSDTO> list) {
		if (phonesList == null) {
			phonesList = new ArrayList<PhoneSDTO>();
		}
		// Clearing first makes each call a replace rather than an append; the list passed in must
		// not be null, or addAll throws.
		phonesList.clear();
		phonesList.addAll(list);
	}

	public PhonesListAdapter(Context context, List<PhoneSDTO> phones) {
		addListData(phones);
		if (context != null) {
			inflater = LayoutInflater.from(context);
		}

	}

	@Override
	public int getCount() {
		return phonesList != null ? phonesList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Null is returned for an empty list instead of letting get throw.
		return phonesList == null || phonesList.size() == 0 ? null
				: phonesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler vh = null;
		// Only a new row is inflated and has its TextView looked up; a recycled row reuses the
		// holder from its tag, and the text is set in both cases so old content is overwritten.
		if (convertView == null) {
			vh = new ViewHodler();
			convertView = inflater.inflate(R.layout.stores_dialog_item, null);
			vh.phones = (TextView) convertView.findViewById(R.id.phones_tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHodler) convertView.getTag();
		}
		vh.phones.setText(phonesList.get(position).getPhoneNumber());
		return convertView;
	}

	public class ViewHodler {
		TextView phones;
	}
}
