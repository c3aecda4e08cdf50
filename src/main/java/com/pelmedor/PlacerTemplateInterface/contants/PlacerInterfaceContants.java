/*
 * Holds one shared string constant, the key used for the placer template.
 */
package com.pelmedor.PlacerTemplateInterface.contants;

/**常量类
 */
public interface PlacerInterfaceContants {
    String PLACERTEMPLATE = "placerTemplate";//模板
}
