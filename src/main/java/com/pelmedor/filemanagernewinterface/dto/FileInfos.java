package com.pelmedor.filemanagernewinterface.dto;

/**
 * 类说明： 文件DTO类
 * 
 */
public class FileInfos {

	/**
	 * Plain public fields with no validation; callers fill and read them directly.
	 */
	public long fileSize; //文件大小
	public String fileName;// 文件名称
	public boolean IsDir;// 是否文件夹
	public long dbId;// 主键ID
	public long ModifiedDate;// 修改时间
	public String filePath;// 路径
	public boolean Selected; //是否选中
	public int Count;//文件总数
	public boolean isHidden; // 是否隐藏
	public boolean canRead; //是否可读
	public boolean canWrite; //是否可写
	
}
