package com.ixririo.publiccomponent.refreshable;

public class RefreshableListView {
}
