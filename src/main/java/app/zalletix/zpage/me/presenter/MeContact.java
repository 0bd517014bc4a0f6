/*
 * Declares the two-sided contract for the "me" screen: the presenter takes three data requests,
 * and the view receives each result through its own matching callback.
 */
package app.zalletix.zpage.me.presenter;

import app.zalletix.model.javabean.FinalPayVo;
import app.zalletix.model.javabean.GroupBuyMeBean;
import app.zalletix.model.javabean.RoleConfigVo;

import java.util.List;

public interface MeContact {

    interface View {
        void showMyGroupOrder(List<GroupBuyMeBean> myGroupOrderVo);

        void onConfigSuccess(RoleConfigVo roleApplyVo);

        void onFinalPayList(List<FinalPayVo> list);
    }

    interface Presenter {
        void getMyGroupOrder(int type);

        void getRoleApplyConfig(String channelId, String linkId);

        void getFinalPayList();
    }
}
