package app.common;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

/**
 * The promotional tile of the home page, read as JSON from KEY.HOME_TILE: title, subtitle, link
 * text, an icon glyph, and an image with its own title.
 */
public class HomeTile extends ApiBaseResponseObject {

	@SerializedName("title")
	public String title;

	@SerializedName("subtitle")
	public String subtitle;

	@SerializedName("linkText")
	public String linkText;

	@SerializedName("icon")
	public String icon;

	@SerializedName("imgTitle")
	public String imgTitle;

	@SerializedName("imgUrl")
	public String imgUrl;
}
