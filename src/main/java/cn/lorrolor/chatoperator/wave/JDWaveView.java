package cn.lorrolor.chatoperator.wave;

public class JDWaveView {
}
