/*
 * Wraps a single rectangle query parameter object so it can be sent as one named member.
 */
package com.jh.business.model;

//附近门店
public class PatrolRectangleMapParam2 {
    private PatrolRectangleMapParam rectangleMap;
    
    public PatrolRectangleMapParam2(){
        super();
    }

    /**
     * Stores the reference as given, without copying it or checking for null.
     */
    public PatrolRectangleMapParam2(PatrolRectangleMapParam rectangleMap){
        super();
        this.rectangleMap = rectangleMap;
    }

    public PatrolRectangleMapParam getRectangleMap() {
        return rectangleMap;
    }

    public void setRectangleMap(PatrolRectangleMapParam rectangleMap) {
        this.rectangleMap = rectangleMap;
    }
    
}
