package com.jh.framework.base;

/**
 * Data of one framework screen; its controller gets it through setmIBaseModel.
 */
public abstract class IBaseModel {
}
