/*
 * Event type with no fields; only its type carries meaning.
 */
package com.jh.editshare.event;

/**
 * ShareFinishedEvent
 *
 * 分享完成事件
 */

public class ShareFinishedEvent {

    public ShareFinishedEvent() {

        super();

    }

}
