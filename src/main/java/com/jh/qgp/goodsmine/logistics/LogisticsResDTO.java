package com.jh.qgp.goodsmine.logistics;

public class LogisticsResDTO {
}
