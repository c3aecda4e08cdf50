/*
 * Empty interface with no callbacks; implementing it adds no obligations.
 */
package com.jh.precisecontrolcom.randomexamine.mvp.view;

public interface VerifyIdentityView {
}
