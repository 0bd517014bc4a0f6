/*
 * A dialog showing a vertical list of stored-value cards. Callers pass the card list, the amount
 * to pay and an observer, and each is forwarded to the adapter, which renders the rows. The
 * constructor builds the content view, the list and its spacing; the close button dismisses.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.dialog.adapter.StoredValueSelectAdapter;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class StoredValueSelectDialog extends BaseDialog {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private StoredValueSelectAdapter selectAdapter;
    /**
     * Read once at construction and then used by the item decoration for every child.
     */
    private int dp15 = Decoration.getDp15();
    private int dp10 = Decoration.getDp10();

    public StoredValueSelectDialog(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_stored_value, null);
        ButterKnife.bind(this, view);

        contentView(view)
                .canceledOnTouchOutside(true)
                .dimAmount(0.6f);
        fillShow(80);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        selectAdapter = new StoredValueSelectAdapter();
        recyclerView.setAdapter(selectAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The position comes from the layout manager, so only the first adapter item gets
                // extra top space.
                int p = parent.getLayoutManager().getPosition(view);
                // E.g. item 0 gets dp15 above and dp10 below, and every later item gets 0 above
                // and dp10 below. Cards are therefore separated by dp10, and the list starts dp15
                // from its top.
                if ( p == 0 ) {
                    outRect.top = dp15;
                } else {
                    outRect.top = 0;
                }
                outRect.bottom = dp10;
            }
        });

    }

    public void setData(List<PetCardEntity> list) {
        if (selectAdapter != null) {
            selectAdapter.setList(list);
        }
    }

    public void setObserver(BaseObserver<PetCardEntity> observer) {
        if (selectAdapter != null) {
            selectAdapter.setObserver(observer);
        }
    }

    @OnClick(R.id.disBt)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.disBt:
                dismiss();
                break;
            default:
        }
    }

    /**
     * Passed on as an unparsed string; the adapter decides how it is used and shown.
     */
    public void setPayMoney(String payMoney) {
        if (selectAdapter != null){
            selectAdapter.setPayMoney(payMoney);
        }
    }
}
