package com.jh.news.imageandtest.bean;

public class AppIdDto {
}
