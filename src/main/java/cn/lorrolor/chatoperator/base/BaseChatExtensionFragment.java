package cn.lorrolor.chatoperator.base;

public class BaseChatExtensionFragment {
}
