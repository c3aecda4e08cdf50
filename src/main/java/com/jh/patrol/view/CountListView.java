package com.jh.patrol.view;

public class CountListView {
    private PatrolFragment onItemClickListener;
    private PatrolRecondsCheckAdapter adapter;
    private boolean focusable;
    private int cacheColorHint;
    private boolean alwaysDrawnWithCacheEnabled;

    public void setOnItemClickListener(PatrolFragment value) {
        onItemClickListener = value;
    }

    public void setAdapter(PatrolRecondsCheckAdapter value) {
        adapter = value;
    }

    public void setFocusable(boolean value) {
        focusable = value;
    }

    public void setCacheColorHint(int value) {
        cacheColorHint = value;
    }

    public void setAlwaysDrawnWithCacheEnabled(boolean value) {
        alwaysDrawnWithCacheEnabled = value;
    }
}
