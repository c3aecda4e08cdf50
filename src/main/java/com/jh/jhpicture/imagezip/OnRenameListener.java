package com.jh.jhpicture.imagezip;

/**
 * 类描述：重命名
 *
 */
public interface OnRenameListener {

  /**
   * 返回修改后的文件名
   */
  String rename(String filePath);
}
