/*
 * Drives the classification sidebar as a two-level expandable list: top-level categories are
 * groups, and their getChildCategory entries are children. A group or child click moves the
 * selection held in selectedGroup and selectedChild, rebuilds the shared childTab list, and
 * reports the chosen category to OnClassSelectedListener so the page can load goods. getGroupView
 * and getChildView read the same selection to colour rows, so every selection change ends in
 * notifyDataSetChanged. setData resets all of this for a new tree.
 */
package app.zalletix.zpage.store.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.classifybean.StorePrimaryClassificationBean;
import app.zalletix.model.javabean.classifybean.StoreThirdClassificationBean;
import app.zalletix.zpage.decoration.Decoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页左侧：一级分类为组，二级分类为子项。选中一项后通知页面加载商品，并给出上方页签
 * （“全部”加上该二级分类的下级分类）。
 */
public class StorePrimaryClassifyAdapter extends BaseExpandableListAdapter
        implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    /**
     * Callback target for selections; the adapter fires onLoadFirstClassGoods and
     * onLoadSecondClassGoods, and skips them while no listener is set.
     */
    public interface OnClassSelectedListener {
        /** 选中一级分类 */
        void onLoadFirstClassGoods(StorePrimaryClassificationBean firstLevelList, String categoryType);

        /** 选中二级分类（没有二级时为一级分类本身）；isClickToRefresh 为 true 时页面立即加载 */
        void onLoadSecondClassGoods(String categoryType, String secondClassId, String firsCategoryCode, boolean isClickToRefresh);

        void showThirdClass(String categoryCode, String secondClassId, List<StoreThirdClassificationBean> thirdLevelList);
    }

    private final Context context;
    private List<StorePrimaryClassificationBean> data;
    private OnClassSelectedListener listener;
    /**
     * Index into data of the highlighted group, or -1 before anything is selected; selectedChild
     * is the index inside that group's children, and is -1 when the group has none.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;
    /**
     * One list object handed out by getChildTab, so callers holding it see each rebuild; it is
     * cleared and refilled in place, never replaced.
     */
    private final List<StorePrimaryClassificationBean> childTab = new ArrayList<>();

    public StorePrimaryClassifyAdapter(Context context, List<StorePrimaryClassificationBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replacing the tree drops the old selection and tabs, because their indices would point into
     * the previous list; nothing is selected until setGroupSelected is called.
     */
    public void setData(List<StorePrimaryClassificationBean> data) {
        this.data = data;
        selectedGroup = -1;
        selectedChild = -1;
        childTab.clear();
        notifyDataSetChanged();
    }

    public void setOnClassSelectedListener(OnClassSelectedListener listener) {
        this.listener = listener;
    }

    /** 上方页签对应的分类：第一个是“全部”（当前二级分类本身），其后是它的下级分类 */
    public List<StorePrimaryClassificationBean> getChildTab() {
        return childTab;
    }

    /**
     * 选中一组：没有子分类时直接以该组加载，否则选中它的第一个子分类
     */
    public void setGroupSelected(int groupPosition, boolean isClick) {
        // Out-of-range positions or missing data are ignored, so callers can pass a position
        // without checking the list first.
        if (data == null || groupPosition < 0 || groupPosition >= data.size()) {
            return;
        }
        selectedGroup = groupPosition;
        StorePrimaryClassificationBean group = data.get(groupPosition);
        if (listener != null) {
            // The first-level callback fires before the second-level one on every group selection,
            // including a programmatic re-selection of the current group.
            listener.onLoadFirstClassGoods(group, group.getCategoryType());
        }
        List<StorePrimaryClassificationBean> children = group.getChildCategory();
        // A leaf group stands in for its own second level: the tab row holds only the 全部 entry for
        // the group, and the group code is passed both as the second-level id and as the
        // first-level code.
        if (children == null || children.isEmpty()) {
            selectedChild = -1;
            buildTab(group);
            if (listener != null) {
                listener.onLoadSecondClassGoods(group.getCategoryType(), group.getCategoryCode(), group.getCategoryCode(), true);
            }
        } else {
            // With children present, the first child is selected automatically, which builds its
            // tabs and fires the second-level callback.
            selectChild(groupPosition, 0);
        }
        notifyDataSetChanged();
    }

    /**
     * Assumes both positions are valid and the group has children; it does not refresh the list,
     * so callers must call notifyDataSetChanged afterwards.
     */
    private void selectChild(int groupPosition, int childPosition) {
        StorePrimaryClassificationBean group = data.get(groupPosition);
        StorePrimaryClassificationBean child = group.getChildCategory().get(childPosition);
        selectedGroup = groupPosition;
        // selectedChild must be set before buildTab, because buildTab appends the child's
        // sub-categories only when selectedChild >= 0.
        selectedChild = childPosition;
        buildTab(child);
        if (listener != null) {
            listener.onLoadSecondClassGoods(child.getCategoryType(), child.getCategoryCode(), group.getCategoryCode(), true);
        }
    }

    /**
     * Rebuilds childTab as a synthetic 全部 entry that copies the category's code and type, followed
     * by its sub-categories. For example, a child with three sub-categories gives four tabs, while
     * a leaf group (selectedChild -1) gives one.
     */
    private void buildTab(StorePrimaryClassificationBean second) {
        childTab.clear();
        StorePrimaryClassificationBean all = new StorePrimaryClassificationBean();
        all.setName("全部");
        all.setCategoryCode(second.getCategoryCode());
        all.setCategoryType(second.getCategoryType());
        childTab.add(all);
        if (selectedChild >= 0 && second.getChildCategory() != null) {
            childTab.addAll(second.getChildCategory());
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Clicking the already-selected group does not re-fire the callbacks; returning false lets
        // ExpandableListView still expand or collapse the group.
        if (groupPosition != selectedGroup) {
            setGroupSelected(groupPosition, true);
        }
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Child clicks always re-select, even on the current child, and return true to mark the
        // click as handled.
        selectChild(groupPosition, childPosition);
        notifyDataSetChanged();
        return true;
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero, so a leaf group expands to nothing.
        List<StorePrimaryClassificationBean> children = data.get(groupPosition).getChildCategory();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getChildCategory().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView textView = textView(convertView, Decoration.getDistance(R.dimen.dp_50), 14);
        textView.setText(data.get(groupPosition).getName());
        boolean selected = groupPosition == selectedGroup;
        // The selected group is drawn with main-colour text on white; other groups use dark text
        // on the background colour.
        textView.setTextColor(context.getResources().getColor(selected ? R.color.main_color : R.color.black_333333));
        textView.setBackgroundColor(context.getResources().getColor(selected ? R.color.white : R.color.background_color));
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView textView = textView(convertView, Decoration.getDistance(R.dimen.dp_35), 12);
        textView.setText(data.get(groupPosition).getChildCategory().get(childPosition).getName());
        // A child is highlighted only when both its group and its index match, so the same index
        // in another group stays plain.
        boolean selected = groupPosition == selectedGroup && childPosition == selectedChild;
        textView.setTextColor(context.getResources().getColor(selected ? R.color.main_color : R.color.color_666666));
        textView.setBackgroundColor(context.getResources().getColor(R.color.white));
        return textView;
    }

    private TextView textView(View convertView, int height, int textSize) {
        // Reuses convertView when it is already a TextView, otherwise creates one; layout params,
        // gravity and size are reset every time so a recycled view gets this row's height, and
        // textSize is read in sp, as TextView.setTextSize(float) treats it.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(textSize);
        return textView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
