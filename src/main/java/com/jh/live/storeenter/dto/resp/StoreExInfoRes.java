package com.jh.live.storeenter.dto.resp;

import com.jh.live.storeenter.dto.entity.ResStoreIdDto;

/**
 * 【补充信息】提交的返回：是否成功、提示信息和门店 id，与 ResStoreIdDto 同形
 */
public class StoreExInfoRes extends ResStoreIdDto {
}
