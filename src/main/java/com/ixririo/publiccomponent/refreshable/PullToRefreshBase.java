package com.ixririo.publiccomponent.refreshable;

public interface PullToRefreshBase {
}
