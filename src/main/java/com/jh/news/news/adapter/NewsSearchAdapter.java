package com.jh.news.news.adapter;

public class NewsSearchAdapter extends android.widget.BaseAdapter {
}
