package com.jh.news.news.adapter;

public class AtlasRecommendAdapter extends android.widget.BaseAdapter {
}
