/*
 * Thumbnail cell showing one image with a selection marker. setData loads the image through
 * GlideNUtils and remembers its URL. setIsSelect switches between an "unselected" placeholder icon
 * and a numbered badge and sets the image border width. The selected state and the badge number
 * are read back from those views rather than from separate fields.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TopImgLayout extends FrameLayout {

    private Context mContext;
    @BindView(R.id.iv_noselected)
    ImageView iv_noselected;
    @BindView(R.id.tv_selected_index)
    TextView tv_selected_index;
    @BindView(R.id.nice_img)
    NiceImageView nice_img;
    /**
     * Last URL passed to setData; it stays null until setData is called.
     */
    private String mUrl;

    public TopImgLayout(@NonNull Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public TopImgLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public TopImgLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the layout to the frame.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_topimg,this);
        ButterKnife.bind(this,inflate);
    }

    /**
     * The URL is stored after the load is started, so getUrl reflects the latest request.
     */
    public void setData(String imgUrl){
        GlideNUtils.loadCornerIcon(nice_img,imgUrl);
        mUrl = imgUrl;
    }
    /**
     * Example: setIsSelect(true, 3) hides the placeholder, shows "3" and draws a 2.0 border;
     * setIsSelect(false, 0) shows the placeholder and removes the border but leaves "3" in the
     * hidden badge.
     */
    public void setIsSelect(boolean isselect,int index){
        float borderWidth;
        if (isselect) {
            iv_noselected.setVisibility(INVISIBLE);
            tv_selected_index.setVisibility(VISIBLE);
            tv_selected_index.setText(index+"");
            borderWidth = 2.0f;
        } else {
            iv_noselected.setVisibility(VISIBLE);
            tv_selected_index.setVisibility(INVISIBLE);
            borderWidth = 0.0f;
        }
        nice_img.setBorderWidth(borderWidth);
    }

    /**
     * Parses the badge text as an integer, so the text must be numeric. After a deselect, it still
     * returns the last index that was shown.
     */
    public int getCornerIndex(){
        //返回选中的角标
        return tv_selected_index.getText().toString().equals("0")?0:Integer.valueOf(tv_selected_index.getText().toString());
    }

    @Override
    public boolean isSelected(){
        // Selected means the placeholder is not VISIBLE, so INVISIBLE or GONE both count as
        // selected.
        return iv_noselected.getVisibility()!=VISIBLE;
    }

    public String getUrl() {
        return mUrl;
    }
}
