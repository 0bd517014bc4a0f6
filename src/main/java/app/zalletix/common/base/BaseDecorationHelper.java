/*
 * Declares the single step of a decoration helper: it adds the vlayout adapters for one
 * DecorationModule to the shared adapter list, with DecorationExtendEntity as extra input.
 */
package app.zalletix.common.base;

import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

/**
 * Builds the list adapters of one kind of decoration module.
 */
public interface BaseDecorationHelper {

    void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module,
                         DecorationExtendEntity extendEntity);
}
