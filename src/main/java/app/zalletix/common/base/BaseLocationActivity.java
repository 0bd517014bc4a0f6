/*
 * Activity base that requests one location fix during init and hands the result to the subclass.
 * On success, locationSuccess receives the location; on failure, a toast is shown and then
 * locationFail is called. The request is started before the superclass init runs, and the GPS
 * prompt callback is ignored.
 */
package app.zalletix.common.base;

import app.quanqiuwa.maplocation.BaseMapLocation;
import app.quanqiuwa.maplocation.LocationCenter;
import app.quanqiuwa.maplocation.OnceLocationBusiness;

import cn.hotapk.fastandrutils.utils.FToastUtils;

public abstract class BaseLocationActivity extends BaseActivity{


    @Override
    public void init() {
        doGetLocation();
        super.init();
    }
    public void doGetLocation(){
        LocationCenter.getCenter().getLocation(this, new OnceLocationBusiness.LocationInfoListener() {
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
}
