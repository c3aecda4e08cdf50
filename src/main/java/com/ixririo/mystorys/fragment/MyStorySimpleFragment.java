package com.ixririo.mystorys.fragment;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

/**
 * The stories I published, to look through only: nothing is deleted from here.
 */
public class MyStorySimpleFragment extends MyStoryFragment {

	@Override
	protected BBStoryServerAPI removeApi(MediaDTO item) {
		return null;
	}
}
