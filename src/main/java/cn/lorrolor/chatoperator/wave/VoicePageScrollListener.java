package cn.lorrolor.chatoperator.wave;

public interface VoicePageScrollListener {
}
