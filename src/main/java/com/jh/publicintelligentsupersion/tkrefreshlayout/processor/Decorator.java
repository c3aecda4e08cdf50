/*
 * Base for chained touch decorators: each keeps the shared layout context and the next IDecorator,
 * so subclasses can pass calls on down the chain.
 */
package com.jh.publicintelligentsupersion.tkrefreshlayout.processor;

import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class Decorator implements IDecorator {

    protected IDecorator decorator;
    protected TwinklingRefreshLayout.CoContext cp;

    public Decorator(TwinklingRefreshLayout.CoContext processor, IDecorator decorator) {
        this.cp = processor;
        this.decorator = decorator;
    }
}
