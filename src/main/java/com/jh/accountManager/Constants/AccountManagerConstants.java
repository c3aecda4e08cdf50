package com.jh.accountManager.Constants;

/**
 * Name of the account management component, as the component registry knows it.
 */
public class AccountManagerConstants {
    public static final String COMPONENTNAME = "accountManager";
}
