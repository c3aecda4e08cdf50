/*
 * Wraps a single PatrolRectangleMapParam under the property rectangleMap, adding one level of
 * nesting. The no-argument constructor leaves it null until setRectangleMap is called.
 */
package com.jh.patrol.model;

public class PatrolRectangleMapParam2 {
	private PatrolRectangleMapParam rectangleMap;

	public PatrolRectangleMapParam getRectangleMap() {
		return rectangleMap;
	}

	public void setRectangleMap(PatrolRectangleMapParam rectangleMap) {
		this.rectangleMap = rectangleMap;
	}

	public PatrolRectangleMapParam2() {
		super();
	}

	public PatrolRectangleMapParam2(PatrolRectangleMapParam rectangleMap) {
		super();
		this.rectangleMap = rectangleMap;
	}
	
	

}
