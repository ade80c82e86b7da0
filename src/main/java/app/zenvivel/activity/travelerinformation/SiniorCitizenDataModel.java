package app.zenvivel.activity.travelerinformation;

import android.net.Uri;

import java.util.ArrayList;

/**
 * One senior citizen's proof on the traveller screen: the document number, the picked document
 * images, whether the row is expanded and whether the images are uploaded.
 */
public class SiniorCitizenDataModel {
    private String documentNumber = "";
    private ArrayList<Uri> mArrayUri;
    private boolean isSelected;
    private boolean isUploaded;

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public ArrayList<Uri> getmArrayUri() {
        return mArrayUri;
    }

    public void setmArrayUri(ArrayList<Uri> mArrayUri) {
        this.mArrayUri = mArrayUri;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }
}
