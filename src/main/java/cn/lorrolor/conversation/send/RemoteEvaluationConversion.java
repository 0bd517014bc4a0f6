/*
 * Builds the message body itself as a JSONObject from the stored rating, then hands it to
 * BaseMsg.ntEvaluation for the final text. The constructor only stores values and sets the message
 * code.
 */
package cn.lorrolor.conversation.send;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/**
 * The visitor's rating of a conversation (3204): a satisfaction level, a comment and the chosen
 * options of each evaluation item.
 */
public class RemoteEvaluationConversion extends BaseMsg {
    private final int satis;
    private final String satisComment;
    private final NtEvaluation[] evaluations;

    public RemoteEvaluationConversion(String converid, int satis, String satis_comment, NtEvaluation... evaluations) {
        m = NMsgCode.remoteEvaluationConverstion;
        this.converid = converid;
        this.satis = satis;
        this.satisComment = satis_comment;
        this.evaluations = evaluations;
    }

    @Override
    public String createMsg4Send() {
        JSONObject body = new JSONObject();
        try {
            body.put("converid", converid);
            body.put("satis", satis);
            // A null comment is sent as "", so the key is always present.
            body.put("satis_comment", satisComment == null ? "" : satisComment);
            JSONArray items = new JSONArray();
            // Null evaluations give an empty array. For example, satis 5, a null comment and one
            // item ("q1", "good") yield converid, satis 5, satis_comment "" and evaluations
            // [{itemid "q1", value "good"}].
            if (evaluations != null) {
                for (NtEvaluation evaluation : evaluations) {
                    JSONObject item = new JSONObject();
                    item.put("itemid", evaluation.itemid);
                    item.put("value", evaluation.value);
                    items.put(item);
                }
            }
            body.put("evaluations", items);
        } catch (Exception e) {
            // Any failure while building, such as a null element in evaluations, is printed, and
            // the body is still sent with only the keys put so far.
            e.printStackTrace();
        }
        return ntEvaluation(body);
    }

    public static class NtEvaluation {
        public String itemid;
        public String value;

        public NtEvaluation(String itemid, String value) {
            this.itemid = itemid;
            this.value = value;
        }

        @Override
        public String toString() {
            // Renders an item as its id and value joined by an equals sign, e.g. "q1=good".
            return itemid + "=" + value;
        }
    }
}
