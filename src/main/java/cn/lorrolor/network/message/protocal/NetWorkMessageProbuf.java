/*
 * Hand-written protocol buffers encoding of the IM link's wire messages. Each message class
 * numbers its fields, writes them through CodedOutputStream and reads them back tag by tag.
 * NetworkMessage is the envelope, and its fields 10 to 15 each carry one nested message as
 * length-delimited bytes. Part supplies the shared encode and decode steps and the rule that null
 * or empty strings are left out. Nested builders hand back their own mutable instance, while
 * NetworkMessage.Builder.build re-parses its encoded bytes, so the result is a separate decoded
 * copy.
 */
package cn.lorrolor.network.message.protocal;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The IM link's wire messages in protocol buffers encoding (written against protobuf-lite):
 * a NetworkMessage envelope (ids, users, conversations, type) holding one of the handshake,
 * keepalive, disconnect, order, document or result messages.
 */
public final class NetWorkMessageProbuf {

    /**
     * Holder for the nested message types only; never instantiated.
     */
    private NetWorkMessageProbuf() {
    }

    /** A message that writes its fields to a protobuf stream. */
    abstract static class Part {
        /**
         * Writes each field with the same number that readField expects for it. A number that
         * differs between the two silently loses that field on a round trip.
         */
        abstract void writeFields(CodedOutputStream out) throws IOException;

        /**
         * Returns true when the field number is known and its value has been consumed. Returning
         * false tells mergeFrom to skip the value, so unknown fields are dropped rather than
         * rejected.
         */
        abstract boolean readField(CodedInputStream in, int tag) throws IOException;

        /**
         * Encodes into a growing in-memory buffer, which is why no size has to be computed first.
         */
        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                writeFields(out);
                // CodedOutputStream buffers internally. Without flush, the last bytes would never
                // reach the array and the encoding would be cut short.
                out.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                // Turns an IOException into an unchecked error so that callers of toByteArray need
                // no try block.
                throw new IllegalStateException(e);
            }
        }

        <T extends Part> T mergeFrom(byte[] data) throws InvalidProtocolBufferException {
            // Reads tags until readTag returns 0, which marks the end of input. A field number
            // that appears twice keeps the value read last.
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    if (!readField(in, tag)) {
                        // Unknown fields are consumed and discarded according to their wire type,
                        // so parsing continues past them.
                        in.skipField(tag);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Protobuf parse errors pass through unchanged. Any other I/O error is rewrapped,
                // so callers only ever handle InvalidProtocolBufferException.
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
            // Unchecked cast: T must be this object's own class, as in new
            // KeepAliveMessage().mergeFrom(bytes). Asking for another subtype fails with
            // ClassCastException at the call site.
            @SuppressWarnings("unchecked") T self = (T) this;
            return self;
        }

        /**
         * Null and empty strings are not written, so both decode back as the default "". For
         * example, setFromUser(null) on a builder reads back as "" after build.
         */
        static void str(CodedOutputStream out, int field, String value) throws IOException {
            if (value != null && !value.isEmpty()) {
                out.writeString(field, value);
            }
        }

        /**
         * A null nested message is left out entirely. A present one is always written, even with
         * nothing set, which keeps the message present after decoding.
         */
        static void part(CodedOutputStream out, int field, Part value) throws IOException {
            if (value != null) {
                out.writeByteArray(field, value.toByteArray());
            }
        }
    }

    /**
     * Envelope of every wire message. Strings default to "" and nested bodies to null, meaning
     * absent.
     */
    public static final class NetworkMessage extends Part {
        private String messageid = "";
        private String fromUser = "";
        private String toUser = "";
        private String fromConversation = "";
        private String toConversation = "";
        private int type;
        private HandshakeMessage handshakeMessage;
        private KeepAliveMessage keepaliveMessage;
        private DisconnectMessage disconnectMessage;
        private OrderMessage orderMessage;
        private DocumentMessage documentMessage;
        private ResultMessage resultMessage;

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Decodes into a fresh instance. Unknown fields are skipped, and missing fields keep their
         * defaults.
         */
        public static NetworkMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new NetworkMessage().mergeFrom(data);
        }

        public String getMessageid() { return messageid; }
        public String getFromUser() { return fromUser; }
        public String getToUser() { return toUser; }
        public String getFromConversation() { return fromConversation; }
        public String getToConversation() { return toConversation; }
        public int getType() { return type; }
        /**
         * These getters never return null. An absent body yields a new default instance, so
         * through them alone an absent body cannot be told apart from an empty one.
         */
        public HandshakeMessage getHandshakeMessage() { return handshakeMessage != null ? handshakeMessage : new HandshakeMessage(); }
        public KeepAliveMessage getKeepaliveMessage() { return keepaliveMessage != null ? keepaliveMessage : new KeepAliveMessage(); }
        public DisconnectMessage getDisconnectMessage() { return disconnectMessage != null ? disconnectMessage : new DisconnectMessage(); }
        public OrderMessage getOrderMessage() { return orderMessage != null ? orderMessage : new OrderMessage(); }
        public DocumentMessage getDocumentMessage() { return documentMessage != null ? documentMessage : new DocumentMessage(); }
        public ResultMessage getResultMessage() { return resultMessage != null ? resultMessage : new ResultMessage(); }

        @Override
        void writeFields(CodedOutputStream out) throws IOException {
            // Fields 1 to 6 form the envelope and 10 to 15 the bodies. Changing any number makes
            // old and new encodings read each other's fields wrongly.
            str(out, 1, messageid);
            str(out, 2, fromUser);
            str(out, 3, toUser);
            str(out, 4, fromConversation);
            str(out, 5, toConversation);
            // type is written even when 0, because writeInt32 has no default check, unlike str. A
            // negative type is sign-extended to a ten-byte varint, and readInt32 truncates it
            // back, so -1 round-trips as -1.
            out.writeInt32(6, type);
            // Each body is written only when set. Several may be set at once, since nothing here
            // enforces exactly one.
            part(out, 10, handshakeMessage);
            part(out, 11, keepaliveMessage);
            part(out, 12, disconnectMessage);
            part(out, 13, orderMessage);
            part(out, 14, documentMessage);
            part(out, 15, resultMessage);
        }

        @Override
        boolean readField(CodedInputStream in, int tag) throws IOException {
            // tag >>> 3 drops the three wire-type bits to get the field number. For example, tag
            // 18 gives 18 >>> 3 = 2 (fromUser), and its low bits 18 & 7 = 2 mean length-delimited.
            // The wire type itself is not checked against the field.
            switch (tag >>> 3) {
                case 1: messageid = in.readString(); return true;
                case 2: fromUser = in.readString(); return true;
                case 3: toUser = in.readString(); return true;
                case 4: fromConversation = in.readString(); return true;
                case 5: toConversation = in.readString(); return true;
                case 6: type = in.readInt32(); return true;
                // Each body is read as raw bytes and parsed by a fresh instance. A second field-10
                // entry therefore replaces the earlier body rather than merging into it.
                case 10: handshakeMessage = new HandshakeMessage().mergeFrom(in.readByteArray()); return true;
                case 11: keepaliveMessage = new KeepAliveMessage().mergeFrom(in.readByteArray()); return true;
                case 12: disconnectMessage = new DisconnectMessage().mergeFrom(in.readByteArray()); return true;
                case 13: orderMessage = new OrderMessage().mergeFrom(in.readByteArray()); return true;
                case 14: documentMessage = new DocumentMessage().mergeFrom(in.readByteArray()); return true;
                case 15: resultMessage = new ResultMessage().mergeFrom(in.readByteArray()); return true;
                // Unknown numbers return false, so mergeFrom skips the value.
                default: return false;
            }
        }

        /**
         * Returns only the six envelope scalars, in insertion order. Default values are included,
         * and nested bodies are left out.
         */
        public java.util.Map<String, Object> getAllFields() {
            java.util.Map<String, Object> fields = new java.util.LinkedHashMap<>();
            fields.put("messageid", messageid);
            fields.put("fromUser", fromUser);
            fields.put("toUser", toUser);
            fields.put("fromConversation", fromConversation);
            fields.put("toConversation", toConversation);
            fields.put("type", type);
            return fields;
        }

        @Override
        public String toString() {
            // Leaves out fromUser's counterpart fromConversation and all nested bodies.
            return "NetworkMessage{type=" + type + ", messageid=" + messageid + ", fromUser=" + fromUser
                    + ", toUser=" + toUser + ", toConversation=" + toConversation + "}";
        }

        /**
         * Collects values on one NetworkMessage, which the setters change in place.
         */
        public static final class Builder {
            private final NetworkMessage m = new NetworkMessage();

            public Builder setMessageid(String v) { m.messageid = v; return this; }
            public Builder setFromUser(String v) { m.fromUser = v; return this; }
            public Builder setToUser(String v) { m.toUser = v; return this; }
            public Builder setFromConversation(String v) { m.fromConversation = v; return this; }
            public Builder setToConversation(String v) { m.toConversation = v; return this; }
            public Builder setType(int v) { m.type = v; return this; }
            /**
             * Stores the nested builder's build() result, which is that builder's own instance.
             * Setter calls made on the nested builder afterwards still show up here until this
             * builder's build() encodes the message.
             */
            public Builder setHandshakeMessage(HandshakeMessage.Builder v) { m.handshakeMessage = v.build(); return this; }
            public Builder setKeepaliveMessage(KeepAliveMessage.Builder v) { m.keepaliveMessage = v.build(); return this; }
            public Builder setDisconnectMessage(DisconnectMessage.Builder v) { m.disconnectMessage = v.build(); return this; }
            public Builder setOrderMessage(OrderMessage.Builder v) { m.orderMessage = v.build(); return this; }
            public Builder setDocumentMessage(DocumentMessage.Builder v) { m.documentMessage = v.build(); return this; }
            public Builder setResultMessage(ResultMessage.Builder v) { m.resultMessage = v.build(); return this; }

            /**
             * Serialises and re-parses, so the returned message shares no objects with the
             * builder, and later setter calls do not reach it. Null strings come back as ""
             * because str leaves them out.
             */
            public NetworkMessage build() {
                return NetworkMessage.parseFromUnchecked(m.toByteArray());
            }

            @Override
            public String toString() {
                return m.toString();
            }
        }

        /**
         * build decodes bytes it has just encoded, so a failure here means writeFields and
         * readField disagree. It is reported as IllegalStateException instead of a checked
         * exception.
         */
        static NetworkMessage parseFromUnchecked(byte[] data) {
            try {
                return parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Six string fields, each left out of the encoding when empty.
         */
        public static final class HandshakeMessage extends Part {
            private String appkey = "", device = "", ip = "", sessionid = "", token = "", userid = "";

            public static Builder newBuilder() { return new Builder(); }

            public String getAppkey() { return appkey; }
            public String getDevice() { return device; }
            public String getIp() { return ip; }
            public String getSessionid() { return sessionid; }
            public String getToken() { return token; }
            public String getUserid() { return userid; }

            @Override
            void writeFields(CodedOutputStream out) throws IOException {
                str(out, 1, appkey); str(out, 2, device); str(out, 3, ip);
                str(out, 4, sessionid); str(out, 5, token); str(out, 6, userid);
            }

            @Override
            boolean readField(CodedInputStream in, int tag) throws IOException {
                switch (tag >>> 3) {
                    case 1: appkey = in.readString(); return true;
                    case 2: device = in.readString(); return true;
                    case 3: ip = in.readString(); return true;
                    case 4: sessionid = in.readString(); return true;
                    case 5: token = in.readString(); return true;
                    case 6: userid = in.readString(); return true;
                    default: return false;
                }
            }

            public static final class Builder {
                private final HandshakeMessage m = new HandshakeMessage();
                public Builder setAppkey(String v) { m.appkey = v; return this; }
                public Builder setDevice(String v) { m.device = v; return this; }
                public Builder setIp(String v) { m.ip = v; return this; }
                public Builder setSessionid(String v) { m.sessionid = v; return this; }
                public Builder setToken(String v) { m.token = v; return this; }
                public Builder setUserid(String v) { m.userid = v; return this; }
                /**
                 * Returns the builder's own mutable instance, not a copy, so setters called after
                 * build change that same object.
                 */
                public HandshakeMessage build() { return m; }
            }
        }

        /**
         * Session id plus a version number.
         */
        public static final class KeepAliveMessage extends Part {
            private String sessionid = "";
            private long lastversion;

            public static Builder newBuilder() { return new Builder(); }

            public String getSessionid() { return sessionid; }
            public long getLastversion() { return lastversion; }

            @Override
            void writeFields(CodedOutputStream out) throws IOException {
                str(out, 1, sessionid);
                // lastversion is always written, so even 0 produces a field-2 entry of two bytes:
                // the tag and a zero varint.
                out.writeInt64(2, lastversion);
            }

            @Override
            boolean readField(CodedInputStream in, int tag) throws IOException {
                switch (tag >>> 3) {
                    case 1: sessionid = in.readString(); return true;
                    case 2: lastversion = in.readInt64(); return true;
                    default: return false;
                }
            }

            public static final class Builder {
                private final KeepAliveMessage m = new KeepAliveMessage();
                public Builder setSessionid(String v) { m.sessionid = v; return this; }
                public Builder setLastversion(long v) { m.lastversion = v; return this; }
                /**
                 * Returns the builder's own instance, as the other nested builders do.
                 */
                public KeepAliveMessage build() { return m; }
            }
        }

        /**
         * Session id, text content and a version number.
         */
        public static final class DisconnectMessage extends Part {
            private String sessionid = "", content = "";
            private long versionid;

            public static Builder newBuilder() { return new Builder(); }

            public String getSessionid() { return sessionid; }
            public String getContent() { return content; }
            public long getVersionid() { return versionid; }

            @Override
            void writeFields(CodedOutputStream out) throws IOException {
                str(out, 1, sessionid);
                str(out, 2, content);
                // versionid is always written, including 0.
                out.writeInt64(3, versionid);
            }

            @Override
            boolean readField(CodedInputStream in, int tag) throws IOException {
                switch (tag >>> 3) {
                    case 1: sessionid = in.readString(); return true;
                    case 2: content = in.readString(); return true;
                    case 3: versionid = in.readInt64(); return true;
                    default: return false;
                }
            }

            public static final class Builder {
                private final DisconnectMessage m = new DisconnectMessage();
                public Builder setSessionid(String v) { m.sessionid = v; return this; }
                public Builder setContent(String v) { m.content = v; return this; }
                public Builder setVersionid(long v) { m.versionid = v; return this; }
                /**
                 * Returns the builder's own instance, not a copy.
                 */
                public DisconnectMessage build() { return m; }
            }
        }

        /**
         * Seven fields: an int type, two strings and four long values.
         */
        public static final class OrderMessage extends Part {
            private int type;
            private String targetid = "", content = "";
            private long expire, versionid, validtime, reviceMsgTime;

            public static Builder newBuilder() { return new Builder(); }

            public int getType() { return type; }
            public String getTargetid() { return targetid; }
            public String getContent() { return content; }
            public long getExpire() { return expire; }
            public long getVersionid() { return versionid; }
            public long getValidtime() { return validtime; }
            public long getReviceMsgTime() { return reviceMsgTime; }

            @Override
            void writeFields(CodedOutputStream out) throws IOException {
                // The int and long fields are always written, so an order message is never empty
                // on the wire even when all its values are defaults.
                out.writeInt32(1, type);
                str(out, 2, targetid);
                out.writeInt64(3, expire);
                out.writeInt64(4, versionid);
                out.writeInt64(5, validtime);
                // content is field 6, written after the three times. Readers go by field number,
                // so the order on the wire does not affect decoding.
                str(out, 6, content);
                out.writeInt64(7, reviceMsgTime);
            }

            @Override
            boolean readField(CodedInputStream in, int tag) throws IOException {
                switch (tag >>> 3) {
                    case 1: type = in.readInt32(); return true;
                    case 2: targetid = in.readString(); return true;
                    case 3: expire = in.readInt64(); return true;
                    case 4: versionid = in.readInt64(); return true;
                    case 5: validtime = in.readInt64(); return true;
                    case 6: content = in.readString(); return true;
                    case 7: reviceMsgTime = in.readInt64(); return true;
                    default: return false;
                }
            }

            public static final class Builder {
                private final OrderMessage m = new OrderMessage();
                public Builder setType(int v) { m.type = v; return this; }
                public Builder setTargetid(String v) { m.targetid = v; return this; }
                public Builder setContent(String v) { m.content = v; return this; }
                public Builder setExpire(long v) { m.expire = v; return this; }
                public Builder setVersionid(long v) { m.versionid = v; return this; }
                public Builder setValidtime(long v) { m.validtime = v; return this; }
                public Builder setReviceMsgTime(long v) { m.reviceMsgTime = v; return this; }
                /**
                 * Returns the builder's own instance, not a copy.
                 */
                public OrderMessage build() { return m; }
            }
        }

        /**
         * Content text with an int type and a long version.
         */
        public static final class DocumentMessage extends Part {
            private String contentString = "";
            private int type;
            private long versionid;

            public static Builder newBuilder() { return new Builder(); }

            public String getContentString() { return contentString; }
            public int getType() { return type; }
            public long getVersionid() { return versionid; }

            @Override
            void writeFields(CodedOutputStream out) throws IOException {
                // contentString is left out when empty, but type and versionid are always written.
                str(out, 1, contentString);
                out.writeInt32(2, type);
                out.writeInt64(3, versionid);
            }

            @Override
            boolean readField(CodedInputStream in, int tag) throws IOException {
                switch (tag >>> 3) {
                    case 1: contentString = in.readString(); return true;
                    case 2: type = in.readInt32(); return true;
                    case 3: versionid = in.readInt64(); return true;
                    default: return false;
                }
            }

            public static final class Builder {
                private final DocumentMessage m = new DocumentMessage();
                public Builder setContentString(String v) { m.contentString = v; return this; }
                public Builder setType(int v) { m.type = v; return this; }
                public Builder setVersionid(long v) { m.versionid = v; return this; }
                /**
                 * Returns the builder's own instance, not a copy.
                 */
                public DocumentMessage build() { return m; }
            }
        }

        /**
         * Int type, boolean outcome and text content.
         */
        public static final class ResultMessage extends Part {
            private int type;
            private boolean result;
            private String content = "";

            public static Builder newBuilder() { return new Builder(); }

            public int getType() { return type; }
            public boolean getResult() { return result; }
            public String getContent() { return content; }

            @Override
            void writeFields(CodedOutputStream out) throws IOException {
                out.writeInt32(1, type);
                // writeBool always writes, so a false result still produces a field-2 entry rather
                // than being left to the default.
                out.writeBool(2, result);
                str(out, 3, content);
            }

            @Override
            boolean readField(CodedInputStream in, int tag) throws IOException {
                switch (tag >>> 3) {
                    case 1: type = in.readInt32(); return true;
                    case 2: result = in.readBool(); return true;
                    case 3: content = in.readString(); return true;
                    default: return false;
                }
            }

            public static final class Builder {
                private final ResultMessage m = new ResultMessage();
                public Builder setType(int v) { m.type = v; return this; }
                public Builder setResult(boolean v) { m.result = v; return this; }
                public Builder setContent(String v) { m.content = v; return this; }
                /**
                 * Returns the builder's own instance, not a copy.
                 */
                public ResultMessage build() { return m; }
            }
        }
    }
}
