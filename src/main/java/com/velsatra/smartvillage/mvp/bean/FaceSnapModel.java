/*
 * Holds one face capture record: when and by which camera it was taken, the place, the glasses,
 * age group and gender names, a similarity value and three image URLs. It implements Serializable
 * so whole records can be serialized, and it keeps the capture time both as a long and as text.
 */
package com.velsatra.smartvillage.mvp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields breaks reading of older serialized
 * copies.
 */
public class FaceSnapModel implements Serializable{

    private String id;
    /**
     * Similarity is a String, as in FaceAlarmModel, so numeric comparison needs parsing first.
     */
    private String similarity;
    /**
     * As a primitive long, an unset time reads 0 rather than null, unlike the boxed
     * capturetimeLong in CarSnapModel, so such a record sorts before any positive time.
     */
    private long captureTimeLong;
    private String captureTimeStr;
    private String cameraUuid;
    private String cameraName;
    private String address;
    private String glassName;
    private String ageGroupName;
    private String genderName;
    private String faceUrl;
    /**
     * The three image URLs (faceUrl, bkFaceUrl, srcUrl) are stored independently, and no getter
     * falls back to another when one is null.
     */
    private String bkFaceUrl;

    private String srcUrl;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public long getCaptureTimeLong() {
        return captureTimeLong;
    }

    public void setCaptureTimeLong(long captureTimeLong) {
        this.captureTimeLong = captureTimeLong;
    }

    public String getCaptureTimeStr() {
        return captureTimeStr;
    }

    public void setCaptureTimeStr(String captureTimeStr) {
        this.captureTimeStr = captureTimeStr;
    }

    public String getCameraUuid() {
        return cameraUuid;
    }

    public void setCameraUuid(String cameraUuid) {
        this.cameraUuid = cameraUuid;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getGlassName() {
        return glassName;
    }

    public void setGlassName(String glassName) {
        this.glassName = glassName;
    }

    public String getAgeGroupName() {
        return ageGroupName;
    }

    public void setAgeGroupName(String ageGroupName) {
        this.ageGroupName = ageGroupName;
    }

    public String getGenderName() {
        return genderName;
    }

    public void setGenderName(String genderName) {
        this.genderName = genderName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getBkFaceUrl() {
        return bkFaceUrl;
    }

    public void setBkFaceUrl(String bkFaceUrl) {
        this.bkFaceUrl = bkFaceUrl;
    }

    public String getSrcUrl() {
        return srcUrl;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }
}
