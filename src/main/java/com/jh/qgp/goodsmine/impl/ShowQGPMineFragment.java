/*
 * Gives the template a fragment for the "mine" page. Only the appId overload builds a
 * QGPMineFragment; both BaseFragment_ overloads return null.
 */
package com.jh.qgp.goodsmine.impl;

import android.support.v4.app.Fragment;

import com.jh.qgp.goodsmine.fragment.QGPMineFragment;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

public class ShowQGPMineFragment implements IShowFragment {

	@Override
	public BaseFragment_ getFragment(SideiItemDto itemDto, BaseFragment_ fragment) {
		return null;
	}

	@Override
	public Fragment getFragment(String appId) {
		return new QGPMineFragment();
	}

	@Override
	public BaseFragment_ getFragment(String appId, BaseFragment_ fragment) {
		return null;
	}

}
