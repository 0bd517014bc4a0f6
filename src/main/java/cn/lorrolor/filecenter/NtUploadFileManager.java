package cn.lorrolor.filecenter;

public class NtUploadFileManager {
}
