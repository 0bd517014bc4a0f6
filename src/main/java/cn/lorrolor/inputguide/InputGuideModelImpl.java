/*
 * Fetches input-guide suggestions for a keyword. It builds a GET URL from session and site values,
 * calls the guide endpoint on a pool thread, and parses the JSON reply. The reply's question
 * strings are then passed to the presenter held as the bridge. requestGuide is the working path,
 * and run just hands requestGuide to the pool. After each response that carries a result map, the
 * bridge is released, so an instance serves one request.
 */
package cn.lorrolor.inputguide;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.inputguide.baseimpl.BaseModleImpl;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class InputGuideModelImpl extends BaseModleImpl<InputGuideContract.InputGuidePresenter>
        implements InputGuideContract.InputGuideModel<InputGuideContract.InputGuidePresenter>, Runnable {
    /**
     * 测试用数据.
     */
    private static final String TEST_RESULT = "{\"code\": 0,\"msg\": \"success\",\"data\": {\"guideList\": ["
            + "{\"order\": \"1\",\"question\": \"在不在?\",\"question_id\": \"111\",\"kbName\": \"售后库\"}, "
            + "{\"order\": \"2\",\"question\": \"在不?\",\"question_id\": \"222\",\"kbName\": \"售后库\"}, "
            + "{\"order\": \"3\",\"question\": \"卧槽, 到底在不在?\",\"question_id\": \"333\",\"kbName\": \"售后库\"}]}}";
    /**
     * Captured at construction; it is used both as the query and as the keyword in the bean sent
     * to the presenter.
     */
    private String mKeyword;

    public InputGuideModelImpl(InputGuideContract.InputGuidePresenter bridge, String keyword) {
        super(bridge);
        this.mKeyword = keyword;
    }

    @Override
    public void requestGuide() {
        // Building the parameters, the network call and the parsing all run on a pool thread, so
        // the presenter callback arrives off the caller's thread.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
          @Override
          public void run() {
              Map<String, String> params = makeGuideParamsMap(mKeyword);
              String url = makeGuideUrl(params);
              Map<String, String> result = NHttpUitls.getInstance().doGet(url, new HashMap<String, String>());
                if (result != null) {
                    // The code treats a result map containing key "10" as a successful request,
                    // with the response body stored under that key.
                    if (result.containsKey("10")) {
                        String response = result.get("10");
                        NLogger.t("输入引导").d("输入引导请求的数据：%s", response);
                        // Parsing, and so the presenter callback, happens before releaseBridge, so
                        // getBridge still returns the presenter there.
                        parseSuccessResult(response);
                        // 释放对presenter的引用
                        releaseBridge();
                    } else {
                        NLogger.t("输入引导").d("输入引导请求失败！");
                        // 释放对presenter的引用
                        releaseBridge();
                    }
                }
            }
        });
    }

    @Override
    public void run() {
        NtThreadPools.getInstance().getThread().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        // This Runnable only forwards to requestGuide, which submits the actual
                        // request to the pool again.
                        requestGuide();
                    }
                }
        );
    }

    /**
     * 拼接输入引导请求的url
     *
     * @param params 请求参数
     * @return 完整的请求url
     */
    private String makeGuideUrl(Map<String, String> params) {
        Map<String, String> server = SDKCoreManager.getInstance().getServer("输入引导");
        String ai_server = server.get("ai_server");
        String url = ai_server + "/guide";
        if (params != null) {
            // Each pair is appended with a trailing '&' that is then cut off. For example {a=1,
            // b=2} gives ".../guide?a=1&b=2&", which becomes ".../guide?a=1&b=2". An empty map
            // gives ".../guide?", which becomes ".../guide".
            StringBuffer pr = new StringBuffer(url);
            pr.append("?");

            Set<String> paramsKey = params.keySet();
            for (String key : paramsKey) {
                pr.append(key).append("=").append(params.get(key)).append("&");
            }
            url = pr.substring(0, pr.length() - 1);
        }
        NLogger.t("输入引导").d("输入引导的url：%s", url);
        return url;
    }

    private Map<String, String> makeGuideParamsMap(String keyword) {
        // A HashMap does not fix the order in which parameters appear in the URL.
        Map<String, String> paramsMap = new HashMap<>();

        // Only the question value goes through encode; the other values are appended to the URL as
        // they are.
        paramsMap.put("question", encode(keyword));
        paramsMap.put("robotId", NSDKMsgUtils.getInstance()
                .getConversationManager().waiterId);
        // requireNonNull throws if there is no global util, which ends the pool task before any
        // request is sent.
        paramsMap.put("sessionId", Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).converId);
        paramsMap.put("senderId", GlobalUtilFactory.getGlobalUtil().getMachineId());
        paramsMap.put("siteid", GlobalUtilFactory.siteId);

        String s = paramsMap.toString();
        NLogger.t("输入引导").i(s);
        return paramsMap;
    }

    private String encode(String keyword) {
        String encode = "";
        try {
            encode = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If the charset is rejected, the empty default is returned and an empty question is sent.
        return encode;
    }

    private void parseSuccessResult(String response) {
        try {
            JSONObject root = new JSONObject(response);
            int code = root.optInt("code");
            // Only code 200 produces a result; any other code falls through with no callback.
            switch (code) {
                case 200:
                    JSONObject data = root.optJSONObject("data");
                    if (data != null) {
                        // 解析guideList
                        JSONArray guideList = data.optJSONArray("guideList");
                        // A missing or empty guideList also produces no callback, so the presenter
                        // hears nothing in those cases.
                        if (guideList != null && guideList.length() > 0) {
                            InputGuideBean result = new InputGuideBean(mKeyword, new ArrayList<String>());

                            for (int i = 0; i < guideList.length(); i++) {
                                JSONObject guide = guideList.getJSONObject(i);
                                // optString gives an empty string for an entry with no question,
                                // and that empty entry is still added to the list.
                                String question = guide.optString("question");
                                result.getGuideList().add(question);
                            }
                            // If the bridge is already null, requireNonNull throws here, and the
                            // catch below absorbs it without delivering the result.
                            Objects.requireNonNull(getBridge()).onGuideResult(result);
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
