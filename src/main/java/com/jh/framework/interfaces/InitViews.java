package com.jh.framework.interfaces;

public interface InitViews {
}
