/*
 * Renders a group-buy tag by inflating layout_group_tag. The group container gets one background,
 * and the two labels and the divider line share one colour. Both values come from XML attributes
 * at construction.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

/**
 * 拼团标签view
 */

public class GroupTagView extends LinearLayout {
    private TextView tv_ping, tv_groupBuyPeopleNum;
    private LinearLayout ll_group;
    private View line;

    public GroupTagView(Context context) {
        super(context);
        initView(context, null);
    }


    public GroupTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GroupTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private int color, background;
    private int defaultColor;
    private int defaultBackground;

    private void initView(Context context, AttributeSet attrs) {
        //赋值默认属性
        defaultColor = Color.parseColor("#f23d3d");
        defaultBackground = R.drawable.bg_rd_f2_ff_2p_new;

//        拿到拼团标签属性
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.GroupTagView);
        // Index 0 is the colour (default #f23d3d), and index 1 is the container's background
        // drawable.
        color = t.getColor(0, defaultColor);
        background = t.getResourceId(1, defaultBackground);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_group_tag, this);
        ll_group = view.findViewById(R.id.ll_group);
        tv_ping = view.findViewById(R.id.tv_ping);
        tv_groupBuyPeopleNum = view.findViewById(R.id.tv_groupBuyPeopleNum);
        line = view.findViewById(R.id.line);

        ll_group.setBackgroundResource(background);
        // The same colour is used for both text views and as the divider line's background. No
        // method changes it after construction.
        tv_ping.setTextColor(color);
        tv_groupBuyPeopleNum.setTextColor(color);
        line.setBackgroundColor(color);
    }
}
