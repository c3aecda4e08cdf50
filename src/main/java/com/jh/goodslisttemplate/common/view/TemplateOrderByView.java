/*
 * Builds a sort-and-filter bar from the template_view_choose layout and turns taps into callback
 * codes: 0 default, 1 sales, 2 price, 3 filter and 4 list/grid toggle, plus 6 or 7 for a card-rate
 * entry that appears only when the isYJSearch constructor flag is true. Each sort tap first runs
 * orderByViewSetting to gray the sort entries and reset the direction flags of the untapped ones,
 * then highlights the tapped entry through TextFontUtils and reports to the IOrderByViewCallback.
 * initView ends with selectedFirst and setListStatus, so a new bar starts on the default entry
 * with both directions reset and the list/grid mode read from template configuration.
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
public class TemplateOrderByView extends RelativeLayout implements View.OnClickListener {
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

	/**
	 * Direction sent on the next price tap. onClick sends it, then flips it, and a default, sales
	 * or card-rate tap sets it back to true, so price restarts ascending after switching away.
	 */
	private boolean isOrder = true;
	private boolean isList = false;
	/**
	 * Card-rate direction, flipped before it is sent: from true the first tap flips to false and
	 * sends 7, the next flips back to true and sends 6.
	 */
	private boolean isCardRateOrder = true;
	/**
	 * Read by initView, so it must be set before that runs, as only the boolean constructor does.
	 * While false the three card-rate view fields below stay null.
	 */
	private boolean isYJSearch = false;
	private TextView cardrate_sort_tv;
	private ImageView cardrate_sort_iv;
	private RelativeLayout cardrateRL;
	public TemplateOrderByView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public TemplateOrderByView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public TemplateOrderByView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	
	public TemplateOrderByView(Context context,boolean isYJSearch) {
		super(context);
		this.context = context;
		this.isYJSearch = isYJSearch;
		initView();
	}
	
	/**
	 * 初始化菜单栏
	 */
	protected void initView() {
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
		if (isYJSearch) {
			view.findViewById(R.id.template_show_rl).setVisibility(View.GONE);
			cardrateRL = (RelativeLayout) view.findViewById(R.id.cardrate_rl);
			cardrateRL.setVisibility(View.VISIBLE);
			cardrateRL.setOnClickListener(this);
			cardrate_sort_tv = (TextView) view.findViewById(R.id.cardrate_sort_tv);
			cardrate_sort_tv.setOnClickListener(this);
			cardrate_sort_iv = (ImageView) view.findViewById(R.id.cardrate_sort_iv);
		}
		// selectedFirst paints the idle look, then setListStatus resets both direction flags and
		// sets the list/grid icon.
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
		// equalsIgnoreCase returns false for a null page type, so anything but TEMPLATE_TYPE_ONE,
		// null included, starts in grid mode.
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
		// Passing price makes orderByViewSetting keep isOrder. Starting at true, this sends (true,
		// 2) and leaves false, so the next tap sends (false, 2).
		if (v == priceRL || v == price) {
			orderByViewSetting(price);
			TextFontUtils.getThemeId(context, price, price_sort, isOrder);
			callBack(isOrder, 2);//设置价格排序
			isOrder = !isOrder;
		}
		// Passing cardrateRL keeps isCardRateOrder but resets isOrder, so a later price tap starts
		// ascending.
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
		if (v == sales) {
			callBack(false, 1);
			orderByViewSetting(sales);
			TextFontUtils.getThemeId(context, sales);
		}
		if (v == choose || v == choose_sort) {
			callBack(false, 3);//筛选
		}
		if (v == default_sort) {
			callBack(false, 0);//默认排序
			orderByViewSetting(default_sort);
			TextFontUtils.getThemeId(context, default_sort);
		}
		// The grid drawable shows while isList is true and the list drawable while it is false, as
		// in setList. The tag holds the new Boolean.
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
		// Every sort entry is grayed, but the filter entry is left alone, so its selectFilter
		// highlight survives sort changes.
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
	 * With id 0 only the text color changes and tv must be non-null. A nonzero id goes on v when v
	 * is given, otherwise on tv. tv may be null only when v is given, and then the method returns
	 * after setting the background.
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
	
	
	/**
	 * Returns the toggle only in card-rate mode, where its own container in this bar is hidden;
	 * otherwise null.
	 */
	public View getTempView() {
		if (isYJSearch) {
			return template_show;
		}else{
			return null;
		}
	}
	
	//执行一次listview变成list或者grideview
	public void performClickAlign() {
			// Goes through the click listener, so it flips isList, swaps the icon and sends code 4
			// just as a tap does.
			template_show.performClick();
			
		}
}
