package com.jh.news.limit.dto;

public class GoldLimitGroupItem {
}
