/*
 * Builds the full addresses of the random-patrol endpoints by appending a fixed api/RanPatrol path
 * to one shared base address. The task classes call these helpers to choose where each request is
 * sent.
 */
package com.jh.precisecontrolcom.randomexamine.utils;

import com.jh.precisecontrolcom.common.contants.HttpUrls;

/**
 * The base address is read once, when the class is first initialised, and kept in a static final
 * field, so later changes to it are not seen by any of these methods.
 */
public class HttpUtils {

    /**
     * 基本地址
     */
    private static final String BASE_RANDOM_INSPECTION_URL = HttpUrls.getBaseAddress();

    /**
     * Used by RanWorkTask. The path has no leading slash, so the base must end with one: a base of
     * "<base>/" gives "<base>/api/RanPatrol/RelRanTaskList".
     */
    public static String requestRelRanTaskList() {
        return BASE_RANDOM_INSPECTION_URL + "api/RanPatrol/RelRanTaskList";
    }

    /**
     * 发布地址列表
     * @return
     */
    public static String requestRanMapList() {
        return BASE_RANDOM_INSPECTION_URL + "api/RanPatrol/GetRanMapList";
    }

    /**
     * 获取任务列表信息
     * @return
     */
    public static String requestRanTaskList() {
        // Used by WorkListTask.
        return BASE_RANDOM_INSPECTION_URL + "api/RanPatrol/GetRanTaskList";
    }
    /**
     * 身份验证
     * @return
     */
    public static String requestAuthIdentity() {
        // Used by VerityIdentityTask.
        return BASE_RANDOM_INSPECTION_URL + "api/RanPatrol/AuthIdentity";
    }

    /**
     * 获取身份相关信息
     * @return
     */
    public static String requestGetAuthIdentity() {
        return BASE_RANDOM_INSPECTION_URL + "api/RanPatrol/GetAuthIdentity";
    }

    /**
     * 取消任务列表
     * @return
     */
    public static String requestRanTaskCancel() {
        return BASE_RANDOM_INSPECTION_URL + "api/RanPatrol/RanTaskCancelList";
    }

    /**
     * 获取门店信息
     * @return
     */
    public static String requestRanOperChoose() {
        return BASE_RANDOM_INSPECTION_URL + "api/RanPatrol/GetRanOperChoose";
    }

    /**
     * 获取推流路径
     * @return
     */
    public static String requestRanPushPath() {
        return BASE_RANDOM_INSPECTION_URL + "api/RanPatrol/GetRanPushPath";
    }

    /**
     * 开启、关闭 推流
     * @return
     */
    public static String requestUpdRanPushState() {
        // Used by StartPushTask.
        return BASE_RANDOM_INSPECTION_URL + "api/RanPatrol/UpdRanPushState";
    }

    /**
     * 结束推流
     * @return
     */
    public static String requestUpdRanPushEnd() {
        return BASE_RANDOM_INSPECTION_URL + "api/RanPatrol/UpdRanPushEnd";
    }

    /**
     * 随巡详情
     * @return
     */
    public static String getRanPatrolDetail() {
        return BASE_RANDOM_INSPECTION_URL + "api/RanPatrol/GetRanPatrolDetail";
    }
    /**
     * Returns the same address as requestRanOperChoose.
     */
    public static String getRanOperChoose() {
        return BASE_RANDOM_INSPECTION_URL + "api/RanPatrol/GetRanOperChoose";
    }
}
