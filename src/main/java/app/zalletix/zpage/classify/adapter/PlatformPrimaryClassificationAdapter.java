/*
 * Feeds a list of first-level categories, one TextView per entry showing its name; the row at
 * currentItem gets main_color text on white, and every other row black_333333 text on
 * background_color.
 */
package app.zalletix.zpage.classify.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.classifybean.PlatformPrimaryClassificationBean;
import app.zalletix.zpage.decoration.Decoration;

import java.util.List;

/**
 * 平台分类左侧的一级分类，当前项高亮
 */
public class PlatformPrimaryClassificationAdapter extends BaseAdapter {

    private final List<PlatformPrimaryClassificationBean> list;
    private final Context context;
    /**
     * Starts at 0, so the first row is highlighted until setCurrentItem says otherwise.
     */
    private int currentItem;

    public PlatformPrimaryClassificationAdapter(List<PlatformPrimaryClassificationBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Only stores the index; rows change color when getView runs again, for example after
     * notifyDataSetChanged.
     */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused, so every property below is set on each call to overwrite
        // the previous row's height, text and colors.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Decoration.getDistance(R.dimen.dp_50)));
        textView.setGravity(Gravity.CENTER);
        textView.setText(list.get(position).getName());
        boolean current = position == currentItem;
        textView.setTextColor(context.getResources().getColor(current ? R.color.main_color : R.color.black_333333));
        textView.setBackgroundColor(context.getResources().getColor(current ? R.color.white : R.color.background_color));
        return textView;
    }
}
