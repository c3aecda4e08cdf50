/*
 * Permission name strings under a nested permission class, laid out like an Android generated
 * Manifest class. Some names use this package's prefix and others a different package prefix, so
 * compare them as whole strings.
 */
package com.pelmedor.commonlib;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.pelmedor.commonlib.permission.JPUSH_MESSAGE";
        public static final String C2D_MESSAGE = "com.meizu.pushdemo.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.meizu.pushdemo.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.pelmedor.commonlib.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.pelmedor.commonlib.permission.PROCESS_PUSH_MSG";
    }
}
