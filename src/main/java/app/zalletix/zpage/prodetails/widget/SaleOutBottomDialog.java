/*
 * Shows the horizontal commodity list in a dialog anchored to the bottom of the screen at full
 * width. Data may arrive before or after the view exists. bindPeopleBuyData stores the list in
 * mData and pushes it to the adapter if there is one, and init, run from onCreateView, pushes any
 * stored mData into the new adapter. onStart then sizes the window to the full width and the
 * content height.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.adapter.HorizontalScrollCommodityAdapter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SaleOutBottomDialog extends DialogFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private HorizontalScrollCommodityAdapter mCommodityAdapter;
    private List<CategoryCommoditiesResult.ListBean> mData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is created, which is why it runs
        // here in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own background show through. Bottom
        // gravity pins the dialog to the bottom edge of the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with no parent; the DialogFragment puts the returned view into its dialog
        // itself.
        View view = inflater.inflate(R.layout.layout_saleout, null);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        // Binding must come before init, because init uses mRecycler.
        ButterKnife.bind(this, view);
        getArguments();
        init();
        return view;
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setInitialPrefetchItemCount(4);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecycler.setLayoutManager(linearLayoutManager);
        mCommodityAdapter = new HorizontalScrollCommodityAdapter(true);
        mRecycler.setAdapter(mCommodityAdapter);
        if (mData != null) {
            mCommodityAdapter.setDataList(mData);
        }

    }

    /**
     * A null or empty list is ignored, so any earlier list stays both in mData and in the adapter.
     */
    public void bindPeopleBuyData(List<CategoryCommoditiesResult.ListBean> listBeans) {
        if (ListUtils.isEmpty(listBeans)) {
            return;
        }
        // Storing the list covers calls made before onCreateView; init then hands it to the
        // adapter once that adapter exists.
        this.mData = listBeans;
        if (mCommodityAdapter != null) {
            mCommodityAdapter.setDataList(listBeans);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).disallowAddToBackStack();
        int commitId = transaction.commitAllowingStateLoss();
        return commitId;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(windowParams);
        }
    }
}
