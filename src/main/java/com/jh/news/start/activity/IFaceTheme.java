package com.jh.news.start.activity;

/**
 * Told when the user picks another face (theme).
 */
public interface IFaceTheme {
	void faceChange(int faceId);
}
