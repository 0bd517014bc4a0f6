/*
 * Shows decoration entries as icon-and-name navigation cells inside a vlayout DelegateAdapter
 * section laid out by the helper passed in. Each entry's value is JSON that onBindViewHolder
 * parses into a DecorationNavigationEntity to get the icon URL and the name. A tap hands the raw
 * entry, the module and the position to DecorationClickProxy. The Gson instance and the
 * placeholder drawable are created on the first bind and then reused. setList and setHeight change
 * state without notifying, so the caller must refresh the adapter before either change shows.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationNavigationEntity;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;

import java.util.List;

public class DecorationNavigationAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<DecorationEntity.DecorationDetail> list;

    private LayoutHelper layoutHelper;
    private PlaceholderDrawable placeholderDrawable;
    private Gson gson;
    /**
     * Side length in pixels of the square icon. The constructor seeds it from its third argument
     * and setHeight replaces it.
     */
    private int height;

    /**
     * The click listener reads this field when tapped rather than at bind time, so setting it
     * affects every later tap without a rebind.
     */
    private DecorationEntity.DecorationModule decorationModule;

    public DecorationNavigationAdapter(List<DecorationEntity.DecorationDetail> list, LayoutHelper layoutHelper, int columnSize) {
        this.list = list;
        this.layoutHelper = layoutHelper;
        this.height = columnSize;
    }

    /**
     * 设置内容图片高度
     *
     * @param height
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setList(List<DecorationEntity.DecorationDetail> list) {
        this.list = list;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NavigationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_decoration_navigation, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Created once and kept for the adapter's lifetime, so repeated binds don't build a new
        // parser.
        if (gson == null) {
            gson = new Gson();
        }
        if (placeholderDrawable == null) {
            placeholderDrawable = Decoration.createPlaceholderDrawable(viewHolder.itemView.getContext());
        }

        // With a null list the item count is 0, so this guard matters only if the list is cleared
        // without a refresh.
        if (this.list != null && viewHolder instanceof NavigationViewHolder) {
            final ImageView picImage = ((NavigationViewHolder) viewHolder).navigationImage;

            // Both sides use height, so for example 120 gives a 120x120 icon, and the image is
            // loaded at the same size below.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(height, height);
            picImage.setLayoutParams(lp);

            // Gson returns null for a null value, and the check below then leaves the image and
            // name untouched.
            DecorationNavigationEntity entity = gson.fromJson(this.list.get(i).getValue(), DecorationNavigationEntity.class);

            if (entity != null) {
                Decoration.dealPic(viewHolder.itemView.getContext(), entity.getIconUrl(), picImage, height, height, null, placeholderDrawable);
                ((NavigationViewHolder) viewHolder).navigationName.setText(entity.getName());
            }

            ((NavigationViewHolder) viewHolder).navigationParent.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpByLinkType(v.getContext(), this.list.get(i),decorationModule, i));

        }
    }

    @Override
    public int getItemCount() {
        return this.list != null ? this.list.size() : 0;
    }

    class NavigationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.navigationImage)
        ImageView navigationImage;
        @BindView(R.id.navigationName)
        TextView navigationName;
        @BindView(R.id.navigationParent)
        LinearLayout navigationParent;

        public NavigationViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
