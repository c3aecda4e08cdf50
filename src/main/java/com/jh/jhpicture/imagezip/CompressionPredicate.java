package com.jh.jhpicture.imagezip;

/**
 * 类描述：压缩预测类
 *
 */
public interface CompressionPredicate {

  /**
   * 返回 true 在有文件路径满足条件时
   */
  boolean apply(String path);
}
