/*
 * Holds one room's occupancy for a holiday booking request (adult count, child count, child ages
 * and a comma-joined child description) and is serialized with Gson. The constructors and setters
 * fill these fields independently, so this class does not keep the child count and the number of
 * ages in step.
 */
package app.holiday.holidaypassengerdetails.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HolidayRoom
{
    @SerializedName("adults")
    private int                 adults      = 2;
    @SerializedName("child")
    private int                 child       = 0;
    @SerializedName("childInfo")
    private String              childInfo   = "";
    /**
     * This field has no SerializedName, so Gson reads and writes the ages list under the field
     * name "children".
     */
    private ArrayList<Integer> children    = new ArrayList<>();

    public HolidayRoom()
    {
    }

    public HolidayRoom(int adults)
    {
        this.adults = adults;
        this.child = 0;
    }

    public HolidayRoom(int adults, int child, int... age)
    {
        this.adults = adults;
        this.child = child;
        children.clear();
        // A negative child count leaves the ages list empty; otherwise every given age is added,
        // whatever the count says.
        if (this.child >= 0)
        {
            for (int i = 0; i < age.length; i++)
                children.add(age[i]);
        }
    }

    public int getChild()
    {
        return child;
    }

    public void setChild(int child)
    {
        this.child = child;
    }

    public ArrayList<Integer> getChildren()
    {
        return children;
    }

    public void setChildren(ArrayList<Integer> children)
    {
        this.children = children;
    }

    public void setChildrenAge(int... childAge)
    {
        children.clear();
        for (int i = 0; i < childAge.length; i++)
            children.add(childAge[i]);
    }

    public int getAdults()
    {
        return adults;
    }

    public void setAdults(int adults)
    {
        this.adults = adults;
    }

    public String getChildInfo()
    {
        return childInfo;
    }

    public void setChildInfo(ArrayList<String> childInfo)
    {
        String comma = "";
        this.childInfo ="";
        // Joins the entries with commas and no spaces, so ["5","8"] becomes "5,8" and an empty
        // list gives "".
        for(int i=0;i<childInfo.size();i++)
        {
            this.childInfo = this.childInfo +comma+childInfo.get(i);
            comma = ",";
        }
    }
}
