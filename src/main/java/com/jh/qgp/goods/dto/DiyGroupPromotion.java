package com.jh.qgp.goods.dto;

/**
 * The goods' own group-buying promotion, as the goods details carry it; no part of it is read
 * here yet.
 */
public class DiyGroupPromotion {
}
