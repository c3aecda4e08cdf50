/*
 * Reports the position of the item that was chosen.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

public interface IPatrolLawItemChoicedInterface {

  void itemChoiced(int choicedPosition);

}
