package com.ixririo.publiccomponent.util;

/**
 * What the transfer threads ask of the system, so that tests can stand in for it.
 */
public interface SystemFacade {
    /** @see System#currentTimeMillis() */
    long currentTimeMillis();

    /** The type of the active, connected network (ConnectivityManager.TYPE_*), or null without one. */
    Integer getActiveNetworkType();
}
