/*
 * Callback contract for the home screen. The frame page, notice text, a popup trigger, page
 * content and errors each arrive through a separate method.
 */
package app.zalletix.presenter.home;

import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.MerHomeFramePageResult;

public interface HomePageView {

    void getMerHomeFramePage(MerHomeFramePageResult merHomeFramePageResult);

    void getNotice(String noticeResult);

    void showPop();

    void dealHomePageInfo(HomePageEntity homePageEntity, boolean isFromByStore);

    void onError(String msg);
}
