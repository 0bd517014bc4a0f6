package cn.lorrolor.chatoperator.view;

public class ColumnView {
}
