package cn.lorrolor.chatoperator.stt;

public class SttEditFragment {
}
