/*
 * Holds face statistics as a total count plus three lists: counts per date, per sex and per age
 * value with a colour. Each list getter replaces a null field with a fresh empty list but does not
 * store it, so adding to that list leaves the model unchanged. The nested classes are inner, not
 * static, so creating one in code needs an enclosing MakeFaceModel instance.
 */
package com.velsatra.smartvillage.mvp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Face statistics; the list getters below never return null.
 */
public class MakeFaceModel {

    private int count;
    private List<FaceSnapModel> faceSnapModels;
    private List<SexModel> sexModels;
    private List<AgeModel> ageModels;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<FaceSnapModel> getFaceSnapModels() {
        // A null field yields a new empty list on every call, so two calls return different
        // objects until setFaceSnapModels stores a list.
        if(faceSnapModels == null)
            return new ArrayList<>();
        return faceSnapModels;
    }

    public void setFaceSnapModels(List<FaceSnapModel> faceSnapModels) {
        this.faceSnapModels = faceSnapModels;
    }

    public List<SexModel> getSexModels() {
        if(sexModels == null)
            return new ArrayList<>();
        return sexModels;
    }

    public void setSexModels(List<SexModel> sexModels) {
        this.sexModels = sexModels;
    }

    public List<AgeModel> getAgeModels() {
        if(ageModels == null)
            return new ArrayList<>();
        return ageModels;
    }

    public void setAgeModels(List<AgeModel> ageModels) {
        this.ageModels = ageModels;
    }

    /**
     * Count per date; the date is an epoch-ms string. Shadows the FaceSnapModel bean of this
     * package inside MakeFaceModel.
     */
    public class FaceSnapModel{
        private int count;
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

    /**
     * Count for one sex value, kept as the string the reply gives.
     */
    public class SexModel{
        private int count;
        private String sex;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }

    /**
     * Count for one age value, together with its colour as a string.
     */
    public class AgeModel{
        private int count;
        private String age;
        private String color;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
