/*
 * Enumerates file piece kinds, each with a fixed integer code from 1 to 5, returned by value().
 */
package com.ixririo.publiccomponent.util;

/* 
        文件切片类型
*/
public enum FilePieceType{
	HeadPiece(1),
	ContentPiece(2),
	AudioPiece(3),
	VideoPiece(4),
	All(5);
    private int value;
	FilePieceType(int value){
		this.value = value;
	}
	/*
	 * 取得枚举值
	 * */
	public int value()
	{
        return this.value;
	}
}
