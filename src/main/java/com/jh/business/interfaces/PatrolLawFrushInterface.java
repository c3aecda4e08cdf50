/*
 * Refresh contract with four levels, each taking an int type. Levels one and three add an overload
 * with a message tag, and level two one with law and category positions.
 */
package com.jh.business.interfaces;

public abstract interface PatrolLawFrushInterface {

	/**第一级刷新
	 */
	public abstract void firshFrushing(int type);
	
	/**第一级刷新
	 */
	public abstract void firshFrushing(int type,String messageTag);
	
	/**第二级刷新
	 */
	public abstract void secondFrushing(int type);
	
	/**第二级刷新
	 */
	public abstract void secondFrushing(int type,int lawpos,int categoryPos);
	
	/**第三级刷新
	 */
	public abstract void thirdFrushing(int type);
	
	/**第三级刷新
	 */
	public abstract void thirdFrushing(int type,String messageTag);
	
	/**第四级刷新
	 */
	public abstract void fourFrushing(int type);
	
}
