package cn.lorrolor.api.inf;

public interface LorrolorAPI4User {
}
