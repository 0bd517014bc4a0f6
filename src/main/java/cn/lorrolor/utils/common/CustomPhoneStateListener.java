package cn.lorrolor.utils.common;

public class CustomPhoneStateListener {
}
