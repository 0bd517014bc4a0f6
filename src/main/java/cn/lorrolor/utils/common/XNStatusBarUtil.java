package cn.lorrolor.utils.common;

public class XNStatusBarUtil {
}
