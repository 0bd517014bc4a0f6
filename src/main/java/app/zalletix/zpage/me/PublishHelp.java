/*
 * A single shared instance offers stateless helpers. Pickable phrases are shown as tags in a
 * TagFlowLayout whose taps flip each ContentBean's selected flag in place, dealCommit later
 * gathers the selected phrases of rated rows into a list, and listToString joins that list for the
 * server. The selection lives in the caller's ContentBean lists, so the same lists must go to
 * dealPick and then to dealCommit.
 */
package app.zalletix.zpage.me;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import app.zalletix.R;
import app.zalletix.model.javabean.ContentBean;
import app.zalletix.view.controls.RatingBar;

/**
 * Helpers of the review pages: the ready-made phrases under each rating row (picked by tapping),
 * the phrases of a published review, and the comma-joined strings the server takes.
 */
public class PublishHelp {
    /**
     * Created eagerly and holding no fields, so sharing it between screens carries no state from
     * one to another.
     */
    private static final PublishHelp INSTANCE = new PublishHelp();

    public static PublishHelp getInstance() {
        return INSTANCE;
    }

    /** Joins the strings with commas ("a,b"); an empty or missing list gives "". */
    public String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                // Null and empty entries are skipped without leaving an empty slot: ["a", "", "b"]
                // gives "a,b".
                if (s == null || s.isEmpty()) continue;
                // A comma goes only before the second and later kept items, so there is no leading
                // or trailing comma.
                if (sb.length() > 0) sb.append(',');
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /** Adds the phrases picked under a rated row (a row left at no stars adds nothing). */
    public void dealCommit(List<String> out, RatingBar ratingBar, List<ContentBean> contents) {
        // A row whose getStart() is zero or less adds nothing, even if some of its phrases are
        // selected; a null row or list is ignored the same way.
        if (contents == null || ratingBar == null || ratingBar.getStart() <= 0) return;
        for (ContentBean c : contents) {
            // out must not be null; phrases are added in list order, with no duplicate filtering.
            if (c.isSelect()) out.add(c.getContent());
        }
    }

    /** Shows the phrases of a published review, read only. */
    public void dealPick(Context context, TagFlowLayout flowLayout, List<String> phrases) {
        // Every phrase is drawn selected and no tap listener is set, so these tags never toggle.
        flowLayout.setAdapter(new TagAdapter<String>(phrases) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return tag(context, s, true);
            }
        });
    }

    /** Shows the pickable phrases under two rating rows. */
    public void dealPick(Context context, RatingBar r1, TagFlowLayout f1, List<ContentBean> c1,
                         RatingBar r2, TagFlowLayout f2, List<ContentBean> c2) {
        pickable(context, f1, c1);
        pickable(context, f2, c2);
    }

    /** Shows the pickable phrases under three rating rows. */
    public void dealPick(Context context, RatingBar r1, TagFlowLayout f1, List<ContentBean> c1,
                         RatingBar r2, TagFlowLayout f2, List<ContentBean> c2,
                         RatingBar r3, TagFlowLayout f3, List<ContentBean> c3) {
        // The three-row form reuses the two-row form for its first two rows.
        dealPick(context, r1, f1, c1, r2, f2, c2);
        pickable(context, f3, c3);
    }

    private void pickable(Context context, TagFlowLayout flowLayout, List<ContentBean> contents) {
        // A missing layout or list leaves that row blank instead of throwing, so a screen can pass
        // null for a row it lacks.
        if (flowLayout == null || contents == null) return;
        TagAdapter<ContentBean> adapter = new TagAdapter<ContentBean>(contents) {
            @Override
            public View getView(FlowLayout parent, int position, ContentBean bean) {
                return tag(context, bean.getContent(), bean.isSelect());
            }
        };
        // A tap flips the bean's flag in the caller's list, then notifyDataChanged redraws so
        // getView recolours the tag from isSelect(); returning true marks the tap handled.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            ContentBean bean = contents.get(position);
            bean.setSelect(!bean.isSelect());
            adapter.notifyDataChanged();
            return true;
        });
        // The listener and the adapter share the same contents list, so a tap's position indexes
        // the bean that was drawn there.
        flowLayout.setAdapter(adapter);
    }

    private TextView tag(Context context, String text, boolean selected) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // 8 dp horizontal and 4 dp vertical padding from density, truncated by the cast; density 3
        // gives 24 and 12 px.
        int pad = (int) (context.getResources().getDisplayMetrics().density * 8);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        // Selection decides both text colour and background, so a redraw after a tap is enough to
        // show the new state.
        tv.setTextColor(selected ? context.getResources().getColor(R.color.main_color) : Color.parseColor("#666666"));
        tv.setBackgroundResource(selected ? R.drawable.bg_rd_f23_d3d_22p : R.drawable.bg_rd_f2_f2_2p_v);
        return tv;
    }
}
