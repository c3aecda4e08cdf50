package com.jh.fileexploreinterface;

public class FileInfo {
	public long dbId;
	public String filePath; // 全路径
	public String fileName; // 文件名
	public long fileSize; // 文件大小
	/**
	 * Capitalised field names are kept as they stand; callers access these public fields directly.
	 */
	public boolean IsDir; // 是否是文件夹
	public int Count; // 包含的文件数
	public long ModifiedDate; // 修改时间
	public boolean canRead;// 是否可读
	public boolean canWrite; // 是否可写
	public boolean isHidden;// 是否被隐藏

	public boolean Selected; // 是否被选中
	
	/**
	 * Kept separate from filePath so a video's playback address can differ from its storage path.
	 */
	public String realUrl; // 属性用于存放视频的具体播放地址
}
