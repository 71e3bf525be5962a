/*
 * RecyclerView that scrolls itself a little toward its start on a fixed timer. A static Runnable
 * holding a weak reference reposts itself every tick while the running and canRun flags allow it.
 * Touching the list stops the ticks, and lifting the finger or cancelling restarts them if start
 * was called before.
 */
package com.bravirex.fireworks.mychat.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class FireWorkAutoPollRecyclerReverseView extends RecyclerView {

    private boolean running; //标示是否正在自动轮询
    private boolean canRun;  //标示是否可以自动轮询
    /**
     * A 16 ms delay gives about 62 ticks per second.
     */
    private static final long TIME_AUTO_POLL=16;
    AutoPollTask autoPollTask =new AutoPollTask(this);

    public FireWorkAutoPollRecyclerReverseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开启轮询
     */
    public void start(){
        // Stopping first removes any pending task, so repeated calls never queue two tasks that
        // scroll at twice the speed.
        if (running)
            stop();
        canRun=true;
        running=true;
        postDelayed(autoPollTask,TIME_AUTO_POLL);
    }

    /**
     * 停止轮询
     */
    public void stop(){
        running=false;
        removeCallbacks(autoPollTask);
    }

    /**
     * 触摸时暂停轮询，松开后恢复
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Stops polling on press and restarts on release, cancel or outside. canRun stays true
        // after stop(), so a release after stop() also restarts polling.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                if (running)
                    stop();
                break;
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (canRun)
                    start();
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 定时任务
     */
    static class AutoPollTask implements Runnable{
        /**
         * A weak reference stops a pending post from keeping a detached view alive. run() simply
         * ends once the view has been collected.
         */
        private final WeakReference<FireWorkAutoPollRecyclerReverseView> mReference;
        public AutoPollTask(FireWorkAutoPollRecyclerReverseView reference){
            this.mReference=new WeakReference<FireWorkAutoPollRecyclerReverseView>(reference);
        }
        @Override
        public void run() {
            FireWorkAutoPollRecyclerReverseView recyclerView = mReference.get();
            if (recyclerView!=null && recyclerView.running && recyclerView.canRun){
                // Negative deltas scroll toward the start. 2 px every 16 ms comes to about 125 px
                // per second on each axis the layout can scroll.
                recyclerView.scrollBy(-2,-2);
                recyclerView.postDelayed(recyclerView.autoPollTask,TIME_AUTO_POLL);
            }
        }
    }
}
