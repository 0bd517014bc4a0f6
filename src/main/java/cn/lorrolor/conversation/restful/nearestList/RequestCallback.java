package cn.lorrolor.conversation.restful.nearestList;

public interface RequestCallback {
}
