/*
 * Event carrying showPoint, the index of the dot PointsIdentifierView highlights.
 */
package com.jh.placerTemplate.placer.widget.pointsIdentifierView;

/**
 * 页面标识点改变
 *
 * 
 */
public class PointChangeEvent {
	public int showPoint;

	public PointChangeEvent() {
		super();
	}
}
