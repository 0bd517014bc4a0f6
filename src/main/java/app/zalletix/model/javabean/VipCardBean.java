/*
 * Holds a card number, its points as text and a check flag. writeToParcel writes them in the same
 * order the protected constructor reads them, so cards survive being passed between screens.
 */
package app.zalletix.model.javabean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member card found for a phone, with its points; check marks the one chosen. Parcelable, as
 * the list is handed to the card choice screen.
 */
public class VipCardBean implements Parcelable {
    private String cardNo;
    private String integral;
    private boolean check;

    protected VipCardBean(Parcel in) {
        cardNo = in.readString();
        integral = in.readString();
        // The boolean travels as one byte, 1 or 0, because it must match what writeToParcel
        // writes.
        check = in.readByte() != 0;
    }

    /**
     * Parcelable requires this Creator to rebuild single cards and arrays of them.
     */
    public static final Creator<VipCardBean> CREATOR = new Creator<VipCardBean>() {
        @Override
        public VipCardBean createFromParcel(Parcel in) {
            return new VipCardBean(in);
        }

        @Override
        public VipCardBean[] newArray(int size) {
            return new VipCardBean[size];
        }
    };

    public String getCardNo() {
        return cardNo;
    }

    public String getIntegral() {
        return integral;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay cardNo, integral, check, matching the constructor's reads.
        dest.writeString(cardNo);
        dest.writeString(integral);
        dest.writeByte((byte) (check ? 1 : 0));
    }
}
