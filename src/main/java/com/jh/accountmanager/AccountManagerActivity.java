package com.jh.accountmanager;

/**
 * Account management page of apps without the YJ components: the same account and security
 * screen (phone binding, password change, real-name check).
 */
public class AccountManagerActivity extends AccountSecurityActivity {
}
