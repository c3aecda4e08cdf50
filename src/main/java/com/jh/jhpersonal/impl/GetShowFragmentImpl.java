/*
 * Supplies the personal page's fragment through IShowFragment. Only the name-based overload builds
 * one; the two BaseFragment_ overloads return null.
 */
package com.jh.jhpersonal.impl;

import android.support.v4.app.Fragment;

import com.jh.jhpersonal.fragment.PersonalFragment;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

public class GetShowFragmentImpl implements IShowFragment {
	@Override
	public Fragment getFragment(String fragmentName) {
        // Each call builds a new PersonalFragment, so callers never share one instance.
        PersonalFragment fragment = new PersonalFragment();
        fragment.setTitle(fragmentName);
		return fragment;
	}

	@Override
	public BaseFragment_ getFragment(String fullClassName, BaseFragment_ targetFragment) {
		return null;
	}

	@Override
	public BaseFragment_ getFragment(SideiItemDto sideiItemDto, BaseFragment_ targetFragment) {
		return null;
	}

}
