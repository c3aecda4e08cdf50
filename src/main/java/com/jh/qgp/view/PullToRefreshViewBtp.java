package com.jh.qgp.view;

public interface PullToRefreshViewBtp {
}
