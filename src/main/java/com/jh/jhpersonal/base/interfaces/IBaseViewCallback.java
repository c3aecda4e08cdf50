/*
 * Empty marker type that presenters store as their view callback.
 */
package com.jh.jhpersonal.base.interfaces;

public interface IBaseViewCallback {


}
