/*
 * Write-only request object: it has setters but no getters, so its fields are read only by
 * whatever serializes it. The room, store id, group id and message are all optional, and any left
 * unset stays null.
 */
package app.zalletix.model.javabean.live;

/**
 * Request body of the live calls: the room, and for a message its IM element.
 */
public class MsgModule {
    private LiveBean live;
    /**
     * storeId is boxed, so it stays null until setStoreId is called and can be told apart from a
     * real 0.
     */
    private Integer storeId;
    private String groupId;
    private MsgBean msg;

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class LiveBean {
        private int id;

        /**
         * The id can be given at construction and changed later through setId.
         */
        public LiveBean(int id) {
            this.id = id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class MsgBean {
        private String msgType;
        private MsgContentBean msgContent;

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setMsgContent(MsgContentBean msgContent) {
            this.msgContent = msgContent;
        }

        /**
         * The message content holds only a text string.
         */
        public static class MsgContentBean {
            private String text;

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
