package cn.lorrolor.imfsm;

public interface NImLifecycleStatus {
}
