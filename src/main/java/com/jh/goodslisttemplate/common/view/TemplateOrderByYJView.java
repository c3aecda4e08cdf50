/*
 * Renders a tappable sort bar (default, sales, price, filter, list/grid) and reports each tap to
 * an IOrderByViewCallback as a code with an ascending flag. With isYJSearch set, a card-rate sort
 * entry replaces the list/grid toggle's container. Price and card-rate taps alternate direction
 * through the isOrder and isCardRateOrder flags, and each sort tap passes through
 * orderByViewSetting, which grays the sort entries and resets the flag of whichever entry was not
 * tapped. The owner controls the filter highlight through selectFilter and can reset the bar with
 * selectedFirst and setListStatus.
 */
package com.jh.goodslisttemplate.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.goodslisttemplate.common.interfaces.IOrderByViewCallback;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.parse.TemplateParseXmlUtils;
import com.jh.goodslisttemplate.utils.TextFontUtils;
import com.pelmedor.commonlib.R;

/**
 * 菜单栏类，专门写初始化菜单栏状态和监听
 */
public class TemplateOrderByYJView extends RelativeLayout implements View.OnClickListener {
	private Context context;
	private TextView price;
	private ImageView price_sort;
	private TextView default_sort;
	private TextView sales;
	private TextView choose;
	private ImageView choose_sort;
	private TextView template_show;
	private IOrderByViewCallback callback;
	private RelativeLayout priceRL;

	private boolean isOrder = true;
	private boolean isList = false;
	private boolean isCardRateOrder = true;
	private boolean isYJSearch = false;
	private TextView cardrate_sort_tv;
	private ImageView cardrate_sort_iv;
	private RelativeLayout cardrateRL;
	public TemplateOrderByYJView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public TemplateOrderByYJView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public TemplateOrderByYJView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	
	/**
	 * The flag is assigned before initView, which decides from it whether the card-rate entry is
	 * shown and wired.
	 */
	public TemplateOrderByYJView(Context context,boolean isYJSearch) {
		super(context);
		this.context = context;
		this.isYJSearch = isYJSearch;
		initView();
	}
	
	/**
	 * 初始化菜单栏
	 */
	protected void initView() {
		// The inflated children attach to this layout, and every findViewById below searches that
		// tree.
		View view = View.inflate(context, R.layout.template_view_choose, this);
		price = (TextView) view.findViewById(R.id.price_sort);
		priceRL = (RelativeLayout) view.findViewById(R.id.rl_price);
		default_sort = (TextView) view.findViewById(R.id.default_goods);
		sales = (TextView) view.findViewById(R.id.sail_sort);
		choose = (TextView) view.findViewById(R.id.choose_sort);
		price_sort = (ImageView) view.findViewById(R.id.iv_price_sort);
		choose_sort = (ImageView) view.findViewById(R.id.iv_choose_sort);
		template_show = (TextView) view.findViewById(R.id.template_show);

		default_sort.setOnClickListener(this);
		priceRL.setOnClickListener(this);
		price.setOnClickListener(this);
		sales.setOnClickListener(this);
		choose.setOnClickListener(this);
		template_show.setOnClickListener(this);
		choose_sort.setOnClickListener(this);
		// template_show is still wired in this mode, so setList and performClickAlign keep working
		// on it.
		if (isYJSearch) {
			view.findViewById(R.id.template_show_rl).setVisibility(View.GONE);
			cardrateRL = (RelativeLayout) view.findViewById(R.id.cardrate_rl);
			cardrateRL.setVisibility(View.VISIBLE);
			cardrateRL.setOnClickListener(this);
			cardrate_sort_tv = (TextView) view.findViewById(R.id.cardrate_sort_tv);
			cardrate_sort_tv.setOnClickListener(this);
			cardrate_sort_iv = (ImageView) view.findViewById(R.id.cardrate_sort_iv);
		}
		selectedFirst();
		setListStatus();
	}
	
	/**
	 * 默认状态
	 */
	public void setListStatus(){
		isCardRateOrder = true;
		isOrder = true;
		final TemplateParseXmlUtils templateParseXmlUtils = new TemplateParseXmlUtils();
		String pageType = templateParseXmlUtils.getTmeplateByBussiness(TemplateConstants.TEMPLATE);//获取平台显示类型
		// The configured page type picks the starting mode: TEMPLATE_TYPE_ONE, ignoring case,
		// gives list mode. setList changes the icon without sending any code.
		if (TemplateConstants.TEMPLATE_TYPE_ONE.equalsIgnoreCase(pageType)) {
			setList(true);
		} else {
			setList(false);
		}
	}

	public IOrderByViewCallback getCallback() {
		return callback;
	}

	public void setCallback(IOrderByViewCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// Sales then price gives (false, 1) and then (true, 2), because the sales tap reset
		// isOrder to true.
		if (v == priceRL || v == price) {
			orderByViewSetting(price);
			TextFontUtils.getThemeId(context, price, price_sort, isOrder);
			callBack(isOrder, 2);//设置价格排序
			isOrder = !isOrder;
		}
		// The flag is flipped before the theme and callback, so the icon and code follow the new
		// direction.
		if (v == cardrateRL || v == cardrate_sort_tv) {
			orderByViewSetting(cardrateRL);
			isCardRateOrder = !isCardRateOrder;
			TextFontUtils.getThemeId(context, cardrate_sort_tv, cardrate_sort_iv, isCardRateOrder);
			if (isCardRateOrder) {
				callBack(false, 6);//设置畅卡收益率排序
			} else {
				callBack(false, 7);//设置畅卡收益率排序，反向
			}
		}
		// Unlike price, this entry has no direction, so it always reports false.
		if (v == sales) {
			callBack(false, 1);
			orderByViewSetting(sales);
			TextFontUtils.getThemeId(context, sales);
		}
		// Reports only. The entry's look is left to selectFilter.
		if (v == choose || v == choose_sort) {
			callBack(false, 3);//筛选
		}
		if (v == default_sort) {
			callBack(false, 0);//默认排序
			orderByViewSetting(default_sort);
			TextFontUtils.getThemeId(context, default_sort);
		}
		if (v == template_show) {
			if (isList) {
				template_show.setBackgroundResource(R.drawable.template_list);
				isList = false;
			} else {
				template_show.setBackgroundResource(R.drawable.template_grid);
				isList = true;
			}
			template_show.setTag(isList);
			callBack(false, 4);
		}
	}
	
	/**
	 * 是否是列表
	 * @return true表示列表，false表示网格
	 */
	public boolean isList() {
		return isList;
	}

	/**
	 * 设置列表和网格的背景
	 * @param isList
	 */
	public void setList(boolean isList) {
		this.isList = isList;
		if (!isList) {
			template_show.setBackgroundResource(R.drawable.template_list);
		} else {
			template_show.setBackgroundResource(R.drawable.template_grid);
		}
		template_show.setTag(isList);
	}

	/**
	 * With no callback, taps still change the look and flags but nothing is reported.
	 */
	private void callBack(boolean isAsc, int checkedId) {
		if (callback != null) {
			callback.orderByMessage(isAsc, checkedId);
		}
	}

	/**
	 * 恢复默认状态下的菜单栏
	 * @param view
	 */
	private void orderByViewSetting(View view) {
		// The view argument only decides which direction flag survives. All sort entries are
		// grayed in any case.
		backgroundChange(default_sort, 0, null, context.getResources()
				.getColor(R.color.goods_999999));
		backgroundChange(price, R.drawable.template_price_normal, price_sort,
				context.getResources().getColor(R.color.goods_999999));
		backgroundChange(sales, 0, null, context.getResources().getColor(
				R.color.goods_999999));
		if (view != price) {
			isOrder = true;
		}
		
		if (isYJSearch) {
			backgroundChange(cardrate_sort_tv, R.drawable.template_price_normal, cardrate_sort_iv,
					context.getResources().getColor(R.color.goods_999999));
			if (view != cardrateRL) {
				isCardRateOrder = true;
			}
		}
	}

	/**
	 * A zero id skips the background. A nonzero id is applied to v if present, otherwise to tv,
	 * and a null tv is allowed only when v is given.
	 */
	private void backgroundChange(TextView tv, int id, View v, int color) {
		if (id != 0) {
			if (v == null) {
				tv.setBackgroundResource(id);
			} else {
				v.setBackgroundResource(id);
				if (tv == null) {
					return;
				}
			}
		}
		tv.setTextColor(color);
	}

	/**
	 * Unlike orderByViewSetting, this also grays the filter entry and leaves the direction flags
	 * untouched.
	 */
	public void selectedFirst() {
		backgroundChange(default_sort, 0, null,
				context.getResources().getColor(R.color.goods_999999));
		backgroundChange(price, R.drawable.template_price_normal, price_sort,
				context.getResources().getColor(R.color.goods_999999));
		backgroundChange(sales, 0, null, context.getResources().getColor(
				R.color.goods_999999));
		backgroundChange(choose, R.drawable.template_choose_normal, choose_sort,
				context.getResources().getColor(R.color.goods_999999));
		TextFontUtils.getThemeId(context, default_sort);
		if (isYJSearch) {
			backgroundChange(cardrate_sort_tv, R.drawable.template_price_normal, cardrate_sort_iv,
					context.getResources().getColor(R.color.goods_999999));
		}
	}

	/**
	 * true shows red text with the selected icon, and false restores the gray look that
	 * selectedFirst uses.
	 */
	public void selectFilter(boolean isSelect) {
		if (isSelect) {
			backgroundChange(choose, R.drawable.qgp_choose_select, choose_sort,
					context.getResources().getColor(
							R.color.template_orderby_red));
		} else {
			backgroundChange(choose, R.drawable.template_choose_normal,
					choose_sort, context.getResources().getColor(
							R.color.goods_999999));
		}
	}
	
	
	public View getTempView() {
		if (isYJSearch) {
			return template_show;
		}else{
			return null;
		}
	}
	
	//执行一次listview变成list或者grideview
	public void performClickAlign() {
			// Runs onClick for template_show, so isList flips and code 4 is sent as on a real tap.
			template_show.performClick();
			
		}
}
