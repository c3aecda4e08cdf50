/*
 * Enumerates the player's four playback states: stopped, preparing, playing and paused.
 */
package com.ixririo.videoplay.controller;

/**
 * 播放器播放状态类
 */
public enum PlayState {
	Stopped,
	Preparing,
	Playing,
	Paused;
}
