/*
 * Plain holder for one village row of the equipment statistics; every field is a string, the
 * counts included.
 */
package com.velsatra.smartvillage.mvp.views.adapter.bean;

/**
 * One village row of the equipment statistics.
 */
public class VillageBean {

    private String villageId;
    private String villageName;
    /**
     * Counts are strings, so sums or sorting need them parsed first. Compared as strings, "10"
     * sorts before "9".
     */
    private String equipmentCount;
    private String errorCount;

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getEquipmentCount() {
        return equipmentCount;
    }

    public void setEquipmentCount(String equipmentCount) {
        this.equipmentCount = equipmentCount;
    }

    public String getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(String errorCount) {
        this.errorCount = errorCount;
    }
}
