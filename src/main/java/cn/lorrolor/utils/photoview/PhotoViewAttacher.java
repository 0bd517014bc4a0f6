package cn.lorrolor.utils.photoview;

public class PhotoViewAttacher {
}
