/*
 * Collect fragment base that takes a store's ID, name and coordinates.
 */
package com.jh.signininterface.interfaces;

import com.jh.common.collect.BaseCollectFragment;

public abstract class IStoreSignSetFragment extends BaseCollectFragment{
	public abstract void setParameter(String storeId, String storeName, String lng,
			String lat);
}
