/*
 * Shows a swipeable stack of user cards and reports each swipe to the server through the
 * presenter. initView creates the presenter and an InnerAdapter for the swipe view, then initData
 * asks for the card list and SuccessList appends the cards it gets back. A left swipe sends type 1
 * and a right swipe sends type 2 for the card's uid. The server's errno is kept in NeedSwipecode
 * and decides whether the top card is removed after a swipe. Errno 2001 shows a photo-upload tip,
 * and 2002 shows an upgrade dialog that can open the recharge screen.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.SwipeCardView.SwipeFlingAdapterView;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.common.dialog.UploadHeadPhotoTipDialog;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFragmentActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkUserInfoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkFateToRightRespon;
import com.bravirex.fireworks.mychat.module.model.FireWorkSwipeCardRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkSwipeCardPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkSwipeCardView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class FireWorkSwipeCardFragment extends BaseFragment<FireWorkSwipeCardPresenter> implements
    SwipeFlingAdapterView.onFlingListener,
    SwipeFlingAdapterView.OnItemClickListener, FireWorkSwipeCardView {
  @BindView(R.id.swipe_view) SwipeFlingAdapterView swipeView;

  @BindView(R.id.swipeLeft) Button swipeLeft;

  @BindView(R.id.swipeRight) Button swipeRight;

  @BindView(R.id.card_num) TextView card_num;//剩余瞬配次数

  /**
   * Any code other than "0", as returned by the list, like or fail callbacks, stops cards from
   * being removed on swipe.
   */
  private int CARDHANDLERMSG = 8;
  private String NeedSwipecode = "0";    //是否可以继续左右滑动  "0"：可以  2001：需要补齐头像  2002：开通vip

  private InnerAdapter adapter;

  private FireWorkSwipeCardRespone responesdatas;//第一次数据请求的回调
  /**
   * Kept from setUserVisibleHint so that SuccessList shows the upgrade dialog only while this page
   * is visible.
   */
  private boolean mIsVisibleToUser = false;//当前fragment是否可见
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    mIsVisibleToUser = isVisibleToUser;
  }

  @Override
  public void init(Bundle savedInstanceState) {

  }
  @Override
  public int initLayout() {
    return R.layout.fragment_swipecard_layout;
  }
  @Override
  public void initView() {
    // The presenter is created here rather than in init; loadData, called from initData, needs it
    // to exist already.
    mPresenter = new FireWorkSwipeCardPresenter(this);
    float density = getResources().getDisplayMetrics().density;
    if (swipeView != null) {
      swipeView.setIsNeedSwipe(true);
      swipeView.setFlingListener(this);
      swipeView.setOnItemClickListener(this);

      adapter = new InnerAdapter();
      swipeView.setAdapter(adapter);
    }
  }
  @Override
  public void initData() {
    loadData();
  }
  /**
   * Both buttons hand the swipe to the view, which then calls onLeftCardExit or onRightCardExit as
   * a finger fling does.
   */
  @OnClick({ R.id.swipeLeft, R.id.swipeRight })
  protected void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.swipeLeft:
        swipeView.swipeLeft();
        break;
      case R.id.swipeRight:
        swipeView.swipeRight();
        break;
    }
  }

  /**
   * Opens the profile of the tapped card. When the nickname is empty the uid is sent instead, so
   * uid 1024 passes "1024".
   */
  @Override
  public void onItemClicked(MotionEvent e, View view, Object data) {
    FireWorkSwipeCardRespone.ListBean ListBean = (FireWorkSwipeCardRespone.ListBean) data;
    Intent intent = new Intent(getActivity(), FireWorkUserInfoActivity.profileScreen());
    intent.putExtra("aid", ListBean.getUid());
    intent.putExtra("avatar", ListBean.getPhoto());
    intent.putExtra("tid", "0");
    if (TextUtils.isEmpty(ListBean.getNickname())) {
      intent.putExtra("nickname", "" + ListBean.getUid());
    } else {
      intent.putExtra("nickname", ListBean.getNickname());
    }
    startActivity(intent);
  }
  private static class ViewHolder {
    ImageView portraitView;
    TextView swipe_name;
    TextView swipe_oninetv;//是否在线
    ImageView swipe_auth;//是否认证
    TextView swipe_age_city;
    TextView swipe_signature;
  }

  /**
   * Holds the cards in display order, with index 0 as the top card that a swipe removes.
   */
  private class InnerAdapter extends BaseAdapter {
    ArrayList<FireWorkSwipeCardRespone.ListBean> objs = new ArrayList<>();
    /**
     * Notifies only when the list was empty, which makes the first batch appear. Later batches are
     * appended quietly and show up at the next notify, such as the one in remove.
     */
    public void addAll(Collection<FireWorkSwipeCardRespone.ListBean> other) {
      if (this.isEmpty()) {
        objs.addAll(other);
        this.notifyDataSetChanged();
      } else {
        objs.addAll(other);
      }
    }
    public void clear() {
      objs.clear();
      this.notifyDataSetChanged();
    }
    public boolean isEmpty() {
      return objs.isEmpty();
    }
    /**
     * Indexes outside 0..size-1 are ignored, so removing from an empty list does nothing.
     */
    public void remove(int location) {
      if (location > -1 && location < objs.size()) {
        objs.remove(location);
        this.notifyDataSetChanged();
      }
    }

    @Override public int getCount() {
      return objs.size();
    }

    @Override public FireWorkSwipeCardRespone.ListBean getItem(int position) {
      if (objs == null || objs.size() == 0) return null;
      return objs.get(position);
    }

    /**
     * The position doubles as the id, so ids shift whenever the top card is removed.
     */
    @Override public long getItemId(int position) {
      return position;
    }

    /**
     * A new row is inflated only when there is no view to reuse; otherwise the ViewHolder stored
     * in its tag gives the child views without lookups.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
      final FireWorkSwipeCardRespone.ListBean item = getItem(position);
      ViewHolder holder;
      if (convertView == null) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_new_item, parent, false);
        holder = new ViewHolder();
        convertView.setTag(holder);
        holder.portraitView = (ImageView) convertView.findViewById(R.id.portrait);
        holder.swipe_name = (TextView) convertView.findViewById(R.id.swipe_name);
        holder.swipe_oninetv = (TextView) convertView.findViewById(R.id.swipe_oninetv);
        holder.swipe_auth = (ImageView) convertView.findViewById(R.id.swipe_auth) ;
        holder.swipe_age_city = (TextView) convertView.findViewById(R.id.swipe_age_city);
        holder.swipe_signature = (TextView)convertView.findViewById(R.id.swipe_signature);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      if (!TextUtils.isEmpty(item.getPhoto())) {
        Glide.with(FireWorkSwipeCardFragment.this).load(item.getPhoto()).into(holder.portraitView);
      }
      holder.swipe_name.setText(item.getNickname());
      holder.swipe_oninetv.setText(item.getOnline());
      // An auth of 0 hides the badge; any other value shows it.
      if (item.getAuth() == 0) {
        holder.swipe_auth.setVisibility(View.GONE);
      } else {
        holder.swipe_auth.setVisibility(View.VISIBLE);
      }
      // Age 25 and city "X" give the text "25岁 · X".
      holder.swipe_age_city.setText(item.getAge() + "岁 · " + item.getCity());
      holder.swipe_signature.setText(item.getSignature());
      return convertView;
    }
  }
  /**
   * Called after a card flies off. With code "0" the top card is dropped. With any other code the
   * list stays as it is and the view is only redrawn.
   */
  @Override public void removeFirstObjectInAdapter() {
    if (NeedSwipecode.equals("0")) {
      adapter.remove(0);
    } else {
      adapter.notifyDataSetChanged();
    }
  }
  @Override public void onLeftCardExit(Object dataObject) {
    FireWorkSwipeCardRespone.ListBean ListBean = (FireWorkSwipeCardRespone.ListBean) dataObject;
    CardLike(ListBean.getUid(), 1);
  }
  @Override public void onRightCardExit(Object dataObject) {
    FireWorkSwipeCardRespone.ListBean ListBeans = (FireWorkSwipeCardRespone.ListBean) dataObject;
    CardLike(ListBeans.getUid(), 2);
  }
  @Override public void onAdapterAboutToEmpty(int itemsInAdapter) {


  }
  @Override public void onScroll(float scrollProgressPercent, float translatexprogressPercent) {

  }
  /**
   * Builds the signed request for the card list. yysign is computed from the entries put before
   * it, and pub_key and android_id are not yet in the map when getSign reads it.
   */
  private void loadData() {
    Map<String, String> map = new HashMap<>();
    map.put("uid", String.valueOf(Config.uid));
    map.put("identifier", Utils.getPackageName(getActivity()));
    map.put("app_version", Utils.getVersionName(getActivity()));
    map.put("chid", "0");
    map.put("imei", Utils.getIMEI(getActivity()));
    map.put("yytime", Utils.getTime());
    map.put("yysign", MD5utils.getSign(map));
    map.put("pub_key", "YOUR_PUB_KEY");
    map.put("android_id", Utils.getAndroidId(getActivity()));
    mPresenter.GetFateList(map);
  }


  /**
   * type is 1 for a left swipe and 2 for a right swipe. The map is signed the same way as in
   * loadData.
   */
  private void CardLike(int aid, int type) {
    Map<String, String> map = new HashMap<>();
    map.put("uid", String.valueOf(Config.uid));
    map.put("aid", String.valueOf(aid));
    map.put("type", String.valueOf(type));
    map.put("identifier", Utils.getPackageName(getActivity()));
    map.put("app_version", Utils.getVersionName(getActivity()));
    map.put("chid", "0");
    map.put("imei", Utils.getIMEI(getActivity()));
    map.put("yytime", Utils.getTime());
    map.put("yysign", MD5utils.getSign(map));
    map.put("pub_key", "YOUR_PUB_KEY");
    map.put("android_id", Utils.getAndroidId(getActivity()));
    mPresenter.FateToRight(map);
  }

  /**
   * An empty or null list changes nothing. Otherwise the errno is stored and the cards are
   * appended even when it is 2001 or 2002, so the cards appear while swiping stays blocked.
   */
  @Override public void SuccessList(FireWorkSwipeCardRespone responesdatas) {
    if (responesdatas != null && responesdatas.getList().size() > 0) {
      this.responesdatas = responesdatas;
      NeedSwipecode = responesdatas.getErrno();//如果需要补齐  左右滑动不继续请求
      if (responesdatas.getErrno().equals("2001")) {
        UploadHeadPhotoTipDialog.getDefault().showTipDialog(getActivity(), responesdatas.getErrmsg(), new UploadHeadPhotoTipDialog.OnClickListener() {
          @Override public void onBtnClick() {

          }
        });
      } else if (responesdatas.getErrno().equals("2002")) {
        if (mIsVisibleToUser) setDiaolog("" + responesdatas.getErrmsg(), "华丽升级", "继续单身");
      }
      adapter.addAll(responesdatas.getList());
    }
  }
  /**
   * A non-empty errmsg is shown as a toast. The errno then replaces the swipe code, so a reply of
   * 2001 or 2002 stops the next swipe from removing its card.
   */
  @Override public void SuccessRight(FireWorkFateToRightRespon respon) {
    //喜欢和不喜欢的返回
    if (!respon.getErrmsg().equals("")) {
      Toast.makeText(MyApplication.getApplication(), respon.getErrmsg(), Toast.LENGTH_SHORT).show();
    }
    NeedSwipecode = respon.getErrno();
  }
  @Override public void Fail(String msg) {
    Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
  }
  /**
   * Unlike SuccessList, the upgrade dialog here does not depend on whether the page is visible.
   */
  @Override public void FailCard(FireWorkFateToRightRespon respon) {
    NeedSwipecode = respon.getErrno();
    if (respon.getErrno().equals("2001")) {
      UploadHeadPhotoTipDialog.getDefault().showTipDialog(getActivity(), respon.getErrmsg(), new UploadHeadPhotoTipDialog.OnClickListener() {
        @Override public void onBtnClick() {

        }
      });
    } else if (respon.getErrno().equals("2002")) {
      setDiaolog("" + respon.getErrmsg(), "华丽升级", "继续单身");
    }
  }
  private Dialog dialog;
  /**
   * Dismisses any dialog already showing before it builds a new one. Exceptions during the dismiss
   * are swallowed, and the field is always cleared in finally.
   */
  public void setDiaolog(String text, String btntext, String ccbtntext) {
    try {
      if (!getActivity().isFinishing()) {
        if (dialog != null && dialog.isShowing()) {
          dialog.dismiss();
          dialog = null;
        }
      }
    } catch (Exception e) {

    } finally {
      dialog = null;
    }
    dialog = new Dialog(getActivity(), R.style.BottomDialog);
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.tishiwenzi, null);
    RelativeLayout rebg = (RelativeLayout) layout.findViewById(R.id.rebg);
    TextView textView = (TextView) layout.findViewById(R.id.text);
    TextView queding = (TextView) layout.findViewById(R.id.queding);
    TextView quxiao = (TextView) layout.findViewById(R.id.quxiao);
    rebg.setBackgroundResource(R.mipmap.viptanchuang);
    textView.setText(text);
    queding.setText(btntext);
    quxiao.setText(ccbtntext);
    // The confirm button logs a TalkingData event, then opens recharge with viptype 0 and
    // goodstype 3 before closing the dialog.
    queding.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Config.uid);
        map.put("event", "vip缘分配对");
        TCAgent.onEvent(getActivity(), Config.TD_EVENT_VIP_RECHARGE_ID, "vip缘分配对", map);
        //华丽升级
        Intent intent = new Intent(getActivity(), FireWorkRechargeFragmentActivity.class);
        intent.putExtra("viptype", 0);
        intent.putExtra("goodstype", 3);
        startActivity(intent);
        dialog.dismiss();
      }
    });
    quxiao.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dialog.dismiss();
      }
    });
    dialog.setContentView(layout);
    Window dialogWindow = dialog.getWindow();
    dialogWindow.setGravity(Gravity.CENTER);// 设置显示
    WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
    layoutParams.x = 0;
    layoutParams.y = 0;
    // The width spans the whole screen. The height comes from measuring the layout with
    // unspecified size, so it matches the content.
    layoutParams.width = getResources().getDisplayMetrics().widthPixels;
    layout.measure(0, 0);
    layoutParams.height = layout.getMeasuredHeight();
    layoutParams.alpha = 9f;
    dialogWindow.setAttributes(layoutParams);
    dialog.show();
  }
  /**
   * Starts from the base class's common parameters and adds the three classify keys. The uid is
   * put last, so it replaces any uid already in the map.
   */
  private void rechargeBuryPoint(String classify_2,String classify_3) {
    Map<String, String> map = getCommonParams(new HashMap<String, String>());
    map.put("classify_1", "pay");
    map.put("classify_2", classify_2);
    map.put("classify_3", classify_3);
    map.put("uid", String.valueOf(Config.uid));
    mPresenter.rechargeBuryPoint(map);
  }
}
