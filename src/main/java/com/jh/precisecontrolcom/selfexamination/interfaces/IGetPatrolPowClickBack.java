/*
 * Reports either a chosen item with its list position, or a cancellation.
 */
package com.jh.precisecontrolcom.selfexamination.interfaces;

public interface IGetPatrolPowClickBack {
   void powClickBack(Object data,int position);
   void powClickCancle();
}
