package com.jh.cplusmessagecomponent.db;

import com.jh.publicInterfaces.IPublicRedEvent;

import java.util.Map;

/**
 * Red dot bridge that moves database work off the calling thread.
 */
public class CplusPublicRedEvent implements IPublicRedEvent {

    @Override
    public Map<String, Integer> selectAll() {
        // The query runs on a new thread, and the results go to RedDotDataManager, not to the
        // caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CplusRedDbHelper.getInstance().selectAll();
            }
        }).start();
        // Always returns null. Callers have to get counts from the red dot manager instead.
        return null;
    }

    @Override
    public void delete(final String partType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CplusRedDbHelper.getInstance().delete(partType);
            }
        }).start();
    }
}
