/*
 * Base fragment that requires each subclass to supply a navigation tag.
 */
package com.ixririo.publiccomponent.fragment;

import com.jh.common.collect.BaseCollectFragment;

public abstract class BaseFragment extends BaseCollectFragment {

	public abstract String getNavigationTag();
}
