/*
 * Generic one-shot callback that reports whether a QR operation succeeded, along with its result.
 */
package com.jh.zxing.callback;

public interface QrCodeCallback<T> {
  void onComplete(boolean isSuccess ,T qrCode);
}
