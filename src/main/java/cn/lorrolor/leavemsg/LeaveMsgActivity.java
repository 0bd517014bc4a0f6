package cn.lorrolor.leavemsg;

public class LeaveMsgActivity {
}
