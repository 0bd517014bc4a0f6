/*
 * Declares the requests the main screen's presenter serves and the success callbacks it reports
 * back to the view; no failure callback is declared in this contract.
 */
package app.zalletix.zpage.main.contact;

import app.zalletix.model.javabean.ConfigVo;
import app.zalletix.model.javabean.LiveConfigBean;
import app.zalletix.model.javabean.RongUserVo;

public interface MainContact {

    interface View {
        void onRongTokenSuccess(String token);

        void onLiveConfigSuccess(LiveConfigBean liveConfigBean);

        void onRongUserInfoSuccess(RongUserVo rongUserVo);

        void onConfigSuccess(ConfigVo configVo);
    }

    interface Presenter {
        void getRongToken();

        void getLiveConfig();

        void getRongUserInfo(String custermorId);

        void getGeneralConfig();
    }
}
