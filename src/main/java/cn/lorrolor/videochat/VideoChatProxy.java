package cn.lorrolor.videochat;

public class VideoChatProxy {
}
