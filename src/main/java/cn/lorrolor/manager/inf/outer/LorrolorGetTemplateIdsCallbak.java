/*
 * Single-method callback that hands its implementer a list of TemplateIdInfo entries.
 */
package cn.lorrolor.manager.inf.outer;

import java.util.List;

import cn.lorrolor.conversation.restful.templateid.TemplateIdInfo;

public interface LorrolorGetTemplateIdsCallbak {
    void onGetTemplateIdInfos(List<TemplateIdInfo> infos);
}
