package cn.lorrolor.ntalkerchatpush.umpush.report;

public interface PushReport {
}
