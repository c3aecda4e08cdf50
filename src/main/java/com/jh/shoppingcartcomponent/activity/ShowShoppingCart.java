/*
 * Supplies the cart as a fragment to the template. Only the String-type overload returns one, a
 * new ShoppingCartFragment built with false; both BaseFragment_ overloads return null.
 */
package com.jh.shoppingcartcomponent.activity;

import android.support.v4.app.Fragment;

import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

public class ShowShoppingCart implements IShowFragment{

	@Override
	public BaseFragment_ getFragment(SideiItemDto itemDto, BaseFragment_ baseFragment) {
		return null;
	}

	@Override
	public Fragment getFragment(String type) {
		ShoppingCartFragment fragment = new ShoppingCartFragment(false);
		return fragment;
	}

	@Override
	public BaseFragment_ getFragment(String itemDto, BaseFragment_ baseFragment) {
		return null;
	}

}
