/*
 * Sign-view events: inspect and customer sign clicks by position, a visibility flag, and a
 * return-to-top request.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

public interface IPatrolCheckSignViewClickListener
{
    void signInspectClicked(int position);
    void signCustomerClicked(int position);
    void isShow(boolean isShow);
    void turnToTop();
}
