/*
 * Describes one crop disease entry: a string key and classifier, a nullable Float score, and many
 * int values, four of them paired with int arrays of icons, one per symptom group. Gson maps each
 * field from the key named in its @SerializedName annotation. The short constructor sets only key.
 * The long constructor fills every field except score, which is set only through setScore or JSON.
 * No constructor or setter validates or copies its input.
 */
package ma.ocp.athmar.dr_crops.model;

import com.google.gson.annotations.SerializedName;

public class Model {

  
    @SerializedName("classifier")
    private String classifier;

    /**
     * These are plain ints, so a value that is never set reads as 0 and cannot be told apart from
     * a real 0.
     */
    @SerializedName("criticality")
    private int criticality;
    @SerializedName("criticalityNumber")
    private int criticalityNumber;
    @SerializedName("culture")
    private int culture;
    @SerializedName("desc")
   private  int desc;
    @SerializedName("descIcon")
    private int descIcon;
    @SerializedName("key")
  private  String key;
    @SerializedName("lutte_chimique")
    private int lutte_chimique;
    @SerializedName("lutte_other")
   private  int lutte_other;
    @SerializedName("lutte_prophylactiques")
    private int lutte_prophylactiques;
    /**
     * Held as an int, not as text, like desc and the symptom fields.
     */
    @SerializedName("name")
    private int  name;
    @SerializedName("probability")
  private  int  probability;
    /**
     * The only boxed number here: it stays null until setScore or JSON assigns it, so unboxing it
     * without a check can throw.
     */
    @SerializedName("score")
    private Float  score;
    @SerializedName("symptomes_bouquets")
  private  int  symptomes_bouquets;
    /**
     * The arrays are kept by reference: the constructor and setters store the caller's array, and
     * the getters return it, so changing its elements changes this Model.
     */
    @SerializedName("symptomes_bouquetsIcons")
    private int[] symptomes_bouquetsIcons;
    @SerializedName("symptomes_feuilles")
    private int symptomes_feuilles;
    @SerializedName("symptomes_feuillesIcons")
    private int[] symptomes_feuillesIcons ;
    @SerializedName("symptomes_tige")
   private  int  symptomes_tige;
    @SerializedName("symptomes_tigeIcons")
    private int[] symptomes_tigeIcons;
    @SerializedName("symptomes_tubercules")
    private int symptomes_tubercules;
    @SerializedName("symptomes_tuberculesIcons")
    private int[] symptomes_tuberculesIcons;

    /**
     * Only key is set here; the other fields keep their defaults, 0 for ints and null for
     * classifier, score and the arrays.
     */
    public Model(String key) {
        this.key = key;
    }

    public String getClassifier() {
        return classifier;
    }

    public int getCriticality() {
        return criticality;
    }

    public int getCriticalityNumber() {
        return criticalityNumber;
    }

    public int getCulture() {
        return culture;
    }

    public int getDesc() {
        return desc;
    }

    public int getDescIcon() {
        return descIcon;
    }

    public String getKey() {
        return key;
    }

    public int getLutte_chimique() {
        return lutte_chimique;
    }

    public int getLutte_other() {
        return lutte_other;
    }

    public int getLutte_prophylactiques() {
        return lutte_prophylactiques;
    }

    public int getName() {
        return name;
    }

    public int getProbability() {
        return probability;
    }

    public Float getScore() {
        return score;
    }

    public int getSymptomes_bouquets() {
        return symptomes_bouquets;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getSymptomes_bouquetsIcons() {
        return symptomes_bouquetsIcons;
    }

    public int getSymptomes_feuilles() {
        return symptomes_feuilles;
    }

    public int[] getSymptomes_feuillesIcons() {
        return symptomes_feuillesIcons;
    }

    public int getSymptomes_tige() {
        return symptomes_tige;
    }

    public int[] getSymptomes_tigeIcons() {
        return symptomes_tigeIcons;
    }

    public int getSymptomes_tubercules() {
        return symptomes_tubercules;
    }

    public int[] getSymptomes_tuberculesIcons() {
        return symptomes_tuberculesIcons;
    }

    public void setClassifier(String classifier) {
        this.classifier = classifier;
    }

    public void setCriticality(int criticality) {
        this.criticality = criticality;
    }

    public void setCriticalityNumber(int criticalityNumber) {
        this.criticalityNumber = criticalityNumber;
    }

    public void setCulture(int culture) {
        this.culture = culture;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public void setDescIcon(int descIcon) {
        this.descIcon = descIcon;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLutte_chimique(int lutte_chimique) {
        this.lutte_chimique = lutte_chimique;
    }

    public void setLutte_other(int lutte_other) {
        this.lutte_other = lutte_other;
    }

    public void setLutte_prophylactiques(int lutte_prophylactiques) {
        this.lutte_prophylactiques = lutte_prophylactiques;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setProbability(int probability) {
        this.probability = probability;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setSymptomes_bouquets(int symptomes_bouquets) {
        this.symptomes_bouquets = symptomes_bouquets;
    }

    public void setSymptomes_bouquetsIcons(int[] symptomes_bouquetsIcons) {
        this.symptomes_bouquetsIcons = symptomes_bouquetsIcons;
    }

    public void setSymptomes_feuilles(int symptomes_feuilles) {
        this.symptomes_feuilles = symptomes_feuilles;
    }

    public void setSymptomes_feuillesIcons(int[] symptomes_feuillesIcons) {
        this.symptomes_feuillesIcons = symptomes_feuillesIcons;
    }

    public void setSymptomes_tige(int symptomes_tige) {
        this.symptomes_tige = symptomes_tige;
    }

    public void setSymptomes_tigeIcons(int[] symptomes_tigeIcons) {
        this.symptomes_tigeIcons = symptomes_tigeIcons;
    }

    public void setSymptomes_tubercules(int symptomes_tubercules) {
        this.symptomes_tubercules = symptomes_tubercules;
    }

    public void setSymptomes_tuberculesIcons(int[] symptomes_tuberculesIcons) {
        this.symptomes_tuberculesIcons = symptomes_tuberculesIcons;
    }

    /**
     * The parameters follow their own order, not the field declaration order: the symptom groups
     * come before the control fields, followed by probability, criticality and criticalityNumber,
     * with classifier last. Since almost all are int, swapping two arguments such as name and
     * culture still compiles and silently puts the values in the wrong fields.
     */
    public Model(String key, int name, int culture, int desc, int descIcon, int symptomes_feuilles, int[] symptomes_feuillesIcons, int symptomes_tige, int[] symptomes_tigeIcons, int symptomes_bouquets, int[] symptomes_bouquetsIcons, int symptomes_tubercules, int[] symptomes_tuberculesIcons, int lutte_prophylactiques, int lutte_chimique, int lutte_other, int probability, int criticality, int criticalityNumber, String classifier) {
        this.key = key;
        this.name = name;
        this.culture = culture;
        this.desc = desc;
        this.descIcon = descIcon;
        this.symptomes_feuilles = symptomes_feuilles;
        this.symptomes_feuillesIcons = symptomes_feuillesIcons;
        this.symptomes_tige = symptomes_tige;
        this.symptomes_tigeIcons = symptomes_tigeIcons;
        this.symptomes_bouquets = symptomes_bouquets;
        this.symptomes_bouquetsIcons = symptomes_bouquetsIcons;
        this.symptomes_tubercules = symptomes_tubercules;
        this.symptomes_tuberculesIcons = symptomes_tuberculesIcons;
        this.lutte_prophylactiques = lutte_prophylactiques;
        this.lutte_chimique = lutte_chimique;
        this.lutte_other = lutte_other;
        this.probability = probability;
        this.criticality = criticality;
        this.criticalityNumber = criticalityNumber;
        // score is not among the parameters, so it remains null after this constructor.
        this.classifier = classifier;

    }
}
