/*
 * Builds a store request that names a switch module. getInspectQueryParam sets the inherited store
 * id and switchModule, then passes the object to ParamBeanUtils.setParamValue and returns it.
 */
package com.jh.business.net.params;

import com.jh.business.util.ParamBeanUtils;

public class StoreCommitmentSetParam extends CommonStoreParam {

    public String getSwitchModule() {

        return switchModule;

    }



    public void setSwitchModule(String switchModule) {

        this.switchModule = switchModule;

    }



    public String switchModule;

    public static StoreCommitmentSetParam getInspectQueryParam(String storeId, String switchModule) {

        StoreCommitmentSetParam parem = new StoreCommitmentSetParam();

        parem.setStoreId(storeId);

        parem.setSwitchModule(switchModule);

        // Called last, after both values are set.
        new ParamBeanUtils<>().setParamValue(parem);

        return parem;

    }

}
