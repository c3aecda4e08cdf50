/*
 * Empty marker interface; the detail and praise presenter callbacks extend it.
 */
package com.jh.patrol.storelive.callback;

public interface IBasePresenterCallback {

}
