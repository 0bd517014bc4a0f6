package cn.lorrolor.cockroach;

public class Cockroach {
}
