/*
 * Links a view to the network layer: the constructor takes the shared Retrofit from HttpConfig
 * and, when the view is an Activity or an attached Fragment, makes a loading dialog on that
 * activity. Requests registered through addDisposable are cancelled together by detachView, which
 * also hides the dialog and drops the view.
 */
package com.bravirex.fireworks.mychat.basics.basepresenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.bravirex.fireworks.mychat.common.ProgressLoadingDialog;
import com.bravirex.fireworks.mychat.network.HttpConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import retrofit2.Retrofit;

/**
 * Base of every presenter: holds the view it drives, the shared Retrofit, the loading dialog of
 * the view's screen and the requests in flight, which detachView disposes.
 */
public class BasePresenter<V> {
    public V mView;
    public Retrofit mRetrofit;
    public ProgressLoadingDialog mProgressLoadingDialog;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BasePresenter(V view) {
        mView = view;
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        Activity activity = view instanceof Activity ? (Activity) view
                : view instanceof Fragment ? ((Fragment) view).getActivity() : null;
        if (activity != null) {
            mProgressLoadingDialog = new ProgressLoadingDialog(activity);
        }
    }

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void detachView() {
        // clear rather than dispose keeps the CompositeDisposable usable, so requests added later
        // are still tracked.
        mDisposables.clear();
        if (mProgressLoadingDialog != null) {
            mProgressLoadingDialog.dismissLoading();
        }
        // After this mView is null, and callbacks that arrive later must check it.
        mView = null;
    }
}
