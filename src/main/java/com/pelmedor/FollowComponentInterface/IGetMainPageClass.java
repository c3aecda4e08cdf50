/*
 * Supplies a Class object for a main page; the string names this interface.
 */
package com.pelmedor.FollowComponentInterface;

public interface IGetMainPageClass {
    String IGETMAINPAGECLASS = "IGetMainPageClass";

    Class<?> getMainPageClass();
}
