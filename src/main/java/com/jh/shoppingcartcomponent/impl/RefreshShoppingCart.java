/*
 * An empty class; it holds no state and defines no behaviour.
 */
package com.jh.shoppingcartcomponent.impl;

public class RefreshShoppingCart {
}
