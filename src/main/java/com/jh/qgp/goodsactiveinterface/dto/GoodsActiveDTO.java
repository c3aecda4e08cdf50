package com.jh.qgp.goodsactiveinterface.dto;

/**
 * A goods activity tapped in a list, handed to IGoodsActiveShowInterface to open it.
 */
public class GoodsActiveDTO {
}
