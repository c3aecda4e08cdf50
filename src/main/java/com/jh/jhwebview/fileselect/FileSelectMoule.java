package com.jh.jhwebview.fileselect;

/**
 * 文件选择的模式，交给 FileSelectControl
 */
public interface FileSelectMoule {
}
