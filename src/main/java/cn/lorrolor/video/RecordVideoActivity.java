package cn.lorrolor.video;

public class RecordVideoActivity {
}
