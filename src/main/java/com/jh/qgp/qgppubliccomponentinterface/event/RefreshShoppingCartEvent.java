/*
 * Empty marker class: its type alone carries the signal, with no fields to read.
 */
package com.jh.qgp.qgppubliccomponentinterface.event;

public class RefreshShoppingCartEvent {
}
