/*
 * Start-screen callbacks that report either an ad list or an ad error, and either a login check or
 * a token error.
 */
package app.zalletix.presenter.ad;

import app.zalletix.entity.resulte.LoginResult;

import java.util.List;

public interface StartAdView {

    void AdSuccess(List<StartADModule> result);

    void onAdError(String error);

    void getLoginCheck(LoginResult result);

    void onCheckTokenError(String errorInfo);
}
