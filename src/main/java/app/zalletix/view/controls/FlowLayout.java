package app.zalletix.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A row of member avatars that overlap by a third; the first (the group leader, when the flag is
 * set) lies on top.
 */
public class FlowLayout extends LinearLayout {

    private int spWidth = 40;
    private boolean flag;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** The size of an avatar, in dp. */
    public void setSpWidth(int spWidth) {
        this.spWidth = spWidth;
    }

    /** Whether the first avatar is the leader's and stays on top. */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setUrls(List<String> urls) {
        removeAllViews();
        int size = (int) (spWidth * getResources().getDisplayMetrics().density);
        for (int i = 0; i < urls.size(); i++) {
            ImageView avatar = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) lp.leftMargin = -size / 3;
            addView(avatar, lp);
            Glide.with(getContext()).load(urls.get(i)).into(avatar);
        }
        if (flag && getChildCount() > 0) {
            getChildAt(0).setTranslationZ(1);
        }
    }
}
