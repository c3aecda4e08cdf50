package com.jh.qgp.goods.dto.category;

public class AppNameResNewDTO {
}
