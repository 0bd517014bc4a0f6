/*
 * A user's real-name record: id, name, ID card number and image addresses of both card sides, the
 * two image fields having getters only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 实名信息
 */
public class RealNameResult implements Serializable {
    private String id;
    private String name;
    private String idCardNo;
    /**
     * Nothing in this class assigns the two image fields, so they stay null unless filled from
     * outside by reflection.
     */
    private String idCardFrontUrl;
    private String idCardBackUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardFrontUrl() {
        return idCardFrontUrl;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }
}
