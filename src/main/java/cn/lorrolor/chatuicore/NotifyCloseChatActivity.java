package cn.lorrolor.chatuicore;

public interface NotifyCloseChatActivity {
}
