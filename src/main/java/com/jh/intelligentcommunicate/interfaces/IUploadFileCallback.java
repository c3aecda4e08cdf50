/*
 * Receives the uploaded files' descriptors on success, or an error message.
 */
package com.jh.intelligentcommunicate.interfaces;

import com.jh.intelligentcommunicate.entity.SelectFileDTO;

import java.util.List;

public interface IUploadFileCallback {
    void uploadSuccess(List<SelectFileDTO> selectFileDTOList);

    void uploadError(String msg);
}
