/*
 * Backs a list of input suggestions, showing at most three of the strings passed to updateData. In
 * each row, the keyword's characters are shown in colour. updateData stores the keyword and a
 * clipped copy of the data, then refreshes the list. getView reuses row views through a ViewHolder
 * and calls fillItemContent for each row. Because mMatchExactly is false, highlighting takes the
 * per-character path: each keyword character colours its first occurrence in the row text.
 */
package cn.lorrolor.inputguide;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorrolor.network.utils.NLogger.NLogger;

import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.List;

public class InputGuideAdapter extends BaseAdapter {
    /**
     * 显示的数据的最大条目数
     */
    private final int mMaxItemCount = 3;
    /**
     * 是否需要高亮
     */
    private final boolean mNeedSpan = true;
    /**
     * 是否需要完全匹配
     */
    private final boolean mMatchExactly = false;
    /**
     * 需要匹配的关键字
     */
    private String mLastKeyword;
    /**
     * 匹配字符的高亮颜色
     */
    private final int mSpanColor = InputGuideContract.InputGuidePresenter.SPAN_COLOR;
    /**
     * 用于显示的数据源
     */
    private final List<String> mData = new ArrayList<>();

    /**
     * Update the data of this adapter.
     *
     * @param keyword the keyword to highlight
     * @param data    your data
     */
    public void updateData(String keyword, List<String> data) {
        // The keyword is stored before the refresh because getView reads it when each row is
        // redrawn.
        this.mLastKeyword = keyword;
        this.mData.clear();
        // The clipped list may be a subList view of the caller's list, but addAll copies its
        // elements into mData, so later changes to the caller's list do not reach this adapter.
        this.mData.addAll(clipListByMaxItemCount(data));

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across updateData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when there is no recycled view; a recycled view already
        // carries its holder in the tag set below.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(),
                    R.layout.nt_item_input_guide, null);

            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.tv_input_guide);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //Change data to UI.
        String content = getItem(position);
        fillItemContent(holder.tv, content);

        return convertView;
    }

    /**
     * 根据最大显示条目数 {@link #mMaxItemCount} 修剪列表
     *
     * @param list 要修剪的列表
     * @return 返回修剪完的列表
     */
    private List<String> clipListByMaxItemCount(List<String> list) {
        if (list != null) {
            // For example, a list of five suggestions becomes a view of its first three.
            if (list.size() > mMaxItemCount) {
                list = list.subList(0, mMaxItemCount);
            }
        } else {
            //防止NPE.
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * 填充 item 控件的内容, 根据{@link #mNeedSpan} 来决定是否需要匹配高亮.
     *
     * @param tv        需要填充内容的控件
     * @param fillItem  需要填充的内容
     */
    private void fillItemContent(TextView tv, String fillItem) {
        if (tv != null) {
            if (checkNeedSpan(fillItem)) {
                if (matchExactly()) {
                    tv.setText(setSpanExactly(fillItem));
                } else {
                    tv.setText(setSpanInexactly(fillItem));
                }
            } else {
                tv.setText(fillItem);
            }
        }
    }

    private boolean checkNeedSpan(String targetItem) {
        // Highlighting needs a non-empty item and a non-empty keyword, which also ensures
        // setSpanInexactly loops at least once and returns a non-null string.
        return mNeedSpan && !TextUtils.isEmpty(targetItem)
                && !TextUtils.isEmpty(mLastKeyword);
    }

    private boolean matchExactly() {
        return mMatchExactly;
    }

    /**
     * Spanning item exactly like the keyword.
     *
     * @param target item need span to change color.
     * @return spanned string.
     */
    private SpannableString setSpanExactly(String target) {
        return setSpan(mLastKeyword, target, null);
    }

    /**
     * Spanning by per character of keyword.
     *
     * @param target item need span to change color.
     * @return spanned string.
     */
    private SpannableString setSpanInexactly(String target) {
        SpannableString spanString = null;
        // Each pass adds spans to the same SpannableString. For keyword "在不" and item "在不在?", '在'
        // colours index 0 and '不' colours index 1.
        for (int i = 0; i < mLastKeyword.length(); i++) {
            //Get the char to match.
            String template = mLastKeyword.substring(i, i + 1);

            spanString = setSpan(template, target, spanString);
        }

        return spanString;
    }

    private SpannableString setSpan(String template,
                                    String target, SpannableString spanString) {
        //If spanString == null, initialize it.
        if (spanString == null) {
            // The first call creates the span holder from the target text, and later calls reuse
            // it so that their spans accumulate.
            spanString = new SpannableString(target);
        }

        boolean contains = target.contains(template);
        NLogger.t("输入引导").e("target=" + target
                + ", template=" + template
                + ", contains = " + contains);

        if (contains) {
            // indexOf returns only the first match, so later repeats of the template in the target
            // stay uncoloured.
            int start = target.indexOf(template);
            int end = start + template.length();

            NLogger.t("输入引导")
                    .e("start=" + start + ", end=" + end);

            ForegroundColorSpan span =
                    new ForegroundColorSpan(mSpanColor);
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the span takes the
            // colour and text inserted at its end does not.
            spanString.setSpan(span, start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spanString;
    }

    static class ViewHolder {
        TextView tv;
    }
}
