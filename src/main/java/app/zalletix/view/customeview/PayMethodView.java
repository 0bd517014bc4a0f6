/*
 * Shows a vertical list of payment options and, once create has run, keeps at most one checked,
 * like a radio group. Construction adds the WeChat item, adds the Alipay item only when
 * Constants.isOpenAliPay() is true, then calls create, which gives each item's checkbox a listener
 * bound to its index. Checking an item unchecks the others through dealChecked and notifies the
 * PayMethodCheckListener. Callers read the choice with getCurrentChannel or isSelected and change
 * it with setSelected and reset. Items added after create get no listener until create runs again.
 */
package app.zalletix.view.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式
 * 类的目的: 添加支付方式，获取当前选择的支付方式
 */
public class PayMethodView extends LinearLayout {
    /**
     * Item order here matches child order and is the index used by create, setSelected and
     * dealChecked.
     */
    private List<Item> methodViews = new ArrayList<>();
    private PayMethodCheckListener payMethodCheckListener;

    public PayMethodView(Context context) {
        super(context);
        init();
    }

    public PayMethodView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayMethodView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        addPayMethod(new Item(getContext(), R.drawable.wxpay, "微信支付", Constants.PAYCHANNEL_WXPAY));
        if(Constants.isOpenAliPay()){
            addPayMethod(new Item(getContext(), R.drawable.alipay, "支付宝支付", Constants.PAYCHANNEL_ALIPAY));
        }
        create();
    }


    // =================== public =======================

    public void clearAllPayMethod() {
        // Removes the child views and the items, so getCurrentChannel and setSelected see only
        // items added afterwards.
        removeAllViews();
        if (methodViews != null) {
            methodViews.clear();
        }
    }

    @SuppressLint("UseSparseArrays")
    public void addPayMethod(Item item) {
        if (methodViews == null) {
            methodViews = new ArrayList<>();
        }
        methodViews.add(item);
        // The item becomes the last child; no checkbox listener is attached here.
        addView(item);
    }

    // 创建
    public void create() {
        if (methodViews != null) {
            for (int i=0;i<methodViews.size();i++) {
                int finalI = i;
                // finalI captures the index for the lambda. Only a true state does work, so the
                // false calls made by dealChecked and reset neither recurse nor fire onCheck.
                methodViews.get(i).setOnCheckedChangeListener((compoundButton, b) -> {
                    if (b){
                        dealChecked(finalI);
                        if (payMethodCheckListener!=null){
                            payMethodCheckListener.onCheck();
                        }
                    }
                });
            }
        }
    }

    /**
     *处理点击变化
     */
    private void dealChecked(int position){
        // Unchecks every item except position; e.g. with two items and position 1, only item 0 is
        // set to false.
        if(ListUtils.isEmpty(methodViews)){
            return;
        }
        for (int i = 0;i<methodViews.size();i++){
            if(position!=i){
                methodViews.get(i).setChecked(false);
            }
        }
    }

    /**
     * Returns the channel of the first checked item, or an empty string when none is checked; e.g.
     * with WeChat unchecked and Alipay checked it returns Constants.PAYCHANNEL_ALIPAY.
     */
    public String getCurrentChannel() {
        if (methodViews!=null){
            int selectPosition=-1;
            for (int i=0;i<methodViews.size();i++){
                if (methodViews.get(i).isChecked()){
                    selectPosition=i;
                    break;
                }
            }
            return selectPosition==-1?"":methodViews.get(selectPosition).getPayChannel();
        }
        return "";
    }

    /**
     * Checks the item at position, which through its listener unchecks the rest and fires onCheck;
     * a position outside the list changes nothing.
     */
    public void setSelected(int position) {

        if(ListUtils.isEmpty(methodViews)){
            return;
        }
        for (int i = 0;i<methodViews.size();i++){
            if(position==i){
                methodViews.get(position).setChecked(true);
            }
        }
    }

    /**
     * Unchecks every checked item; onCheck is not fired because the listeners react only to true.
     */
    public void reset() {

        if(ListUtils.isEmpty(methodViews)){
            return;
        }
        for (int i = 0;i<methodViews.size();i++){
            if(methodViews.get(i).isChecked()){
                methodViews.get(i).setChecked(false);
            }
        }
    }

    /**
     * True when getCurrentChannel finds a checked item with a non-empty channel.
     */
    public boolean isSelected() {
        return !TextUtils.isEmpty(getCurrentChannel());
    }

    /**
     * One row: icon and label in payTextView and a checkbox in payCheckView, both filled in by
     * ButterKnife from item_pay_method.
     */
    public static class Item extends RelativeLayout {
        private int payIcon;
        private String payContent;
        private String payChannel;
        @BindView(R.id.payCheckView)
        CheckBox payCheckView;
        @BindView(R.id.payTextView)
        TextView payTextView;
        public Item(Context context, int payIconResId, String payContent, String payChannel) {
            super(context);
            this.payIcon = payIconResId;
            this.payContent = payContent;
            this.payChannel = payChannel;
            initWidget(context);
        }

        private void initWidget(Context context) {
            // Inflates item_pay_method into this item itself, so the row's views are its children
            // before binding.
            View view= LayoutInflater.from(context).inflate(R.layout.item_pay_method,this);
            ButterKnife.bind(this,view);

            if (!TextUtils.isEmpty(payContent)) {
                payTextView.setText(payContent);
            }
            // Zero means no icon. setCompoundDrawables draws the drawable at its own bounds, so
            // they are set to its minimum size first.
            if (payIcon > 0) {
                Drawable drawable = getResources().getDrawable(payIcon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                payTextView.setCompoundDrawables(drawable, null, null, null);
            }
        }

        public String getPayChannel() {
            return payChannel;
        }

        public boolean isChecked() {
            // Reports false when the checkbox was not bound.
            return payCheckView != null ? payCheckView.isChecked() : false;
        }

        public void setChecked(boolean isCheck) {
            if (payCheckView != null) {
                payCheckView.setChecked(isCheck);
            }
        }

        public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
            if (payCheckView != null) {
                payCheckView.setOnCheckedChangeListener(checkedChangeListener);
            }
        }


        /**
         * A tap on the row only checks the box and never unchecks it, so tapping the chosen row
         * again leaves it selected.
         */
        @OnClick(R.id.itemLayout)
        public void OnClick(View view){
            switch (view.getId()) {
                case R.id.itemLayout:
                    if (payCheckView!=null){
                        if (!payCheckView.isChecked()){
                            payCheckView.setChecked(true);
                        }
                    }
                    break;
            }
        }
    }

    public interface PayMethodCheckListener {
        void onCheck();
    }

    /**
     * Called from each item's checkbox listener when that item becomes checked; null means no
     * notification.
     */
    public void setPayMethodCheckListener(PayMethodCheckListener payMethodCheckListener) {
        this.payMethodCheckListener = payMethodCheckListener;
    }
}
