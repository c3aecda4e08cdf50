/*
 * Event object that carries a reference to a shopping cart fragment, set and read through its one
 * property.
 */
package com.jh.shoppingcartcomponent.event;

import com.jh.shoppingcartcomponent.activity.ShoppingCartFragment;

public class RefreshDataCartEvent {
    private ShoppingCartFragment fragment;

    public ShoppingCartFragment getFragment() {
        return fragment;
    }

    public void setFragment(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }
}
