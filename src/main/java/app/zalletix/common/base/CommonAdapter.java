/*
 * RecyclerView adapter with one row layout. Each holder inflates layoutId, and binding passes the
 * holder and position to the subclass's convert, which fetches its item through getData.
 */
package app.zalletix.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with one row layout: the subclass fills row `position` in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected final Context mContext;
    private final int layoutId;
    private List<T> datas;

    public CommonAdapter(int layoutId, List<T> datas, Context context) {
        this.layoutId = layoutId;
        // null becomes an empty list, so getItemCount never fails. A non-null list is stored as
        // given, so outside changes to it appear after a notify.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public T getData(int position) {
        return datas.get(position);
    }

    /** Shows these rows instead of the ones before. */
    public void setDataList(List<T> list) {
        // null clears the rows; every row is redrawn because the whole data set is reported as
        // changed.
        datas = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    protected abstract void convert(BaseViewHolder holder, int position);
}
