/*
 * Declares an empty public class with no fields or methods.
 */
package com.jh.precisecontrolcom.electronexamine.mvp;

public class ElectronPresenter {
}
