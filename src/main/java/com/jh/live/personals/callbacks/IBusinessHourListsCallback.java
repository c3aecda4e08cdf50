/*
 * Declares the hooks that report business-hour list requests: fetching, adding and deleting
 * entries each have a success method taking its DTO and a failure method taking a message and a
 * flag.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResAddBusinessHourDto;
import com.jh.live.tasks.dtos.results.ResDelBusinessHourDto;
import com.jh.live.tasks.dtos.results.ResGetBusinessHourDto;

public interface IBusinessHourListsCallback extends IBasePresenterCallback {
    void getSuccessed(ResGetBusinessHourDto res);
    void getFailed(String s, boolean b);
    void addSuccessed(ResAddBusinessHourDto res);
    void addFailed(String s, boolean b);
    void deleteSuccessed(ResDelBusinessHourDto res);
    void deleteFailed(String s, boolean b);
}
