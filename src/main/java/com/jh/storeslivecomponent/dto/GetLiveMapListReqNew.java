/*
 * Request wrapper that nests one GetLiveMapListReqSubNew search object under
 * storeMapInfosSearchDTO, which stays null until the setter is called.
 */
package com.jh.storeslivecomponent.dto;

public class GetLiveMapListReqNew {

    private GetLiveMapListReqSubNew storeMapInfosSearchDTO;

    public GetLiveMapListReqSubNew getStoreMapInfosSearchDTO() {
        return storeMapInfosSearchDTO;
    }

    public void setStoreMapInfosSearchDTO(GetLiveMapListReqSubNew storeMapInfosSearchDTO) {
        this.storeMapInfosSearchDTO = storeMapInfosSearchDTO;
    }

}
