/*
 * Source of an image to compress: open yields a stream, close releases it, getPath gives the
 * original path.
 */
package com.jh.jhpicture.imagezip;

import java.io.IOException;
import java.io.InputStream;

/**
 * 类描述：AbstractInputStreamProvider
 *
 */
public interface InputStreamProvider {

  /**
   * @return 输入流
   */
  InputStream open() throws IOException;

  void close();

  /**
   * @return 原文件路径
   */
  String getPath();
}
