package com.jh.goodslisttemplate.utils;

/**
 * The goods list templates' data helpers: the goods pages' ones.
 */
public class DataUtils extends com.jh.qgp.utils.DataUtils {
}
