/*
 * Loads the express list filtered by a name and picks which view callback receives it based on
 * whether a name was given, so one endpoint serves both the full list and a search.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.model.javabean.order.ExpressBean;
import app.zalletix.remote.NetFactory;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import java.util.List;

public class ExpressListPresenter extends BaseNPresenter {
    private Activity activity;
    private ExpressListView expressListView;

    public ExpressListPresenter(ExpressListView view,Activity activity){
        this.expressListView=view;
        this.activity=activity;
    }

    public void getExpressList(final String name){
        NetFactory.SERVICE_API.getExpressList(name).subscribe(new BDialogObserver<List<ExpressBean>>(this,activity) {
            @Override
            public void onSuccess(List<ExpressBean> model) {
                // An empty name means the full list: for example "" calls expressListSuccess,
                // while "abc" calls searchExpressListSuccess. The name is final so this callback
                // can read it.
                if(StringUtils.isEmpty(name)){
                    expressListView.expressListSuccess(model);
                }else{
                    expressListView.searchExpressListSuccess(model);
                }
            }
        });
    }
}
