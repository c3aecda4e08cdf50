/*
 * Empty marker type for view-side callbacks; it declares no methods.
 */
package com.jh.business.mvp.interfaces;

public interface IBaseViewCallback {
}
