package com.jh.news.usercenter.model;

public class User {
}
