/*
 * Holds one notification, filled from JSON through Gson field names and also described as a
 * database row by the column constants and getCreateQuery. The JSON keys and the column names
 * differ in places, so code moving a notification between the two must map each field by name pair
 * rather than assume they match. genTime is stamped with the current time in milliseconds whenever
 * an instance is made, and getTime turns that stored stamp into display text through
 * Util.getTimeSMS.
 */
package app.common.response;

import app.util.Util;

import com.google.gson.annotations.SerializedName;

public class NotificationResponseObject extends BaseResponseObject {
    public static String TABLE_NAME="NotificationResponseObject";
    public static String COLUMN_id="id";
    public static String COLUMN_openplay="openplay";
    public static String COLUMN_like_dislike="like_dislike" ;
    public static String COLUMN_product="product" ;
    public static String COLUMN_icon="icon";
    public static String COLUMN_tags="tags" ;
    public static String COLUMN_expInHours="expInHours" ;
    public static String COLUMN_faqId="faqId" ;
    /**
     * The constant name says imageUrl, but the column it names is imgUrl, the same as the field
     * and the JSON key.
     */
    public static String COLUMN_imageUrl="imgUrl" ;
    public static String COLUMN_deepLink="deepLink" ;
    public static String COLUMN_title="title" ;
    public static String COLUMN_alert="alert" ;
    public static String COLUMN_genTime="genTime" ;

    public static  String getCreateQuery(){
        // id is the integer primary key and alert carries a unique constraint, so storing two
        // notifications with identical alert text violates that constraint. The literal table name
        // matches TABLE_NAME.
        return "create table NotificationResponseObject (" + COLUMN_id + " integer primary key,"
                + COLUMN_openplay + " boolean,"
                + COLUMN_like_dislike + " text,"
                + COLUMN_product + " text,"
                + COLUMN_icon + " text,"
                + COLUMN_tags + " text,"
                + COLUMN_expInHours + " text,"
                + COLUMN_faqId + " text,"
                + COLUMN_imageUrl + " text,"
                + COLUMN_deepLink + " text,"
                + COLUMN_title + " text,"
                + COLUMN_alert + " text unique,"
                + COLUMN_genTime + " long)";



    }


    /**
     * Read from the JSON key Like_DisLike, not like_dislike. The empty-string default stays when
     * Gson builds the object through the no-arg constructor and the key is absent.
     */
    @SerializedName("Like_DisLike")
    public String like_dislike ="";

    @SerializedName("tags")
    public String tags;

    @SerializedName("expInHours")
    public String expInHours ="";

    @SerializedName("title")
    public String title;

    @SerializedName("deepLink")
    public String deepLink;

    /**
     * The JSON key is the all-lowercase faqid, while the column constant is faqId.
     */
    @SerializedName("faqid")
    public String faqId;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("alert")
    public String alert;

    @SerializedName("product")
    public String product;

    @SerializedName("icon")
    public String icon;

    @SerializedName("openplay")
    public boolean openPlay=false;

    @SerializedName("id")
    private int id;
    /**
     * Has no annotation, so Gson still reads and writes it under its field name genTime. Each new
     * instance starts at the current time in milliseconds.
     */
    private long genTime=System.currentTimeMillis();


    public NotificationResponseObject(){

    }
    /**
     * Leaves id at 0, openPlay false and like_dislike empty, while faqId, product and icon stay
     * null.
     */
    public NotificationResponseObject(String title,String alert,String deepLink,String imgUrl,String expInHours,String tags){
        setTitle(title);
        setAlert(alert);
        setDeepLink(deepLink);
        setImgUrl(imgUrl);
        setExpInHours(expInHours);
        setTags(tags);

        setGenTime(System.currentTimeMillis());
    }

    public String getLike_DisLike() {
        return like_dislike;
    }

    public void setLike_DisLike(String like_DisLike) {
        this.like_dislike = like_DisLike;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getExpInHours() {
        return expInHours;
    }

    public void setExpInHours(String expInHours) {
        this.expInHours = expInHours;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFaqId() {
        return faqId;
    }

    public void setFaqId(String faqId) {
        this.faqId = faqId;
    }

    /**
     * Formatting is left to Util.getTimeSMS, which is given the stored millisecond stamp rather
     * than the current time.
     */
    public String getTime() {
        return Util.getTimeSMS(genTime);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAlert() {
        return alert;
    }
    public void setAlert(String alert) {
        this.alert = alert;
    }

    public long getGenTime() {
        return genTime;
    }

    public void setGenTime(long genTime) {
        this.genTime = genTime;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isOpenPlay() {
        return openPlay;
    }

    public void setOpenPlay(boolean openPlay) {
        this.openPlay = openPlay;
    }
}
