package com.jh.news.forum.bean;

public class AuthorData {
}
