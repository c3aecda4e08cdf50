package com.jh.goodslisttemplate.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.goodslisttemplate.interfaces.ITemplateDataBindlistener;
import com.jh.goodslisttemplate.viewhodler.ShopNameViewHodler;

/**
 * The shop names of the filter popup (ChooseConditionView), one checkable row each; the template's
 * impl binds each row's ShopNameViewHodler.
 */
public class AppnameAdapter extends BaseAdapter {
	private ITemplateAction action;
	private ITemplateDataBindlistener dataBind;

	public AppnameAdapter(ITemplateAction action) {
		this.action = action;
		this.dataBind = action.getShopNameDataBind();
	}

	@Override
	public int getCount() {
		return dataBind == null ? 0 : dataBind.getDataCount();
	}

	@Override
	public Object getItem(int position) {
		return dataBind.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopNameViewHodler vh;
		if (convertView != null && convertView.getTag() instanceof ShopNameViewHodler) {
			vh = (ShopNameViewHodler) convertView.getTag();
			action.getShopNameDataBinded(vh, position);
		} else {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					android.R.layout.simple_list_item_single_choice, parent, false);
			vh = new ShopNameViewHodler();
			vh.view = convertView;
			vh.mShopName = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(vh);
			action.getShopNameDataBind(vh, position);
		}
		return convertView;
	}
}
