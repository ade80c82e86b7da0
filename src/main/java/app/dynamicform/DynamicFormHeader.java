package app.dynamicform;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Heading shown above a form's fields: a title and a sub-title, each with optional view
 * attributes (see DynamicAttributes: textColor, textSize, gravity, layout_width/layout_height).
 */
public class DynamicFormHeader implements Serializable {

    private String title;
    private String subTitle;
    private HashMap<String, Object> titleBox;
    private HashMap<String, Object> subTitleBox;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public HashMap<String, Object> getTitleBox() {
        return titleBox;
    }

    public void setTitleBox(HashMap<String, Object> titleBox) {
        this.titleBox = titleBox;
    }

    public HashMap<String, Object> getSubTitleBox() {
        return subTitleBox;
    }

    public void setSubTitleBox(HashMap<String, Object> subTitleBox) {
        this.subTitleBox = subTitleBox;
    }
}
