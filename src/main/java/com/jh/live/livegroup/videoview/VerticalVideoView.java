package com.jh.live.livegroup.videoview;

public class VerticalVideoView {
}
