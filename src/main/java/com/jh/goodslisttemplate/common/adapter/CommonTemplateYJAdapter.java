/*
 * Builds goods-list rows in a one-column or two-column layout, following the same reuse and
 * binding path as the plain list adapter, and adds a footer row. The footer is created once in the
 * constructor and kept at zero height and GONE until showFooterView makes it visible; getFootView
 * hands out that same instance. In grid mode the image width subtracts a wider 45dp margin. Each
 * holder records a tag container instead of the shopping-cart view and price styling.
 */
package com.jh.goodslisttemplate.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.image.ImageLoader;
import com.jh.goodslisttemplate.common.view.BaseGridviewForFooterViewAdapter;
import com.jh.goodslisttemplate.common.view.FooterView;
import com.jh.goodslisttemplate.interfaces.ISingleMulChange;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.goodslisttemplate.utils.BaseUtils;
import com.jh.goodslisttemplate.viewhodler.CommonListViewHodler;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

/**
 * 商品列表适配器，支持单列和双列两种布局，并带有底部加载视图
 * 
 */
public class CommonTemplateYJAdapter extends
		BaseGridviewForFooterViewAdapter implements ISingleMulChange {
	private int width;
	private int itemResource;
	private ITemplateAction commonTemplateAction;
	private boolean isSingle;
	private Context mContext;
	public int position;
	/**
	 * A single footer instance, created in the constructor and never replaced.
	 */
	private FooterView footerview;

	public CommonTemplateYJAdapter(ITemplateAction action) {
		super(action);
		this.commonTemplateAction = action;
		if (action != null) {
			dataBindlistener = action.getTemplateDataBind();
		}
		mContext = AppSystem.getInstance().getContext();
		if (mContext == null) {
			throw new RuntimeException("mContext is null");
		}
		setItemResource(false);
		footerview=new FooterView(AppSystem.getInstance().getContext());
		footerview.setStatus(1);
		// Screen-wide with zero height, so the hidden footer takes no space in the list.
		AbsListView.LayoutParams pl = new AbsListView.LayoutParams(
				BaseUtils.getInstance(AppSystem.getInstance().getContext())
						.getScreenWidth(), 0);
		footerview.setLayoutParams(pl);
		footerview.setVisibility(View.GONE);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private int initImageWidth() {
		if (mContext == null) {
			return 0;
		}
		WindowManager wm = (WindowManager) mContext.getSystemService(
				Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		if (isSingle) {
			width = (width - DensityUtil.dip2px(mContext, 20)) / 3;
		} else {
			// For example, on a 1080px screen where 45dp maps to 135px, the grid width is (1080 -
			// 135) / 2 = 472.
			width = (width - DensityUtil.dip2px(mContext, 45)) / 2;
		}
		return width;
	}

	/**
	 * 切换布局框架
	 * 
	 * @param single
	 *            true单行展示，false双行展示
	 */
	@Override
	public void changeItemLayout(boolean single) {
		isSingle = single;
		if (single) {
			setColmns(1);
		} else {
			setColmns(2);
		}
		setItemResource(true);
	}

	private void setItemResource(boolean isNotifyChange) {
		if (isSingle) {
			itemResource = R.layout.template_single_line_yj_item;
		} else {
			itemResource = R.layout.gridview_yj_common;
		}
		// Width is recomputed on every layout change, because the divisor and margin depend on
		// isSingle.
		width = initImageWidth();
		if (isNotifyChange) {
			notifyDataSetChanged();
		}
	}

	@Override
	protected View getContentView(int position, View convertView,
			ViewGroup parent) {
		CommonListViewHodler vh;
		this.position = position;
		// Reuse requires a holder built for the current mode; otherwise the view is re-inflated
		// from the current layout.
		if (convertView != null && convertView.getTag() != null
				&& convertView.getTag() instanceof CommonListViewHodler
				&& ((CommonListViewHodler) convertView.getTag()).isSingle == isSingle) {
			vh = (CommonListViewHodler) convertView.getTag();
			commonTemplateAction.getItemViewDataBinded(vh, position);
		} else {
			convertView = LayoutInflater.from(mContext).inflate(itemResource,
					null);

			vh = new CommonListViewHodler();
			vh.image = (ImageView) convertView
					.findViewById(R.id.goodslist_image);
			// Only the grid layout forces the image to a square of the computed width.
			if (!isSingle) {
				LayoutParams params = vh.image.getLayoutParams();
				params.width = width;
				params.height = width;
				vh.image.setLayoutParams(params);
			}
			vh.name = (TextView) convertView
					.findViewById(R.id.goodslist_title);
			vh.name.setTag(position);
			vh.discountPrice = (TextView) convertView
					.findViewById(R.id.goodslist_newprice);
			
			// The old price view is kept as inflated, with no strike-through or visibility change
			// applied here.
			vh.price = (TextView) convertView
					.findViewById(R.id.goodslist_oldprice);
			// Container for goods tags, which the action's binder can fill.
			vh.goodsTagsVP= (ViewGroup) convertView.findViewById(R.id.goods_tag_ll);
			vh.view = convertView.findViewById(R.id.root);

			vh.isSingle = isSingle;
			convertView.setTag(vh);
			commonTemplateAction.getItemViewDataBind(vh, position);
		}
		return convertView;
	}

	@Override
	protected View getNullView(int position, View convertView, ViewGroup parent) {
		// Builds a fresh placeholder on every call, with a square image and a hidden content root.
		convertView = LayoutInflater.from(mContext).inflate(itemResource, null);
		ImageView image = (ImageView) convertView
				.findViewById(R.id.goodslist_image);
		LayoutParams params = image.getLayoutParams();
		params.width = width;
		params.height = width;
		image.setLayoutParams(params);
		ImageLoader.load(mContext, image, null,R.drawable.icon);
		convertView.findViewById(R.id.root).setVisibility(View.GONE);
		return convertView;
	}

	@Override
	protected View getFootView() {
		return footerview;
	}


	@Override
	public void showFooterView(int visiable) {
		// Does nothing if the footer is already at the requested visibility. Any value other than
		// VISIBLE, INVISIBLE included, collapses the footer to GONE with zero height.
		if (footerview != null && footerview.getVisibility() != visiable) {
			if (visiable == View.VISIBLE) {
				// A WRAP_CONTENT height lets the shown footer measure its own content.
				AbsListView.LayoutParams pl = new AbsListView.LayoutParams(
						BaseUtils.getInstance(
								AppSystem.getInstance().getContext())
								.getScreenWidth(),
						LayoutParams.WRAP_CONTENT);
				footerview.setLayoutParams(pl);
				footerview.setVisibility(View.VISIBLE);
			} else {
				AbsListView.LayoutParams pl = new AbsListView.LayoutParams(
						BaseUtils.getInstance(
								AppSystem.getInstance().getContext())
								.getScreenWidth(), 0);
				footerview.setLayoutParams(pl);
				footerview.setVisibility(View.GONE);
			}
		}
	}
}
