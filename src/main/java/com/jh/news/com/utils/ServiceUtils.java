package com.jh.news.com.utils;

public class ServiceUtils {
}
