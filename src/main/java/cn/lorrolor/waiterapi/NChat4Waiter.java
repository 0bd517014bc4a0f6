package cn.lorrolor.waiterapi;

public class NChat4Waiter {
}
