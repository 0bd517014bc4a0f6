/*
 * Shows a new-user product area as a three-column grid, with a close icon and a button that opens
 * SpecialCommodityActivity. The constructor casts the context to Activity, so the dialog must be
 * created with an Activity. setData only replaces the adapter list. The item decoration adds a
 * dp_15 gap to the right of the first two columns and no vertical spacing.
 */
package app.zalletix.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.dialog.adapter.NewUserAdapter;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.commodity.SpecialCommodityActivity;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

/**
 * 新人专区
 */
public class NewUserDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.newUser_RecycleView)
    RecyclerView newUser_RecycleView;

    @BindView(R.id.btn_go)
    Button btn_go;
    private NewUserAdapter mNewUserAdapter;
    private Activity mActivity;

    public NewUserDialog(Context context) {
        super(context);
        // A non-Activity context throws ClassCastException here. The stored activity is what
        // btn_go uses to start the next screen.
        mActivity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_user_list, null);
        ButterKnife.bind(this, view);
        // Outside touches do not close the dialog.
        contentView(view).canceledOnTouchOutside(false);

        mNewUserAdapter = new NewUserAdapter();

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 3);
        newUser_RecycleView.setLayoutManager(mGridLayoutManager);
        newUser_RecycleView.setAdapter(mNewUserAdapter);
        newUser_RecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                outRect.top = 0;
                outRect.bottom = 0;
                // Span indices 0 and 1 get a right gap and 2 gets none, so gaps appear only
                // between columns. With dp_15 at 45px, a row lays out as item, 45px, item, 45px,
                // item.
                switch (lp.getSpanIndex()) {
                    case 0:
                    case 1:
                        outRect.left = 0;
                        outRect.right = getContext().getResources().getDimensionPixelSize(R.dimen.dp_15);
                        break;
                    case 2:
                        outRect.left = 0;
                        outRect.right = 0;
                        break;
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void setData(List<CategoryCommoditiesResult.ListBean> list) {
        if (mNewUserAdapter != null) {
            mNewUserAdapter.setList(list);
        }

    }

    @OnClick({R.id.iv_close, R.id.btn_go})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_go:
                // Dismisses the dialog first, then starts SpecialCommodityActivity from the stored
                // activity.
                dismiss();
                mActivity.startActivity(new Intent(mActivity, SpecialCommodityActivity.class));
                break;
            default:
                break;
        }
    }
}
