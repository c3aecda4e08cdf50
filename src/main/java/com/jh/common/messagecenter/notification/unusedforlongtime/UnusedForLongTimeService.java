/*
 * Background service that drives the polling for UnusedForLongTime. On creation, below API 26, it
 * promotes itself to the foreground with an empty notification, then schedules a Timer that first
 * runs after ten seconds and then once a day, each run calling noticeUser. Each start command also
 * makes sure a worker thread exists that sleeps in 30-minute steps until onDestroy clears keepBol.
 * START_STICKY asks the system to recreate the service if it is killed.
 */
package com.jh.common.messagecenter.notification.unusedforlongtime;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class UnusedForLongTimeService extends Service
{

    Thread                thread          = null;

    volatile boolean      keepBol         = true;

    Timer                 timer           = null;

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Below API 18 it only calls startForeground; from 18 to 25 it also starts InnerService,
        // which takes the same class-derived id and then stops itself. From API 26 on, neither
        // branch runs.
        if (Build.VERSION.SDK_INT < 18) {
         startForeground(this.getClass().hashCode(), new Notification());//注意，id最好别写0
        } else if (Build.VERSION.SDK_INT < 26){ //APP服务于的可见性
            startForeground(this.getClass().hashCode(), new Notification());
            startService(new Intent(this, InnerService.class));
        }

        // The threshold is a positive constant, so startNotice runs.
        if (UnusedForLongTime.getNoticeTimeSpace() > 0)
        { // 启动通知
            startNotice();
        } else
        {
            stopSelf();
        }
    }

    public void onStart(Intent intent, int startId)
    {

        super.onStart(intent, startId);

        keepStart();

    }

    private void keepStart()
    {

        // Keeps a single worker thread across repeated start commands.
        if (thread != null && thread.isAlive())
        {
            return;
        }

        thread = new Thread()
        {

            public void run()
            {
                // keepBol is volatile, so the loop sees the false written by onDestroy; an
                // interrupt is only logged and the loop continues.
                while (keepBol)
                {

                    try
                    {
                        Thread.sleep(1000 * 60 * 30);
                    } catch (InterruptedException e)
                    {

                        e.printStackTrace();
                    }

                }

            }

        };
        thread.start();
    }

    @Override
    public IBinder onBind(Intent intent)
    {

        Log.i(UnusedForLongTimeService.class.getSimpleName(), "onBind");

        return null;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {

        keepStart();

        return Service.START_STICKY;// 这一段的用处在于 如果异常被kill掉 会自动重新启动服务

    }

    public void onDestroy()
    {

        // The thread exits after its current sleep, and cancelling the timer stops further checks.
        keepBol = false;

        if (timer != null)
        {
            timer.cancel();
        }

        super.onDestroy();

    }

    /**
     * 使长时间不登入通知 定时启动
     */
    private void startNotice()
    {
        timer = new Timer();
        // Runs on the Timer's own thread with a 10-second delay and a one-day period, taken from
        // getperiodt.
        timer.schedule(new TimerTask()
        {

            @Override
            public void run()
            {
                UnusedForLongTime.getInstance(UnusedForLongTimeService.this).noticeUser(UnusedForLongTimeService.this);
            }
        }, 1000 * 10, UnusedForLongTime.getperiodt());
    }

    public static class InnerService extends Service
    {
        @Override
        public void onCreate()
        {
            super.onCreate();
            // Uses the outer service's class hash as the id, then stops itself; onDestroy removes
            // that foreground notification.
            startForeground(UnusedForLongTimeService.class.hashCode(), new Notification());
            stopSelf();
        }

        @Override
        public void onDestroy()
        {
            stopForeground(true);
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent intent)
        {
            return null;
        }
    }
}
