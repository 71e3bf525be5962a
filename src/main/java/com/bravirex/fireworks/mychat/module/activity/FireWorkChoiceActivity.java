/*
 * Lets a new user choose interest tags and a nickname, then opens the main screen. initView
 * requests the tag list, and Success stores it in respones1 and shows it in the TagFlowLayout. On
 * submit, the selected positions are mapped back to tag ids through respones1 and sent with the
 * nickname. ChoicetagsSuccess then moves to FireWorkMainActivity when the server answers "0".
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.fastshape.MyEditText;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.module.model.FireWorkChoiceRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkChoicePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkChoiceView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FireWorkChoiceActivity extends BaseActivity<FireWorkChoicePresenter> implements FireWorkChoiceView {

    /**
     * Selected positions from mFlowLayout index into this list, so it must be the same list the
     * adapter was given.
     */
    private List<FireWorkChoiceRespone> respones1;


    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.editnicheng)
    MyEditText editnicheng;
    private LayoutInflater mInflater;

    @Override
    public int initLayout() {
        return R.layout.activity_choice;
    }

    @Override
    public void initView() {
        mPresenter=new FireWorkChoicePresenter(this);
        Gettags();
        mInflater = LayoutInflater.from(FireWorkChoiceActivity.this);
    }

    @Override
    public void initData() {
        // Tourists get a prefilled nickname of "游客" followed by their uid, for example "游客1234"
        // for uid 1234.
        if (Config.Tourist){
            editnicheng.setText("游客"+Config.uid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @OnClick({R.id.submit_text})
    protected void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.submit_text) {
            // Selected positions map to tag ids joined by commas in the set's iteration order:
            // positions holding tids 5 and 9 give "5,9". An empty selection sends "-1".
            Set<Integer> selectedList = mFlowLayout.getSelectedList();
            if(null!=selectedList&&selectedList.size()!=0){
                StringBuffer buff = new StringBuffer();
                for (int ix : selectedList) {
                    buff.append(respones1.get(ix).getTid()+",");
                }
                // Removes the trailing comma; at least one id was appended because the set is
                // non-empty here.
                buff.deleteCharAt(buff.length() - 1);
                Choicetags(buff.toString());
            }else {
                Choicetags("-1");
            }
        }
    }
    private void Gettags(){
        Map<String, String> map = new HashMap<>();
        // yysign is computed from the map as it stands at that moment, so pub_key and android_id,
        // added afterwards, are not part of the signed input.
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid","0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime",Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key","YOUR_PUB_KEY");
        map.put("android_id",Utils.getAndroidId(this));
        mPresenter.Gettags(map);
    }

    private void Choicetags(String tid){
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("tid",tid );
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid","0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime",Utils.getTime());
        // Signed before pub_key, android_id and nickname are added, so those three are not in the
        // signature input.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key","YOUR_PUB_KEY");
        map.put("android_id",Utils.getAndroidId(this));
        Log.e("id","---"+Config.uid+tid);
        // The nickname is checked only after the map is built. A blank nickname shows a toast and
        // sends no request.
        if (!TextUtils.isEmpty(editnicheng.getText().toString().trim())) {
            map.put("nickname",editnicheng.getText().toString().trim());
            mPresenter.Choicetags(map);
        }else {
            Toast.makeText(this,"昵称不能为空",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Success(List<FireWorkChoiceRespone> respones) {
        respones1=respones;
        // Each tag is shown by inflating R.layout.tv into a TextView holding its tag_name. This
        // relies on mInflater having been set in initView.
        mFlowLayout.setAdapter(new TagAdapter<FireWorkChoiceRespone>(respones)
        {
            @Override
            public View getView(FlowLayout parent, int position, FireWorkChoiceRespone s)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        mFlowLayout, false);
                tv.setText(s.getTag_name());
                return tv;
            }
        });
    }

    @Override
    public void ChoicetagsSuccess(String respones) {
        // Only "0" moves on to the main screen and closes this one. Any other reply leaves the
        // user here with no message.
        if (respones.equals("0")){
            startActivity(new Intent(FireWorkChoiceActivity.this,FireWorkMainActivity.class));
            finish();
        }
    }


    @Override
    public void Fail(String error) {
        Toast.makeText(this,error,Toast.LENGTH_SHORT).show();
    }




}
