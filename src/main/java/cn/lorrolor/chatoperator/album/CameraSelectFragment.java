package cn.lorrolor.chatoperator.album;

public class CameraSelectFragment {
}
