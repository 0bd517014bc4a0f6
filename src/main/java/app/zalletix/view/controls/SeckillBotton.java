/*
 * Shows one of four action labels for a flash-sale item: remind, cancel remind, rush-buy or sold
 * out. The labels are inflated from layout_seckill_btn into this container at construction.
 * setTypeStatus then makes exactly the label for the given status visible and hides the other
 * three with GONE, so they take no space in the layout.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

public class SeckillBotton extends LinearLayout {
    private TextView tv_remind,//提醒
                     tv_cancel_remind,//取消提醒
                     tv_rush,//马上抢
                     tv_picked_up;//已抢光

    public SeckillBotton(Context context) {
        super(context);
        initView(context);
    }

    public SeckillBotton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SeckillBotton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_seckill_btn, this);
        tv_remind = (TextView) view.findViewById(R.id.tv_remind);
        tv_cancel_remind = (TextView) view.findViewById(R.id.tv_cancel_remind);
        tv_rush = (TextView) view.findViewById(R.id.tv_rush);
        tv_picked_up = (TextView) view.findViewById(R.id.tv_picked_up);
    }

    /**
     * Each case sets all four views, so the result does not depend on the previous status; a null
     * status throws NullPointerException at the switch.
     */
    public void setTypeStatus(TypeStatus typeStatus){
        switch (typeStatus){
            case STATUS_REMIND:
                tv_remind.setVisibility(VISIBLE);
                tv_cancel_remind.setVisibility(GONE);
                tv_rush.setVisibility(GONE);
                tv_picked_up.setVisibility(GONE);
                break;
            case STATUS_CANCEL_REMIND:
                tv_remind.setVisibility(GONE);
                tv_cancel_remind.setVisibility(VISIBLE);
                tv_rush.setVisibility(GONE);
                tv_picked_up.setVisibility(GONE);
                break;
            case STATUS_RUSH:
                tv_remind.setVisibility(GONE);
                tv_cancel_remind.setVisibility(GONE);
                tv_rush.setVisibility(VISIBLE);
                tv_picked_up.setVisibility(GONE);
                break;
            case STATUS_PICKED_UP:
                tv_remind.setVisibility(GONE);
                tv_cancel_remind.setVisibility(GONE);
                tv_rush.setVisibility(GONE);
                tv_picked_up.setVisibility(VISIBLE);
                break;
        }
    }
    /**
     * Package-private, so only code in this package can name a status to pass to the public
     * setTypeStatus.
     */
    enum TypeStatus{
        STATUS_REMIND , //提醒
        STATUS_CANCEL_REMIND , //已提醒
        STATUS_RUSH , //马上抢
        STATUS_PICKED_UP //已抢光
    }
}
