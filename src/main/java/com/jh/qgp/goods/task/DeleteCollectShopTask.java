package com.jh.qgp.goods.task;

public class DeleteCollectShopTask {
}
