/*
 * A mutable holder for a template id plus dialog height, width, x, y and gravity, each with a
 * default.
 */
package com.pelmedor.PlacerTemplateInterface.event;

/**模板弹框大小位置事件
 */
public class PlacerDialogEvent {
    public String id;//模板id
    public int height = 300;
    public int width = 200;
    public int x = 30;
    public int y = 50;
    public int gravity = 51;/*Gravity.TOP | Gravity.LEFT*/
}
