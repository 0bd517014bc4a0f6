/*
 * Each reason arrives as a string map rather than a typed bean, so the keys are read by name.
 */
package app.zalletix.presenter.order;

import java.util.List;
import java.util.Map;

/**
 * Gets the after-sales reasons, each a map of id to name.
 */
public interface OrderRefundsReasonView {
    void orderRefundsReasonSuccess(List<Map<String, String>> datas);
}
