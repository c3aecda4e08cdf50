/*
 * Sort bar with default, sales, price and filter labels. It reports each tap to an optional
 * callback as a direction flag and a code: 0 default, 1 sales, 2 price, 3 filter. Tapping a sort
 * label first resets every label to its normal look and then highlights the chosen one in red.
 * Price also shows an up or down arrow and flips direction on every tap. The filter label's look
 * is set separately through selectFilter.
 */
package com.jh.qgp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.qgp.callback.IOrderByViewCallback;
import com.jh.qgp.utils.TextFontUtils;
import com.pelmedor.commonlib.R;

public class OrderByView extends RelativeLayout implements View.OnClickListener {
	private TextView price,default_sort,sales,choose;
	private ImageView price_sort,choose_sort;
	/**
	 * Direction the next price tap requests; true means ascending.
	 */
	private boolean isOrder = true;
	private Context context;
	private IOrderByViewCallback callback;
	
	public OrderByView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public OrderByView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public OrderByView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	private void initView(){
		View view = View.inflate(context, R.layout.qgp_view_choose, this);
		price = (TextView) view.findViewById(R.id.price_sort);
		default_sort = (TextView) view.findViewById(R.id.default_goods);
		sales = (TextView) view.findViewById(R.id.sail_sort);
		choose = (TextView) view.findViewById(R.id.choose_sort);
		
		price_sort = (ImageView) view.findViewById(R.id.iv_price_sort);
		choose_sort = (ImageView) view.findViewById(R.id.iv_choose_sort);
		
		default_sort.setOnClickListener(this);
		price.setOnClickListener(this);
		sales.setOnClickListener(this);
		choose.setOnClickListener(this);
		
		TextView tv = default_sort;
		
        TextFontUtils.getThemeId(context, tv);
        

	}
	
	public IOrderByViewCallback getCallback() {
		return callback;
	}

	public void setCallback(IOrderByViewCallback callback) {
		this.callback = callback;
	}

	public void setOrderByType(String type){
		
	}

	@Override
	public void onClick(View v) {
		if(v == price){
			orderByViewSetting(price);
			if(isOrder){
				backgroundChange(price, R.drawable.qgp_price_asc, price_sort, context.getResources().getColor(R.color.qgp_red));
			}else {
				backgroundChange(price, R.drawable.qgp_price_desc, price_sort, context.getResources().getColor(R.color.qgp_red));
			}
			// The callback gets the direction from before the flip. The first tap sends true with
			// the ascending icon, the second sends false with the descending icon, and so on.
			callBack(isOrder, 2);
			isOrder = isOrder ? false : true;
		}else if(v == sales){
			callBack(false, 1);
			orderByViewSetting(sales);
			backgroundChange(sales, 0, null, context.getResources().getColor(R.color.qgp_red));
		}else if(v == choose){
			// A filter tap only reports code 3; its look changes only through selectFilter.
			callBack(false, 3);
		}else if(v == default_sort){
			callBack(false, 0);
			orderByViewSetting(default_sort);
			backgroundChange(default_sort, 0, null, context.getResources().getColor(R.color.qgp_red));
		}
		
	}
	
	private void callBack(boolean isAsc,int checkedId){
		if(callback != null){
			callback.orderByMessage(isAsc, checkedId);
		}
	}
	
	/**
	 * 排序选择项目初始化
	 */
	private void orderByViewSetting(View view){
		backgroundChange(default_sort, 0, null, context.getResources().getColor(R.color.qgp_choose_black));
		backgroundChange(price, R.drawable.qgp_price_normal, price_sort, context.getResources().getColor(R.color.qgp_choose_black));
		backgroundChange(sales, 0, null, context.getResources().getColor(R.color.qgp_choose_black));
		backgroundChange(choose, R.drawable.qgp_choose_normal, choose_sort, Color.BLACK);
		// Selecting any label except price resets the direction, so the next price tap is
		// ascending again. Selecting price again keeps the toggle.
		if(view != price){
			isOrder = true;
		}
	}
	
	/**
	 * 商品排序，标签内容改变
	 */
	private void backgroundChange(TextView tv,int id,View v,int color){
			// An id of zero changes only the text colour. Otherwise the drawable goes on the icon
			// view when one is given, or on the label itself when none is.
			if(id!= 0){
				if(v == null){
					tv.setBackgroundResource(id);
				}else{
					v.setBackgroundResource(id);
					// After an icon is set, a null label skips the colour change.
					if(tv == null){
						return;
					}
				}
			}
		tv.setTextColor(color);
	}
	
	
	/**
	 * 默认选中排序
	 */
	public void selectedFirst(){
		// Resets the bar to the default-selected look without firing the callback and without
		// changing the price direction.
		backgroundChange(default_sort, 0, null, context.getResources().getColor(R.color.qgp_choose_black));
		backgroundChange(price, R.drawable.qgp_price_normal, price_sort, context.getResources().getColor(R.color.qgp_choose_black));
		backgroundChange(sales, 0, null, context.getResources().getColor(R.color.qgp_choose_black));
		backgroundChange(choose, R.drawable.qgp_choose_normal, choose_sort, Color.BLACK);
		backgroundChange(default_sort, 0, null, context.getResources().getColor(R.color.qgp_red));
	}
	
	/**
	 * 筛选按钮点击状态
	 */
	public void selectFilter(boolean isSelect){
		// Sets only the filter icon and the label colour; no callback is fired.
		if(isSelect){
			backgroundChange(choose, R.drawable.qgp_choose_select, choose_sort, context.getResources().getColor(R.color.goods_e4393c));
		}else {
			backgroundChange(choose, R.drawable.template_choose_normal, choose_sort, Color.BLACK);
		}
	}
}
