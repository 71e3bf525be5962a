/*
 * Adapts an RxJava observer of wrapped server results into two abstract callbacks: onResponse for
 * errno "0" and onFail with the server message otherwise. On subscribe, the disposable goes to the
 * presenter and onStart checks connectivity. Offline, it toasts only when the app is in the
 * foreground, disposes the request and hides the presenter's loading dialog. Online, it shows the
 * dialog when loading is enabled, and onNext and onError hide it again. Errno "1099" also logs out
 * of the IM kit, clears stored preferences and restarts at the login screen.
 */
package com.bravirex.fireworks.mychat.network;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.activity.FireWorkLoginActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpCallback<T> implements Observer<FireWorkHttpResult<T>> {

    private Context mContext;
    private BasePresenter mPresenter;
    /**
     * Defaults to true, so the one-argument constructor always shows the loading dialog when
     * online.
     */
    private boolean mShowLoading = true;

    public HttpCallback(BasePresenter presenter, boolean showLoading) {
        mPresenter = presenter;
        mShowLoading = showLoading;
        // The application context serves the toasts, the preferences and the login intent, which
        // is why that intent needs FLAG_ACTIVITY_NEW_TASK.
        mContext = Utils.getApp();
    }

    public HttpCallback(BasePresenter presenter) {
        mPresenter = presenter;
        mContext = Utils.getApp();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The presenter receives the disposable before onStart runs, so it tracks every request,
        // including ones onStart cancels at once.
        mPresenter.addDisposable(d);
        onStart(d);
    }

    @Override
    public void onComplete() {

    }

    abstract public void onResponse(T data);

    abstract public void onFail(String msg);

    /**
     * Runs once per subscription from onSubscribe, and subclasses may override it. The whole body
     * is inside try, so any exception here is printed and swallowed instead of reaching the
     * stream.
     */
    protected void onStart(Disposable d) {
        try {
            if (!NetworkUtils.isConnected()) {
                if (com.bravirex.fireworks.mychat.common.Utils.isAppOnForeground()) {
                    Toast.makeText(mContext, "无网络连接，请检查网络", Toast.LENGTH_SHORT).show();
                }
                // Disposing cancels the request, so the dialog is dismissed here rather than left
                // to onNext or onError.
                d.dispose();
                if (mPresenter != null && mPresenter.mProgressLoadingDialog != null) {
                    mPresenter.mProgressLoadingDialog.dismissLoading();
                }
            } else {
                // Loading开关
                if (mShowLoading)
                    if (mPresenter != null && mPresenter.mProgressLoadingDialog != null) {
                        mPresenter.mProgressLoadingDialog.showLoading();
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(FireWorkHttpResult<T> baseModel) {
        // Errno is compared as a string: "0" passes the payload to onResponse, and any other code
        // sends errmsg to onFail.
        if (baseModel.getErrno().equals("0") ) {
            onResponse(baseModel.getData());
        } else if (!baseModel.getErrno().equals("0")) {
            onFail(baseModel.getErrmsg());
            // For errno "1099", onFail runs first, then the message is toasted and exit starts the
            // logout sequence.
            if (baseModel.getErrno().equals("1099")){
                Toast.makeText(mContext, baseModel.getErrmsg(), Toast.LENGTH_SHORT).show();
                exit();
            }
        } else {
            onErrors(new Exception("未知错误:" + baseModel.getErrno()+baseModel.getErrmsg()));
        }

        // Dismissed after every result whether or not this callback showed it, whereas onError
        // dismisses only when mShowLoading is true.
        if (mPresenter != null && mPresenter.mProgressLoadingDialog != null) {
            mPresenter.mProgressLoadingDialog.dismissLoading();
        }
    }

    /**
     * Transport-level failures arrive here without any server result, so onFail is never called
     * for them.
     */
    @Override
    public void onError(Throwable e) {
        if (mShowLoading)
            if (mPresenter != null && mPresenter.mProgressLoadingDialog != null) {
                mPresenter.mProgressLoadingDialog.dismissLoading();
            }
        onErrors(e);
    }

    /**
     * Subclasses can override this to learn of network failures. By default it logs the message,
     * with String.valueOf turning a null message into "null", and shows a generic network toast.
     */
    public void onErrors(Throwable e) {
            Log.e("eee", String.valueOf(e.getMessage()));
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs out of TUIKit first, and the local logout runs on both success and error, so the
     * session is cleared either way.
     */
    private void exit() {
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                logout();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("logout fail: " + errCode + "=" + errMsg);
                logout();
            }

            // Resets Config.type to "0" and clears the "Mychat2" preferences synchronously with
            // commit. It then closes all activities and opens the login screen in a new task, as
            // required when starting from the application context.
            private void logout(){
                Config.type="0";
                mContext.getSharedPreferences("Mychat2", Context.MODE_PRIVATE).edit().clear().commit();
                MyApplication.removeALLActivity_();
                Intent intent = new Intent(mContext, FireWorkLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
            }

        });
    }
}
