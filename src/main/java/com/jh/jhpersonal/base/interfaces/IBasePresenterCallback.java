/*
 * Empty marker type that models store as their presenter callback.
 */
package com.jh.jhpersonal.base.interfaces;

public interface IBasePresenterCallback {
}
