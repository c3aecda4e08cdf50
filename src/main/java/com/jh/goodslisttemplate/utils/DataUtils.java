package com.jh.goodslisttemplate.utils;

public class DataUtils {
}
