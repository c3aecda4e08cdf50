/*
 * Event object that carries one ShoppingCartLocalDataDTO; the getter returns whatever the setter
 * last stored, or null before any set.
 */
package com.jh.qgp.shoppingcart.event;

import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;

public class ShoppingCartLocalDataEvent {
    private ShoppingCartLocalDataDTO cartLocalDataDTO;

    public ShoppingCartLocalDataDTO getCartLocalDataDTO() {
        return cartLocalDataDTO;
    }

    public void setCartLocalDataDTO(ShoppingCartLocalDataDTO cartLocalDataDTO) {
        this.cartLocalDataDTO = cartLocalDataDTO;
    }
}
