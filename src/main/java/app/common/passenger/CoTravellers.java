package app.common.passenger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One co-traveller name suggested by the name autocomplete.
 */
public class CoTravellers implements Serializable {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The autocomplete field writes the picked suggestion as its toString (the adapter's filter
     * does not convert results), so this is the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
