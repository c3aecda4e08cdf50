package com.search.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.searchinterface.dto.SearchResultRepositoryContentDTO;
import com.jh.searchinterface.dto.SearchResultRepositoryDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Library search hits: title (with the engine's highlight) and summary. Keeps its own copy of the
 * list.
 */
public class SearchResultForRepositoryAdapter extends BaseAdapter {

	private List<SearchResultRepositoryDTO> datas = new ArrayList<SearchResultRepositoryDTO>();
	private LayoutInflater inflater;

	public SearchResultForRepositoryAdapter(List<SearchResultRepositoryDTO> datas, Context context) {
		if (datas != null) {
			this.datas.addAll(datas);
		}
		this.inflater = LayoutInflater.from(context);
	}

	public void changeDatas(List<SearchResultRepositoryDTO> datas) {
		this.datas.clear();
		if (datas != null) {
			this.datas.addAll(datas);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_search_result_repository_item, parent, false);
		}
		TextView title = (TextView) convertView.findViewById(R.id.tv_repository_title);
		TextView summary = (TextView) convertView.findViewById(R.id.tv_repository_summary);
		SearchResultRepositoryContentDTO content = datas.get(position).getContent();
		String titleText = content == null ? null : content.getTitle();
		String summaryText = content == null ? null : content.getSummary();
		title.setText(TextUtils.isEmpty(titleText) ? "" : Html.fromHtml(titleText));
		summary.setText(TextUtils.isEmpty(summaryText) ? "" : Html.fromHtml(summaryText));
		summary.setVisibility(TextUtils.isEmpty(summaryText) ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
