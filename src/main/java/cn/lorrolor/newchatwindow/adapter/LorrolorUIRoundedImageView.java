package cn.lorrolor.newchatwindow.adapter;

public class LorrolorUIRoundedImageView {
}
