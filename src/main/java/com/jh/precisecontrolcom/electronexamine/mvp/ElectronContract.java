/*
 * Declares an empty public interface with no members.
 */
package com.jh.precisecontrolcom.electronexamine.mvp;

public interface ElectronContract {
}
