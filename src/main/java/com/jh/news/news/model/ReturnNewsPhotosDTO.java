package com.jh.news.news.model;

public class ReturnNewsPhotosDTO {
}
