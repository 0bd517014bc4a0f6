/*
 * Pairs a Presenter, whose requests take a group order number or a leader customer id, with View
 * callbacks that receive a GroupDetailBean, a GroupInfoBean or a list of FightTogetherEntity
 * results.
 */
package app.zalletix.zpage.groupbuy.contact;

import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.model.javabean.GroupDetailBean;
import app.zalletix.model.javabean.GroupInfoBean;

import java.util.List;

/**
 * The group-buy result page: the group's detail and info, and the groups a leader has open.
 */
public interface GroupDetailContact {

    interface View {
        void groupDetailSuccess(GroupDetailBean bean);

        void getGroupInfo(GroupInfoBean groupInfoBean);

        void showHasFightTogether(List<FightTogetherEntity> fightTogethers);
    }

    interface Presenter {
        void getGroupDetail(String orderGroupNo);

        void getGroupInfo(String orderGroupNo);

        void getPerson(int leaderCustomerId);
    }
}
