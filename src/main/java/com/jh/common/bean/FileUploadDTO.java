package com.jh.common.bean;

/**
 * Request body of a file upload: the file's part and its description, under the key FileDTO.
 */
public class FileUploadDTO {
	private FileDTO FileDTO;

	public FileDTO getFileDTO() {
		return FileDTO;
	}

	public void setFileDTO(FileDTO fileDTO) {
		FileDTO = fileDTO;
	}
}
