package com.jh.news.news.view;

public class KeyboardLayout extends android.widget.RelativeLayout {
}
