/*
 * A single callback that delivers the platform categories as a list of PlatformClassifyResult.
 */
package app.zalletix.presenter.calssify;

import app.zalletix.entity.resulte.PlatformClassifyResult;
import java.util.List;

/**
 * 平台分类回调
 */
public interface ClassifyView {
    void getCategoryList(List<PlatformClassifyResult> list);
}
