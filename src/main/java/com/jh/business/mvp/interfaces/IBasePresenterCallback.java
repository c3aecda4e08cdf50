/*
 * Empty marker type for presenter-side callbacks; BaseModel stores one and subclasses cast it.
 */
package com.jh.business.mvp.interfaces;

public interface IBasePresenterCallback {
}
