/*
 * A filter popup that shows category options from a FilterBean in a grid. When there are more than
 * eight options, an expand toggle appends the rest and collapses back to eight. Tapping an item
 * records its code and name. Reset clears them. Confirm sends an analytics event when a name is
 * set and passes the code to the listener. Confirming does not close the popup; it closes only
 * through view_dismiss or the PopupWindow's own dismissal.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.FilterBean;
import app.zalletix.zpage.search.adapter.ConstellationAdapter;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterPop extends PopupWindow {
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.iv_extends)
    ImageView ivExtends;
    /**
     * Holds the full option list. The adapter may show only its first eight items.
     */
    private List<FilterBean.ListBean> filterList = new ArrayList<>();
    /**
     * Reused on each collapse as the eight-item list handed to the adapter.
     */
    List<FilterBean.ListBean> shortList = new ArrayList<>();
    private boolean isExtense = false;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_filtrate)
    TextView tvFiltrate;
    @BindView(R.id.view_dismiss)
    View view_dismiss;
    @BindView(R.id.tv_name1)
    TextView tv_name1;

    private Activity mContext;
    private View mContentView;
    private ConstellationAdapter constellationAdapter;

    private OnPopFiltrateListener mListener;
    private FilterBean mFilterBean;
    /**
     * Starts as an empty string. Reset sets it to null, so the listener can receive either value
     * when nothing is picked.
     */
    private String code = "";
    private String selectName ="";

    public FilterPop(Activity context, FilterBean filterBean) {
        super(context);
        mContext = context;
        mContentView = View.inflate(context, R.layout.pop_filter, null);
        ButterKnife.bind(this, mContentView);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background lets a focusable PopupWindow close on touches outside it on older
        // platform versions.
        setBackgroundDrawable(new BitmapDrawable());

        constellationAdapter = new ConstellationAdapter(mContext);
        gridView.setAdapter(constellationAdapter);

        // With a null or empty bean, the constructor stops here. The toggle, grid and dismiss-view
        // listeners are never set, but the ButterKnife reset and confirm handlers still work.
        if (filterBean == null || filterBean.getList().size() == 0) return;
        mFilterBean = filterBean;
        filterList.clear();
        filterList.addAll(filterBean.getList());
        if (mFilterBean != null) tv_name1.setText(mFilterBean.getName());
        // Eight or fewer items need no toggle. With more, the adapter starts with the first eight
        // and the toggle appends the rest.
        if (filterList.size() <= 8) ivExtends.setVisibility(View.GONE);
        // The sub-list is copied, so later adapter edits do not write through to filterList. With
        // 11 items, the grid shows items 0 to 7 and expanding appends 8 to 10.
        constellationAdapter.setData(filterList.size() > 8 ? new ArrayList<>(filterList.subList(0, 8)) : filterList);

        ivExtends.setOnClickListener(v -> {
            if (!isExtense) {
                List<FilterBean.ListBean> lastList = new ArrayList<>();
                for (int i = 8; i < filterList.size(); i++) {
                    lastList.add(filterList.get(i));
                }
                constellationAdapter.addData(lastList);
                isExtense = true;
            } else {
                // Collapsing rebuilds the first eight. The toggle is visible only when there are
                // more than eight, so indexes 0 to 7 exist.
                shortList.clear();
                for (int i = 0; i < 8; i++) {
                    shortList.add(filterList.get(i));
                }
                constellationAdapter.setData(shortList);
                isExtense = false;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> {
          constellationAdapter.setCheckItem(position);
            // position indexes the adapter's current list, not filterList. After a collapse, only
            // the first eight can be picked.
            List<FilterBean.ListBean> dataList = constellationAdapter.getDataList();
            code = dataList.get(position).getCode();
            selectName = dataList.get(position).getName();


        });

        view_dismiss.setOnClickListener(v -> {
            dismiss();
        });
    }

    @OnClick({R.id.tv_reset, R.id.tv_filtrate})
    public void onClick(View view) {
        switch (view.getId()) {
          case R.id.tv_reset:
            code = null;
            selectName = null;
            constellationAdapter.reset();
            break;
          case R.id.tv_filtrate:
            // The analytics event is skipped when no name is selected, including after reset.
            if(mContext != null && !TextUtils.isEmpty(selectName)){
                HashMap<String,Object> map = MapFactory.ofObjectMap();
                map.put("分类名称",selectName);
                ZhugeSDK.getInstance().track(mContext,"searchResult_cat_confirm_click",map);
            }
            // The code is passed even when none was picked, so it may be empty or null.
            if (mListener != null) mListener.onPopFiltrate(code);
            break;
        }
    }

    public void setOnPopFilterListener(OnPopFiltrateListener listener) {
        mListener = listener;
    }

    public interface OnPopFiltrateListener {
        void onPopFiltrate(String code);
    }
}
