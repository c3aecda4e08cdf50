package com.jh.qgp.goods.dto;

public class CarouselResDto {
}
