package com.jh.news.news.adapter;

public class CustomExListview extends android.widget.ExpandableListView {
}
