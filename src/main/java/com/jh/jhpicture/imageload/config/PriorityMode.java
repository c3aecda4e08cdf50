/*
 * Integer priority levels, numbered from low as 1 up to immediate as 4.
 */
package com.jh.jhpicture.imageload.config;

/**
 *  * description: PriorityMode 优先级
 *  
 */
public interface PriorityMode {
    /**
     * 优先级
     */
        int PRIORITY_LOW = 1;
        int PRIORITY_NORMAL = 2;

        int PRIORITY_HIGH = 3;
        int PRIORITY_IMMEDIATE = 4;

}
