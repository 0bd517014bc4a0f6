package cn.lorrolor.chatoperator.voice;

public interface VoiceModelImpl {
}
