/*
 * Callback contract reporting results of get, add and delete requests as ResGetBusinessHourDto,
 * ResAddBusinessHourDto and ResDelBusinessHourDto, each paired with a failure method taking an
 * error string and an isNetWork flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResAddBusinessHourDto;
import com.jh.live.tasks.dtos.results.ResDelBusinessHourDto;
import com.jh.live.tasks.dtos.results.ResGetBusinessHourDto;

public interface IBusinessHourListsViewCallback extends IBaseViewCallback {
	public void getSuccessed(ResGetBusinessHourDto resultDto);
	public void getFailed(String err, boolean isNetWork);
	public void addSuccessed(ResAddBusinessHourDto resultDto);
	public void addFailed(String err, boolean isNetWork);
	public void deleteSuccessed(ResDelBusinessHourDto resultDto);
	public void deleteFailed(String err, boolean isNetWork);

}
