/*
 * Receives a ResSelectPerson on success, or a message when selecting a person fails.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

import com.jh.precisecontrolcom.patrol.model.res.ResSelectPerson;

public interface ISelectPersonView {

  void selectPersonSuccess(ResSelectPerson resSelectPerson);
  void selectPersonFail(String msg);

}
