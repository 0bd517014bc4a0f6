/*
 * Grid adapter for the search filter dialog. The item list is owned here and is replaced or
 * extended through setData and addData. A single checked position drives how getView colors each
 * cell, and every change calls notifyDataSetChanged so the grid redraws.
 */
package app.zalletix.zpage.search.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import app.zalletix.R;
import app.zalletix.model.javabean.FilterBean;
import app.zalletix.zpage.decoration.Decoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果筛选弹框里的选项格子：单选，选中的高亮
 */
public class ConstellationAdapter extends BaseAdapter {

    private final Context context;
    private final List<FilterBean.ListBean> dataList = new ArrayList<>();
    /**
     * -1 means no cell is checked; any value outside 0 to count-1 likewise highlights nothing.
     */
    private int checkItem = -1;

    public ConstellationAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FilterBean.ListBean> list) {
        dataList.clear();
        // A null list leaves the adapter empty. checkItem is not reset, so the same position stays
        // highlighted against the new items until reset or setCheckItem is called.
        if (list != null) dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<FilterBean.ListBean> list) {
        if (list != null) dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it are not followed by notifyDataSetChanged.
     */
    public List<FilterBean.ListBean> getDataList() {
        return dataList;
    }

    public void setCheckItem(int position) {
        checkItem = position;
        notifyDataSetChanged();
    }

    /** 取消选中 */
    public void reset() {
        checkItem = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a CheckedTextView; otherwise a new cell is
        // created.
        CheckedTextView item = convertView instanceof CheckedTextView ? (CheckedTextView) convertView : new CheckedTextView(context);
        item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Decoration.getDistance(R.dimen.dp_30)));
        item.setGravity(Gravity.CENTER);
        item.setText(dataList.get(position).getName());
        boolean checked = position == checkItem;
        // Text color and background are set for both states, so a recycled cell never keeps the
        // highlight of its previous position.
        item.setChecked(checked);
        item.setTextColor(context.getResources().getColor(checked ? R.color.main_color : R.color.black_333333));
        item.setBackgroundColor(context.getResources().getColor(checked ? R.color.pink_ff : R.color.background_color));
        return item;
    }
}
