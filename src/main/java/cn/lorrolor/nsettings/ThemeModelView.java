/*
 * One selectable preview tile in the theme picker. setThemeValue sets its index and fills its
 * label and background from resources. A tap publishes that index on the CHANGE_THEME channel, and
 * each tile registered there receives it in onNext. The matching tile shows the selected mark and
 * applies the theme through XNThemeManager; the others show the unselected mark.
 */
package cn.lorrolor.nsettings;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.common.XNThemeManager;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.xnchatui.R;

public class ThemeModelView extends LinearLayout implements View.OnClickListener, ObserverTools.OnObserverToolListener {
    private RelativeLayout mRlPreview;
    private TextView mPreview;
    private ImageView mIvPreview;
    private Context context;
    private int themeValue;

    public ThemeModelView(Context context) {
        super(context);
        onCreate(context);

    }

    public ThemeModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public ThemeModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    private void onCreate(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.nt_view_theme_model, this);
        initView();
    }

    private void initView(){
        mRlPreview = findViewById(R.id.rl_preview);
        mPreview = findViewById(R.id.preview);
        mIvPreview = findViewById(R.id.iv_preview);

        mRlPreview.setOnClickListener(this);
        themeManager = new XNThemeManager();


        // Each tile registers itself while it is being constructed, so every tile the window
        // settings screen creates listens on the same channel.
        ObserverTools.getInstance(ObMsgBean.CHANGE_THEME).addXNObserver(context, this);

    }



    /**
     * Index 0 uses the default name and classic preview. Any other index n looks up the resources
     * named nt_skin_string_n and nt_skin_preview_n, so 2 gives nt_skin_string_2. A missing name
     * yields id 0, and getString then throws Resources.NotFoundException.
     */
    public void setThemeValue(int themeValue) {
        this.themeValue = themeValue ;
        int themeString = R.string.nt_default;
        if(themeValue == 0 ){
            themeString = R.string.nt_default;
        }else{
            themeString =  getResources().getIdentifier("nt_skin_string_" + themeValue,"string",getContext().getPackageName());
        }
        int themeDrawable = R.drawable.nt_preview_classsical;
        if(themeValue == 0){
            themeDrawable = R.drawable.nt_preview_classsical;
        }else{
            themeDrawable = getResources().getIdentifier("nt_skin_preview_" + themeValue,"drawable",getContext().getPackageName());
        }
        mPreview.setText(getResources().getString(themeString));
        mPreview.setBackground(getResources().getDrawable(themeDrawable));
        mPreview.setTextColor(themeValue==0?Color.parseColor("#606060"):Color.parseColor("#ffffff"));
    }

    /**
     * Shows the selected mark and applies the theme given as the argument, which the window
     * settings screen passes as the stored theme index.
     */
    public void setSelectTheme(int themeValue){
        saveTheme(themeValue);
    }


    // value 为 -1 时只显示未选中状态
    private void saveTheme(int value){

        mIvPreview.setImageResource(value==-1?R.drawable.nt_camera_select_none:R.drawable.nt_camera_select);
        // Only a real selection changes the theme, so marking the other tiles as unselected
        // reapplies nothing.
        if(value != -1){
            themeManager.changeTheme(value);
        }
    }

    @Override
    public void onClick(View v) {
        // The tile does not change its own mark here; the mark is updated only when the index
        // comes back through onNext.
        ObserverTools.getInstance(ObMsgBean.CHANGE_THEME).setMsg(ObMsgBean.CHANGE_THEME,themeValue);
    }

    @Override
    public void onNext(int funCode, Object... msg) throws Exception {
        // msg[0] must be an Integer index. If it matches this tile, the tile is selected and its
        // theme applied; any other value shows the unselected mark.
        int value = (int)msg[0];
        if(value == themeValue){
            saveTheme(themeValue);
        }else{
            saveTheme(-1);
        }

    }

    private XNThemeManager themeManager;
}
