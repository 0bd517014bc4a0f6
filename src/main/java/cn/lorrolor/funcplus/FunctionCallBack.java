package cn.lorrolor.funcplus;

public interface FunctionCallBack {
}
