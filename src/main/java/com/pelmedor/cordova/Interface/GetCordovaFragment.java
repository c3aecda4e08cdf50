/*
 * Supplies Cordova fragments through the template and Cordova interfaces. The string variant
 * builds a home fragment that carries its item string in its arguments. The activity variant
 * creates CordovaFragment by class name. Both BaseFragment_ variants return null.
 */
package com.pelmedor.cordova.Interface;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;
import com.pelmedor.cordova.fragment.CordovaFragment;
import com.pelmedor.cordova.fragment.CordovaFragment_Home;
import com.pelmedor.cordovaInterface.Interface.ICordovaFragment;
import com.pelmedor.cordovaInterface.Interface.IGetCordovaFragment;

/**
 * 显示Fragment接口实现类
 */
public class GetCordovaFragment implements IShowFragment, IGetCordovaFragment {

	private static GetCordovaFragment inst = null;

	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static GetCordovaFragment getInstance() {
		if (inst == null) {
			inst = new GetCordovaFragment();
		}
		return inst;
	}

	
	@Override
	public BaseFragment_ getFragment(SideiItemDto itemDto, BaseFragment_ fragment) {
		return null;
	}

	@Override
	public BaseFragment_ getFragment(String itemString, BaseFragment_ fragment) {
		return null;
	}

	@Override
	public Fragment getFragment(String itemString) {
		Fragment fm = new CordovaFragment_Home();
		Bundle bundle = new Bundle();
		// The item string travels in the fragment arguments under the key itemString, which
		// Android keeps when it recreates the fragment.
		bundle.putString("itemString", itemString);
		fm.setArguments(bundle);
		
		return fm;
	}
	
	@Override
	public ICordovaFragment getHomeCordovaFragment(FragmentActivity activity) {
		String name = CordovaFragment.class.getName();
    	// Fragment.instantiate creates the class by name through its no-argument constructor, and
    	// the cast needs CordovaFragment to implement ICordovaFragment.
    	ICordovaFragment fragment =  (ICordovaFragment) Fragment.instantiate(activity, name);
		return fragment;
	}

}
