package cn.lorrolor.cockroach;

public class CockroachManger {
}
