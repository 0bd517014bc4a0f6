package cn.lorrolor.chatoperator.plus;

public class PlusFuncFragment {
}
