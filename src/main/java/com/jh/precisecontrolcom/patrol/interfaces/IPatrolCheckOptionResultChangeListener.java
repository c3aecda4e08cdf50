/*
 * No-argument notice that an option result changed; it carries no data.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

public interface IPatrolCheckOptionResultChangeListener {
  void optionResultChanged();
}
