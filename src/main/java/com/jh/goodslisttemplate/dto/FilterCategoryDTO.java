package com.jh.goodslisttemplate.dto;

public class FilterCategoryDTO {
}
