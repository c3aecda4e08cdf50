/*
 * Lets a template add and remove views in a title area, and read that area's height and the page's
 * BussinessInfo flags.
 */
package com.jh.goodslisttemplate.interfaces;

import android.view.View;

import com.jh.goodslisttemplate.dto.BussinessInfo;

public interface ITemplateTitleChanged {

	public void addView(View view);

	public void removeView(View view);

	public BussinessInfo getBussinessInfo();

	public int getTitleHeight();

}
