/*
 * Shows the profile fields from the user details request and saves each edit as a single-field
 * update carrying the uid. Nickname and picker results come back through onActivityResult,
 * birthday and signature through dialogs, and the head photo through storage credentials, the
 * picker and an upload event on the bus. Tags go through a second presenter, whose list and save
 * answers arrive as Success(List) and ChoicetagsSuccess. Every saved field refetches the details,
 * which refresh the views, the cached info and Config.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.common.PhotoPicker;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.model.FireWorkChoiceRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkMessageWrap;
import com.bravirex.fireworks.mychat.module.model.FireWorkMyinformationRespone;
import com.bravirex.fireworks.mychat.module.model.FireWorkTorageSRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkBianjiPresenter;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkUpdateChoicePresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkBianjiView;
import com.bravirex.fireworks.mychat.module.view.FireWorkUpdateChoiceView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Edits the user's own profile: head photo (picked, cropped and uploaded through common.Up, then
 * saved), nickname (FireWorkModifyNicknameActivity), birthday, signature, an anchor's tags
 * (UpdateChoice presenter) and the entry to her photos and videos. Each change is saved at once
 * with user/editinfo, after which the details are fetched again and the "Me" tab is told.
 */
public class FireWorkBianjiActivity extends BaseActivity<FireWorkBianjiPresenter> implements FireWorkBianjiView, FireWorkUpdateChoiceView {
    /**
     * Request code for the nickname editor; onActivityResult sees it only after the picker has
     * declined the result.
     */
    private static final int REQUEST_NICKNAME = 189;
    /**
     * Opened with the storage credentials from UpSuccess; its onResult claims the results of its
     * own requests.
     */
    private final PhotoPicker picker = new PhotoPicker(15, "avatar");
    /**
     * Second presenter for the tag requests, detached in onDestroy.
     */
    private FireWorkUpdateChoicePresenter choicePresenter;
    private ImageView avatar;
    private TextView nickname;
    private TextView birthday;
    private TextView signature;
    private TextView tags;
    /**
     * Latest details, null until the first SuccessDetail; the signature dialog prefills from it.
     */
    private FireWorkMyinformationRespone info;
    /** Names of the tags being saved, shown once the server has them. */
    private String pendingTags;

    @Override
    public int initLayout() {
        return R.layout.activity_bianji;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new FireWorkBianjiPresenter(this);
        choicePresenter = new FireWorkUpdateChoicePresenter(this);
        // Registered before any upload can finish and unregistered in onDestroy, so onGetMessage
        // can receive the head upload event.
        EventBus.getDefault().register(this);
        avatar = findViewById(R.id.bianji_avatar);
        nickname = findViewById(R.id.bianji_nickname);
        birthday = findViewById(R.id.bianji_birthday);
        signature = findViewById(R.id.bianji_signature);
        tags = findViewById(R.id.bianji_tags);
        // Only an anchor (Config.sex "1") gets the tags row.
        findViewById(R.id.bianji_tags_row).setVisibility("1".equals(Config.sex) ? View.VISIBLE : View.GONE);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        };
        findViewById(R.id.toolbar_image).setOnClickListener(listener);
        findViewById(R.id.bianji_avatar_row).setOnClickListener(listener);
        findViewById(R.id.bianji_nickname_row).setOnClickListener(listener);
        findViewById(R.id.bianji_birthday_row).setOnClickListener(listener);
        findViewById(R.id.bianji_signature_row).setOnClickListener(listener);
        findViewById(R.id.bianji_tags_row).setOnClickListener(listener);
        findViewById(R.id.bianji_album_row).setOnClickListener(listener);
    }

    @Override
    public void initData() {
        Userdetails();
    }

    private void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.bianji_avatar_row:
                // The head photo starts by fetching fresh storage credentials: UpSuccess stores
                // them and opens the picker, and the finished upload comes back through
                // onGetMessage.
                mPresenter.getCosUploadKey(getCommonParams(new HashMap<String, String>()));
                break;
            case R.id.bianji_nickname_row:
                startActivityForResult(new Intent(this, FireWorkModifyNicknameActivity.class)
                        .putExtra("nickname", nickname.getText().toString()), REQUEST_NICKNAME);
                break;
            case R.id.bianji_birthday_row:
                showBirthdayPicker();
                break;
            case R.id.bianji_signature_row:
                showSignatureDialog();
                break;
            case R.id.bianji_tags_row:
                choicePresenter.Gettags(getCommonParams(new HashMap<String, String>()));
                break;
            case R.id.bianji_album_row:
                // The "BianjiActivity" page extra makes the album screen show its finish step.
                startActivity(new Intent(this, FireWorkAlbumVideoActivity.class).putExtra("page", "BianjiActivity"));
                break;
        }
    }

    private void Userdetails() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.Userdetails(getCommonParams(map));
    }

    /**
     * Saves one profile field.
     */
    private void Updateinfo(String key, String value) {
        // Only the one field and the uid go with the common parameters.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put(key, value);
        mPresenter.Updateinfo(getCommonParams(map));
    }

    private void showBirthdayPicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's day and month twenty years back, not on the saved birthday.
        calendar.add(Calendar.YEAR, -20);
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, hence month + 1; for example, month 2 and day 5
                // of year Y give Y-03-05, zero-padded. A fixed locale keeps the digits ASCII.
                Updateinfo("birthday", String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showSignatureDialog() {
        final EditText input = new EditText(this);
        input.setText(info == null ? "" : info.getSignature());
        new AlertDialog.Builder(this)
                .setTitle("个性签名")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The trimmed text is saved even when it is empty.
                        Updateinfo("signature", input.getText().toString().trim());
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are dropped first, and then the picker claims its own request codes; only
        // what is left can belong to the nickname editor.
        if (resultCode != RESULT_OK || picker.onResult(this, requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == REQUEST_NICKNAME) {
            String name = data.getStringExtra("nickname");
            // An empty returned nickname is refused with a toast and not saved.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
            } else {
                Updateinfo("nickname", name);
            }
        }
    }

    /**
     * Up reports a finished head upload as "prefectInfoHead"; its key is then saved as the avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FireWorkMessageWrap messageWrap) {
        // Other messages on the bus are ignored here.
        if ("prefectInfoHead".equals(messageWrap.message)) {
            Updateinfo("avatar", messageWrap.content);
        }
    }

    /**
     * Answers the single-field save; the other Success overload answers the tag list. After each
     * save the details are fetched again and an UPDATAMY event goes out.
     */
    @Override
    public void Success(String msg) {
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        Userdetails();
        EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
    }

    @Override
    public void UpSuccess(FireWorkTorageSRespone respone) {
        // The temporary credentials are kept in Config before the picker opens with the same
        // response.
        Config.tmpSecretId = respone.getTmpSecretId();
        Config.beginTime = respone.getStartTime();
        Config.expiredTime = respone.getExpiredTime();
        Config.sessionToken = respone.getSessionToken();
        Config.tmpSecretKey = respone.getTmpSecretKey();
        picker.open(this, respone);
    }

    @Override
    public void SuccessDetail(FireWorkMyinformationRespone respone) {
        info = respone;
        // The Config copies of nickname and avatar are refreshed on every fetch.
        Config.nickname = respone.getNickname();
        Config.avatar = respone.getAvatar();
        // An empty avatar leaves the current image in place.
        if (!TextUtils.isEmpty(respone.getAvatar())) {
            CommonUtils.showMyImage(this, respone.getAvatar(), avatar);
        }
        nickname.setText(respone.getNickname());
        // An empty birthday or signature shows 未设置.
        birthday.setText(TextUtils.isEmpty(respone.getBirthday()) ? "未设置" : respone.getBirthday());
        signature.setText(TextUtils.isEmpty(respone.getSignature()) ? "未设置" : respone.getSignature());
    }

    /**
     * The anchor tags to choose from: a dialog of tags, several may be ticked; saving sends their
     * ids joined by commas, or "-1" for none.
     */
    @Override
    public void Success(final List<FireWorkChoiceRespone> list) {
        final TagFlowLayout flowLayout = new TagFlowLayout(this);
        // 16 dp in pixels: at density 2.0 the padding is 32 px, with none at the bottom.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        flowLayout.setPadding(padding, padding, padding, 0);
        final LayoutInflater inflater = LayoutInflater.from(this);
        flowLayout.setAdapter(new TagAdapter<FireWorkChoiceRespone>(list) {
            @Override
            public View getView(FlowLayout parent, int position, FireWorkChoiceRespone item) {
                // Each tag view is inflated from R.layout.tv against the flow layout without
                // attaching it, since the adapter does the attaching.
                TextView tv = (TextView) inflater.inflate(R.layout.tv, flowLayout, false);
                tv.setText(item.getTag_name());
                return tv;
            }
        });
        new AlertDialog.Builder(this)
                .setTitle("我的标签")
                .setView(flowLayout)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Selected positions map to tids and names; for example, positions 0 and 2
                        // with tids 5 and 9, named A and C, give "5,9" and "A C".
                        StringBuilder ids = new StringBuilder();
                        StringBuilder names = new StringBuilder();
                        for (int position : flowLayout.getSelectedList()) {
                            if (ids.length() > 0) {
                                ids.append(",");
                                names.append(" ");
                            }
                            ids.append(list.get(position).getTid());
                            names.append(list.get(position).getTag_name());
                        }
                        // The names are held until ChoicetagsSuccess, so the row changes only once
                        // the server has accepted the save.
                        pendingTags = names.toString();
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", String.valueOf(Config.uid));
                        map.put("tid", ids.length() == 0 ? "-1" : ids.toString());
                        choicePresenter.Choicetags(getCommonParams(map));
                    }
                })
                .show();
    }

    @Override
    public void ChoicetagsSuccess(String s) {
        // Shows the names from the last save; SuccessDetail never fills this row, so it stays as
        // it was until a save succeeds.
        tags.setText(pendingTags);
        Toast.makeText(this, "标签已保存", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Fail(String msg) {
        // Failures from both presenters show a toast here.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tag presenter was created in initView, so it is detached here, and the bus
        // registration from initView is undone too.
        choicePresenter.detachView();
        EventBus.getDefault().unregister(this);
    }
}
