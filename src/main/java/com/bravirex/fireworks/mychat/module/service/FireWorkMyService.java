/*
 * Shows a floating, draggable overlay window built from a layout resource while a client is bound.
 * onCreate prepares the binder and the window parameters, then onBind reads the layout id, width
 * and height from the binding intent, inflates the layout and adds it to the window manager. The
 * touch listener and onDestroy share the same layoutParams and view fields. So init must run
 * before show, and onDestroy detaches the view that show attached.
 */
package com.bravirex.fireworks.mychat.module.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class FireWorkMyService extends Service {
    private FireWorkMyIBinder binder;
    //  view需要规定的宽高和要显示的布局id 不然无法进行显示
    public static final String WIDTH_NAME="width";
    public static final String HEIGHT_NAME="height";
    public static final String ID_NAME="id";
    private String liveAddress;
    //  view
    private View view;
    private WindowManager systemService;
    private WindowManager.LayoutParams layoutParams;

    /**
     * The window appears as a side effect of binding: every bind that reaches here inflates and
     * adds a new view from the intent's extras.
     */
    @Override
    public IBinder onBind(Intent intent) {
        show(intent);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * Runs once from onCreate. It builds the binder that points back to this service and the
     * layout parameters that show and the drag listener later change.
     */
    private void init() {
        binder = new FireWorkMyIBinder();
        binder.setMyService(this);
        systemService = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // The window never takes key focus, so input keeps going to the app underneath outside the
        // overlay's own touches.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        // Picks the overlay window type by API level: 26 and up use the application overlay type,
        // 23 to 25 use the phone type, and older levels use the toast type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= 23) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // Anchoring to the top-left corner makes x and y offsets measured from the screen's
        // top-left corner.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
    }


    /**
     * The -1 defaults mark extras that are missing. The checks below only print a stack trace and
     * then carry on with the same values.
     */
    private void show(Intent intent) {
        int id = intent.getIntExtra(ID_NAME,-1);
        int width =intent.getIntExtra(WIDTH_NAME,-1);
        int height =intent.getIntExtra(HEIGHT_NAME,-1);
        if (id == -1){
            try {
                throw new Exception("未设置视图");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (width == -1 || height == -1){
            try {
                throw new Exception("未设置弹出窗口宽高");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // With a null parent, the inflated root gets no parent layout params, so the window size
        // comes only from layoutParams.
        view = LayoutInflater.from(getApplicationContext()).inflate(id, null);
        // Drags the window. lastX and lastY are set only on ACTION_DOWN, so each move adds a third
        // of the finger's offset from the press point.
        view.setOnTouchListener(new View.OnTouchListener() {
            float lastX, lastY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // For example, with the finger 30 px right of lastX, each move event
                        // shifts the window 10 px right.
                        layoutParams.x += (int) (x - lastX) / 3;
                        layoutParams.y += (int) (y - lastY) / 3;
                        systemService.updateViewLayout(FireWorkMyService.this.view, layoutParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.e("", "lastX: " + lastX + "---x" + x);
                        break;
                    default:
                        break;
                }
                // Returning true consumes every touch event, so the inflated view's own click
                // handling does not receive them.
                return true;
            }
        });
        systemService.addView(view, layoutParams);
        initdata();
    }

    private void initdata() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeView runs only if the view is still attached to a parent, which avoids detaching
        // it twice.
        if (view.getParent() != null) {
            systemService.removeView(view);
        }
    }

    public View getView() {
        return view;
    }

}
