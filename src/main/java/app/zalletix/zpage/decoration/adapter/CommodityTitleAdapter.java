/*
 * Supplies a single-row title header to a delegate adapter, using the layout helper passed in by
 * the caller. When an image URL is present, the row shows that image, and a tap on its "more" text
 * forwards the stored id value and decoration module to DecorationClickProxy.jumpMore.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class CommodityTitleAdapter extends DelegateAdapter.Adapter<CommodityTitleAdapter.TitleViewHolder> {

    private LayoutHelper layoutHelper;
    private String imageUrl;
    private int type;
    private String idValue;
    /**
     * Set after construction through setDecorationModule. The click handler reads the field only
     * when tapped, so it always uses the latest value.
     */
    private DecorationEntity.DecorationModule decorationModule;


    public CommodityTitleAdapter(LayoutHelper layoutHelper, String imageUrl, int type, String idValue) {
        this.layoutHelper = layoutHelper;
        this.imageUrl = imageUrl;
        this.type = type;
        this.idValue = idValue;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the caller's helper unchanged, so the caller decides how this row is laid out.
        return layoutHelper;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleViewHolder(Decoration.createView(parent.getContext(), R.layout.view_commodity_title));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        // The parent layout manager expects its own LayoutParams type, so the params are replaced
        // on every bind with full width and wrapped height.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With an empty or null URL, no image is loaded and the "more" text gets no click handler.
        if (!TextUtils.isEmpty(imageUrl)) {
            Decoration.dealPic(holder.itemView.getContext(), imageUrl, holder.titleImage, 0, 0, null,null);
            holder.titleMore.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpMore(v.getContext(), idValue, decorationModule));
        }
    }

    @Override
    public int getItemCount() {
        // The header always has exactly one row.
        return 1;
    }


    /**
     * Inner, non-static class; its fields stay package-visible so the view binding can assign them
     * directly.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleImage)
        ImageView titleImage;
        @BindView(R.id.titleParent)
        ConstraintLayout titleParent;
        @BindView(R.id.titleMore)
        TextView titleMore;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
