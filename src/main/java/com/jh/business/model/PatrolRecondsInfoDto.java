/*
 * Wraps one patrol record's details: its list of check items, its submitted record content and two
 * boolean flags. It is serializable, so when it is serialized, the list and content objects must
 * also be serializable at run time, or Java serialization throws.
 */
package com.jh.business.model;

import java.io.Serializable;
import java.util.List;

public class PatrolRecondsInfoDto implements Serializable {
    private static final long serialVersionUID = 1L;
    //巡店项目信息
    private List<PatrolCheckSubmit> Options;
    //巡店记录信息
    private PatrolSubmit Content;
    //判断是否有内容
    private boolean Data = true;
    //判断是否是发起人或者被执法人默认true管理者false
    private boolean HaveEnforcePriviledge;
    /**
     * Data starts as true and HaveEnforcePriviledge as false. This holds for both constructors, so
     * only a setter changes them.
     */
    public PatrolRecondsInfoDto(){
        super();
    }
    /**
     * Stores the given list and content as passed, without copying them or checking for null.
     */
    public PatrolRecondsInfoDto(List<PatrolCheckSubmit> options,PatrolSubmit content){
        super();
        this.Options = options;
        this.Content=content;
    }
    public List<PatrolCheckSubmit> getOptions() {
        return Options;
    }
    public void setOptions(List<PatrolCheckSubmit> options) {
        Options = options;
    }
    public PatrolSubmit getContent() {
        return Content;
    }
    public void setContent(PatrolSubmit content) {
        Content = content;
    }
    public boolean isData() {
        return Data;
    }
    public void setData(boolean data) {
        Data = data;
    }
    public boolean isHaveEnforcePriviledge() {
        return HaveEnforcePriviledge;
    }
    public void setHaveEnforcePriviledge(boolean haveEnforcePriviledge) {
        HaveEnforcePriviledge = haveEnforcePriviledge;
    }
    
}
