/*
 * Told when compression starts, then receives the result file or the failure.
 */
package com.jh.jhpicture.imagezip;

import java.io.File;

/**
 * 压缩状态监听
 *
 */

public interface OnZipStateListener {
  void onStart();

  void onSuccess(File file);

  void onError(Throwable e);
}
