/*
 * Receives the item list a model delivers, whether from the network or the local database.
 */
package com.jh.turnview.turnview.interfaces;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

public interface ITurnViewDataChange {
    void onChange(List<TurnViewsDTO> list);
}
