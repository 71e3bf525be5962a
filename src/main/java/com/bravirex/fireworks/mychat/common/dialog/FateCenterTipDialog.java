/*
 * Shows a grid of people from a greet-list response and lets the user tick or untick each one. The
 * list of ticked uids, selected, starts with everyone and is shared by the adapter's bind code and
 * the greet handler. Each tap edits it and rebinds the grid. The greet button hands that same list
 * to the listener. The dialog cannot be cancelled, so greet or close are the only ways out, and
 * both tell the listener.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.module.model.FireWorkGreetListRespone;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * People the user may greet at once, all ticked at first. Tapping a person ticks or unticks them;
 * the greet button hands the ticked user ids to the listener.
 */
public class FateCenterTipDialog {
    private static FateCenterTipDialog tipDialog;
    private Dialog dialog;

    public static FateCenterTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new FateCenterTipDialog();
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, FireWorkGreetListRespone data, final OnClickListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_fate_center_tip, null);
        // A null list is treated as empty, so the grid shows nothing and greet hands over an empty
        // list.
        final List<FireWorkGreetListRespone.ListBean> people = data.getList() == null
                ? new ArrayList<FireWorkGreetListRespone.ListBean>() : data.getList();
        // Starts with every uid, so all are ticked: people with uids 5, 8 and 9 give [5, 8, 9]. It
        // is the very list later passed to onSignBtnClick, not a copy.
        final List<Integer> selected = new ArrayList<>();
        for (FireWorkGreetListRespone.ListBean person : people) {
            selected.add(person.getUid());
        }
        RecyclerView recyclerView = view.findViewById(R.id.rv_people);
        // Three columns: seven people fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        BaseQuickAdapter<FireWorkGreetListRespone.ListBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<FireWorkGreetListRespone.ListBean, BaseViewHolder>(R.layout.item_fate_people) {
            @Override
            protected void convert(BaseViewHolder helper, final FireWorkGreetListRespone.ListBean item) {
                CommonUtils.showImage(activity, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_name, item.getNickname());
                // The tick follows membership in selected and is set again on every bind, because
                // item views are recycled between people.
                helper.getView(R.id.iv_check).setSelected(selected.contains(item.getUid()));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selected.contains(item.getUid())) {
                            // Boxing with Integer.valueOf makes Java pick List.remove(Object),
                            // which removes the uid itself. Passing the int would pick remove(int)
                            // and drop whatever entry sits at that index.
                            selected.remove(Integer.valueOf(item.getUid()));
                        } else {
                            selected.add(item.getUid());
                        }
                        // Rebinds every item so the grid shows the changed selection.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        adapter.setNewData(people);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.btn_greet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener receives the live list; an empty list means the user unticked
                // everyone.
                listener.onSignBtnClick(selected);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCloseBtnClick();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
    }

    public interface OnClickListener {
        void onSignBtnClick(List<Integer> list);

        void onCloseBtnClick();
    }
}
