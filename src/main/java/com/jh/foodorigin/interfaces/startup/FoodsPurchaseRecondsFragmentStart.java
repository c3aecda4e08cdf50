/*
 * Supplies the raw-material purchase list fragment to outside callers. getFragment(String) ignores
 * the type and returns a new FoodsPurchaseRecondsFragment with no arguments on each call. Both
 * BaseFragment_ overloads return null.
 */
package com.jh.foodorigin.interfaces.startup;

import android.support.v4.app.Fragment;

import com.jh.foodorigin.fragment.FoodsPurchaseRecondsFragment;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

//对外提供原料采购列表fragment
public class FoodsPurchaseRecondsFragmentStart implements IShowFragment{
	@Override
	public BaseFragment_ getFragment(SideiItemDto itemDto, BaseFragment_ fragment) {
		return null;
	}
	
	@Override
	public Fragment getFragment(String type) {
		FoodsPurchaseRecondsFragment fragment = new FoodsPurchaseRecondsFragment();
		return fragment;
	}
	
	@Override
	public BaseFragment_ getFragment(String itemDto, BaseFragment_ fragment) {
		return null;
	}
}
