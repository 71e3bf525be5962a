/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method maps one server path to a
 * POST request whose parameters all travel in the URL query string, built from the caller's
 * Map<String,String>. Every response is decoded into the shared FireWorkHttpResult envelope, whose
 * type argument is a feature model, a list of models, a raw Gson JsonObject, a String or a list of
 * Long. Retrofit generates the implementation at runtime from a Retrofit instance, and the RxJava
 * 2 Observable return type needs that instance to have an RxJava 2 call adapter registered. The
 * interface holds no state and imposes no call order, though a few paths are declared twice with
 * different result types.
 */
package com.bravirex.fireworks.mychat.network;

import com.google.gson.JsonObject;
import com.bravirex.fireworks.mychat.module.model.FireWorkAccostVoiceModel;
import com.bravirex.fireworks.mychat.module.model.FireWorkAlbumorVideoRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkAnchorCharmRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkAnchorCharmlogRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkAnchorInfoRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkAnchorSendvideoReson;
import com.bravirex.fireworks.mychat.module.model.FireWorkBarrageRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkCallRecordBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkChatMsgQuestion;
import com.bravirex.fireworks.mychat.module.model.FireWorkChatOnlineRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkCheckrealmanRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkChoiceRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkClickGreetingTimeResone;
import com.bravirex.fireworks.mychat.module.model.FireWorkCompleteInfoActivityBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkContactRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkCronyRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkDefaultAvatarRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiamondExchangeModel;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiamondFragmentBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkDiscoverRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkDisvideoThumbsUpRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkDynamicListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkExpenseCalendarRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFaceParamsReapon;
import com.bravirex.fireworks.mychat.module.model.FireWorkFansListBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkFateToRightRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowListBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowstatusRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkGetLevelBtnRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkGetNewWechatAppId;
import com.bravirex.fireworks.mychat.module.model.FireWorkGidrespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkGiflRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkGiftChargeRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkGiftEffectRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkGreetListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkGreetRecommendRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkGreetRefuseRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.bravirex.fireworks.mychat.module.model.FireWorkInviteCodeBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkManFriendsListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkManMiyouBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkMatchAnchorsAvatarRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkMiYouBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkMobileParamBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkMyinformationRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkMymoneyRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkMysteryStatusBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkNewPeopleGiftRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkOnlineNotificationModel;
import com.bravirex.fireworks.mychat.module.model.FireWorkPayRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkPeizhiRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkPreventStatusBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkProfitListModel;
import com.bravirex.fireworks.mychat.module.model.FireWorkRandomMatchRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRandomNicknameBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkRealManReson;
import com.bravirex.fireworks.mychat.module.model.FireWorkRecharRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkRechargeUserBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkRichListRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkSigngoldCheckRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkSigninRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkStrategyRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkSwipeCardRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTytRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkUpdateRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkV2NewMessageBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkVipDiversionsRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkVisitorlistRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkWithDrawDetailBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkWithdrawParamModel;
import com.bravirex.fireworks.mychat.module.model.FireWorkWriteOffAccountActivityBean;
import com.bravirex.fireworks.mychat.module.model.FireWorkXitongmessageRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkYonghuRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkanchorGnameRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkjjj;
import com.bravirex.fireworks.mychat.module.model.FireWorkuserInfoRemindRespon;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * One generated proxy can serve every caller. Each returned Observable describes one request that
 * is only sent when something subscribes, and subscribing twice sends it twice.
 */
public interface ApiService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped. With a base URL ending in api/, this request goes to /123 rather
     * than api/123. FireWorkjjj is the payload type inside the envelope.
     */
    @POST("/123")
    Observable<FireWorkHttpResult<FireWorkjjj>> jjj(@QueryMap Map<String,String> map);

    /**
     * This path has no leading slash, so it is appended to the base URL's path. The
     * FireWorkLoginRespone payload is shared with the mobile, guest, Weixin and Ali mobile logins
     * and with authInfo, so one response handler can serve all of them.
     */
    @POST("login/uauto")
    Observable<FireWorkHttpResult<FireWorkLoginRespone>> autoLogin(@QueryMap Map<String, String> fireWorkparam);

    /**
     * Map entries are added to the query string in the map's iteration order. For example, a
     * LinkedHashMap holding a=1 then b=2 yields app/v2Uinit?a=1&b=2. Retrofit percent-encodes keys
     * and values, so an ampersand or equals sign inside a value cannot split it into extra
     * parameters.
     */
    @POST("app/v2Uinit")
    Observable<FireWorkHttpResult<FireWorkMobileParamBean>> v2Uinit(@QueryMap Map<String, String> map);

    /**
     * A null map, or a null key or value inside it, makes Retrofit fail the call with
     * IllegalArgumentException instead of sending it, and the Rx adapter delivers that error to
     * onError. An empty map sends the bare path with no query.
     */
    @POST("active/foreground")
    Observable<FireWorkHttpResult<JsonObject>> setFOREGROUND(@QueryMap Map<String,String> fireWorkparam);

    /**
     * Typing the payload as JsonObject leaves it as an untyped Gson tree. Callers read fields by
     * key, and the compiler cannot check those keys against what the server sends.
     */
    @POST("mobile/getvericode")//请求验证码
    Observable<FireWorkHttpResult<JsonObject>> getvericode(@QueryMap Map<String, String> fireWorkparam);

    @POST("login/umobile")//验证码登陆
    Observable<FireWorkHttpResult<FireWorkLoginRespone>> MoblieLogin(@QueryMap Map<String,String> fireWorkparam);
    /**
     * mobile/bind returns only a JsonObject, while mobile/newbind further down returns a full
     * FireWorkLoginRespone, so the two binding calls need different response handling.
     */
    @POST("mobile/bind")
    Observable<FireWorkHttpResult<JsonObject>> bind(@QueryMap Map<String, String> fireWorkparam);

    @POST("login/guest")
    Observable<FireWorkHttpResult<FireWorkLoginRespone>> GuestLogin(@QueryMap Map<String, String> fireWorkparam);

    /**
     * Only the login goes through this path; weixinbind at the end of the interface posts to
     * weixin/bind and returns a JsonObject instead.
     */
    @POST("login/weixin")
    Observable<FireWorkHttpResult<FireWorkLoginRespone>> weixinLogin(@QueryMap Map<String, String> fireWorkparam);

    /**
     * getNewPayList and getNewPayList2 both decode into FireWorkDiamondFragmentBean. The second
     * path is also declared as userpaylist2, which maps the same response onto
     * FireWorkRecharRespone.
     */
    @POST("user/newpaylist")
    Observable<FireWorkHttpResult<FireWorkDiamondFragmentBean>> getNewPayList(@QueryMap Map<String, String> fireWorkparam);

    /**
     * Paths are sent exactly as written, letter case included, so newPayList2 here and newpaylist
     * above are distinct strings.
     */
    @POST("user/newPayList2")
    Observable<FireWorkHttpResult<FireWorkDiamondFragmentBean>> getNewPayList2(@QueryMap Map<String, String> fireWorkparam);

    /**
     * FireWorkRecharRespone, the model for this older list path, is also the model for
     * userpaylist2, so changing it affects both methods.
     */
    @POST("user/paylist")
    Observable<FireWorkHttpResult<FireWorkRecharRespone>> userpaylist(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/report")
    Observable<FireWorkHttpResult<JsonObject>> report(@QueryMap Map<String,String> fireWorkparam);

    /**
     * pay and payMethod post to different paths but both decode into FireWorkPayRespone.
     */
    @POST("pay/init")
    Observable<FireWorkHttpResult<FireWorkPayRespone>> pay(@QueryMap Map<String,String> fireWorkparam);

    @POST("pay/method")
    Observable<FireWorkHttpResult<FireWorkPayRespone>> payMethod(@QueryMap Map<String,String> fireWorkparam);
    /**
     * payorder, PayStop, PayStatus and PayFeedBack all return JsonObject payloads, so every field
     * a caller needs must be read by name from the Gson tree.
     */
    @POST("pay/order")
    Observable<FireWorkHttpResult<JsonObject>> payorder(@QueryMap Map<String, String> fireWorkparam);

    @POST("pay/stop")
    Observable<FireWorkHttpResult<JsonObject>> PayStop(@QueryMap Map<String, String> fireWorkparam);

    @POST("pay/paystatus")
    Observable<FireWorkHttpResult<JsonObject>> PayStatus(@QueryMap Map<String, String> fireWorkparam);


    @POST("pay/feedback")
    Observable<FireWorkHttpResult<JsonObject>> PayFeedBack(@QueryMap Map<String, String> fireWorkparam);

    /**
     * A List as the envelope's type argument declares the payload as a JSON array of
     * FireWorkTytRespone items rather than one object.
     */
    @POST("user/shake")
    Observable<FireWorkHttpResult<List<FireWorkTytRespone>>> shake(@QueryMap Map<String, String> fireWorkparam);


    /**
     * This path also has a leading slash and resolves from the host root, unlike the relative
     * paths around it. It stays fixed even if the base URL gains or loses a path segment. Its item
     * type is shared with Getlist, getWomanList and getNewWomanList.
     */
    @POST("/anchor/v2Search")
    Observable<FireWorkHttpResult<List<FireWorkFriendsListRespone>>> Searchlist(@QueryMap Map<String, String> fireWorkparam);

    /**
     * FireWorkManFriendsListRespone items are shared with requestRecommendList and
     * requestManUserList.
     */
    @POST("user/search")
    Observable<FireWorkHttpResult<List<FireWorkManFriendsListRespone>>> SearchManlist(@QueryMap Map<String, String> fireWorkparam);

    /**
     * GetUserVideo and getNewVideo post to different paths but both yield lists of
     * FireWorkDiscoverRespone.
     */
    @POST("user/newvideo")
    Observable<FireWorkHttpResult<List<FireWorkDiscoverRespone>>> GetUserVideo(@QueryMap Map<String,String> fireWorkparam);
    @POST("anchor/video")
    Observable<FireWorkHttpResult<FireWorkAlbumorVideoRespon>> video(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/list3")
    Observable<FireWorkHttpResult<List<FireWorkFriendsListRespone>>> Getlist(@QueryMap Map<String,String> fireWorkparam);

    @POST("user/getpicture2")
    Observable<FireWorkHttpResult<FireWorkFriendsRespone>> Gettagpicture(@QueryMap Map<String, String> fireWorkparam);

    /**
     * Gettags and getAnchorTags read from the user and anchor paths but share
     * FireWorkChoiceRespone items. The matching writes are Choicetags and anchorChoiceTags, which
     * return JsonObject.
     */
    @POST("user/gettags")
    Observable<FireWorkHttpResult<List<FireWorkChoiceRespone>>> Gettags(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/choicetags")
    Observable<FireWorkHttpResult<JsonObject>> Choicetags(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/giftById")
    Observable<FireWorkHttpResult<FireWorkGiftEffectRespon>> giftByid(@QueryMap Map<String, String> fireWorkparam);

    /**
     * randomvideoBind posts to user/matchbind, while videoBind and videoUnBind use the videobind
     * and videoUnBind paths. All three return JsonObject.
     */
    @POST("user/matchbind")
    Observable<FireWorkHttpResult<JsonObject>> randomvideoBind(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/videobind")
    Observable<FireWorkHttpResult<JsonObject>> videoBind(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/videoUnBind")
    Observable<FireWorkHttpResult<JsonObject>> videoUnBind(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/visitorlist")
    Observable<FireWorkHttpResult<List<FireWorkVisitorlistRespone>>> visitorlist(@QueryMap Map<String, String> fireWorkparam);

    /**
     * user/details is declared twice. This method maps the payload onto
     * FireWorkZhuboziliaoRespone, and AnchordetailsForContact maps the same path onto
     * FireWorkContactRespone. Each call is a separate request, and choosing the method chooses the
     * model.
     */
    @POST("user/details")
    Observable<FireWorkHttpResult<FireWorkZhuboziliaoRespone>> Anchordetails(@QueryMap Map<String, String> fireWorkparam);

    /**
     * The path and parameter map are the same as Anchordetails; only the payload model differs.
     */
    @POST("user/details")
    Observable<FireWorkHttpResult<FireWorkContactRespone>> AnchordetailsForContact(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/match")
    Observable<FireWorkHttpResult<FireWorkRandomMatchRespone>> UserMatch(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/reply")
    Observable<FireWorkHttpResult<JsonObject>> UserReply(@QueryMap Map<String, String> fireWorkparam);

    /**
     * user/realnameauth here and user/realnameAuth under videoauthupload differ only in letter
     * case. Both are sent as written, so whether they reach one handler depends on the server.
     */
    @POST("user/realnameauth")
    Observable<FireWorkHttpResult<JsonObject>> realnameauth(@QueryMap Map<String, String> fireWorkparam);

    /**
     * Follow returns only a JsonObject. The resulting state is read back through Followstatus as
     * FireWorkFollowstatusRespone.
     */
    @POST("user/follow")
    Observable<FireWorkHttpResult<JsonObject>> Follow(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/followstatus")
    Observable<FireWorkHttpResult<FireWorkFollowstatusRespone>> Followstatus(@QueryMap Map<String, String> fireWorkparam);

	/**
	 * giflist decodes FireWorkGiflRespone, while giftByid above decodes FireWorkGiftEffectRespon;
	 * the two gift reads use different models.
	 */
	@POST("user/giftlist")
	Observable<FireWorkHttpResult<FireWorkGiflRespone>> giflist(@QueryMap Map<String, String> fireWorkparam);

	@POST("anchor/v2NewCharm")
	Observable<FireWorkHttpResult<FireWorkAnchorCharmRespon>> anchorCharm(@QueryMap Map<String, String> fireWorkparam);

	@POST("anchor/choicetags")
	Observable<FireWorkHttpResult<JsonObject>> anchorChoiceTags(@QueryMap Map<String, String> fireWorkparam);

	@POST("anchor/guild")
	Observable<FireWorkHttpResult<FireWorkGidrespone>> guild(@QueryMap Map<String, String> fireWorkparam);

    /**
     * anchor/particular returns FireWorkYonghuRespone, while user/v3Particular under Userdetails
     * returns FireWorkMyinformationRespone.
     */
    @POST("anchor/particular")
    Observable<FireWorkHttpResult<FireWorkYonghuRespone>> particular(@QueryMap Map<String, String> fireWorkparam);

	@POST("anchor/setimage")
	Observable<FireWorkHttpResult<JsonObject>> setimage(@QueryMap Map<String, String> fireWorkparam);

	@POST("anchor/gname")
	Observable<FireWorkHttpResult<FireWorkanchorGnameRespon>> anchorGname(@QueryMap Map<String, String> fireWorkparam);

	/**
	 * Like every method here, this sends only query parameters and no request body, so media bytes
	 * are not part of this request. The same holds for delVideoOrImg and the editUpload call.
	 */
	@POST("anchor/upload")
	Observable<FireWorkHttpResult<JsonObject>> upload(@QueryMap Map<String, String> fireWorkparam);

	@POST("anchor/delVideoOrImg")
	Observable<FireWorkHttpResult<JsonObject>> delVideoOrImg(@QueryMap Map<String, String> fireWorkparam);

    @POST("anchor/info")
    Observable<FireWorkHttpResult<FireWorkAnchorInfoRespone>> getAnchorinfo(@QueryMap Map<String, String> fireWorkparam);

    @POST("anchor/gettags")
    Observable<FireWorkHttpResult<List<FireWorkChoiceRespone>>> getAnchorTags(@QueryMap Map<String, String> fireWorkparam);

    /**
     * The payload is declared as an array of FireWorkBarrageRespon items, not a single wrapper
     * object.
     */
    @POST("anchor/chargeBarrage")
    Observable<FireWorkHttpResult<List<FireWorkBarrageRespon>>> chargeBarrage(@QueryMap Map<String, String> fireWorkparam);

//	主播实名认证相关接口
    @POST("anchor/realman")
    Observable<FireWorkHttpResult<JsonObject>> SubRealman(@QueryMap Map<String, String> fireWorkparam);

    /**
     * SubRealman and faceAuth return JsonObject. Status comes back through getRealman as
     * FireWorkRealManReson and through Checkrealman as FireWorkCheckrealmanRespon, so submit calls
     * and status calls use different models.
     */
    @POST("anchor/faceAuth")
    Observable<FireWorkHttpResult<JsonObject>> faceAuth(@QueryMap Map<String, String> fireWorkparam);
    @POST("anchor/getrealman")
    Observable<FireWorkHttpResult<FireWorkRealManReson>> getRealman(@QueryMap Map<String, String> fireWorkparam);

    @POST("anchor/updateWhiteStatus")
    Observable<FireWorkHttpResult<JsonObject>> updateWhiteStatus(@QueryMap Map<String, String> fireWorkparam);

    @POST("anchor/sendvideo")
    Observable<FireWorkHttpResult<FireWorkAnchorSendvideoReson>> getAnchorSend(@QueryMap Map<String, String> fireWorkparam);
    @POST("anchor/checkrealman")
    Observable<FireWorkHttpResult<FireWorkCheckrealmanRespon>> Checkrealman(@QueryMap Map<String, String> fireWorkparam);

	/**
	 * This call uses an anchor path but decodes the same FireWorkLoginRespone model as the login
	 * calls.
	 */
	@POST("anchor/authinfo")
	Observable<FireWorkHttpResult<FireWorkLoginRespone>> authInfo(@QueryMap Map<String, String> fireWorkparam);

    /**
     * chatedUser posts to message/addfriend. The matching read, fetchRemoteChatedUserList, returns
     * message/getfriend as a plain list of Long.
     */
    @POST("message/addfriend")
    Observable<FireWorkHttpResult<JsonObject>> chatedUser(@QueryMap Map<String, String> fireWorkparam);

    @POST("message/v2USystemMsg")
    Observable<FireWorkHttpResult<FireWorkXitongmessageRespone>> systemmsg(@QueryMap Map<String, String> fireWorkparam);

    @POST("anchor/charmlog")
    Observable<FireWorkHttpResult<FireWorkAnchorCharmlogRespon>> getAnchorCharmlog(@QueryMap Map<String, String> fireWorkparam);

    /**
     * Unlike mobile/bind, the newbind path returns a full login payload, the same model
     * AliMobileLogin returns.
     */
    @POST("mobile/newbind")
    Observable<FireWorkHttpResult<FireWorkLoginRespone>> AliMobileBind(@QueryMap Map<String,String> fireWorkparam);
    @POST("login/aliMobileLogin")
    Observable<FireWorkHttpResult<FireWorkLoginRespone>> AliMobileLogin(@QueryMap Map<String,String> fireWorkparam);

    /**
     * The payload is typed as a String rather than a model. editInfo, manEditInfo, strikeUp,
     * SignSignin2, the invite auth, bind and cash calls, and the voice upload and delete calls are
     * typed the same way.
     */
    @POST("userinfo/editAvatar")
    Observable<FireWorkHttpResult<String>> uploadHeadPhoto(@QueryMap Map<String, String> fireWorkparam);

    /**
     * user/editinfo, userinfo/editInfo, userinfo/v2Edit and userinfo/newedit are four distinct
     * paths with payload types JsonObject, String, String and FireWorkCompleteInfoActivityBean.
     */
    @POST("user/editinfo")
    Observable<FireWorkHttpResult<JsonObject>> Updateinfo(@QueryMap Map<String, String> fireWorkparam);

    @POST("userinfo/defaultAvatar")
    Observable<FireWorkHttpResult<FireWorkDefaultAvatarRespone>> getDefaultAvatar(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/v2GetWomanList")
    Observable<FireWorkHttpResult<List<FireWorkFriendsListRespone>>> getWomanList(@QueryMap Map<String, String> fireWorkparam);

    /**
     * FateToRight and GetFateList use the two userinfo fate paths with different models:
     * FireWorkFateToRightRespon and FireWorkSwipeCardRespone.
     */
    @POST("userinfo/fate")
    Observable<FireWorkHttpResult<FireWorkFateToRightRespon>> FateToRight(@QueryMap Map<String, String> fireWorkparam);

    /**
     * Dynamiclist, DynamicDetailslist and Dynamiclistself all decode lists of
     * FireWorkDynamicListRespone, so the details request is read as a list too.
     */
    @POST("content/gets2")
    Observable<FireWorkHttpResult<List<FireWorkDynamicListRespone>>> Dynamiclist(@QueryMap Map<String, String> fireWorkparam);
    @POST("content/details2")
    Observable<FireWorkHttpResult<List<FireWorkDynamicListRespone>>> DynamicDetailslist(@QueryMap Map<String, String> fireWorkparam);

    @POST("content/get2")
    Observable<FireWorkHttpResult<List<FireWorkDynamicListRespone>>> Dynamiclistself(@QueryMap Map<String, String> fireWorkparam);

    //发送动态信息
    @POST("content/send2")
    Observable<FireWorkHttpResult<JsonObject>> dynamicSend(@QueryMap Map<String, String> fireWorkparam);

    @POST("content/like")
    Observable<FireWorkHttpResult<JsonObject>> dynamicLike(@QueryMap Map<String, String> fireWorkparam);

    //动态删除
    @POST("content/del")
    Observable<FireWorkHttpResult<JsonObject>> dynamicDel(@QueryMap Map<String, String> fireWorkparam);

    @POST("sign/broadcast")
    Observable<FireWorkHttpResult<FireWorkVipDiversionsRespone>> SignBroadcas(@QueryMap Map<String, String> fireWorkparam);

    /**
     * SignShow reads FireWorkSigninRespone. Signing itself goes through SignSignin or SignSignin2,
     * which post to the same sign/signin path.
     */
    @POST("sign/show")
    Observable<FireWorkHttpResult<FireWorkSigninRespone>> SignShow(@QueryMap Map<String, String> fireWorkparam);

    //用户签到
    @POST("sign/signin")
    Observable<FireWorkHttpResult<JsonObject>> SignSignin(@QueryMap Map<String, String> fireWorkparam);

    @POST("charge/video")
    Observable<FireWorkHttpResult<JsonObject>> videocharge(@QueryMap Map<String, String> fireWorkparam);

    @POST("activity/signgold")
    Observable<FireWorkHttpResult<JsonObject>> userSigngold(@QueryMap Map<String, String> fireWorkparam);

    @POST("activity/signgoldcheck")
    Observable<FireWorkHttpResult<FireWorkSigngoldCheckRespon>> userSigngoldCheck(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/v3Particular")
    Observable<FireWorkHttpResult<FireWorkMyinformationRespone>> Userdetails(@QueryMap Map<String, String> fireWorkparam);

    @POST("userinfo/fateList")
    Observable<FireWorkHttpResult<FireWorkSwipeCardRespone>> GetFateList(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/balance")
    Observable<FireWorkHttpResult<FireWorkMymoneyRespon>> balance(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/followlist")
    Observable<FireWorkHttpResult<FireWorkFollowRespone>> Followlist(@QueryMap Map<String, String> map);

    //获取优惠券接口
    @POST("sign/getUserCoupon")
    Observable<FireWorkHttpResult<JsonObject>> getCoupon(@QueryMap Map<String, String> fireWorkparam);

    /**
     * This is the same path as getNewPayList2, but the response is mapped onto
     * FireWorkRecharRespone, the paylist model. The two methods' models can change independently.
     */
    @POST("user/newPayList2")
    Observable<FireWorkHttpResult<FireWorkRecharRespone>> userpaylist2(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/v2Newvideo")
    Observable<FireWorkHttpResult<List<FireWorkDiscoverRespone>>> getNewVideo(@QueryMap Map<String, String> fireWorkparam);

    /**
     * ServiceQuestion reads FireWorkChatMsgQuestion; the reply is posted separately through
     * ServiceQuestionMake to userinfo/answer.
     */
    @POST("userinfo/question")
    Observable<FireWorkHttpResult<FireWorkChatMsgQuestion>> ServiceQuestion(@QueryMap Map<String, String> fireWorkparam);

    @POST("userinfo/answer")
    Observable<FireWorkHttpResult<JsonObject>> ServiceQuestionMake(@QueryMap Map<String, String> fireWorkparam);

    /**
     * The invite calls mix payload types. authWithDraw, submitCode and sumbitCash return String;
     * cashLog, getCashRule and queryCode return models; saveAccount returns JsonObject.
     */
    @POST("invite/auth")
    Observable<FireWorkHttpResult<String>> authWithDraw(@QueryMap Map<String, String> fireWorkparam);

    @POST("invite/cashLog")
    Observable<FireWorkHttpResult<List<FireWorkWithDrawDetailBean>>> cashLog(@QueryMap Map<String, String> fireWorkparam);

    @POST("invite/getV2CashParm")
    Observable<FireWorkHttpResult<FireWorkWithdrawParamModel>> getCashRule(@QueryMap Map<String, String> fireWorkparam);

    //获取我的邀请码
    @POST("invite/get")
    Observable<FireWorkHttpResult<FireWorkInviteCodeBean>> queryCode(@QueryMap Map<String, String> fireWorkparam);

    //绑定邀请码
    @POST("invite/bind")
    Observable<FireWorkHttpResult<String>> submitCode(@QueryMap Map<String, String> fireWorkparam);

    //提现
    @POST("invite/v2Cash")
    Observable<FireWorkHttpResult<String>> sumbitCash(@QueryMap Map<String, String> fireWorkparam);

    //添加提现卡
    @POST("invite/addCard")
    Observable<FireWorkHttpResult<JsonObject>> saveAccount(@QueryMap Map<String, String> fireWorkparam);

    @POST("onlinenotification/getOnlineNotificationList")
    Observable<FireWorkHttpResult<List<FireWorkOnlineNotificationModel>>> getOnlineNotificationList(@QueryMap Map<String, String> fireWorkparam);

    //获取视频通话记录
    @POST("onlinenotification/getVideoHistory")
    Observable<FireWorkHttpResult<List<FireWorkCallRecordBean>>> getCallRecordList(@QueryMap Map<String, String> fireWorkparam);

    /**
     * strikeUp posts to v2StrikeUpAll. The voice upload, delete and list calls further down share
     * the same onlinenotification prefix.
     */
    @POST("onlinenotification/v2StrikeUpAll")
    Observable<FireWorkHttpResult<String>> strikeUp(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/v2ChatRoom")
    Observable<FireWorkHttpResult<FireWorkChatOnlineRespone>> onlineStatus(@QueryMap Map<String, String> fireWorkparam);

    @POST("userinfo/guide")
    Observable<FireWorkHttpResult<FireWorkNewPeopleGiftRespone>> newPeopleGift(@QueryMap Map<String, String> fireWorkparam);

    /**
     * whetherVip posts to anchor/editUpload. The payload is an untyped JsonObject, so any flag it
     * holds must be read by key.
     */
    @POST("anchor/editUpload")
    Observable<FireWorkHttpResult<JsonObject>> whetherVip(@QueryMap Map<String, String> fireWorkparam);

    @POST("userinfo/newedit")
    Observable<FireWorkHttpResult<FireWorkCompleteInfoActivityBean>> completeUserInfo(@QueryMap Map<String, String> fireWorkparam);

    /**
     * getGreetRecommend and getGetRefuse use separate greet paths with their own models:
     * FireWorkGreetRecommendRespon and FireWorkGreetRefuseRespon.
     */
    @POST("greet/recommend")
    Observable<FireWorkHttpResult<FireWorkGreetRecommendRespon>> getGreetRecommend(@QueryMap Map<String, String> fireWorkparam);

    @POST("greet/refuse")
    Observable<FireWorkHttpResult<FireWorkGreetRefuseRespon>> getGreetRefuse(@QueryMap Map<String, String> fireWorkparam);

    /**
     * message/getgreet here and message/getGreet under getGreetMessage differ only in letter case.
     * Both decode lists of FireWorkPeizhiRespone.
     */
    @POST("message/getgreet")
    Observable<FireWorkHttpResult<List<FireWorkPeizhiRespone>>> getgreet(@QueryMap Map<String, String> fireWorkparam);

    /**
     * coinProfit posts to user/coinRecord and profit to user/goldRecord, but both decode
     * FireWorkExpenseCalendarRespone.
     */
    @POST("user/coinRecord")
    Observable<FireWorkHttpResult<FireWorkExpenseCalendarRespone>> coinProfit(@QueryMap Map<String, String> fireWorkparam);

    /**
     * manMiyouList reads anchor/miyou into FireWorkManMiyouBean items, while miyouList reads
     * user/miyoulist into FireWorkMiYouBean items.
     */
    @POST("anchor/miyou")
    Observable<FireWorkHttpResult<List<FireWorkManMiyouBean>>> manMiyouList(@QueryMap Map<String, String> fireWorkparam);

    @POST("anchor/v2Profit")
    Observable<FireWorkHttpResult<FireWorkProfitListModel>> anchorProfit(@QueryMap Map<String, String> fireWorkparam);

    /**
     * anchorsStLevel writes and returns only a JsonObject; getLevelBtn reads
     * FireWorkGetLevelBtnRespon from a separate path.
     */
    @POST("anchor/setLevel")
    Observable<FireWorkHttpResult<JsonObject>> anchorsStLevel(@QueryMap Map<String, String> fireWorkparam);

    @POST("anchor/getLevelBtn")
    Observable<FireWorkHttpResult<FireWorkGetLevelBtnRespon>> getLevelBtn(@QueryMap Map<String, String> fireWorkparam);

    @POST("api/test")
    Observable<FireWorkHttpResult<JsonObject>> apiTest(@QueryMap Map<String, String> fireWorkparam);

    /**
     * getNewWomanList and getWomanList use different paths but the same FireWorkFriendsListRespone
     * items.
     */
    @POST("user/v2GetNewWomanList")
    Observable<FireWorkHttpResult<List<FireWorkFriendsListRespone>>> getNewWomanList(@QueryMap Map<String, String> fireWorkparam);

    @POST("userinfo/getRandNickname")
    Observable<FireWorkHttpResult<FireWorkRandomNicknameBean>> getRandomNickname(@QueryMap Map<String, String> fireWorkparam);

    @POST("anchor/v2GetRecommendList")
    Observable<FireWorkHttpResult<List<FireWorkManFriendsListRespone>>> requestRecommendList(@QueryMap Map<String, String> fireWorkparam);

    @POST("anchor/v2GetManList")
    Observable<FireWorkHttpResult<List<FireWorkManFriendsListRespone>>> requestManUserList(@QueryMap Map<String, String> fireWorkparam);

    @POST("anchor/rechargelist")
    Observable<FireWorkHttpResult<List<FireWorkRechargeUserBean>>> requestRechargeUser(@QueryMap Map<String, String> fireWorkparam);

    @POST("greet/greetmsg")
    Observable<FireWorkHttpResult<JsonObject>> greetmsg(@QueryMap Map<String, String> fireWorkparam);

    /**
     * giftchargeTRC and videochargeTRC share FireWorkGiftChargeRespone for charge/giftCost and
     * charge/videoCost. The plain giftcharge and videocharge calls return JsonObject.
     */
    @POST("charge/giftCost")
    Observable<FireWorkHttpResult<FireWorkGiftChargeRespone>> giftchargeTRC(@QueryMap Map<String, String> fireWorkparam);

    @POST("userinfo/remind")
    Observable<FireWorkHttpResult<FireWorkuserInfoRemindRespon>> getRemind(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/getanchoravatar")
    Observable<FireWorkHttpResult<FireWorkMatchAnchorsAvatarRespone>> UserGetAnchorAvatar(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/goldRecord")
    Observable<FireWorkHttpResult<FireWorkExpenseCalendarRespone>> profit(@QueryMap Map<String, String> fireWorkparam);

    @POST("anchor/v2UserHonor")
    Observable<FireWorkHttpResult<FireWorkRichListRespone>> GetNewRichList(@QueryMap Map<String, String> fireWorkparam);

    @POST("userinfo/editInfo")
    Observable<FireWorkHttpResult<String>> editInfo(@QueryMap Map<String, String> fireWorkparam);

    @POST("userinfo/v2Edit")
    Observable<FireWorkHttpResult<String>> manEditInfo(@QueryMap Map<String, String> fireWorkparam);

    /**
     * The payload is a list of FireWorkCronyRespone items, not a single status object.
     */
    @POST("userinfo/getIsMiyou")
    Observable<FireWorkHttpResult<List<FireWorkCronyRespone>>> getIsMiyou(@QueryMap Map<String, String> fireWorkparam);


    /**
     * getExchangeParam reads FireWorkDiamondExchangeModel. exchangeDiamond posts the exchange
     * itself and returns only a JsonObject.
     */
    @POST("charge/getExchangeParm")
    Observable<FireWorkHttpResult<FireWorkDiamondExchangeModel>> getExchangeParam(@QueryMap Map<String, String> fireWorkparam);

    @POST("charge/exchange")
    Observable<FireWorkHttpResult<JsonObject>> exchangeDiamond(@QueryMap Map<String, String> fireWorkparam);

    /**
     * The capital A distinguishes this path from user/realnameauth under realnameauth.
     */
    @POST("user/realnameAuth")
    Observable<FireWorkHttpResult<JsonObject>> videoauthupload(@QueryMap Map<String, String> fireWorkparam);

    /**
     * preventstatus and prevent pair a typed read, FireWorkPreventStatusBean, with a JsonObject
     * write. getmystery and mystery follow the same pattern with FireWorkMysteryStatusBean.
     */
    @POST("userinfo/preventstatus")
    Observable<FireWorkHttpResult<FireWorkPreventStatusBean>> getPreventStatus(@QueryMap Map<String, String> fireWorkparam);

    @POST("userinfo/prevent")
    Observable<FireWorkHttpResult<JsonObject>> setPreventStatus(@QueryMap Map<String, String> fireWorkparam);

    @POST("userinfo/mystery")
    Observable<FireWorkHttpResult<JsonObject>> setMysteryStatus(@QueryMap Map<String, String> fireWorkparam);

    @POST("userinfo/getmystery")
    Observable<FireWorkHttpResult<FireWorkMysteryStatusBean>> getMysteryStatus(@QueryMap Map<String, String> fireWorkparam);

    @POST("app/getPayParm")
    Observable<FireWorkHttpResult<FireWorkGetNewWechatAppId>> getPayParm(@QueryMap Map<String, String> fireWorkparam);

    //account注销api
    @POST("userinfo/logout")
    Observable<FireWorkHttpResult<FireWorkWriteOffAccountActivityBean>> cancelAccount(@QueryMap Map<String, String> fireWorkparam);

    /**
     * This is the same path as SignSignin, but the payload is typed as String instead of
     * JsonObject. The two methods expect differently shaped payloads from one endpoint.
     */
    @POST("sign/signin")
    Observable<FireWorkHttpResult<String>> SignSignin2(@QueryMap Map<String, String> fireWorkparam);

    @POST("userinfo/protect")
    Observable<FireWorkHttpResult<JsonObject>> teenagderSwitch(@QueryMap Map<String, String> fireWorkparam);

    /**
     * sendReply posts to userinfo/reply, and UserReply posts to user/reply; these are different
     * paths.
     */
    @POST("userinfo/reply")
    Observable<FireWorkHttpResult<JsonObject>> sendReply(@QueryMap Map<String, String> fireWorkparam);

    @POST("message/v2NewMessage")
    Observable<FireWorkHttpResult<FireWorkV2NewMessageBean>> getNewMessage(@QueryMap Map<String, String> fireWorkparam);

    @POST("userinfo/addRemark")
    Observable<FireWorkHttpResult<JsonObject>> addRemark(@QueryMap Map<String, String> fireWorkparam);

    @POST("userinfo/editSex")
    Observable<FireWorkHttpResult<JsonObject>> editUserGender(@QueryMap Map<String, String> fireWorkparam);

    /**
     * Voice upload and delete return String payloads, and the list call returns
     * FireWorkAccostVoiceModel items.
     */
    @POST("onlinenotification/uploadStrikeUpVoice")
    Observable<FireWorkHttpResult<String>> uploadStrikeVoice(@QueryMap Map<String, String> fireWorkparam);


    @POST("onlinenotification/delStrikeUpVoice")
    Observable<FireWorkHttpResult<String>> delStrikeVoice(@QueryMap Map<String, String> fireWorkparam);

    @POST("onlinenotification/getStrikeUpVoiceList")
    Observable<FireWorkHttpResult<List<FireWorkAccostVoiceModel>>> getStrikeVoiceList(@QueryMap Map<String, String> fireWorkparam);

    @POST("greet/userGreet")
    Observable<FireWorkHttpResult<JsonObject>> greetUserGreet(@QueryMap Map<String, String> fireWorkparam);

    @POST("charge/receive")
    Observable<FireWorkHttpResult<JsonObject>> ChargeReceive(@QueryMap Map<String, String> fireWorkparam);

    @POST("anchor/greet")
    Observable<FireWorkHttpResult<JsonObject>> ClickGreeting(@QueryMap Map<String, String> fireWorkparam);

    @POST("charge/means")
    Observable<FireWorkHttpResult<JsonObject>> MeansCharge(@QueryMap Map<String, String> fireWorkparam);

    /**
     * ThumbsUp posts to user/likes, while dynamicLike posts to content/like and returns only a
     * JsonObject.
     */
    @POST("user/likes")
    Observable<FireWorkHttpResult<FireWorkDisvideoThumbsUpRespone>> ThumbsUp(@QueryMap Map<String, String> fireWorkparam);

    @POST("charge/chattime")
    Observable<FireWorkHttpResult<FireWorkChattimeRespone>> chattime(@QueryMap Map<String, String> fireWorkparam);

    /**
     * delxitong posts to message/isread and delgreet to message/delgreet. Both return JsonObject.
     */
    @POST("message/delgreet")
    Observable<FireWorkHttpResult<JsonObject>> delgreet(@QueryMap Map<String, String> fireWorkparam);

    @POST("message/isread")
    Observable<FireWorkHttpResult<JsonObject>> delxitong(@QueryMap Map<String, String> fireWorkparam);

    /**
     * The payload is a JSON array of numbers read as Long values, so identifiers beyond the int
     * range still fit.
     */
    @POST("message/getfriend")
    Observable<FireWorkHttpResult<List<Long>>> fetchRemoteChatedUserList(@QueryMap Map<String, String> fireWorkparam);

    @POST("anchor/greeTime")
    Observable<FireWorkHttpResult<FireWorkClickGreetingTimeResone>> getClickGreetingTime(@QueryMap Map<String, String> fireWorkparam);

    @POST("app/getCosUploadKey")
    Observable<FireWorkHttpResult<FireWorkTorageSRespone>> getCosUploadKey(@QueryMap Map<String, String> fireWorkparam);

    @POST("faceapi/getParams")
    Observable<FireWorkHttpResult<FireWorkFaceParamsReapon>> getFaceapiParams(@QueryMap Map<String, String> fireWorkparam);

    @POST("message/getGreet")
    Observable<FireWorkHttpResult<List<FireWorkPeizhiRespone>>> getGreetMessage(@QueryMap Map<String, String> fireWorkparam);

    @POST("greet/v2Greet")
    Observable<FireWorkHttpResult<FireWorkStrategyRespone>> getSTRATEGY(@QueryMap Map<String, String> fireWorkparam);

    @POST("charge/gift")
    Observable<FireWorkHttpResult<JsonObject>> giftcharge(@QueryMap Map<String, String> fireWorkparam);

    /**
     * greet posts to message/greet and returns JsonObject, while greetList reads
     * FireWorkGreetListRespone from greet/list.
     */
    @POST("message/greet")
    Observable<FireWorkHttpResult<JsonObject>> greet(@QueryMap Map<String, String> fireWorkparam);

    @POST("greet/list")
    Observable<FireWorkHttpResult<FireWorkGreetListRespone>> greetList(@QueryMap Map<String, String> fireWorkparam);

    @POST("user/miyoulist")
    Observable<FireWorkHttpResult<List<FireWorkMiYouBean>>> miyouList(@QueryMap Map<String, String> fireWorkparam);

    @POST("charge/privacy")
    Observable<FireWorkHttpResult<JsonObject>> privacy(@QueryMap Map<String, String> fireWorkparam);

    @POST("stat/click")
    Observable<FireWorkHttpResult<JsonObject>> rechargeBuryPoint(@QueryMap Map<String, String> fireWorkparam);

    @POST("stat/receive")
    Observable<FireWorkHttpResult<JsonObject>> statReceive(@QueryMap Map<String, String> fireWorkparam);

    /**
     * update posts to main/get and decodes FireWorkUpdateRespone.
     */
    @POST("main/get")
    Observable<FireWorkHttpResult<FireWorkUpdateRespone>> update(@QueryMap Map<String, String> fireWorkparam);

    /**
     * Log content travels only as query parameters, so its size is bounded by the URL length the
     * server and any proxy accept.
     */
    @POST("anchor/log")
    Observable<FireWorkHttpResult<JsonObject>> uploadLog(@QueryMap Map<String, String> fireWorkparam);

    /**
     * v2FansList and v2FollowList return lists of FireWorkFansListBean and FireWorkFollowListBean.
     * The older user/followlist under Followlist returns a single FireWorkFollowRespone.
     */
    @POST("anchor/v2FansList")
    Observable<FireWorkHttpResult<List<FireWorkFansListBean>>> v2FansList(@QueryMap Map<String, String> fireWorkparam);

    @POST("anchor/v2FollowList")
    Observable<FireWorkHttpResult<List<FireWorkFollowListBean>>> v2FollowList(@QueryMap Map<String, String> fireWorkparam);

    @POST("stat/video")
    Observable<FireWorkHttpResult<JsonObject>> videoBuryPoint(@QueryMap Map<String, String> fireWorkparam);

    @POST("charge/videoExperience")
    Observable<FireWorkHttpResult<JsonObject>> videoExperience(@QueryMap Map<String, String> fireWorkparam);

    @POST("charge/videoCost")
    Observable<FireWorkHttpResult<FireWorkGiftChargeRespone>> videochargeTRC(@QueryMap Map<String, String> fireWorkparam);

    /**
     * Binding here returns only a JsonObject, unlike weixinLogin, which returns a
     * FireWorkLoginRespone.
     */
    @POST("weixin/bind")
    Observable<FireWorkHttpResult<JsonObject>> weixinbind(@QueryMap Map<String, String> fireWorkparam);
}
