/*
 * Wraps the application's shared executor as an RxJava Scheduler, so scheduled work runs on that
 * pool.
 */
package org.evlanex.serial.utils;

import com.garsavel.kmshopandroid.config.MyApp;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class CustomSchedules
{
    public static Scheduler createSchedule()
    {
        return Schedulers.from(MyApp.getInstance().getExecutor());
    }
}
