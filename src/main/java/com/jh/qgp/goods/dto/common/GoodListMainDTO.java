package com.jh.qgp.goods.dto.common;

/**
 * The search of an activity's goods list.
 */
public class GoodListMainDTO {
}
