/*
 * Shows a vertical list of cut-price entries with a header row above them. initData sets a
 * vertical layout manager, fills seven empty beans and builds the adapter in getData, adds the
 * header through initHeadView, and only then attaches the adapter to the RecyclerView.
 */
package app.zalletix.zpage.active.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.active.ActiveCutPrcieBean;
import app.zalletix.zpage.active.adapter.ActiveCutPriceAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class ActiveCutPriceActivity extends BaseActivity {

    @BindView(R.id.rc_cutprice)
    RecyclerView rc_cutprice;

    private ActiveCutPriceAdapter adapter;

    private List<ActiveCutPrcieBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes both the content layout and a title layout to the BaseActivity overload.
        onCreate(savedInstanceState, R.layout.activity_active_cut_price, R.layout.title_cut_price);
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_cutprice.setLayoutManager(layoutManager);

        // getData must run before initHeadView because it creates the adapter that the header is
        // added to; in the other order addHeaderView would be called on null.
        getData();
        initHeadView();

        rc_cutprice.setAdapter(adapter);
    }

    private void getData(){
        data.add(new ActiveCutPrcieBean());
        data.add(new ActiveCutPrcieBean());
        data.add(new ActiveCutPrcieBean());
        data.add(new ActiveCutPrcieBean());
        data.add(new ActiveCutPrcieBean());
        data.add(new ActiveCutPrcieBean());
        data.add(new ActiveCutPrcieBean());

        adapter = new ActiveCutPriceAdapter(data);
    }

    private void initHeadView(){
        // With a null root, layout_ attributes on the header's root element are not applied from a
        // parent.
        View view = LayoutInflater.from(this).inflate(R.layout.header_cut_price, null);
        adapter.addHeaderView(view);

    }
}
