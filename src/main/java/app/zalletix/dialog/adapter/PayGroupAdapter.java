/*
 * Lists ConfirmBean items as TextView rows, each with a name and an x-prefixed count. Like the
 * other adapters here, it builds the rows in code and redraws everything on setList.
 */
package app.zalletix.dialog.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ConfirmBean;
import app.zalletix.zpage.decoration.Decoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团支付弹框中的商品：名称和数量
 */
public class PayGroupAdapter extends RecyclerView.Adapter<PayGroupAdapter.ViewHolder> {

    private List<ConfirmBean> list = new ArrayList<>();

    public void setList(List<ConfirmBean> list) {
        // A null list becomes empty, so the RecyclerView shows no rows.
        this.list = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is 15 dp horizontally and 10 dp vertically, the same as the discount rows.
        textView.setPadding(Decoration.getDp15(), Decoration.getDp10(), Decoration.getDp15(), Decoration.getDp10());
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.black_333333));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ConfirmBean bean = list.get(position);
        // Example: a name of Tea with a num of 3 reads "Tea  x3"; the text is built by plain
        // concatenation.
        holder.text.setText(bean.getName() + "  x" + bean.getNum());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The row is a bare TextView, so the holder needs only one reference.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
