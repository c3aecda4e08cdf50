/*
 * Extends IntegralBaseResp with a list of MyLetterDto entries, null until setPosList is called.
 */
package com.jh.supervisecom.entity.resp;

import com.jh.supervisecom.entity.dto.MyLetterDto;

import java.util.List;

public class GetMyLetterResp extends IntegralBaseResp {

    private List<MyLetterDto> posList;

    public List<MyLetterDto> getPosList() {
        return posList;
    }

    public void setPosList(List<MyLetterDto> posList) {
        this.posList = posList;
    }
}
