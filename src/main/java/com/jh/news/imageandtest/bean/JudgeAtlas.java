package com.jh.news.imageandtest.bean;

/**
 * 判断图集: whether a news item is shown as a picture set.
 */
public class JudgeAtlas {
}
