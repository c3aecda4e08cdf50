/*
 * Supplies the raw-material list fragment to outside callers. getFragment(String) ignores the type
 * and returns a new FoodsVegetableRecondsFragment with no arguments, so its storeId stays empty.
 * Both BaseFragment_ overloads return null.
 */
package com.jh.foodorigin.interfaces.startup;

import android.support.v4.app.Fragment;

import com.jh.foodorigin.fragment.FoodsVegetableRecondsFragment;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

//对外提供原料列表fragment
public class FoodsVegetableRecondsFragmentStart implements IShowFragment{


	@Override
	public BaseFragment_ getFragment(SideiItemDto itemDto, BaseFragment_ fragment) {
		
		return null;
	}
	
	@Override
	public Fragment getFragment(String type) {
		FoodsVegetableRecondsFragment fragment = new FoodsVegetableRecondsFragment();
		return fragment;
	}

	
	@Override
	public BaseFragment_ getFragment(String itemDto, BaseFragment_ fragment) {
		return null;
	}

}
