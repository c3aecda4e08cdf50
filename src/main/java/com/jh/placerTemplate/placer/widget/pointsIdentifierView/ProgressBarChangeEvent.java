/*
 * Event whose showProgressRate scales how far ProgressBarIdentifierView shifts its image.
 */
package com.jh.placerTemplate.placer.widget.pointsIdentifierView;

public class ProgressBarChangeEvent {
	public float showProgressRate;

	public ProgressBarChangeEvent() {
		super();
	}
}
