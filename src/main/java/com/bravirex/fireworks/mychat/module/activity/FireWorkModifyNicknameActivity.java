/*
 * Lets the user edit a nickname passed in through the "nickname" extra and hands the edited text
 * back as the activity result. initView attaches a TextWatcher that keeps a clear icon and an
 * "n/6" counter in step with the text. It then installs input filters and fills in the preset
 * nickname. onViewClick handles the toolbar back image, the clear icon and the update button, and
 * only the update button returns a result.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.MaxTextLengthFilter;
import com.bravirex.fireworks.mychat.common.PromptUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FireWorkModifyNicknameActivity extends BaseActivity {

    @BindView(R.id.clean_im)
    ImageView cleanIm;
    @BindView(R.id.input_et)
    EditText inputEt;
    @BindView(R.id.updata_bt)
    Button updataBt;
    @BindView(R.id.inpyt_num_tv)
    TextView inpytNumTv;
    /**
     * Holds the "nickname" extra read once in initView; it is not written back, as the result is
     * taken from the EditText instead.
     */
    private String nickname;

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public void initView() {
        // The watcher is attached and the filters installed before setText below. This way the
        // preset nickname updates the counter and clear icon, and it passes through the same
        // filters as typed input, so a preset that fails a filter is dropped whole.
        inputEt.addTextChangedListener(textWatcher);
        input();
        nickname = getIntent().getStringExtra("nickname");
        inputEt.setText("" + nickname);
    }

    @Override
    public void initData() {

    }


    @Override
    public int initLayout() {
        return R.layout.activity_modify_nickname;
    }


    @OnClick({R.id.clean_im, R.id.toolbar_image, R.id.updata_bt})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.clean_im:
                inputEt.setText("");
                break;
            // Returns the current text as "nickname" with RESULT_OK to the activity that started
            // this one for a result; the class named in the Intent does not change where the
            // result is delivered.
            case R.id.updata_bt:
                Intent intent = new Intent(this, FireWorkBianjiActivity.class);
                intent.putExtra("nickname", inputEt.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * An InputFilter that returns null keeps the inserted text unchanged, while one that returns
     * "" drops the whole inserted chunk, so a single bad character rejects an entire paste.
     */
    private void input() {

        //输入空格
        InputFilter spaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return source.equals(" ") ? "" : null;
            }
        };
        //特殊字符
        InputFilter charFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regEx = "[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(source.toString());
                return m.find() ? "" : null;
            }
        };

        //表情
        InputFilter emojiFilter = new InputFilter() {
            // Matches characters in the listed surrogate-pair ranges and one BMP range; this is
            // the only filter that shows a toast when it rejects input.
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    PromptUtils.getInstance().showShortToast("昵称不能包含特殊字符");
                    return "";
                }
                return null;
            }
        };

        //输入字母、数字、中文
        InputFilter emojiInputFilter = new InputFilter() {
            // Rejects any chunk containing a character other than ASCII letters, digits, the
            // U+4E00 to U+9FA5 range or underscore; for example, pasting "ab!" inserts nothing,
            // while "ab_1" is kept.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()){
                    return null;
                }
                return "";
            }
        };
        // The filters run in array order and each gets the previous one's output, so the emoji
        // filter sees those characters first and can show its toast before the whitelist would
        // silently drop them; a MaxTextLengthFilter built with 6 comes last, matching the /6
        // counter.
        inputEt.setFilters(new InputFilter[]{emojiFilter,emojiInputFilter,new MaxTextLengthFilter(6)});
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon is visible only for non-empty text. The counter is rewritten only
            // while the length is 6 or less, so longer text leaves the last count on screen.
            if(s.length()>0){
                cleanIm.setVisibility(View.VISIBLE);
                if (s.length()<=6){
                    inpytNumTv.setText(s.length()+"/6");
                }
            }else{
                cleanIm.setVisibility(View.INVISIBLE);
                inpytNumTv.setText("0/6");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
