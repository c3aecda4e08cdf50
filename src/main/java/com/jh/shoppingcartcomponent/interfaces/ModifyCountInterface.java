/*
 * Callbacks addressed by group and child position: set a count, recalculate, delete a child, or
 * update its attributes.
 */
package com.jh.shoppingcartcomponent.interfaces;

/**
 * 传值接口
 *
 */
public interface ModifyCountInterface {
	 void setCurrNum(int groupPostion,int currNum );
	 void calculate();
	 void childDelete(int groupPosition, int childPosition, boolean flag);

	 void updateAttrs(int groupPosition, int childPosition);

}
