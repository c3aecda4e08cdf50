package com.jh.jhwebview.dto;

/**
 * 可切换的门店列表；与巡检组件的门店列表为同一结构（DataBean 即其 DataBean，门店切换事件两边通用）
 */
public class ResChangeStore extends com.jh.precisecontrolinterface.model.ResChangeStore {
}
