package cn.lorrolor.network;

public class NIMClient {
}
