package cn.lorrolor.chatoperator.util;

public class SkinnableSelectorBuilder {
}
