/*
 * Bottom sheet dialog listing a live stream's commodities. It is created through newInstance with
 * the live path. onViewCreated builds a one-section virtual-layout list and applies any list that
 * setList stored earlier. Tapping an item asks the server to turn the commodity id into a store
 * commodity id for the current store. It then opens the product detail screen with that id and the
 * live path, and closes itself. setList may run before or after the view exists.
 */
package app.zalletix.zpage.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.presenter.storeid.GoodsStoreModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
import app.zalletix.zpage.decoration.help.DivideHelper;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopListDialog extends DialogFragment {
    /**
     * Argument key read in onViewCreated and passed to the adapter's third constructor argument;
     * newInstance does not put it, so it is false unless other code adds it to the arguments.
     */
    private static final String SHOW ="showCart";
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private DecorationCommodityAdapter commodityAdapter;
    /**
     * Held so a list given before the view exists can still be applied once onViewCreated runs.
     */
    private List<CategoryCommoditiesResult.ListBean> mShopList;
    private String livePath;
    @BindView(R.id.iv_close)
    ImageView mBack;

    public static ShopListDialog newInstance(String livePath) {
        Bundle args = new Bundle();
        args.putString("livePath",livePath);
        ShopListDialog fragment = new ShopListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before content is set, so it comes before
        // inflating; the transparent background and bottom gravity let the layout sit flush at the
        // screen bottom.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.dialog_shoplist, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        livePath = getArguments().getString("livePath");
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();

        layoutHelper.setPaddingLeft(Decoration.getDp15());
        layoutHelper.setPaddingRight(Decoration.getDp15());
        layoutHelper.setDividerHeight(Decoration.getDp10());
        layoutHelper.setBgColor(DivideHelper.COLOR_GRAY);
        commodityAdapter = new DecorationCommodityAdapter(3, layoutHelper,getArguments().getBoolean(SHOW,false));
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(commodityAdapter);
        mRecyclerView.setAdapter(delegateAdapter);
        // Only non-empty lists stored by an earlier setList are applied; null or empty leaves the
        // adapter empty.
        if (mShopList!=null&&mShopList.size()>0) {
            commodityAdapter.setDataList(mShopList);
        }
        // Item taps arrive through this observer with the tapped bean and start the store-id
        // lookup.
        commodityAdapter.setObserver(new BaseObserver<CategoryCommoditiesResult.ListBean>() {
            @Override
            public void onNext(CategoryCommoditiesResult.ListBean listBean) {
                startProDetailActivity(listBean.getCommodityId(),listBean.getCommodityName());
            }
        });
        mBack.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setList(List<CategoryCommoditiesResult.ListBean> list){
        mShopList = list;
        // Before onViewCreated both fields are null, so the list is only stored and applied later;
        // afterwards it goes to addDataList rather than setDataList, so two calls after creation
        // pass both lists to the adapter.
        if (mRecyclerView!=null&&commodityAdapter!=null){
            commodityAdapter.addDataList(mShopList);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            // Set after the dialog exists so the sheet spans the full screen width and is only as
            // tall as its content.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    private void startProDetailActivity(String commondityId, String commondityName){
        ArrayList<Integer> storeList = new ArrayList<>();
        ArrayList<Integer> commondityIdList = new ArrayList<>();
        // Both ids are parsed with Integer.valueOf, so a non-numeric store id or commodity id
        // throws NumberFormatException before any request is sent.
        storeList.add(Integer.valueOf(Constants.getStoreId()));
        commondityIdList.add(Integer.valueOf(commondityId));
        // One store and one commodity are sent; the reply is a list of store commodity ids.
        NetFactory.SERVICE_API.getGoodsIdSwitchStoreId(new GoodsStoreModule(storeList,commondityIdList)).subscribe(new SuccessObserver<List<Long>>() {
            @Override
            public void onSuccess(List<Long> model) {
                // Only the first returned id is used; a null or empty reply shows a failure toast
                // and keeps the dialog open.
                if (model!=null&&model.size()>0){
                    HashMap<String, Object> map = MapFactory.ofObjectMap();
                    map.put("商品名称",commondityName);
                    // The tap is tracked with the commodity name only when the lookup succeeded.
                    ZhugeSDK.getInstance().track(getContext(),"live_detail_click",map);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(),ProDetailsActivity.class);
                    // The Long is turned into text by concatenation, e.g. 1024L becomes "1024".
                    intent.putExtra("storeCommodityId",""+model.get(0));
                    intent.putExtra("livePath",livePath);
                    startActivity(intent);
                    dismiss();
                }else {
                    ToastCenter.init().showCenter("商品信息获取失败");
                }
            }
        });
    }
}
