/*
 * Implemented by StoreQRCodeFragment, which receives either the StoreQRCodeDto or a failure
 * message and flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.tasks.dtos.results.StoreQRCodeDto;

public interface ICallStoreQRcode {
     void successful(StoreQRCodeDto data);
     void faileds(String msg, boolean isNoNetWork);
}
