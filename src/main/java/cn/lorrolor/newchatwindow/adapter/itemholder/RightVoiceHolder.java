package cn.lorrolor.newchatwindow.adapter.itemholder;

public class RightVoiceHolder {
}
