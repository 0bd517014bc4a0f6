package cn.lorrolor.hypermedia.configs;

public class NHyperMsg {
}
