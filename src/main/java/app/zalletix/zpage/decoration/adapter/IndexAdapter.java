/*
 * Renders one page indicator as a single-item vlayout section. A full bind sets the indicator's
 * item count. setSelectedPosition stores the index and calls notifyItemChanged with it as a
 * payload. That reaches the three-argument bind, which moves only the selection instead of redoing
 * the full bind.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.view.customeview.CustomerIndicator;
import app.zalletix.zpage.decoration.Decoration;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class IndexAdapter extends DelegateAdapter.Adapter<IndexAdapter.IndexViewHolder> {

    private int indexCount;
    /**
     * Read by the payload bind, which uses the field rather than the payload value.
     */
    private int selectedPosition = 0;
    private LayoutHelper layoutHelper;

    public IndexAdapter(int indexCount, LayoutHelper layoutHelper) {
        this.indexCount = indexCount;
        this.layoutHelper = layoutHelper;
    }

    @NonNull
    @Override
    public IndexViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = Decoration.createView(viewGroup.getContext(), R.layout.view_decoration_index);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexViewHolder indexViewHolder, int i) {
        indexViewHolder.indexView.setItemCount(indexCount);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload list means a selection change. If RecyclerView merges several
        // payloads, the latest stored position still wins. An empty list asks for a full bind.
        if (!ListUtils.isEmpty(payloads)) {
            holder.indexView.setSelection(selectedPosition);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        // Position 0 is the only item, and the payload keeps this a partial update.
        notifyItemChanged(0, selectedPosition);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    class IndexViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.indexView)
        CustomerIndicator indexView;

        public IndexViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
