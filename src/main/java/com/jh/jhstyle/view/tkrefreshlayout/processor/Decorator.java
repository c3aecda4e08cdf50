/*
 * Abstract base for IDecorator layers, each holding the shared TwinklingRefreshLayout.CoContext
 * and a next IDecorator that subclasses can delegate touch and gesture callbacks to.
 */
package com.jh.jhstyle.view.tkrefreshlayout.processor;

import com.jh.jhstyle.view.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 装潢着
 * <p/>
 * <p>Decorator用于装饰IDecorator
 * 比如装饰OverScrollRefreshDecorator为RefreshDecorator
 * 以此类推
 * 他的实现尽量做成无状态的,即不要缓存状态
 */
public abstract class Decorator implements IDecorator {

    protected TwinklingRefreshLayout.CoContext cp;
    protected IDecorator decorator;

    public Decorator(TwinklingRefreshLayout.CoContext processor, IDecorator decorator) {
        this.cp = processor;
        this.decorator = decorator;
    }

}
