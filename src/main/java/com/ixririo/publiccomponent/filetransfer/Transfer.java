/*
 * Control codes that are written to the Control column of download and upload rows and sent under
 * the command extra in TransferManager broadcasts.
 */
package com.ixririo.publiccomponent.filetransfer;

public class Transfer {
	
	
	/**
	 * 	取消
	 */
	public static final int CONTROL_CANCEL=3;
	/**
	 * 	正在进行
	 */
	public static final int CONTROL_RUN=2;	
	/**
	 	 *运行中暂停  
	 */
	public static final int CONTROL_PAUSED=1;
	/**
	 * 	默认,暂停
	 */
	public static final int CONTROL_DEFAULT=0;
}
