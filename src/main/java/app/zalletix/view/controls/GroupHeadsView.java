/*
 * Displays the avatars of group-buy members in one of two containers from layout_group_photo.
 * setData uses a horizontal RecyclerView for fewer than five entries and the FlowLayout for five
 * or more, and it hides the other container.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupHeadsView extends LinearLayout {
    private FlowLayout layout_flow;
    //头像路径
    private List<String> allUrls = new ArrayList<>();
    private RecyclerView rc_head;

    public GroupHeadsView(Context context) {
        super(context);
        initView(context, null);
    }


    public GroupHeadsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GroupHeadsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_group_photo, this);
        layout_flow = view.findViewById(R.id.layout_flow);
        layout_flow.setSpWidth(40);
        rc_head = view.findViewById(R.id.rc_head);

    }

    /**
     * 设置开团成员的头像 当人数 小于5个的时候是正常显示  5个及以上是flowView显示
     */
    public void setData(List<String> allUrls) {
        this.allUrls = allUrls;
        // For null or empty input, the method returns after storing the value, and both containers
        // keep their visibility and contents.
        if (allUrls == null || allUrls.size() == 0)
            return;
        if (allUrls.size() < 5) {
            layout_flow.setVisibility(GONE);
            rc_head.setVisibility(VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_head.setLayoutManager(linearLayoutManager);
            // Each row uses item_order_group_small_list_10dp, and the list is handed to the
            // adapter as it is.
            rc_head.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_order_group_small_list_10dp, allUrls) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    ImageView iv_head = helper.getView(R.id.iv_head);
                    TextView tv_leader = helper.getView(R.id.tv_leader);
                    // Only the first position shows the leader tag.
                    if (helper.getLayoutPosition() == 0) //显示为团长
                        tv_leader.setVisibility(VISIBLE);
                    else tv_leader.setVisibility(GONE);

                    // Every avatar gets the fixed img_coupon drawable; the URL string is not
                    // loaded here.
                    iv_head.setImageResource(R.drawable.img_coupon);
                }
            });

        } else {
            // Five or more entries go to the flow layout; for example, 7 URLs hide the
            // RecyclerView and pass all 7 to setUrls.
            layout_flow.setVisibility(VISIBLE);
            rc_head.setVisibility(GONE);
            layout_flow.setFlag(true);
            layout_flow.setUrls(allUrls);
        }

    }
}
