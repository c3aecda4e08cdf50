/*
 * Bundles one patrol submission (Content) with its option list (Options) and two boolean flags. It
 * is Serializable, so it can be passed whole, and it exposes plain getters and setters.
 */
package com.jh.precisecontrolcom.patrol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 巡店记录表 和 选项列表 dto
 */
public class PatrolRecondsInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    public PatrolRecondsInfoDto() {
        super();
    }

    /**
     * Stores both references as passed; the list is not copied.
     */
    public PatrolRecondsInfoDto(List<PatrolCheckSubmit> options,
                                PatrolSubmit content) {
        super();
        Options = options;
        Content = content;
    }

    private List<PatrolCheckSubmit> Options;
    private PatrolSubmit Content;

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

    /**
     * Defaults to false until setHaveEnforcePriviledge is called.
     */
    private boolean HaveEnforcePriviledge;

    /**
     * Starts true, unlike the other flag, so isData returns true for a new instance until
     * setData(false) is called.
     */
    private boolean Data = true;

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
