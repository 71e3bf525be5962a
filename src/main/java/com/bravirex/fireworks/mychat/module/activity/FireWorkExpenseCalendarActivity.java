/*
 * Keeps two pieces of state: the month on screen and the coin flag. Every change to either goes
 * through load. load recolours the tabs, sets the month label, clears the list and the total, and
 * asks the presenter for that month's records of the chosen kind. Both requests answer through
 * Success or Fail. Success fills the total line and the list and shows or hides the empty notice.
 * Prev moves back without limit, and next stops at the current month.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkExpenseCalendarRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkExpenseCalendarPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkExpenseCalendarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Income and spending month by month, of diamonds (user/goldRecord) or of coins
 * (user/coinRecord), with the month's totals.
 */
public class FireWorkExpenseCalendarActivity extends BaseActivity<FireWorkExpenseCalendarPresenter>
        implements FireWorkExpenseCalendarView {

    private TextView tabGold;
    private TextView tabCoin;
    private TextView monthText;
    private TextView totalText;
    private TextView emptyText;
    private BaseQuickAdapter<FireWorkExpenseCalendarRespone.ListBean, BaseViewHolder> adapter;
    /**
     * Starts at the current month. Only its year and month are used, through the "yyyy-MM" string
     * built in load.
     */
    private final Calendar month = Calendar.getInstance();
    /** Which records are on screen; both requests answer through Success. */
    private boolean coin;

    @Override
    public int initLayout() {
        return R.layout.activity_expense_calendar;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new FireWorkExpenseCalendarPresenter(this);
    }

    @Override
    public void initView() {
        tabGold = findViewById(R.id.expense_tab_gold);
        tabCoin = findViewById(R.id.expense_tab_coin);
        monthText = findViewById(R.id.expense_month);
        totalText = findViewById(R.id.expense_total);
        emptyText = findViewById(R.id.expense_empty);
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before load, because load reads it to pick both the tab colours
                // and the request.
                coin = false;
                load();
            }
        });
        tabCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coin = true;
                load();
            }
        });
        findViewById(R.id.expense_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add rolls the year over, so going back from the first month of a year
                // gives the last month of the previous year.
                month.add(Calendar.MONTH, -1);
                load();
            }
        });
        findViewById(R.id.expense_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // Compares months as year*12 + month index. For example, year 10 month 11 gives
                // 131 and year 11 month 0 gives 132. Next therefore moves only while the shown
                // month is earlier than the current one, and tapping next on the current month
                // does nothing.
                if (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH)
                        < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)) {
                    month.add(Calendar.MONTH, 1);
                    load();
                }
            }
        });
        RecyclerView list = findViewById(R.id.expense_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<FireWorkExpenseCalendarRespone.ListBean, BaseViewHolder>(R.layout.item_money_record) {
            @Override
            protected void convert(BaseViewHolder helper, FireWorkExpenseCalendarRespone.ListBean item) {
                helper.setText(R.id.record_title, item.getTitle())
                        .setText(R.id.record_time, item.getAdd_time())
                        .setText(R.id.record_num, item.getNum());
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        load();
    }

    private void load() {
        // Each tab gets one of two fixed colours, swapped by the flag, so the active tab always
        // looks different from the other.
        tabGold.setTextColor(coin ? 0xFF999999 : 0xFFFF5A7E);
        tabCoin.setTextColor(coin ? 0xFFFF5A7E : 0xFF999999);
        // The same formatted string serves as both the label and the "month" request parameter.
        // Locale.CHINA fixes the format used.
        String yearMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.getTime());
        monthText.setText(yearMonth);
        // The old month's rows and total are cleared first, so they never show while the new
        // request is pending. The empty notice keeps its old state until Success.
        adapter.setNewData(null);
        totalText.setText("");
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("month", yearMonth);
        if (coin) {
            mPresenter.coinExpense(getCommonParams(map));
        } else {
            mPresenter.expense(getCommonParams(map));
        }
    }

    @Override
    public void Success(FireWorkExpenseCalendarRespone respone) {
        // The total line is rebuilt from the response's income and expend values.
        totalText.setText("收入 " + respone.getIncome() + "    支出 " + respone.getExpend());
        adapter.setNewData(respone.getList());
        // Reads the adapter's data after setNewData rather than the response list itself.
        emptyText.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void Fail(String msg) {
        // On failure the cleared list and the blank total stay as they are; only a toast is shown.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
