/*
 * Declares a class with no fields or methods.
 */
package com.jh.amapcomponent.supermap.widget;

public class AMapBottomStoreDetailView {
}
