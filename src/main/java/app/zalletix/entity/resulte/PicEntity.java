/*
 * Describes one selected picture: its index, its path and two Android views tied to it. Only the
 * index and the path cross a Parcel, written in writeToParcel and read back in the same order by
 * the Parcel constructor, which the static CREATOR calls; the two View references are left out, so
 * an unparceled copy has both views null.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PicEntity implements Parcelable {
    private int selectIndex;//0,1,2
    private String url;//图片路径
    private View imgView;
    private View mainView;

    public PicEntity() {
    }

    /**
     * Must read the int and then the string, mirroring writeToParcel; swapping the order would
     * misread the parcel.
     */
    protected PicEntity(Parcel in) {
        selectIndex = in.readInt();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(selectIndex);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PicEntity> CREATOR = new Creator<PicEntity>() {
        @Override
        public PicEntity createFromParcel(Parcel in) {
            return new PicEntity(in);
        }

        @Override
        public PicEntity[] newArray(int size) {
            return new PicEntity[size];
        }
    };

    public View getMainView() {
        return mainView;
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    public View getImgView() {
        return imgView;
    }

    public void setImgView(View imgView) {
        this.imgView = imgView;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
