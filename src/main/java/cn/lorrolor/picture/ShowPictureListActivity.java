/*
 * Full-screen picture viewer. startActivity puts the picture list and the tapped message's ID into
 * the intent; onCreate finds that message's entry and shows it. index is the cursor shared by the
 * click handler and show: each tap on the image advances it, and a tap on the last entry closes
 * the screen.
 */
package cn.lorrolor.picture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.utils.imageutil.ImageShow;
import com.lorrolor.xnchatui.R;

/**
 * The pictures of the conversation ("msgId@url" each), opened at the tapped one; a tap shows the
 * next, the last one closes.
 */
public class ShowPictureListActivity extends NBaseActivity {
    private ArrayList<String> pictures;
    private int index;
    private ImageView imageView;

    public static void startActivity(View view, Context context, ArrayList<String> pictures, String msgId) {
        Intent intent = new Intent(context, ShowPictureListActivity.class);
        intent.putStringArrayListExtra("pictures", pictures);
        intent.putExtra("msgId", msgId);
        // NEW_TASK lets a non-activity context, such as the application, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_picture_list_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = findViewById(R.id.iv_show_image_item);
        pictures = getIntent().getStringArrayListExtra("pictures");
        // A missing extra becomes an empty list, so show draws nothing and the first tap finishes.
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
        String msgId = getIntent().getStringExtra("msgId");
        // There is no break, so if several entries share the prefix the last one wins; if none
        // match, index stays 0.
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i).startsWith(msgId + "@")) {
                index = i;
            }
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index + 1 < pictures.size()) {
                    index++;
                    show();
                } else {
                    finish();
                }
            }
        });
        show();
    }

    private void show() {
        // Guards the empty list, where index 0 would be out of range.
        if (index < pictures.size()) {
            String item = pictures.get(index);
            // Everything after the first '@' is the URL, so "m1@a@b" yields "a@b"; with no '@',
            // indexOf gives -1 and the whole item is used.
            String url = item.substring(item.indexOf('@') + 1);
            ImageShow.getInstance(this).DisplayImage(ImageShow.IMAGE_BIG, url, url, imageView, null, R.drawable.nt_pic_download_default,
                    R.drawable.nt_pic_download_default, false, null);
        }
    }
}
