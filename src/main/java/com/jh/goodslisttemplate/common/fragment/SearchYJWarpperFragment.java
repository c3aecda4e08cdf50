/*
 * Subclass of CommonTemplateFragment that sends sort selections 6 and 7 to card-rate ascending and
 * descending loads and passes every other selection to the parent. It turns ShowDialog into a
 * no-op, which silences every progress dialog call routed through it, and uses a
 * TemplateOrderByView as its sort bar.
 */
package com.jh.goodslisttemplate.common.fragment;

import android.view.View;

import com.jh.goodslisttemplate.common.view.TemplateOrderByView;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.parse.TemplateParseXmlUtils;

@Deprecated
public class SearchYJWarpperFragment extends CommonTemplateFragment
{
	 /**
	  * Reads the template type from the template XML again on each call.
	  */
	 protected String getTemplateType(){
	    	TemplateParseXmlUtils parseXmlUtils = new TemplateParseXmlUtils(); 
	    	String pageType = parseXmlUtils.getTmeplateByBussiness(TemplateConstants.TEMPLATE);
	    	return pageType;
	    }	
	 public void orderByMessage(boolean asc, int select)
	 {
	 	if (select == 6)
		{
			ShowDialog(true);
			initData(TemplateConstants.ACTION_CARDRATE_ASC_LOAD);
		}
	 	else if (select == 7)
	 	{
	 		ShowDialog(true);
			initData(TemplateConstants.ACTION_CARDRATE_DESC_LOAD);
	 	}else
	 	{
	 		super.orderByMessage(asc, select);
	 	}
	 }
	 
	 
	protected void ShowDialog(boolean isShow)
	{
		//无操作
	}
	
	
	protected TemplateOrderByView getOrderByView(View view_fragment){
		TemplateOrderByView view = new TemplateOrderByView(view_fragment.getContext(),true);
		return view;
	}
}
