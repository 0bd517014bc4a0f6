/*
 * Single-method callback that receives a whole list of chat list beans on each refresh.
 */
package cn.lorrolor.api.inf.inner;

import java.util.List;

import cn.lorrolor.utils.entity.LorrolorChatListBean;

/**
 * Gets the current conversation list.
 */
public interface OnRefreshCurrentMsgListener {
    void OnRefreshCurrentMsg(List<LorrolorChatListBean> list);
}
