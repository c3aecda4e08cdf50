/*
 * Enum with no constants, so no WidgetType value can ever exist.
 */
package com.jh.ui.model;

public enum WidgetType {
	;
}
