/*
 * Sends an AddShopCartModule through NetFactory.SERVICE_API; on success it first posts a
 * RefreshCartNum event on RxBus and then tells the view, so cart counts refresh even when no view
 * is attached. detachView drops the view and unsubscribes, and should run when the screen goes
 * away.
 */
package app.zalletix.presenter.shopcart;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.model.javabean.shopcart.AddShopBeanRequest;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Adds goods to the cart from the promotion and search pages, then has the cart badge reloaded.
 */
public class AddShopCartPresenter extends BaseNPresenter {
    private AddShopCartView view;
    private final RxAppCompatActivity activity;

    public AddShopCartPresenter(AddShopCartView view, RxAppCompatActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void addShopCartList(AddShopCartModule addShopCartModule) {
        NetFactory.SERVICE_API.addShopCartList(addShopCartModule).subscribe(new BDialogObserver<AddShopBeanRequest>(this, activity) {
            @Override
            public void onSuccess(AddShopBeanRequest model) {
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
                // The view can be cleared by detachView while the request is still in flight,
                // which is why it is checked for null.
                if (view != null) view.addShopCartSuccess(model);
            }
        });
    }

    public void detachView() {
        // The view is cleared before unsubscribing, so a success arriving in between still posts
        // the cart event but reaches no view.
        view = null;
        unSubscribe();
    }
}
