/*
 * Shows a single full-width divider row in a vlayout page. Its height is fixed at construction
 * through Decoration.dealParamsHeight, and its background color is changeable with setBg(). The
 * count is fixed at one, and each bind gives the row fresh layout parameters copied from the
 * stored ones.
 */
package app.zalletix.zpage.decoration.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

public class DecorationDivideAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Template for every bind: width -1, which is match-parent, and the height converted once in
     * the constructor.
     */
    private RecyclerView.LayoutParams layoutParams;
    /**
     * White until setBg() is called. setBg() rebinds, so the new color shows at once.
     */
    private int bg=Color.WHITE;

    private List<DecorationEntity.DecorationDetail> list;

    public DecorationDivideAdapter(int height){
        layoutParams = new RecyclerView.LayoutParams(-1,Decoration.dealParamsHeight(height));
    }

    public DecorationDivideAdapter(int height,List<DecorationEntity.DecorationDetail> list){
        this.list=list;
        layoutParams = new RecyclerView.LayoutParams(-1,Decoration.dealParamsHeight(height));
    }

    public void setBg(int bg){
        this.bg=bg;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = Decoration.createView(parent.getContext(), R.layout.view_decoration_divide);
        return new DivideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each bind builds a new VirtualLayoutManager parameter object from the template, so the
        // template itself is never attached to a view.
        VirtualLayoutManager.LayoutParams layoutParams2 = new VirtualLayoutManager.LayoutParams(layoutParams);
        holder.itemView.setLayoutParams(layoutParams2);
        // Only the divider holder has a container to color, so other holder types just get the
        // layout parameters.
        if (holder instanceof DecorationDivideAdapter.DivideViewHolder){
            ((DivideViewHolder)holder).divideParent.setBackgroundColor(bg);
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row.
        return 1;
    }

    class DivideViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.divideParent)
        ConstraintLayout divideParent;

        public DivideViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
