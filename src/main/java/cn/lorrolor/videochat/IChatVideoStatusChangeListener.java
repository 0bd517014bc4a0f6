package cn.lorrolor.videochat;

public interface IChatVideoStatusChangeListener {
}
