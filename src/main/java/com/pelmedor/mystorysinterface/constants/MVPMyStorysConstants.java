package com.pelmedor.mystorysinterface.constants;

public class MVPMyStorysConstants {
    // 我的作品组件名称
    public static final String MyStorys = "MyStorys";
}
