/*
 * Builds the row views for a goods list that switches between a one-column and a two-column
 * layout. The constructor takes the application context and starts in the two-column layout.
 * changeItemLayout then flips isSingle, sets the column count, reloads the layout id and image
 * width, and refreshes the list. getContentView reuses a recycled view only when its holder was
 * built for the current mode; otherwise it inflates a fresh view and hands binding to the
 * ITemplateAction. getNullView returns a placeholder cell whose content root is hidden.
 */
package com.jh.goodslisttemplate.common.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.image.ImageLoader;
import com.jh.goodslisttemplate.common.view.BaseGridviewForFooterViewAdapter;
import com.jh.goodslisttemplate.interfaces.ISingleMulChange;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.goodslisttemplate.utils.TextFontUtils;
import com.jh.goodslisttemplate.viewhodler.CommonListViewHodler;
import com.jh.qgp.utils.NumberUtils;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

/**
 * 普通商品列表适配器，支持单列和双列两种布局
 * 
 */
public class CommonTemplateAdapter extends
		BaseGridviewForFooterViewAdapter implements ISingleMulChange {
	private int width;
	private int itemResource;
	private ITemplateAction commonTemplateAction;
	private boolean isSingle;
	private Context mContext;
	/**
	 * Overwritten on every getContentView call, so it holds the last position handed out rather
	 * than any particular row's.
	 */
	public int position;

	public CommonTemplateAdapter(ITemplateAction action) {
		super(action);
		this.commonTemplateAction = action;
		if (action != null) {
			dataBindlistener = action.getTemplateDataBind();
		}
		// Construction fails with a RuntimeException instead of continuing, because inflation and
		// the width calculation both depend on this context.
		mContext = AppSystem.getInstance().getContext();
		if (mContext == null) {
			throw new RuntimeException("mContext is null");
		}
		// isSingle defaults to false, so the initial layout is the two-column grid; false here
		// means no refresh is requested during construction.
		setItemResource(false);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the pixel side length of an item image: screen width minus 20dp split three ways in
	 * single mode, or minus 12dp halved in grid mode. For example, on a 1080px screen where 12dp
	 * maps to 36px, the grid width is (1080 - 36) / 2 = 522.
	 */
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
			width = (width - DensityUtil.dip2px(mContext, 12)) / 2;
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
		// isSingle must be assigned before setItemResource, which reads it to choose the layout
		// and width.
		isSingle = single;
		if (single) {
			setColmns(1);
		} else {
			setColmns(2);
		}
		// Passing true triggers a redraw; rows built for the old mode then fail the isSingle check
		// in getContentView and are re-inflated.
		setItemResource(true);
	}

	private void setItemResource(boolean isNotifyChange) {
		if (isSingle) {
			itemResource = R.layout.template_single_line_item;
		} else {
			itemResource = R.layout.gridview_common;
		}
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
		// A recycled view is reused only if its tag is a holder built for the current mode; this
		// stops a view inflated from the other layout from being reused after a switch. Reused
		// views go through getItemViewDataBinded, while new ones go through getItemViewDataBind.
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
			// In grid mode the image is forced square at the computed width; in single mode it
			// keeps its size from the layout.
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
			NumberUtils.setRMBShow(mContext, vh.discountPrice);
			vh.goodslist_message = (TextView) convertView
					.findViewById(R.id.goodslist_message);
			if (!isSingle) {
				LayoutParams params = vh.goodslist_message.getLayoutParams();
				params.width = width;
				vh.goodslist_message.setLayoutParams(params);
			}
			vh.shoppingCart = (ImageView) convertView
					.findViewById(R.id.goodslist_shoppingcart);
			vh.price = (TextView) convertView
					.findViewById(R.id.goodslist_oldprice);
			// The old price is drawn with strike-through and starts hidden.
			vh.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
					| Paint.ANTI_ALIAS_FLAG);
			vh.price.setVisibility(View.GONE);
			vh.view = convertView.findViewById(R.id.root);

			// Records the mode so a later reuse check can compare it with the adapter's current
			// mode.
			vh.isSingle = isSingle;
			convertView.setTag(vh);
			commonTemplateAction.getItemViewDataBind(vh, position);
			TextFontUtils.getThemeId(mContext, vh.discountPrice,vh.shoppingCart);
		}
		return convertView;
	}

	@Override
	protected View getNullView(int position, View convertView, ViewGroup parent) {
		// Always inflates a new view and ignores convertView. The image is made square even in
		// single mode, and the content root is hidden so only the image shell shows.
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
}
