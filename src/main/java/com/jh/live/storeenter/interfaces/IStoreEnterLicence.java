/*
 * Callback for the store-enter licence screen. It covers the loading indicator, failure to fetch
 * licence info, and showing the food licence, business licence and base info DTOs together in one
 * call. It also covers the licence upload outcome and submit success.
 */
package com.jh.live.storeenter.interfaces;

import android.net.Uri;

import com.jh.live.storeenter.dto.entity.BusinessLicenceDto;
import com.jh.live.storeenter.dto.entity.FoodBusinessLicenceDto;
import com.jh.live.storeenter.dto.entity.LicenceBaseInfoDto;

import java.util.List;

public interface IStoreEnterLicence {
    void hidnLoadData();
    void showLoadData(String msg);

    void getLicenceInfosFail(String msg,boolean isNetReq);


    void showModuleDatas(FoodBusinessLicenceDto foodBusinessLicenceDto, BusinessLicenceDto businessLicenceDto, LicenceBaseInfoDto licenceBaseInfoDto);


    /**
     * Both upload callbacks carry the isTransactions flag, and only the success callback also
     * receives the uploaded Uri.
     */
    void licenceUploadFail(boolean isTransactions);


    void licenceUploadSuccess(boolean isTransactions, Uri uri);

    void submitLicenceInfosSuccess(String msg);


    /**
     * Takes a list of module names as strings, which the implementer uses to control the shown
     * status of modules.
     */
    void contrlModuleShowStatus(List<String> modules);

}
