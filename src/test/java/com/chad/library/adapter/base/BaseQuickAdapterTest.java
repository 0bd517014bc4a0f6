package com.chad.library.adapter.base;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list adapter as the screens use it: a header, paging by load-more, an empty view. */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    private static class NameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        NameAdapter(List<String> data) {
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clicksCountFromTheFirstItemBelowTheHeaderAndPagesLoadOnceAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 4000));
        NameAdapter adapter = new NameAdapter(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.bindToRecyclerView(list);
        adapter.addHeaderView(new TextView(activity));
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> clicked.add(position));
        int[] requests = {0};
        adapter.setOnLoadMoreListener(() -> requests[0]++, list);
        layout(list);

        // header, two rows, the load-more row
        assertEquals(4, adapter.getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Arrays.asList(1), clicked);
        assertEquals("reaching the end asks for the next page once", 1, requests[0]);
        assertTrue(adapter.isLoading());

        adapter.addData(Arrays.asList("c"));
        adapter.loadMoreEnd();
        layout(list);
        assertEquals(1, requests[0]);
        TextView footer = (TextView) list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView;
        assertEquals("没有更多数据", footer.getText().toString());
    }

    @Test
    public void anEmptyListShowsOnlyTheEmptyView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 4000));
        NameAdapter adapter = new NameAdapter(null);
        adapter.bindToRecyclerView(list);
        adapter.addHeaderView(new TextView(activity));
        TextView empty = new TextView(activity);
        empty.setText("nothing yet");
        adapter.setEmptyView(empty);
        layout(list);
        assertEquals(1, adapter.getItemCount());

        adapter.setNewData(new ArrayList<>(Arrays.asList("a")));
        layout(list);
        assertEquals("header and the row", 2, adapter.getItemCount());
    }
}
