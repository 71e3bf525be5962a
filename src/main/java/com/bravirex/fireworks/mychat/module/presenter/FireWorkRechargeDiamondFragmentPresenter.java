/*
 * Serves the diamond recharge fragment. It loads recharge lists and the balance, fetches payment
 * methods, places payments and orders, sends status, stop and tracking calls, and reads payment
 * parameters. Most calls follow one pattern: run on an io thread, observe on the main thread, then
 * let an HttpCallback bound to this presenter route the result to a matching mView method, with
 * failures going to mView.Fail. getPayParm is the exception: it writes two values into static
 * Config fields rather than telling the view. payStatus, payStop and rechargeBuryPoint subscribe
 * with a plain Observer on the FireWorkHttpResult wrapper, bypassing HttpCallback. None of them
 * uses a successful reply.
 */
package com.bravirex.fireworks.mychat.module.presenter;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.basepresenter.BasePresenter;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiamondFragmentBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkGetNewWechatAppId;
import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkVipDiversionsRespone;
import com.bravirex.fireworks.mychat.module.view.FireWorkRechargeDiamondFragmentView;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/*
  充值钻石fragment逻辑处理
 */
public class FireWorkRechargeDiamondFragmentPresenter extends BasePresenter<FireWorkRechargeDiamondFragmentView> {
    /**
     * Created after BasePresenter's constructor has run, so it relies on mRetrofit being available
     * then; every request below goes through this one proxy.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FireWorkRechargeDiamondFragmentPresenter(FireWorkRechargeDiamondFragmentView view) {
        super(view);
    }



    public void payMethod(Map<String, String> params) {
        // The request runs on an io thread, and its callbacks run on the main thread so they can
        // update the fragment.
        apiService.payMethod(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkPayRespone>(this) {
                    @Override
                    public void onResponse(FireWorkPayRespone result) {
                        // payMethod and pay both yield a FireWorkPayRespone. They are kept apart
                        // by calling different view methods, PayMethodSuccess here and Paysuccess
                        // below.
                        mView.PayMethodSuccess(result);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });

    }


    public void pay(Map<String, String> params) {
        apiService.pay(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkPayRespone>(this) {
                    @Override
                    public void onResponse(FireWorkPayRespone result) {
                        // The same response type as payMethod, reported through Paysuccess so the
                        // view knows the reply belongs to pay.
                        mView.Paysuccess(result);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });

    }


    public void payorder(Map<String, String> params) {
        apiService.payorder(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject result) {
                        // A null body produces no view call at all. Otherwise the JsonObject is
                        // turned back into its JSON text with toString, so the view receives raw
                        // text rather than a parsed model.
                        if(result!=null){
                            mView.Payordersuccess(result.toString());
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // This failure path only informs the view and writes no log line, unlike
                        // most others in this class.
                        mView.Fail(error);
                    }
                });
    }

    /**
     * 获取充值钻石列表
     */
    public void userpaylist(Map<String, String> params) {
        apiService.userpaylist(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkRecharRespone>(this) {
                    @Override
                    public void onResponse(FireWorkRecharRespone result) {
                        // The list from userpaylist is delivered as a FireWorkRecharRespone to
                        // PayDiamondlist. getNewPayList below uses a different model and a
                        // different view method.
                        mView.PayDiamondlist(result);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    public void getNewPayList(Map<String, String> params) {
        apiService.getNewPayList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkDiamondFragmentBean>(this) {
                    @Override
                    public void onResponse(FireWorkDiamondFragmentBean result) {
                        // The newer list endpoint yields a FireWorkDiamondFragmentBean, shown
                        // through showNewDiamondList and kept separate from PayDiamondlist.
                        mView.showNewDiamondList(result);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    /**
     * 获取充值金额
     *
     * @param params
     */
    public void balance(Map<String, String> params) {
        apiService.balance(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkMymoneyRespon>(this) {
                    @Override
                    public void onResponse(FireWorkMymoneyRespon result) {
                        // The parsed balance goes to the view unchanged.
                        mView.balanceSuccess(result);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    /**
     * 余额变更订单记录
     *
     * @param params
     */
    public void payStatus(Map<String, String> params) {
        // Subscribes with a bare Observer instead of HttpCallback, so this presenter is not handed
        // to the callback. Every event, errors included, is dropped, and the call serves only to
        // send params.
        apiService.PayStatus(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                    // The Disposable is not stored, so the request runs until it completes or
                    // errors.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<JsonObject> result) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 余额变更订单完成
     *
     * @param params
     */
    public void payStop(Map<String, String> params) {
        // Same fire-and-forget pattern as payStatus: PayStop is sent and the reply and any error
        // are ignored.
        apiService.PayStop(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FireWorkHttpResult<JsonObject> result) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void getPayParm(Map<String, String> params) {
        apiService.getPayParm(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkGetNewWechatAppId>(this) {
                    @Override
                    public void onResponse(FireWorkGetNewWechatAppId result) {
                        // The result goes into static Config fields instead of the view. The
                        // values therefore outlive this presenter and are read through Config, and
                        // a success gives the view no signal.
                        Config.Applets_appid = result.getAppid();
                        Config.Applets_gh_id = result.getGh_id();
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    public void SignBroadcas(Map<String, String> params) {
        apiService.SignBroadcas(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FireWorkVipDiversionsRespone>(this) {
                    @Override
                    public void onResponse(FireWorkVipDiversionsRespone result) {
                        // The FireWorkVipDiversionsRespone from SignBroadcas is passed to
                        // Diversionssuccess as parsed.
                        mView.Diversionssuccess(result);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    /**
     * 埋点
     */
    public void rechargeBuryPoint(Map<String, String> params) {
        // Uses a plain Observer like payStatus, but unlike it reacts to errors.
        apiService.rechargeBuryPoint(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireWorkHttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(FireWorkHttpResult<JsonObject> result) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error path has any effect. It shows the exception message in a
                        // short Toast using the application context. This is allowed here because
                        // observeOn has already moved delivery to the main thread.
                        Toast.makeText(MyApplication.getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
