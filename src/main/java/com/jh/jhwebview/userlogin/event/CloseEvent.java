package com.jh.jhwebview.userlogin.event;

/**
 * 用户注销，网页页面关闭
 */
public class CloseEvent {
}
