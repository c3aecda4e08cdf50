package com.jh.albumsinterface.dto;

import java.io.Serializable;

/**
 * @Description:扫描头像属性
 */
public class ScanAttrs implements Serializable{
    /**
     * 清晰度
     */
    public int fuzziness = 5;
    /**
     * 图片地址
     */
    public String picPath = "";
    /**
     * 是否轻微扫描
     */
    public boolean isSmall = false;
}
