/*
 * Receives the outcomes of four device requests: cloud storage, cache files, cache records and
 * device ability. Each has a success method taking its DTO and a failure method taking a message
 * and an isNetWork flag. It extends no base callback interface.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.tasks.dtos.results.ResCacheQquFileDto;
import com.jh.live.tasks.dtos.results.ResEquCacheRecordsDto;
import com.jh.live.tasks.dtos.results.ResGetCloudStorageDto;
import com.jh.live.tasks.dtos.results.ResGetDeviceAbilityDto;

public interface IGetCacheEquFileCallback {
    void getCloudStorageSuccessed(ResGetCloudStorageDto res);
    void getCloudStorageFailed(String msg, boolean isNetWork);
    void getCacheFileSuccessed(ResCacheQquFileDto res);
    void getCacheFileFailed(String msg, boolean isNetWork);
    void getCacheRecordsSuccessed(ResEquCacheRecordsDto res);
    void getCacheRecordsFailed(String msg, boolean isNetWork);
    void getDeviceAbilitySuccessed(ResGetDeviceAbilityDto res);
    void getDeviceAbilityFailed(String msg, boolean isNetWork);
}
