package com.jh.common.minterface;

import com.jh.common.dto.AppKey;

/**
 * Receives the share platform keys fetched from the server; the key is null when the request
 * failed.
 */
public interface IGetAppId {

	void getAppId(AppKey appKey);
}
