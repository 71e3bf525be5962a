package com.bravirex.fireworks.mychat.function.trtc.time;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Repeating timers on the main thread.
 */
public class RxTimerUtil {
    private static Disposable barrageHeart;

    /**
     * Calls next every milliseconds ms on the main thread, with the tick count from 0; starting it
     * again stops the earlier timer.
     */
    public static void intervalBarrageHeart(long milliseconds, final IRxNext next) {
        cancelBarrageHeart();
        barrageHeart = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> next.doNext(number));
    }

    /**
     * Stops the repeating timer, if one runs, and lets go of its callback.
     */
    public static void cancelBarrageHeart() {
        if (barrageHeart != null) {
            barrageHeart.dispose();
            barrageHeart = null;
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
