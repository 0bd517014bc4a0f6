/*
 * Plain RecyclerView version of the icon-and-name navigation grid for a given column count.
 * Creating a holder recomputes the icon size from Decoration.itemHeight for that count. Binding
 * parses each entry's JSON value into a DecorationNavigationEntity, loads the icon with a
 * placeholder and sets the name. A tap passes the entry, the module and the position to
 * DecorationClickProxy. Gson and the placeholder drawable are created on the first bind and
 * reused, and setList refreshes the whole list.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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

import com.google.gson.Gson;

import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder> {

    private List<DecorationEntity.DecorationDetail> list;
    /**
     * Key into Decoration.itemHeight that selects the icon size.
     */
    private int column;
    /**
     * Stays 0 until the first holder is created; RecyclerView always creates a holder before
     * binding one, so binds see the real value.
     */
    private int height;
    private int indexMargin;
    private PlaceholderDrawable placeholderDrawable;
    private Gson gson;

    /**
     * Read by the click listener when tapped, so a later setDecorationModule applies without a
     * rebind.
     */
    private DecorationEntity.DecorationModule decorationModule;

    public NavigationAdapter(int column) {
        this.column = column;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setList(List<DecorationEntity.DecorationDetail> list) {
        this.list = list;

        notifyDataSetChanged();
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    @NonNull
    @Override
    public NavigationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = Decoration.createView(viewGroup.getContext(), R.layout.view_decoration_navigation);
        // Looked up again for every new holder from the same column, so it changes only if
        // itemHeight does.
        height = Decoration.itemHeight.get(column).intValue();

        int screenWidth = viewGroup.getContext().getResources().getDisplayMetrics().widthPixels;
        //总间距
        int all = screenWidth - column * height - Decoration.getDp15() * 2;
        //每个间距
        indexMargin = all / (column - 1);

        return new NavigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationViewHolder viewHolder, int i) {
        if (gson == null) {
            gson = new Gson();
        }
        if (placeholderDrawable == null) {
            placeholderDrawable = Decoration.createPlaceholderDrawable(viewHolder.itemView.getContext());
        }

        // Guards against a null list, though the item count is then 0 and bind is not normally
        // reached.
        if (this.list != null) {
            final ImageView picImage = viewHolder.navigationImage;

            // Square icon, height pixels on each side, replacing whatever layout params the
            // inflated image had.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(height, height);
            picImage.setLayoutParams(lp);

            // Gson returns null for a null value, which leaves the image and name as they were.
            DecorationNavigationEntity entity = gson.fromJson(this.list.get(i).getValue(), DecorationNavigationEntity.class);

            if (entity != null) {
                Decoration.dealPic(viewHolder.itemView.getContext(), entity.getIconUrl(), picImage, height, height, null, placeholderDrawable);
                viewHolder.navigationName.setText(entity.getName());
            }

            // The position is fixed at bind time and the list is read on tap; setList refreshes
            // everything, so the rebind keeps the two in step.
            viewHolder.navigationParent.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpByLinkType(v.getContext(), this.list.get(i), decorationModule, i));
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
