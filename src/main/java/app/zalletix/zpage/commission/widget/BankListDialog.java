/*
 * Shows a list of BankVo loaded from NetFactory.SERVICE_API.getBankList; tapping a row passes that
 * bank's name and number to the listener and dismisses the dialog. The list starts empty and fills
 * when the request's onNext arrives, and a new request is made each time the view is created.
 */
package app.zalletix.zpage.commission.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.model.javabean.BankVo;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.commission.adapter.BankRvAdapter;

/**
 * Chooser of the bank a card belongs to, from the banks the server supports.
 */
public class BankListDialog extends DialogFragment {
    private OnListClickListener listener;

    public interface OnListClickListener {
        void onItemClick(String bank_name, String bank_no);
    }

    public static BankListDialog newInstance() {
        return new BankListDialog();
    }

    /**
     * May be set at any time before a tap, because it is read only at that point.
     */
    public void setOnListClickListener(OnListClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bank_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_bank_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BankRvAdapter adapter = new BankRvAdapter();
        // Reads the tapped bank from the adapter's current data, so the index refers to the list
        // currently shown.
        adapter.setOnItemClickListener((a, v, position) -> {
            BankVo bank = adapter.getData().get(position);
            // With no listener set, a tap only dismisses the dialog.
            if (listener != null) {
                listener.onItemClick(bank.getBankName(), bank.getBankNo());
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        NetFactory.SERVICE_API.getBankList().subscribe(new BaseObserver<List<BankVo>>() {
            @Override
            public void onNext(List<BankVo> banks) {
                // super.onNext runs first, so BaseObserver's own handling still happens before the
                // adapter is filled.
                super.onNext(banks);
                adapter.setNewData(banks);
            }
        });
        return view;
    }
}
