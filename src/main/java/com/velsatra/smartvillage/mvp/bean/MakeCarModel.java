/*
 * Holds vehicle statistics: an overall count plus three breakdowns, counting by plate colour, by
 * plate type and by date. Each breakdown is a list of count pairs, and the list getters never
 * return null, so callers can iterate straight away.
 */
package com.velsatra.smartvillage.mvp.bean;

import java.util.ArrayList;
import java.util.List;

public class MakeCarModel {

    /**
     * The overall count is an int, and nothing here checks that it equals the sum of any breakdown
     * list.
     */
    private int count;
    private List<CarPlateColorModel> carPlateColorModels;
    private List<CarPlateTypeModel> carPlateTypeModels;
    private List<CarSnapModel> carSnapModels;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * An unset list comes back as a fresh empty ArrayList, and adding to that returned list stores
     * nothing, so fill the field through the setter. The same holds for all three lists.
     */
    public List<CarPlateColorModel> getCarPlateColorModels() {
        if(carPlateColorModels == null)
            return new ArrayList<>();
        return carPlateColorModels;
    }

    public void setCarPlateColorModels(List<CarPlateColorModel> carPlateColorModels) {
        this.carPlateColorModels = carPlateColorModels;
    }

    public List<CarPlateTypeModel> getCarPlateTypeModels() {
        if(carPlateTypeModels == null)
            return new ArrayList<>();
        return carPlateTypeModels;
    }

    public void setCarPlateTypeModels(List<CarPlateTypeModel> carPlateTypeModels) {
        this.carPlateTypeModels = carPlateTypeModels;
    }

    /**
     * Returns a list of the inner date-count CarSnapModel, not the capture record class of the
     * same name in this package.
     */
    public List<CarSnapModel> getCarSnapModels() {
        if(carSnapModels == null)
            return new ArrayList<>();
        return carSnapModels;
    }


    public void setCarSnapModels(List<CarSnapModel> carSnapModels) {
        this.carSnapModels = carSnapModels;
    }


    /**
     * All three inner classes are non-static, so each instance needs an enclosing MakeCarModel to
     * be created.
     */
    public class CarPlateColorModel{
        private int count;
        private String plateColor;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPlateColor() {
            return plateColor;
        }

        public void setPlateColor(String plateColor) {
            this.plateColor = plateColor;
        }
    }

    public class CarPlateTypeModel{
        private int count;
        private String plateType;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPlateType() {
            return plateType;
        }

        public void setPlateType(String plateType) {
            this.plateType = plateType;
        }
    }

    public class CarSnapModel{
            private int count;
            /**
             * The date is kept as text, so ordering entries by day relies on the list order or on
             * parsing it.
             */
            private String date;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
    }
}
