/*
 * Public mutable capture settings with defaults: type 0, fuzziness 5, empty path, not small.
 */
package com.jh.opencvlibraryinterface.dto;

public class OpenCVAttrs {
    public int type = 0; //拍照是什么类型,1表示摇头，0表示张嘴
    public int fuzziness = 5; //模糊程度
    public String picPath = "";
    public boolean isSmall=false;

}
