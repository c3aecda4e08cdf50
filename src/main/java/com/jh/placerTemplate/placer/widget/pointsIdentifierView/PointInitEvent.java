/*
 * Event whose PointSize sets how many of PointsIdentifierView's dots show.
 */
package com.jh.placerTemplate.placer.widget.pointsIdentifierView;

/**
 *
 * 页面标识初始化
 */
public class PointInitEvent {
	public int PointSize;

	public PointInitEvent() {
		super();
	}
}
