/*
 * Screen callback that receives one page-info result, alongside the shared BaseView callbacks.
 */
package app.zalletix.presenter.home;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.PageInfoResult;

public interface PageInfoView extends BaseView {

    void getPageInfo(PageInfoResult pageInfoResult);
}
