package com.jh.accountManager.Constants;

public class AccountManagerConstants {
}
