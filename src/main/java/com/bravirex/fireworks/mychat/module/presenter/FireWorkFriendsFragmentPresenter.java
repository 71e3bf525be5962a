/*
 * Backs the friends fragment with seven independent requests: recommendation data, the female and
 * male contact lists, an anchor avatar, chat time, and the check and claim for sign-in gold. Every
 * method follows one path: it sends the caller's map to a single ApiService endpoint on the io
 * scheduler, switches to the main thread and calls one success method on
 * FireWorkFriendsFragmentView. All seven share the same Fail method, so the callback alone does
 * not say which request failed. Nothing here orders, chains or cancels the calls.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkManFriendsListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkMatchAnchorsAvatarRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkSigngoldCheckRespon;
import com.bravirex.fireworks.mychat.module.view.FireWorkFriendsFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FireWorkFriendsFragmentPresenter extends BasePresenter<FireWorkFriendsFragmentView> {

    /**
     * One proxy shared by all seven methods. It is created once, when the presenter is
     * constructed.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkFriendsFragmentPresenter(FireWorkFriendsFragmentView view) {
        super(view);
    }

    /**
     * Passes the FireWorkFriendsRespone to Success without a null check, and logs failures under
     * the tag jsonObject after calling Fail.
     */
    public void Gettagpicture(Map<String, String> map) {
        /**
         * 访问 首页推荐 数据
         */
        apiService.Gettagpicture(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkFriendsRespone>(this) {
                    @Override
                    public void onResponse(FireWorkFriendsRespone response) {
                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mView.Fail(errMsg);
                        Log.e("jsonObject", errMsg);
                    }
                });
    }

    /**
     * Calls getWomanList and reports through SuccessList. The male list goes through getManList
     * and SuccessManList instead, so the two lists reach the view by separate methods. Both list
     * calls pass false as the second HttpCallback argument.
     */
    public void Getlist(Map<String, String> map) {
        /**
         * 访问 联系人 数据
         */
        apiService.getWomanList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkFriendsListRespone>>(this, false) {
                    @Override
                    public void onResponse(List<FireWorkFriendsListRespone> response) {
                        mView.SuccessList(response);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mView.Fail(errMsg);
                        Log.e("jsonObject", errMsg);
                    }
                });
    }

    /**
     * Gets its result from requestManUserList as a list of FireWorkManFriendsListRespone, a
     * different element type from Getlist's. That is why the view needs the separate
     * SuccessManList method.
     */
    public void getManList(Map<String, String> map) {
        /**
         * 访问 男用户联系人 数据
         */
        apiService.requestManUserList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FireWorkManFriendsListRespone>>(this, false) {
                    @Override
                    public void onResponse(List<FireWorkManFriendsListRespone> response) {
                        mView.SuccessManList(response);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mView.Fail(errMsg);
                        Log.e("jsonObject", errMsg);
                    }
                });
    }

    /**
     * The avatar response is delivered to VisitorSuccess, so it is the view's visitor handler that
     * receives it.
     */
    public void UserGetAnchorAvatar(Map<String, String> map) {
        /**
         * 获取主播头像
         */
        apiService.UserGetAnchorAvatar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkMatchAnchorsAvatarRespone>(this) {

                    @Override
                    public void onResponse(FireWorkMatchAnchorsAvatarRespone response) {
                        mView.VisitorSuccess(response);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mView.Fail(errMsg);
                        Log.e("jsonObject", errMsg);
                    }
                });
    }

    /**
     * Calls Chattimesuccess and Fail directly, without the mView null check that chattime in
     * FireWorkJietingPresenter performs.
     */
    public void chattime(Map<String, String> map) {

            apiService.chattime(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpCallback<FireWorkChattimeRespone>(this) {
                        @Override
                        public void onResponse(FireWorkChattimeRespone response) {
                            mView.Chattimesuccess(response);
                        }

                        @Override
                        public void onFail(String errMsg) {
                            mView.Fail(errMsg);
                            Log.e("jsonObject", errMsg);
                        }

                    });

    }


    /**
     * Only performs the check before claiming. This presenter does not go on to call userSigngold,
     * so any claim after SigngoldCheckSuccess has to be started by the caller.
     */
    public void userSigngoldCheck(Map<String, String> map) {
        /**
         * 领取金币前的签到判断
         */
        apiService.userSigngoldCheck(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkSigngoldCheckRespon>(this) {
                    @Override
                    public void onResponse(FireWorkSigngoldCheckRespon response) {
                        mView.SigngoldCheckSuccess(response);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mView.Fail(errMsg);
                        Log.e("jsonObject", errMsg);
                    }
                });
    }

    /**
     * The reply body is dropped, and the view gets the constant "0" through SigngoldSuccess.
     * Unlike the other six methods, a failure is passed to Fail without being logged.
     */
    public void userSigngold(Map<String, String> map) {
        /**
         * 领取金币
         */
        apiService.userSigngold(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        mView.SigngoldSuccess("0");
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mView.Fail(errMsg);
                    }
                });
    }
}
