/*
 * Empty model subclass that adds no fields or methods to IBaseModel.
 */
package com.jh.qgp.goods.model;

import com.jh.framework.base.IBaseModel;

public class QGPShopGoodsActivity2Model extends IBaseModel {
}
