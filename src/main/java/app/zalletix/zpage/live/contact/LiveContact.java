/*
 * Declares the requests a live-room presenter accepts and the callbacks through which a live-room
 * view receives results; it holds no behaviour of its own.
 */
package app.zalletix.zpage.live.contact;

import app.zalletix.entity.resulte.CommondEntity;
import app.zalletix.entity.resulte.LiveBean;
import app.zalletix.model.javabean.LiveConfigBean;

/**
 * The live room: enter and leave it, its commodities, likes, messages and the player's licence.
 */
public interface LiveContact {

    interface View {
        void enterLive(LiveBean liveBean);

        /**
         * Failure carries a code string beside the message, so the view can branch on the code.
         */
        void enterLiveError(String code, String errorMsg);

        void leaveLive();

        void showShopList(CommondEntity commondEntity);

        void onLiveConfigSuccess(LiveConfigBean configBean);

        void onLikeSuccess(int likeNum);
    }

    interface Presenter {
        void getEnterLive(int id);

        void getLeaveLive(int groupId);

        void getShopList(int storeId, int id);

        void sendMsg(int liveId, String msg);

        void getLiveConfig();

        /**
         * Takes groupId as a String, whereas getLeaveLive takes an int.
         */
        void getLike(int id, String groupId);
    }
}
