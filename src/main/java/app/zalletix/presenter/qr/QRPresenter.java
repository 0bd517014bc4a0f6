/*
 * Requests a QR code string and a bar code result through the retrofit_rx HttpManager, passing
 * getToken() and a new TokenErrorInterceptor with each request. Each request first shows the
 * view's loading dialog. Its listener hides the dialog again on success, error or cancel, then
 * forwards the result or the error text. QR requests share one listener field, while each bar
 * request builds a fresh listener.
 */
package app.zalletix.presenter.qr;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpPostService;
import app.zalletix.entity.resulte.BarResult;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class QRPresenter extends BasePresenter{
	private QRView mQRView;

	public QRPresenter(BaseView mBaseView, RxAppCompatActivity activity) {
		super(mBaseView, activity);
		// The view passed in must implement QRView, or this cast throws ClassCastException during
		// construction.
		mQRView = (QRView)mBaseView;
	}

	public void  getQR_Code(final QRModule qrModule){

		mQRView.showLoadingDialog();
		BaseApi<String> accountMoudleBaseApi=new BaseApi<String>(httpOnNextListener,activity){
			@Override
			public Observable getObservable(Retrofit retrofit) {
				return  retrofit.create(HttpPostService.class).getQR_Code(qrModule);
			}
		};
		HttpManager manager=HttpManager.getInstance();
		manager.doHttpDeal(accountMoudleBaseApi,getToken(),new TokenErrorInterceptor());
	}

	public void getBR_Code(final BarModule  barModule){
		mQRView.showLoadingDialog();
		/*回调*/
		HttpOnNextListener httpOnNextListener = new HttpOnNextListener<BarResult>() {

			@Override
			public void onNext(BarResult barResult) {
				mQRView.hintLoadingDialog();
				mQRView.getBR_Code(barResult);
			}

			@Override
			public void onError(String e) {
				super.onError(e);
			// The dialog is hidden before the error is forwarded, so a failed request leaves no
			// loading dialog on screen.
			mQRView.hintLoadingDialog();
			mQRView.onError(e);
		}

			@Override
			public void onCancel() {
				super.onCancel();
				mQRView.hintLoadingDialog();
			}
		};
		BaseApi<BarResult> accountMoudleBaseApi=new BaseApi<BarResult>(httpOnNextListener,activity){
			@Override
			public Observable getObservable(Retrofit retrofit) {
				return  retrofit.create(HttpPostService.class).getBR_Code(barModule);
			}
		};
		HttpManager manager=HttpManager.getInstance();
		manager.doHttpDeal(accountMoudleBaseApi,getToken(),new TokenErrorInterceptor());
	}
  /*
  返回结果处理
   */
	private HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {

		@Override
		public void onNext(String msg) {
			mQRView.hintLoadingDialog();
			mQRView.getQR_Code(msg);
		}

		@Override
		public void onError(String e) {
			super.onError(e);
			mQRView.hintLoadingDialog();
			mQRView.onError(e);
		}

		@Override
		public void onCancel() {
			// A cancelled request only hides the dialog; the view gets no other call.
			super.onCancel();
			mQRView.hintLoadingDialog();
		}
	};



}
