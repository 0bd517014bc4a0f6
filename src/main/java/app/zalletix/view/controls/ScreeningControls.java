/*
 * A bar with three options, sales, price and filter, used to choose sorting or open filtering.
 * Every click restyles all three together. The chosen option gets 16sp text, the darker color and
 * the line drawable, and the others drop to 14sp in grey. The price option switches between two
 * arrow drawables on successive clicks, tracked in isDown2Up. Each click is reported to the
 * optional OnScreeningChangeListener, and a filter click is also tracked as an analytics event.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import com.zhuge.analysis.stat.ZhugeSDK;

public class ScreeningControls extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private OnScreeningChangeListener mListener;
    private RadioButton rbSales,rbPrice;
    private TextView tv_filter;
    /**
     * Starts true, so the first price click shows the top arrow and reports false. Each later
     * price click flips it again.
     */
    private boolean isDown2Up=true;

    public ScreeningControls(Context context) {
        super(context);
        this.mContext=context;
        initView();
    }
    public ScreeningControls(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        initView();
    }
    public ScreeningControls(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        initView();
    }

    public void setListener(OnScreeningChangeListener listener) {
        mListener = listener;
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_screening_contral, this);
        LinearLayout llSales=(LinearLayout)findViewById(R.id.ll_sales);
        LinearLayout llPrice=(LinearLayout)findViewById(R.id.ll_price);
        this.rbSales=(RadioButton)findViewById(R.id.rb_sales);
        this.rbPrice=(RadioButton)findViewById(R.id.rb_price);
        RelativeLayout rl_select=(RelativeLayout)findViewById(R.id.rl_select);
        this.tv_filter=(TextView)findViewById(R.id.tv_filter);
        rbSales.setTag(0);
        rbPrice.setTag(0);
        // The containers and the buttons both get this listener, so a tap on either one reaches
        // the same branch of onClick.
        llSales.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        rbSales.setOnClickListener(this);
        rbPrice.setOnClickListener(this);
        rl_select.setOnClickListener(this);
        tv_filter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drawables are loaded fresh on each click. All of them, the arrows included, are sized to
        // the line drawable's minimum width and height so the compound drawables line up.
        Drawable drawableLine=getResources().getDrawable(R.drawable.filter_red_rect);
        Drawable drawable1=getResources().getDrawable(R.drawable.iv_screening_check_no);
        Drawable drawable2=getResources().getDrawable(R.drawable.filter_grey);
        drawableLine.setBounds(0,0,drawableLine.getMinimumWidth(),drawableLine.getMinimumHeight());
        drawable1.setBounds(0,0,drawableLine.getMinimumWidth(),drawableLine.getMinimumHeight());
        drawable2.setBounds(0,0,drawableLine.getMinimumWidth(),drawableLine.getMinimumHeight());
        switch (v.getId()){
            case R.id.tv_filter:
            case R.id.rl_select:
                // The analytics event and the listener call happen before the restyling. The price
                // button goes back to its neutral arrow, but isDown2Up keeps its value, so the
                // next price click carries on the alternation.
                ZhugeSDK.getInstance().track(getContext(), "searchResult_cat_click");
                if(mListener!=null) {
                    mListener.onFilterClick();
                }
                rbSales.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                rbSales.setTextColor(getResources().getColor(R.color.tv_color_666));
                rbSales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
                rbPrice.setTextColor(getResources().getColor(R.color.tv_color_666));
                rbPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_filter.setTextColor(getResources().getColor(R.color.color_222));
                tv_filter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_filter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2,drawableLine);

                break;
            case R.id.ll_price:
            case R.id.rb_price:
                // Worked trace: with isDown2Up true, the button shows iv_screening_check_top and
                // the flag becomes false, so onPriceClick receives false. The next click shows
                // iv_screening_check_bottom and passes true.
                if(isDown2Up) {
                    Drawable drawableTop=getResources().getDrawable(R.drawable.iv_screening_check_top);
                    drawableTop.setBounds(0,0,drawableLine.getMinimumWidth(),drawableLine.getMinimumHeight());
                    rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableTop,drawableLine);
                    isDown2Up = false;
                }else{
                    Drawable drawableDown=getResources().getDrawable(R.drawable.iv_screening_check_bottom);
                    drawableDown.setBounds(0,0,drawableLine.getMinimumWidth(),drawableLine.getMinimumHeight());
                    rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown,drawableLine);
                    isDown2Up = true;
                }
                rbSales.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                rbSales.setTextColor(getResources().getColor(R.color.tv_color_666));
                rbSales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                rbPrice.setTextColor(getResources().getColor(R.color.color_222));
                rbPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_filter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2,null);
                tv_filter.setTextColor(getResources().getColor(R.color.tv_color_666));
                tv_filter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                if(mListener!=null) {
                    this.mListener.onPriceClick(isDown2Up);
                }
                break;
            case R.id.ll_sales:
            case R.id.rb_sales:
                rbSales.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableLine);
                rbSales.setTextColor(getResources().getColor(R.color.color_222));
                rbSales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
                rbPrice.setTextColor(getResources().getColor(R.color.tv_color_666));
                rbPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_filter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2,null);
                tv_filter.setTextColor(getResources().getColor(R.color.tv_color_666));
                tv_filter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                if(mListener!=null) {
                    this.mListener.onSaleClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * These colors last only until the next click, which sets both buttons' colors again from
     * resources.
     */
    public void setTextColor(int color){
        rbSales.setTextColor(color);
        rbPrice.setTextColor(color);
    }
    /**
     * Callbacks for the three options. onPriceClick receives the value of isDown2Up after the
     * toggle, not before it.
     */
    public interface OnScreeningChangeListener{
        void onSaleClick();
        void onPriceClick(boolean isDesc);
        void onFilterClick();
    }

}
