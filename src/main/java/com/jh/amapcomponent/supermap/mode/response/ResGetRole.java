package com.jh.amapcomponent.supermap.mode.response;

/**
 * Reply of GetRoleInfo: whether the user has a role in the org, its code and the role list.
 */
public class ResGetRole extends com.jh.precisecontrolcom.common.model.res.ResGetRole {
}
