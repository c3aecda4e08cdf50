package com.jh.templateinterface.interfaces;

import android.support.v4.app.Fragment;

import com.jh.templateinterface.model.SideiItemDto;

public interface IShowFragment {
	Fragment getFragment(String type);

	BaseFragment_ getFragment(String fragmentName, BaseFragment_ fragment);

	BaseFragment_ getFragment(SideiItemDto itemDto, BaseFragment_ fragment);
}
