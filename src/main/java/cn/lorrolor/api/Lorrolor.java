package cn.lorrolor.api;

public class Lorrolor {
}
