/*
 * Abstract broadcast receiver that keeps a list of typed listeners for subclasses to notify from
 * onReceive. Subclasses implement register(Context) to subscribe to broadcasts. Callers add and
 * remove listeners through the methods below.
 */
package com.ixririo.publiccomponent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseReceiver<T> extends BroadcastReceiver {
    
    protected List<T> mListeners = new ArrayList<T>();
    
    /**
     * The field initializer already builds a list, and this replaces it, so each instance starts
     * with its own empty list.
     */
    public BaseReceiver(){
        mListeners = new ArrayList<T>();
    }
    
    /**
     * Null is ignored. The same listener added twice is stored twice and notified twice.
     */
    public void registerListener(T l){
        if (l != null){
            mListeners.add(l);
        }
    }
    
    /**
     * ArrayList.remove drops only the first equal entry, so a listener added twice needs two
     * calls.
     */
    public void unregisterListener(T l){
        if (l != null){
            mListeners.remove(l);
        }
    }
    
    public void clearListener(){
        mListeners.clear();
    }
    
    
    public abstract void register(Context context);
}
