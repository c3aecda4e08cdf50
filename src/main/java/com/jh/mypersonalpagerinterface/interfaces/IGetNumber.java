/*
 * Contract for fetching a count for a memo and reporting it through INumber.
 */
package com.jh.mypersonalpagerinterface.interfaces;

public interface IGetNumber {


    String mIGetNumber = "IGetNumber";


    public void getNumder(String memo, INumber iNumber);

}
