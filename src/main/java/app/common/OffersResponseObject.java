package app.common;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

/**
 * One offer of the home page. Offers are grouped by tag; a main offer is shown in the flipper.
 * The expiry date is "dd/MM/yyyy" or empty for no expiry. Tapping an offer opens its deep link
 * or, failing that, its url; ctaText labels that button.
 */
public class OffersResponseObject extends ApiBaseResponseObject {

	@SerializedName("code")
	private String code;

	@SerializedName("title")
	private String title;

	@SerializedName("description")
	private String description;

	@SerializedName("tag")
	private String tag;

	@SerializedName("icon")
	private String icon;

	@SerializedName("imgMaterial")
	private String imgMaterial;

	@SerializedName("expiryDate")
	private String expiryDate;

	@SerializedName("isMain")
	private boolean isMain;

	@SerializedName("ctaText")
	private String ctaText;

	@SerializedName("deeplink")
	private String deeplink;

	@SerializedName("url")
	private String url;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getImgMaterial() {
		return imgMaterial;
	}

	public void setImgMaterial(String imgMaterial) {
		this.imgMaterial = imgMaterial;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public boolean getIsMain() {
		return isMain;
	}

	public void setIsMain(boolean isMain) {
		this.isMain = isMain;
	}

	public String getCtaText() {
		return ctaText;
	}

	public void setCtaText(String ctaText) {
		this.ctaText = ctaText;
	}

	public String getDeeplink() {
		return deeplink;
	}

	public void setDeeplink(String deeplink) {
		this.deeplink = deeplink;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
