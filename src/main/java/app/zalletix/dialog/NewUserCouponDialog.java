/*
 * Shows the coupons granted to a new user in a vertical list, with a count header and one button
 * that closes the dialog. The constructor sets up the adapter, a BaseDecoration gap and the layout
 * manager. setData fills the adapter, updates the header and adjusts the list height. When more
 * than three coupons arrive, a one-shot layout listener sizes the list to three rows plus gaps and
 * padding, so the remaining rows scroll inside it.
 */
package app.zalletix.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.dialog.adapter.NewUserCouponAdapter;
import app.zalletix.entity.resulte.NewUserCouponResult;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class NewUserCouponDialog extends BaseDialog {

    @BindView(R.id.couponNum)
    TextView couponNum;
    @BindView(R.id.newUserRecycleView)
    RecyclerView userRecycleView;
    @BindView(R.id.useCouponButton)
    Button useCouponButton;

    /**
     * Row gap in pixels, read from dp_15. It is used both by the decoration and in the three-row
     * height sum, so the two agree.
     */
    private int divideMargin;

    private NewUserCouponAdapter couponAdapter;

    public NewUserCouponDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_user, null);
        ButterKnife.bind(this, view);
        contentView(view).canceledOnTouchOutside(true);

        couponAdapter=new NewUserCouponAdapter();

        divideMargin= (int) getContext().getResources().getDimension(R.dimen.dp_15);
        BaseDecoration baseDecoration=new BaseDecoration(3,divideMargin);
        userRecycleView.addItemDecoration(baseDecoration);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userRecycleView.setLayoutManager(linearLayoutManager);
        userRecycleView.setAdapter(couponAdapter);

    }
    /**
     * For three or fewer items the list keeps its layout height. setHasFixedSize(true) tells the
     * RecyclerView that adapter changes do not change its size.
     */
    private void changeRecycleHeight(int dataSize, int divideMargin){
        if (dataSize<=3){
            userRecycleView.setHasFixedSize(true);
        }else{
            userRecycleView.setHasFixedSize(false);
            userRecycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first makes the sizing run once, on the next layout after
                    // setData, rather than on every layout pass.
                    userRecycleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int itemCount=couponAdapter.getItemCount();
                    if (itemCount > 0) {
                        int count=3;
                        View view = userRecycleView.getChildAt(0);
                        if (view!=null){
                            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                            // Assumes every row is as tall as the first child. For example, 200px
                            // rows, a 45px gap and 10px padding top and bottom give 200*3 + 45*2 +
                            // 20 = 710px.
                            int height = view.getHeight()*count+divideMargin*(count-1)+userRecycleView.getPaddingTop()+userRecycleView.getPaddingBottom();
                            ViewGroup.LayoutParams viewGroup=userRecycleView.getLayoutParams();
                            viewGroup.height=height;
                            userRecycleView.setLayoutParams(viewGroup);
                        }

                    }
                }
            });
        }

    }

    @SuppressLint("SetTextI18n")
    public void setData(List<NewUserCouponResult> cpList) {
        if (couponAdapter!=null){
            // cpList must be non-null. Its size goes straight into the header, which says the
            // coupons were issued to the account, N in total.
            couponNum.setText("卡券已发放到您的账户中，共" + cpList.size() + "张");
            couponAdapter.setList(cpList);
            // Passes the adapter's count after setList, which is the number the height logic
            // compares against three.
            changeRecycleHeight(couponAdapter.getItemCount(),divideMargin);
        }

    }

    @OnClick(R.id.useCouponButton)
    void onClick(View view){
        switch (view.getId()){
            case R.id.useCouponButton:
                dismiss();
                break;
            default:
                break;
        }
    }
}
