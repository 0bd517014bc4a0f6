/*
 * Supplies one vlayout block showing an error message with a reload control. Tapping reload shows
 * the progress bar, sets isShowLoading and calls the registered OnErrorRefreshListener. While the
 * bar is visible, further taps do nothing; reset() hides it again by clearing the flag and
 * rebinding.
 */
package app.zalletix.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.listener.OnErrorRefreshListener;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class ErrorAdapter extends DelegateAdapter.Adapter<ErrorAdapter.ErrorViewHolder> {

    private String errorContent;
    /**
     * Forced item height; only values above zero are applied, otherwise the inflated layout's own
     * params stay.
     */
    private int height;

    /**
     * Survives rebinds, so a rebind during a refresh keeps the spinner showing.
     */
    private boolean isShowLoading = false;

    private OnErrorRefreshListener errorRefreshListener;


    public ErrorAdapter(String errorContent, int height) {
        this.errorContent = errorContent;
        this.height = height;
    }

    /**
     * Call after a refresh ends so the spinner hides and reload taps work again.
     */
    public void reset() {
        isShowLoading = false;
        notifyDataSetChanged();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public ErrorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ErrorViewHolder(Decoration.createView(viewGroup.getContext(), R.layout.base_error, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ErrorViewHolder errorViewHolder, int i) {
        if (height > 0) {
            errorViewHolder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height)));
        }

        errorViewHolder.loading.setVisibility(isShowLoading ? View.VISIBLE : View.GONE);

        errorViewHolder.reLoad.setOnClickListener(view -> {

            // The bar's visibility doubles as the guard: taps while it is visible are ignored, so
            // the listener fires once per refresh.
            if (errorViewHolder.loading.getVisibility() == View.GONE) {
                isShowLoading = true;
                errorViewHolder.loading.setVisibility(View.VISIBLE);
                //刷新
                if (errorRefreshListener != null) {
                    errorRefreshListener.onErrorFefresh();
                }
            }

        });

        // An empty or null message leaves the text from the layout in place.
        if (!TextUtils.isEmpty(errorContent)) {
            errorViewHolder.errorContent.setText(errorContent);
        }

    }


    public void setErrorRefreshListener(OnErrorRefreshListener errorRefreshListener) {
        this.errorRefreshListener = errorRefreshListener;
    }


    @Override
    public int getItemCount() {
        // Always one item, so SingleLayoutHelper lays out just this block.
        return 1;
    }

    class ErrorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.errorImage)
        ImageView errorImage;
        @BindView(R.id.loading)
        ProgressBar loading;
        @BindView(R.id.loadingTip)
        TextView loadingTip;
        @BindView(R.id.reLoad)
        LinearLayout reLoad;
        @BindView(R.id.errorContent)
        TextView errorContent;

        public ErrorViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
