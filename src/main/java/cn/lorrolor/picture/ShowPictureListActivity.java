package cn.lorrolor.picture;

public class ShowPictureListActivity {
}
