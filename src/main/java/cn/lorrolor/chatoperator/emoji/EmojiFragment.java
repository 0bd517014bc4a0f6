package cn.lorrolor.chatoperator.emoji;

public class EmojiFragment {
}
