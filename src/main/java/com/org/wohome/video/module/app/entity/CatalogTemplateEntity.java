/*
 * Parcelable record for one catalog template: its type string plus the template instance id and
 * name. The TYPE_ constants are the type values that the catalog and cartoon adapters turn into
 * view types. The Parcel constructor and writeToParcel must handle the three strings in the same
 * order: type, then id, then name.
 */
package com.org.wohome.video.module.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CatalogTemplateEntity implements Parcelable {


    /**
     * Values of type recognised by CatalogListAdapter.
     */
    public static final String TYPE_NSF6 = "templetIdNSF6";
    public static final String TYPE_IRR3 = "templetIdIRR3";
    public static final String TYPE_RUL3 = "templetIdRUL3";
    public static final String TYPE_NSD5 = "templetIdNSD5";
    public static final String TYPE_DRUL6 = "templetIdDRUL6";
    public static final String TYPE_RNUL3 = "templetIdRNUL3";
    public static final String TYPE_FOALT = "templetIdFOALT";


    /**
     * Values of type recognised by CartoonListAdapter.
     */
    public static final String TYPE_CC1 = "cartooncity1";
    public static final String TYPE_CC2 = "cartooncity2";
    public static final String TYPE_CC4 = "cartooncity4";
    public static final String TYPE_CC5 = "cartooncity5";
    public static final String TYPE_CC6 = "cartooncity6";
    public static final String TYPE_CC7 = "cartooncity7";


    /**
     * Holds one of the constants above. Any other value falls to each adapter's default view type.
     */
    public String type;

    //模版实例ID
    public String templateInstanceId;

    //模版实例名称
    public String templateInstanceName;

    public CatalogTemplateEntity() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. Changing one side without the
     * other shifts every value.
     */
    protected CatalogTemplateEntity(Parcel in) {
        type = in.readString();
        templateInstanceId = in.readString();
        templateInstanceName = in.readString();
    }

    public static final Creator<CatalogTemplateEntity> CREATOR = new Creator<CatalogTemplateEntity>() {
        @Override
        public CatalogTemplateEntity createFromParcel(Parcel in) {
            return new CatalogTemplateEntity(in);
        }

        @Override
        public CatalogTemplateEntity[] newArray(int size) {
            return new CatalogTemplateEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(templateInstanceId);
        parcel.writeString(templateInstanceName);
    }
}
