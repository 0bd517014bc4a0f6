package cn.lorrolor.uiview;

public class NPhoneEmoji {
}
