/*
 * An event type with no fields, whose only meaning comes from its class when it is posted.
 */
package com.pelmedor.PlacerTemplateInterface.event;

/**主应用销毁事件
 */
public class MainDestroyEvent {
    public MainDestroyEvent(){
    }
}
