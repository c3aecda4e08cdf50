/*
 * Takes no arguments, so a listener learns only that the type changed.
 */
package com.pelmedor.self.interfaces;

/**
 * 描述: Check类型change后的回调
 */
public interface PatrolCheckTypeChangeListener {
    public void changeCheckType();
}
