/*
 * Shows a bottom sheet half the screen tall whose tabs page through greeting-message fragments
 * titled from Config.GreetMessageTitle. The host activity must be FireWorkOnlineNotifyActivity,
 * because onStart casts to it to read the message id list and the send button calls its sendClick.
 * The add button opens the configuration screen for a result on the host, and close or send
 * dismiss the sheet and drop the static instance. ClickGreeting posts the id list to the server
 * and then broadcasts a GREETTIPANCHORS event over EventBus. The Retrofit and ApiService fields
 * are static and are rebuilt by every constructor call and every getDefault call.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksGreetMessageFrementAdapter;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.activity.FireWorkOnlineNotifyActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkPeizhiActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpConfig;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public class GreetTipDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Cached instance from getDefault; cleared by close, by send, and by onDestroy when it is
     * still this object.
     */
    public static GreetTipDialogFragment tipDialog;
    public static Retrofit mRetrofit;
    public static ApiService apiService;
    private Context mContext;
    private View contentView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    List<Integer> messageList;

    /**
     * Keeps the caller's context; onAttach fills mContext only when this constructor did not.
     */
    private GreetTipDialogFragment(Context context) {
        this();
        this.mContext = context;
    }

    /**
     * Used by the framework when the host is recreated. The context is taken in onAttach.
     */
    public GreetTipDialogFragment() {
        // Runs in both constructors, so instances the framework recreates also get a working
        // ApiService.
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing to this keeps a newer cached instance from being cleared by an older one being
        // destroyed.
        if (tipDialog == this) {
            tipDialog = null;
        }
    }

    public static GreetTipDialogFragment getDefault(Context context) {
        // Rebuilds the service on every call, even when the cached fragment is returned.
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        if (tipDialog == null) {
            synchronized (GreetTipDialogFragment.class) {
                if (tipDialog == null) {
                    tipDialog = new GreetTipDialogFragment(context);
                }
            }
        }
        return tipDialog;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.dlg_greet_tip, container);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws ClassCastException for any other host, so the dialog may only be shown from
        // FireWorkOnlineNotifyActivity.
        messageList = ((FireWorkOnlineNotifyActivity) getActivity()).getMessageList();
        ImageView close = (ImageView) contentView.findViewById(R.id.guanbi);
        Button peizhi = (Button) contentView.findViewById(R.id.btn_add);
        Button send = (Button) contentView.findViewById(R.id.btn_send);
        tabLayout = (TabLayout) contentView.findViewById(R.id.tablayout);
        viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        // Keeps up to four pages on each side of the current page alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new FireWorksGreetMessageFrementAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // Needs a tab for each title index, so the adapter must supply at least
        // GreetMessageTitle.length pages, or getTabAt returns null.
        for (int i = 0; i < Config.GreetMessageTitle.length; i++)
            tabLayout.getTabAt(i).setText(Config.GreetMessageTitle[i]);
        close.setOnClickListener(this);
        peizhi.setOnClickListener(this);
        send.setOnClickListener(this);

        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams mWindowlayoutParams = getDialog().getWindow().getAttributes();
        mWindowlayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half the default display height; on a 1920 px tall display that is 960 px.
        mWindowlayoutParams.height = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 0.5);
        getDialog().getWindow().setAttributes(mWindowlayoutParams);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    private void ClickGreeting() {
        // Turns a list like [3, 7] into "3, 7" by replacing the brackets with spaces and trimming;
        // the same text is sent as m_ids.
        Log.d("test", "信息列表：" + messageList.toString().replace('[', ' ').replace(']', ' ').trim());
        Map<String, String> params = new HashMap<>();
        params.put("aid", String.valueOf(Config.uid));
        params.put("identifier", Utils.getPackageName(mContext));
        params.put("app_version", Utils.getVersionName(mContext));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(mContext));
        params.put("yytime", Utils.getTime());
        // The signature covers only the entries put so far, so m_ids, pub_key and android_id added
        // after it are not signed.
        params.put("yysign", MD5utils.getSign(params));
        params.put("m_ids", messageList.toString().replace('[', ' ').replace(']', ' ').trim());
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mContext));
        apiService.ClickGreeting(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<JsonObject> jsonObjectFireWorkHttpResult) {
                        Log.e("Errno", jsonObjectFireWorkHttpResult.getErrno() + jsonObjectFireWorkHttpResult.getErrmsg());
                        // Posted for any response, whatever the errno, so listeners are notified
                        // even when the server reports an error.
                        EventBus.getDefault().post(new Event(EventKey.GREETTIPANCHORS));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage(e.getMessage());
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // Started from the host activity with request code 1, so the result goes to the
                // host and not to this fragment.
                getActivity().startActivityForResult(new Intent(getActivity(), FireWorkPeizhiActivity.class),1);
                break;
            case R.id.guanbi:
                // Dropping the static reference makes the next getDefault create a new fragment.
                getDialog().dismiss();
                if (tipDialog != null) {
                    tipDialog = null;
                }
                break;
            case R.id.btn_send:
                ((FireWorkOnlineNotifyActivity)getActivity()).sendClick();
                this.dismiss();
                if (tipDialog != null) {
                    tipDialog = null;
                }
                break;
        }
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // FragmentManager.isDestroyed is checked only on API levels above 16.
        if (Build.VERSION.SDK_INT > 16) {
            if (manager.isDestroyed()) {
                return;
            }
        }
        try {

            // Removes this instance from the manager before super.show adds it again; any
            // exception here is printed and the show is skipped.
            manager.beginTransaction().remove(this).commit();

            super.show(manager, tag);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
