/*
 * Fragment counterpart of the location activity base. Its init starts a single location request
 * with the fragment's mContext before calling the superclass init. Success goes to
 * locationSuccess, and failure shows a toast and then calls locationFail.
 */
package app.zalletix.common.base;

import app.quanqiuwa.maplocation.BaseMapLocation;
import app.quanqiuwa.maplocation.LocationCenter;
import app.quanqiuwa.maplocation.OnceLocationBusiness;

import cn.hotapk.fastandrutils.utils.FToastUtils;

public abstract class BaseLocationFragment extends BaseFragment{
    @Override
    public void init() {
        doGetLocation();
        super.init();
    }
    public void doGetLocation(){
        LocationCenter.getCenter().getLocation(mContext, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void needOpenGps() {
            }
            @Override
            public void getLocation(BaseMapLocation location) {
                locationSuccess(location);
            }

            @Override
            public void setFailAction() {
                FToastUtils.init().show("定位失败");
                locationFail();
            }
        });
    }
    public abstract void locationSuccess(BaseMapLocation location);
    public abstract void locationFail();

    /**
     * Refresh requests do nothing here unless a subclass overrides onRefresh again.
     */
    @Override
    public void onRefresh() {

    }
}
