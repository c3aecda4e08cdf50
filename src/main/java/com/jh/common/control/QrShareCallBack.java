package com.jh.common.control;

import com.jh.common.cache.db.dto.QrShareDTO;

/**
 * Called with a stored QR code share that can be shown again instead of making a new one.
 */
public interface QrShareCallBack {

	void onSuccess(QrShareDTO dto);
}
