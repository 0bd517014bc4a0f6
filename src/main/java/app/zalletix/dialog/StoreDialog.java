/*
 * A full-width dialog pinned to the top that lists matched stores and lets the user pick one,
 * change address or ask for more. setData fills the adapter and the summary counts. The adapter's
 * observer records the tapped entity in selectStoreEntity, and the confirm button passes that
 * entity to the observer set through setSelectObserver. Every handled click dismisses the dialog,
 * and dismiss clears the stored selection, so a pick never carries over to a later showing.
 * Confirming with nothing tapped passes null.
 */
package app.zalletix.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.dialog.adapter.StoreAdapter;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.listener.OnClickMoreListener;
import app.zalletix.product.ProductEntity;
import app.zalletix.zpage.address.AddressSearchActivity;
import app.zalletix.zpage.decoration.Decoration;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class StoreDialog extends BaseDialog {


    @BindView(R.id.parent)
    ConstraintLayout parent;
    @BindView(R.id.changeAddress)
    TextView changeAddress;
    @BindView(R.id.currentAddress)
    TextView currentAddress;
    @BindView(R.id.storeInformation)
    TextView storeInformation;
    @BindView(R.id.storeRecyclerView)
    RecyclerView storeRecyclerView;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.storeSure)
    TextView storeSure;
    private StoreAdapter storeAdapter;
    private OnClickMoreListener onClickMoreListener;
    /**
     * Receives the confirmed store; when it is null, confirm only dismisses.
     */
    private BaseObserver<MacthedStoreEntity> selectObserver;
    /**
     * Last store tapped in the list; null until a tap and reset by dismiss.
     */
    private MacthedStoreEntity selectStoreEntity;


    public StoreDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_store, null);
        ButterKnife.bind(this, view);

        Window window = getWindow();
        Decoration.getDistance(R.dimen.dp_50);

        contentView(view)
                .canceledOnTouchOutside(true)
                .dimAmount(0.5f);

        // 设置窗口宽高和位置
        if (window != null) {
            window.getDecorView();
            WindowManager.LayoutParams lp = window.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog spans the screen width,
            // sizes its height to the content and sits at the top edge.
            lp.width = -1;
            lp.height = -2;
            lp.gravity = Gravity.TOP;
            window.setAttributes(lp);
        }

        // 显示的数据
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        storeRecyclerView.setLayoutManager(linearLayoutManager);
        BaseDecoration decoration = new BaseDecoration(3, Decoration.getDp10());
        storeRecyclerView.addItemDecoration(decoration);
        storeAdapter = new StoreAdapter(StoreAdapter.TYPE_POP);
        storeAdapter.setObserver(new BaseObserver<MacthedStoreEntity>() {
            @Override
            public void onNext(MacthedStoreEntity entity) {
                super.onNext(entity);
                // Only records the tap; nothing leaves the dialog until storeSure is clicked.
                selectStoreEntity = entity;
            }
        });
        storeRecyclerView.setAdapter(storeAdapter);
    }

    public void setAddress(String address) {
        // A null or empty address is ignored, so both the label and the shared value stay as they
        // were.
        if (currentAddress != null && !TextUtils.isEmpty(address)) {
            // Keeps only the text after the first colon, e.g. "Home:12 Main St" becomes "12 Main
            // St"; text without a colon is used unchanged.
            if (address.contains(":")) {
                address = address.substring(address.indexOf(":") + 1);
            }
            // The trimmed address is also written to the app-wide context object, where code
            // outside this dialog can read it.
            App.getContext().address = address;
            currentAddress.setText("当前地址：" + address);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setData(ProductEntity<MacthedStoreEntity> entity) {
        if (entity != null) {
            if (more != null) {
                // The more link appears only for more than three stores, e.g. four entries show
                // it, while three or fewer, or a null list, hide it.
                more.setVisibility(entity.getList() != null && entity.getList().size() > 3 ? View.VISIBLE : View.GONE);
            }
            if (storeAdapter != null) {
                storeAdapter.setData(entity.getList());
            }
            if (storeInformation != null && storeAdapter != null) {
                //  附近有12家可配送门店，4家可自提门店
                int[] ints = storeAdapter.getStoreData();
                storeInformation.setText(String.format("附近有%s家可配送门店，%s家可自提门店", ints[0], ints[1]));
            }
        }
    }

    @OnClick({R.id.parent, R.id.changeAddress, R.id.more, R.id.storeSure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.parent:
                dismiss();
                break;
            case R.id.changeAddress:
                // Opens address search and closes this dialog; the newly chosen address is not
                // read back here.
                getContext().startActivity(new Intent(getContext(), AddressSearchActivity.class));
                dismiss();
                break;
            case R.id.more:
                if (onClickMoreListener != null) {
                    onClickMoreListener.onMore();
                }
                dismiss();
                break;
            case R.id.storeSure:
                if (selectObserver != null) {
                    // The selection is handed over before dismiss runs, because dismiss resets it
                    // to null.
                    selectObserver.onNext(selectStoreEntity);
                }
                dismiss();
                break;
            default:
        }
    }


    public void setSelectObserver(BaseObserver<MacthedStoreEntity> selectObserver) {
        this.selectObserver = selectObserver;
    }

    public void setOnClickMoreListener(OnClickMoreListener onClickMoreListener) {
        this.onClickMoreListener = onClickMoreListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing after super.dismiss means the next showing starts with no selection.
        selectStoreEntity = null;
    }
}
