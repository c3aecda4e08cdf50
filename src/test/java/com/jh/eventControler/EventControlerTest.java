package com.jh.eventControler;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventControlerTest {

    public static class Clicked {
    }

    public static class Handler {
        final boolean takes;
        final List<Object> got = new ArrayList<Object>();

        Handler(boolean takes) {
            this.takes = takes;
        }

        public boolean onEventPostPro(Clicked event) {
            got.add(event);
            return takes;
        }
    }

    public static class MainSubscriber {
        final List<Thread> threads = new ArrayList<Thread>();

        public void onEventMainThread(Clicked event) {
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void mainThreadSubscriberGetsABackgroundPostOnTheMainThread() throws Exception {
        EventControler bus = EventControler.builder().build();
        MainSubscriber subscriber = new MainSubscriber();
        bus.register(subscriber);
        Thread poster = new Thread(() -> bus.post(new Clicked()));
        poster.start();
        poster.join();
        assertTrue(subscriber.threads.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), subscriber.threads.get(0));

        bus.unregister(subscriber);
        bus.post(new Clicked());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, subscriber.threads.size());
    }

    @Test
    public void postEventProTellsWhetherAHandlerTookTheEvent() {
        EventControler bus = EventControler.builder().build();
        assertFalse(bus.postEventPro(new Clicked()));
        Handler refuses = new Handler(false);
        bus.register(refuses);
        assertFalse(bus.postEventPro(new Clicked()));
        assertEquals(1, refuses.got.size());
        bus.register(new Handler(true));
        assertTrue(bus.postEventPro(new Clicked()));
        // post() is for the other kinds of subscriber only
        bus.post(new Clicked());
        assertEquals(2, refuses.got.size());
    }

    @Test
    public void stickyEventReachesALaterSubscriber() {
        EventControler bus = EventControler.builder().build();
        bus.postSticky(new Clicked());
        MainSubscriber subscriber = new MainSubscriber();
        bus.registerSticky(subscriber);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, subscriber.threads.size());
    }
}
