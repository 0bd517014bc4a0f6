package cn.lorrolor.dbcenter;

public class DbCreatHelper {
}
