package cn.lorrolor.utils.common;

public class NtMsgUtil {
}
