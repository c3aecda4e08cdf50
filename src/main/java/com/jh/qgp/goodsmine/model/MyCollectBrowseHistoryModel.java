/*
 * Declares no members; everything it has comes from IBaseModel.
 */
package com.jh.qgp.goodsmine.model;

import com.jh.framework.base.IBaseModel;

public class MyCollectBrowseHistoryModel extends IBaseModel {
}
