/*
 * Empty interface with no methods; implementing it requires nothing.
 */
package com.jh.editshare.views.listeners;

public interface IOnEditCardListener {
}
