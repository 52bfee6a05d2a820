/*
 * Advice item with an id, a numeric type, two photo URLs, a video reference, a title and a
 * description, all read by Gson from the annotated keys. getAdviceType turns the numeric type into
 * the nested AdviceType once and caches the result in a transient field. getPhotoUrl picks the
 * Arabic or the default URL from the context locale. getVideoId trims the stored video value to
 * its last path segment.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.utils.LocaleHelper;

import org.parceler.Parcel;

@Parcel
public class SuiviParcelAdviceResult {

    @SerializedName("id")
    public Integer id;
    @SerializedName("type")
    public Integer type;
    @SerializedName("url")
    public String photoUrl;
    @SerializedName("video")
    public String videoId;
    @SerializedName("urlAr")
    public String photoUrlAr;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;

    /**
     * Being transient keeps this field out of Gson and Java serialization, and the Parcelable
     * wrapper does not write it. After unparceling it is null until the next getAdviceType call.
     */
    public transient AdviceType adviceType;

    public AdviceType getAdviceType() {
        // The value is computed only while the cache is null. Once it is set, here or through
        // setAdviceType, later changes to type do not change it.
        if (adviceType == null) {
            for (AdviceType type : AdviceType.values()) {
                // The int value is compared with the unboxed type, and the null check comes first
                // to avoid unboxing null. Type 3 gives ADVICE_IRRIGATION.
                if (this.type != null && type.getValue() == this.type) {
                    adviceType = type;
                    break;
                }
            }
            // A null type or an unmatched code such as 9 falls back to EMPTY, the same result as
            // code 5.
            if (adviceType == null) {
                adviceType = AdviceType.EMPTY;
            }
        }
        return adviceType;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getPhotoUrl(Context context) {
        // There is no fallback between the two URLs: if the Arabic one is chosen and photoUrlAr is
        // null, the method returns null.
        String url = LocaleHelper.isArabic(context) ? photoUrlAr : photoUrl;
        return url;
    }

    public String getPhotoUrlAr() {
        return photoUrlAr;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getVideoId() {
        String id = videoId;
        if (id != null && !id.isEmpty()) {
            try {
                // For a value of a/b/xyz this returns xyz, and a value with no slash comes back
                // unchanged. For a lone slash the split yields no parts, the index fails, and the
                // catch leaves the original value.
                String[] parts = videoId.split("/");
                id = parts[parts.length - 1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    public void setAdviceType(AdviceType adviceType) {
        this.adviceType = adviceType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPhotoUrlAr(String photoUrlAr) {
        this.photoUrlAr = photoUrlAr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Codes 1 to 5 are what the numeric type field is matched against. EMPTY also serves as the
     * fallback for unknown codes.
     */
    public enum AdviceType {
        ADVICE(1),
        TIP(2),
        ADVICE_IRRIGATION(3),
        ALERT(4),
        EMPTY(5);
        AdviceType(int value){
            this.value = value;
        }

        private int value;

        public int getValue() {
            return value;
        }
    }
}
