package com.jh.immediatelocationinterface.interfaces;

import com.jh.immediatelocationinterface.model.LocationMessage;

import java.util.List;

/**
 * Receives a page of stored location messages read back from local storage.
 */
public interface DataBaseCallBack {
	public void getDataBases(List<LocationMessage> mShortInfos);
}
