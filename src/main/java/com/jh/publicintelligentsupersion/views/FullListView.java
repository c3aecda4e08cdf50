package com.jh.publicintelligentsupersion.views;

public class FullListView {
}
