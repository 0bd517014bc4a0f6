package app.zalletix.zpage.me;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.zalletix.model.javabean.ContentBean;
import app.zalletix.view.controls.RatingBar;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Review helpers: the tags under each rating row (picked by tapping), and joining texts and
 * photo paths into the comma separated strings the server takes.
 */
public class PublishHelp {

    private static final PublishHelp INSTANCE = new PublishHelp();

    public static PublishHelp getInstance() {
        return INSTANCE;
    }

    /** "a,b,c" of the list; "" for none. */
    public String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                if (s == null || s.isEmpty()) continue;
                if (sb.length() > 0) sb.append(',');
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /** Adds the tags picked on a rated row. */
    public void dealCommit(List<String> out, RatingBar ratingBar, List<ContentBean> tags) {
        if (tags == null || ratingBar.getStart() <= 0) return;
        for (ContentBean tag : tags) {
            if (tag.isSelect()) out.add(tag.getContent());
        }
    }

    /** Shows the tags of two rating rows; a tap picks or drops a tag. */
    public void dealPick(Activity activity, RatingBar r1, TagFlowLayout f1, List<ContentBean> l1,
                         RatingBar r2, TagFlowLayout f2, List<ContentBean> l2) {
        pick(activity, f1, l1);
        pick(activity, f2, l2);
    }

    /** Shows the tags of three rating rows; a tap picks or drops a tag. */
    public void dealPick(Activity activity, RatingBar r1, TagFlowLayout f1, List<ContentBean> l1,
                         RatingBar r2, TagFlowLayout f2, List<ContentBean> l2,
                         RatingBar r3, TagFlowLayout f3, List<ContentBean> l3) {
        dealPick(activity, r1, f1, l1, r2, f2, l2);
        pick(activity, f3, l3);
    }

    /** Shows tags read back from a review. */
    public void dealPick(Activity activity, TagFlowLayout flow, List<String> tags) {
        flow.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return tag(activity, s, true);
            }
        });
    }

    private void pick(Activity activity, TagFlowLayout flow, List<ContentBean> tags) {
        if (flow == null || tags == null) return;
        flow.setAdapter(new TagAdapter<ContentBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, ContentBean bean) {
                return tag(activity, bean.getContent(), bean.isSelect());
            }
        });
        flow.setOnTagClickListener((view, position, parent) -> {
            ContentBean bean = tags.get(position);
            bean.setSelect(!bean.isSelect());
            style((TextView) view, bean.isSelect());
            return true;
        });
    }

    private static TextView tag(Activity activity, String text, boolean selected) {
        TextView tv = new TextView(activity);
        int pad = (int) (6 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setText(text);
        style(tv, selected);
        return tv;
    }

    private static void style(TextView tv, boolean selected) {
        tv.setTextColor(selected ? Color.WHITE : Color.parseColor("#666666"));
        tv.setBackgroundColor(selected ? Color.parseColor("#FF5400") : Color.parseColor("#F2F2F2"));
    }
}
