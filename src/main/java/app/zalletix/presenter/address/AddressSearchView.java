/*
 * A single callback that delivers the locations matching a keyword search.
 */
package app.zalletix.presenter.address;

import app.zalletix.model.javabean.addressbean.NewLocationResult;
import java.util.List;

/**
 * 按关键字搜索地址的回调
 */
public interface AddressSearchView {
    void getAddressList(List<NewLocationResult> list);
}
