/*
 * Returns a version response string and may throw ContextDTO.UnInitiateException.
 */
package com.pelmedor.cordova.core;

import com.jh.common.bean.ContextDTO;

public interface IVersionService {
    String doVersion() throws ContextDTO.UnInitiateException;
}
