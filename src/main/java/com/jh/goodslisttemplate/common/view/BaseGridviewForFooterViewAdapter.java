package com.jh.goodslisttemplate.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jh.common.app.application.AppSystem;
import com.jh.goodslisttemplate.base.BaseGridviewForFooterAdapter;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.goodslisttemplate.interfaces.ITemplateDataBindlistener;

/**
 * Adapter of a template goods grid of colmns columns over the template's data (dataBindlistener).
 * The last row of goods is filled up with empty cells (getNullView) so that the footer
 * (getFootView) starts a row of its own; the footer row is left out while showFooterView has
 * not made it VISIBLE, or the page turned the footer off (setSupportFooter(false)).
 */
public abstract class BaseGridviewForFooterViewAdapter extends BaseGridviewForFooterAdapter {
	protected ITemplateAction templateAction;
	protected ITemplateDataBindlistener dataBindlistener;
	private int colmns = 2;
	private int footerVisibility = View.GONE;
	private FooterView footer;

	public BaseGridviewForFooterViewAdapter(ITemplateAction action) {
		this.templateAction = action;
	}

	public void setColmns(int colmns) {
		this.colmns = Math.max(1, colmns);
	}

	public void showFooterView(int visibility) {
		if (footerVisibility != visibility) {
			footerVisibility = visibility;
			notifyDataSetChanged();
		}
	}

	/** The footer row's view, null while there is none to show. */
	protected View getFootView() {
		if (footerVisibility != View.VISIBLE) {
			return null;
		}
		if (footer == null) {
			footer = new FooterView(AppSystem.getInstance().getContext());
			footer.setStatus(FooterView.NO_MORE);
		}
		return footer;
	}

	private int dataCount() {
		return dataBindlistener == null ? 0 : dataBindlistener.getDataCount();
	}

	private int itemCells() {
		return (dataCount() + colmns - 1) / colmns * colmns;
	}

	private boolean hasFooterRow() {
		return isSupportFooter() && getFootView() != null;
	}

	@Override
	public int getCount() {
		return itemCells() + (hasFooterRow() ? colmns : 0);
	}

	@Override
	public Object getItem(int position) {
		return position < dataCount() ? dataBindlistener.getItem(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (position < dataCount()) {
			return 0;
		}
		return position < itemCells() ? 1 : AdapterView.ITEM_VIEW_TYPE_IGNORE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < dataCount()) {
			return getContentView(position, convertView, parent);
		}
		if (position < itemCells()) {
			return getNullView(position, convertView, parent);
		}
		// The footer takes the first cell of its row, empty views the rest.
		return position == itemCells() ? getFootView() : new View(parent.getContext());
	}

	protected abstract View getContentView(int position, View convertView, ViewGroup parent);

	protected abstract View getNullView(int position, View convertView, ViewGroup parent);
}
