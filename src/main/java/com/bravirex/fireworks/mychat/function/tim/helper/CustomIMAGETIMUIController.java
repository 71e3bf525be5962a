/*
 * Draws an image message as a single picture bubble and opens it full screen on tap. The URL is
 * loaded into the peizhiimage layout with Glide. A click wraps that same URL as the only photo in
 * a FireWorkZhuboziliaoRespone and starts FireWorkMaxImageActivity at index 0.
 */
package com.bravirex.fireworks.mychat.function.tim.helper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.module.activity.FireWorkMaxImageActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class CustomIMAGETIMUIController {
    private static final String TAG = CustomIMAGETIMUIController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, CustomHelloMessage data, int position, MessageLayout.OnItemLongClickListener onItemLongClickListener, MessageInfo info) {
        View view = null;
        if (data != null) {
            // Inflating with a null parent and attachToRoot false leaves attaching the view to
            // addMessageContentView below.
            view = LayoutInflater.from(MyApplication.instance()).inflate(R.layout.peizhiimage, null, false);
            ImageView Imageview = (ImageView) view.findViewById(R.id.image);
            // An empty or null url skips loading, yet the click handler below still passes that
            // url on.
            if (!TextUtils.isEmpty(data.url)) {
                Glide.with(MyApplication.instance()).load(data.url).into(Imageview);
            }
        }
        parent.addMessageContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireWorkZhuboziliaoRespone respone = new FireWorkZhuboziliaoRespone();
                // A one-element list means index 0 always points to this message's URL.
                List<String> photos = new ArrayList<>();
                photos.add(data.url);
                respone.setPhotos(photos);
                Intent intent = new Intent(MyApplication.instance(), FireWorkMaxImageActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("respone1", respone);
                intent.putExtra("check",1);
                // The activity is started from the application context rather than from an
                // Activity, which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.instance().startActivity(intent);
            }
        });
    }
}
