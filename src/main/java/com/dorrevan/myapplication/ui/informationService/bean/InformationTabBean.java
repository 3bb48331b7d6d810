/*
 * Holds a list of classify entries and lets the list and each entry be packed into an Android
 * Parcel and rebuilt from it, so the data can travel in Intents or Bundles. The outer bean writes
 * its list with writeTypedList. Its Parcel constructor rebuilds the list through the nested
 * entry's CREATOR, which in turn calls the entry's Parcel constructor. Each entry writes its five
 * strings in a fixed order and reads them back in that same order.
 */
package com.dorrevan.myapplication.ui.informationService.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InformationTabBean implements Parcelable {

    private List<ClassifyListBean> classifyList;

    public List<ClassifyListBean> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<ClassifyListBean> classifyList) {
        this.classifyList = classifyList;
    }

    /**
     * One entry of the list: five string fields with no checks, any of which may be null.
     */
    public static class ClassifyListBean implements Parcelable {

        private String id;
        private String classifyName;
        private String cityId;
        private String cityName;
        private String classifyImg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getClassifyImg() {
            return classifyImg;
        }

        public void setClassifyImg(String classifyImg) {
            this.classifyImg = classifyImg;
        }

        public ClassifyListBean() {
        }

        /**
         * This write order is the parcel layout, and the Parcel constructor below must read the
         * fields in exactly this order or values land in the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.classifyName);
            dest.writeString(this.cityId);
            dest.writeString(this.cityName);
            dest.writeString(this.classifyImg);
        }

        protected ClassifyListBean(Parcel in) {
            this.id = in.readString();
            this.classifyName = in.readString();
            this.cityId = in.readString();
            this.cityName = in.readString();
            this.classifyImg = in.readString();
        }

        /**
         * Parcel uses this to rebuild entries, including for the outer bean's createTypedArrayList
         * call.
         */
        public static final Creator<ClassifyListBean> CREATOR = new Creator<ClassifyListBean>() {
            @Override
            public ClassifyListBean createFromParcel(Parcel source) {
                return new ClassifyListBean(source);
            }

            @Override
            public ClassifyListBean[] newArray(int size) {
                return new ClassifyListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public InformationTabBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel records a null list as null, so the constructor below gets back null rather than
        // an empty list.
        dest.writeTypedList(classifyList);
    }

    protected InformationTabBean(Parcel in) {
        // Reads back what writeToParcel wrote, rebuilding each element through
        // ClassifyListBean.CREATOR.
        this.classifyList = in.createTypedArrayList(ClassifyListBean.CREATOR);
    }

    public static final Parcelable.Creator<InformationTabBean> CREATOR = new Parcelable.Creator<InformationTabBean>() {
        @Override
        public InformationTabBean createFromParcel(Parcel source) {
            return new InformationTabBean(source);
        }

        @Override
        public InformationTabBean[] newArray(int size) {
            return new InformationTabBean[size];
        }
    };
}
