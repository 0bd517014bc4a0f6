/*
 * Packs a conversation id and its summaries into a JSON body and passes it to the inherited
 * ntEvaluation builder. Each NtSummary becomes one object with id and content in the summaries
 * array, in the order given.
 */
package cn.lorrolor.conversation.send;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/**
 * The summary of a conversation (3202).
 */
public class RemoteSummaryConversation extends BaseMsg {
    private final NtSummary[] summaries;

    public RemoteSummaryConversation(String converid, NtSummary... summaries) {
        m = NMsgCode.remoteSummaryConversation;
        this.converid = converid;
        // The varargs array is kept as passed, not copied, so later changes to its elements show
        // up in the message.
        this.summaries = summaries;
    }

    @Override
    public String createMsg4Send() {
        JSONObject body = new JSONObject();
        try {
            body.put("converid", converid);
            JSONArray items = new JSONArray();
            // An explicitly null array still yields an empty summaries array, so the key is
            // present whenever building succeeds.
            if (summaries != null) {
                for (NtSummary summary : summaries) {
                    JSONObject item = new JSONObject();
                    item.put("id", summary.id);
                    item.put("content", summary.content);
                    items.put(item);
                }
            }
            body.put("summaries", items);
        } catch (Exception e) {
            // If any put throws, the error is only logged, and the body is still sent with
            // whatever was added before it.
            e.printStackTrace();
        }
        return ntEvaluation(body);
    }

    /**
     * A plain mutable pair. toString joins its two values as id:content, so id 12 with content ok
     * prints 12:ok.
     */
    public static class NtSummary {
        public String id;
        public String content;

        @Override
        public String toString() {
            return id + ":" + content;
        }
    }
}
