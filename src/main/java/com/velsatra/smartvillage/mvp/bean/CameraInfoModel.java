/*
 * Holds camera statistics: totals for all, running and faulty cameras, plus a per-village
 * breakdown list. Every count is kept as a string, so callers must parse it before doing
 * arithmetic.
 */
package com.velsatra.smartvillage.mvp.bean;

import java.util.ArrayList;
import java.util.List;

public class CameraInfoModel {
    private String cameraCount;
    private List<CameraDistributeModel> cameraDistribute;
    /**
     * These are separate string counts, and no code here ties runCount and troubleCount to
     * cameraCount.
     */
    private String runCount;
    private String troubleCount;

    public String getCameraCount() {
        return cameraCount;
    }

    public void setCameraCount(String cameraCount) {
        this.cameraCount = cameraCount;
    }

    /**
     * Returns a new empty list when nothing was set, so callers can iterate without a null check.
     * Items added to that empty list are not kept, because the field stays null.
     */
    public List<CameraDistributeModel> getCameraDistribute() {
        if(cameraDistribute == null)
            return new ArrayList<>();
        return cameraDistribute;
    }

    public void setCameraDistribute(List<CameraDistributeModel> cameraDistribute) {
        this.cameraDistribute = cameraDistribute;
    }

    public String getRunCount() {
        return runCount;
    }

    public void setRunCount(String runCount) {
        this.runCount = runCount;
    }

    public String getTroubleCount() {
        return troubleCount;
    }

    public void setTroubleCount(String troubleCount) {
        this.troubleCount = troubleCount;
    }

    /**
     * Per-village slice of the same three counts. As a non-static inner class, each instance is
     * tied to an enclosing CameraInfoModel and cannot be created without one.
     */
    public class CameraDistributeModel{
        private String count;
        private String runCount;
        private String troubleCount;
        private String villageId;
        private String villageName;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getRunCount() {
            return runCount;
        }

        public void setRunCount(String runCount) {
            this.runCount = runCount;
        }

        public String getTroubleCount() {
            return troubleCount;
        }

        public void setTroubleCount(String troubleCount) {
            this.troubleCount = troubleCount;
        }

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
    }

}
