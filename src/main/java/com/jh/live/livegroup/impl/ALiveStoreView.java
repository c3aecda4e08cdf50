package com.jh.live.livegroup.impl;

public class ALiveStoreView {
}
