/*
 * Holds one face alarm event: the matched person's name, gender and certificate details, the
 * person library name, a similarity value, the snapped and reference pictures, the source, time,
 * place and handling status. Like the vehicle alarm model it implements Serializable and is mostly
 * String-valued, with certificatetype as the one int field.
 */
package com.velsatra.smartvillage.mvp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any field change alters the derived version and breaks
 * reading of older serialized copies.
 */
public class FaceAlarmModel implements Serializable{
    private String address;
    private String certificatenumber;
    /**
     * Certificate type is held twice, as an int code and as certificatetypeStr text. They are set
     * separately, nothing keeps them consistent, and an unset int reads 0.
     */
    private int certificatetype;
    private String certificatetypeStr;
    private String dealStatus;
    private String eventId;
    private String happentime;
    private String personLibName;
    private String personname;
    /**
     * The two picture URLs, refrencepicurl and snappedpicurl, are kept apart, and each getter
     * returns its own value unchanged.
     */
    private String refrencepicurl;
    private String registergendername;
    /**
     * Similarity is a String, so sorting or thresholding by it needs parsing first; compared as
     * text, "9" sorts after "85".
     */
    private String similarity;
    private String snappedpicurl;
    private String srcIndex;
    private String srcname;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCertificatenumber() {
        return certificatenumber;
    }

    public void setCertificatenumber(String certificatenumber) {
        this.certificatenumber = certificatenumber;
    }

    public int getCertificatetype() {
        return certificatetype;
    }

    public void setCertificatetype(int certificatetype) {
        this.certificatetype = certificatetype;
    }

    public String getCertificatetypeStr() {
        return certificatetypeStr;
    }

    public void setCertificatetypeStr(String certificatetypeStr) {
        this.certificatetypeStr = certificatetypeStr;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getHappentime() {
        return happentime;
    }

    public void setHappentime(String happentime) {
        this.happentime = happentime;
    }

    public String getPersonLibName() {
        return personLibName;
    }

    public void setPersonLibName(String personLibName) {
        this.personLibName = personLibName;
    }

    public String getPersonname() {
        return personname;
    }

    public void setPersonname(String personname) {
        this.personname = personname;
    }

    public String getRefrencepicurl() {
        return refrencepicurl;
    }

    public void setRefrencepicurl(String refrencepicurl) {
        this.refrencepicurl = refrencepicurl;
    }

    public String getRegistergendername() {
        return registergendername;
    }

    public void setRegistergendername(String registergendername) {
        this.registergendername = registergendername;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getSnappedpicurl() {
        return snappedpicurl;
    }

    public void setSnappedpicurl(String snappedpicurl) {
        this.snappedpicurl = snappedpicurl;
    }

    public String getSrcIndex() {
        return srcIndex;
    }

    public void setSrcIndex(String srcIndex) {
        this.srcIndex = srcIndex;
    }

    public String getSrcname() {
        return srcname;
    }

    public void setSrcname(String srcname) {
        this.srcname = srcname;
    }
}
