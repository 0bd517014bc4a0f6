/*
 * A singleton that fetches the list over HTTP GET and turns each item into a TemplateIdInfo. It
 * never throws and never returns null; any failure gives an empty or partial list.
 */
package cn.lorrolor.conversation.restful.templateid;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.lorrolor.http.NHttpUitls;

/**
 * Loads the templates (reception groups) of the site: a JSON list of {templateid, templatename},
 * bare or under "data".
 */
public class TemplateidManager {
    private static final TemplateidManager INSTANCE = new TemplateidManager();

    public static TemplateidManager getInstance() {
        return INSTANCE;
    }

    public List<TemplateIdInfo> getTemplateidInfo(String url) {
        List<TemplateIdInfo> list = new ArrayList<>();
        // Only the "10" entry of the map returned by the GET is read, and a missing entry gives an
        // empty list.
        String body = NHttpUitls.getInstance().doGet(url).get("10");
        if (body == null) {
            return list;
        }
        try {
            String trimmed = body.trim();
            // A body such as "[{...}]" is parsed as the array itself and '{"data":[...]}' reads
            // its "data" array; an object without a "data" array yields null, so the loop is
            // skipped.
            JSONArray array = trimmed.startsWith("[") ? new JSONArray(trimmed) : new JSONObject(trimmed).optJSONArray("data");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                TemplateIdInfo info = new TemplateIdInfo();
                // optString gives "" for a missing key, so an item lacking a field still produces
                // an entry.
                info.templateid = item.optString("templateid");
                info.templatename = item.optString("templatename");
                list.add(info);
            }
        } catch (Exception e) {
            // A parse error partway through keeps the items already added, so a partial list is
            // returned.
            e.printStackTrace();
        }
        return list;
    }
}
