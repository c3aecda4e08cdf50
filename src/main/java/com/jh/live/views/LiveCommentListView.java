package com.jh.live.views;

public class LiveCommentListView {
    private boolean enabled;
    private boolean pressed;
    private boolean clickable;
    private boolean focusable;
    private LiveStoreCommentAdapter adapter;

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public void setPressed(boolean value) {
        pressed = value;
    }

    public void setClickable(boolean value) {
        clickable = value;
    }

    public void setFocusable(boolean value) {
        focusable = value;
    }

    public void setAdapter(LiveStoreCommentAdapter value) {
        adapter = value;
    }
}
