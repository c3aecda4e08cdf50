/*
 * Callback contract reporting a store change's result or error message.
 */
package com.jh.jhwebview.view;

import com.jh.jhwebview.dto.ResChangeStore;

public interface ChangeStoreView {
	public void changeStoreSuccess(ResChangeStore resChangeStore);
	public void changeStoreError(String errStr);
}
