/*
 * An event type with no data, so receivers can only tell it apart by its class.
 */
package com.pelmedor.PlacerTemplateInterface.event;

/**返回首页事件
 */
public class GoHomeEvent {

    public GoHomeEvent(){
    }
}
