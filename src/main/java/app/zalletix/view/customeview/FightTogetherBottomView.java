/*
 * Bottom bar with two equal-width tabs that marks one tab selected and opens that tab's screen
 * when the user switches to it. init adds the tabs and calls create, which selects the first tab
 * and attaches click listeners. select keeps lastPosition so picking the current tab again does
 * nothing, and a lastPosition of -1 makes a selection change only the look without opening a
 * screen. Each ItemTab turns its status into the selected state of its image and text.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.zpage.commodity.SpecialCommodityActivity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.order.group.activity.GroupOrderListActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团底部导航栏，点击切换选中状态并跳转对应页面
 */
public class FightTogetherBottomView extends LinearLayout {
    private List<ItemTab> itemTabs;

    private int currentPosition = 0;
    /**
     * -1 means no tab has been selected since the last reset, so the next selection does not
     * navigate.
     */
    private int lastPosition = -1;

    public FightTogetherBottomView(Context context) {
        super(context);
        init();
    }

    public FightTogetherBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FightTogetherBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        addItem(R.drawable.tab_home_selector,"拼团首页", SpecialCommodityActivity.class)
                .addItem(R.drawable.tab_mine_selector, "我的拼团", GroupOrderListActivity.class)
                .create();
    }

    /**
     * Empties the bar and resets positions; tabs added afterwards need another create call to get
     * click listeners.
     */
    public void clear() {
        if(itemTabs != null) itemTabs.clear();
        removeAllViews();
        currentPosition = 0;
        lastPosition = -1;
    }

    public FightTogetherBottomView addItem(int imgResId, String content, Class jumpClass) {
        if (itemTabs == null) {
            itemTabs = new ArrayList<>();
        }
        ItemTab itemTab = new ItemTab(getContext(), imgResId, content, jumpClass);
        itemTabs.add(itemTab);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 on every tab splits the width equally among them.
        lp.weight = 1.0f;
        addView(itemTab, lp);
        return this;
    }

    public void create() {
        currentPosition = 0;
        // lastPosition is still -1 here, so the first tab is selected without opening a screen.
        select(currentPosition);

        if (itemTabs != null) {
            for (int i = 0; i < itemTabs.size(); i++) {
                final int finalI = i;
                // Listeners go only to the tabs present at this call.
                itemTabs.get(i).setOnClickListener(v -> {
                    currentPosition = finalI;
                    select(currentPosition);
                });
            }
        }
    }

    public void defaultSelect(int position){
        // Resetting lastPosition makes this select the tab quietly, with no jump, even when
        // another tab was selected.
        lastPosition = -1;
        currentPosition = position;
        select(position);
    }

    public void select(int currentPosition) {
        // After create, lastPosition is 0; tapping tab 1 selects it, opens its screen and sets
        // lastPosition to 1, and tapping tab 1 again does nothing. A position with no tab leaves
        // every tab unselected and lastPosition unchanged.
        if(lastPosition != currentPosition){
            for (int i = 0; i < itemTabs.size(); i++) {
                ItemTab itemTab = itemTabs.get(i);
                if (i == currentPosition) {
                    itemTab.setStatus(ItemTab.STATUS_SELECT);
                    if(lastPosition != -1 && itemTab.getJumpClass() != null){
                        jump(itemTab.getJumpClass());
                    }
                    lastPosition = currentPosition;
                } else {
                    itemTab.setStatus(ItemTab.STATUS_DEFAUTE);
                }
            }
        }
    }

    private void jump(Class jumpClass){
        if(jumpClass != null){
            // The special commodity screen is matched by simple class name and opened through
            // DecorationClickProxy instead of a plain Intent.
            if(jumpClass.getSimpleName().equals("SpecialCommodityActivity")){
                DecorationClickProxy.getInstance().jumpSpecialCommodity(getContext(), 2, "", true);
            } else {
                Intent intent = new Intent();
                intent.setClass(getContext(), jumpClass);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * One tab that inflates item_bottom_tab into itself, binds its image and text, and keeps the
     * screen class to open.
     */
    public static class ItemTab extends LinearLayout {
        public static final int STATUS_DEFAUTE = 0;
        public static final int STATUS_SELECT = 1;
        private Class jumpClass;

        public ItemTab(Context context, int imgResId, String content, Class jumpClass) {
            super(context);
            View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_tab, this);
            ButterKnife.bind(this, view);

            this.jumpClass = jumpClass;

            if(itemImg != null) {
                itemImg.setImageResource(imgResId);
            }
            if (itemContent != null) {
                itemContent.setText(content);
            }
        }

        public Class getJumpClass() {
            return jumpClass;
        }

        @BindView(R.id.itemImg)
        ImageView itemImg;
        @BindView(R.id.itemContent)
        TextView itemContent;

        /**
         * Status values other than the two constants are ignored.
         */
        public void setStatus(int status) {
            switch (status) {
                case STATUS_DEFAUTE:
                    selected(false);
                    break;
                case STATUS_SELECT:
                    selected(true);
                    break;

                default:break;
            }
        }

        /**
         * Sets the selected state on both views, so any state-list resources on them follow the
         * selection.
         */
        private void selected(boolean isSelected) {
            if (itemImg != null) {
                itemImg.setSelected(isSelected);
            }
            if (itemContent != null) {
                itemContent.setSelected(isSelected);
            }
        }
    }
}
