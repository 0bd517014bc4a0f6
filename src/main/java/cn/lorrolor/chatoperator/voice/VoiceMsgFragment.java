package cn.lorrolor.chatoperator.voice;

public class VoiceMsgFragment {
}
