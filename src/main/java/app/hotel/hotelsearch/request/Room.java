/*
 * Describes one room in a search request: a number of adults, a child count sent under the key
 * chileds, and a list of children's ages sent under children. The count and the ages list are
 * stored separately and nothing keeps them in step. HotelSearchRequestObject counts children from
 * the ages list.
 */
package app.hotel.hotelsearch.request;

import app.common.response.BaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @brief A room in a hotel search request with its adults and children's ages
 */
public class Room extends BaseResponseObject {


    @SerializedName("adults")
    private int adults = 1;

    @SerializedName("chileds")
    private int child = 0;

    @SerializedName("children")
    private ArrayList<Integer> children = new ArrayList<>();


    public Room() {
    }

    public Room(int adult) {
        this.adults = adult;
        this.child = 0;
    }

    /**
     * Ages are stored only when child is zero or more, so a negative child leaves the list empty.
     * The number of ages is not checked against child, so new Room(1, 2, 5) stores a count of 2
     * with one age.
     */
    public Room(int adult, int child, int... childrenAge) {
        this.adults = adult;
        this.child = child;
        this.children.clear();
        if (this.child >= 0) {
            for (int i = 0; i < childrenAge.length; i++) {
                children.add(childrenAge[i]);
            }
        }
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public ArrayList<Integer> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<Integer> children) {
        this.children = children;
    }

    /**
     * Clears and refills the existing list object rather than assigning a new one.
     */
    public void setChildrenAge(int... childrenAge) {
        this.children.clear();
        for (int i = 0; i < childrenAge.length; i++) {
            children.add(childrenAge[i]);
        }
    }

    public int getAdults() {
        return adults;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    /**
     * Each age is followed by " year, ", including the last, so ages 3 and 5 give "3 year, 5 year,
     * ". An empty or null list gives "".
     */
    public String getAllChildAges() {
        if (children == null)
            return "";
        String childAges = "";
        for (int age : children) {
            childAges += age + " year, ";
        }
        return childAges;
    }
}
