/*
 * City suggestion entry for hotel search, parsed from a JSON map keyed by category. getCitisList
 * flattens that map into one list, stamps each entry with its category key and an image address
 * built from that key, then sorts the list with IndiaFirstComparator. compareTo separately ranks
 * entries by whether their label mentions India.
 */
package app.hotel;

import app.common.response.BaseResponseObject;
import app.hotel.sorter.IndiaFirstComparator;
import app.util.StringUtil;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HotelCityResponseObject extends BaseResponseObject implements Comparable
{

    @SerializedName("sdi")
    private String cityCode;
    @SerializedName("label")
    private String label;
    @SerializedName("category")
    private String category;
    /**
     * Gson does not map this field; getCitisList fills it from the category key.
     */
    private String categoryImage;

    public HotelCityResponseObject(String cityCode, String label, String category)
    {
        this.cityCode = cityCode;
        this.label = label;
        this.category = category;
    }

    public HotelCityResponseObject()
    {
    }

    public String getCityCode()
    {
        return cityCode;
    }

    public void setCityCode(String cityCode)
    {
        this.cityCode = cityCode;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getCategory()
    {
        return category;
    }

    public String getCategoryImage()
    {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage)
    {
        this.categoryImage = categoryImage;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    /**
     * Returns 0 when both entries or neither rank as Indian, 1 when only o does, and -1 when only
     * this entry does.
     */
    @Override
    public int compareTo(Object o)
    {
        boolean isThisIndian, isObjectIndian;
        // The casts throw ClassCastException if o is not a HotelCityResponseObject.
        if (StringUtil.isNullOrEmpty(this.label)  || StringUtil.isNullOrEmpty(((HotelCityResponseObject) o).label))
        {
            // an empty label is ranked like an Indian one
            isThisIndian = StringUtil.isNullOrEmpty(this.label);
            isObjectIndian = StringUtil.isNullOrEmpty(((HotelCityResponseObject) o).label);
        }
        else
        {
            // The test is a case-insensitive substring match, so comparing "Goa, India" with
            // "Paris, France" returns -1 and places the Indian entry first.
            isThisIndian = this.label.toLowerCase().contains("india");
            isObjectIndian = ((HotelCityResponseObject) o).label.toLowerCase().contains("india");
        }

        if(isThisIndian == isObjectIndian)          return 0;
        else if(isObjectIndian)                     return 1;
        else                                        return -1;
    }

    public static List<HotelCityResponseObject> getCitisList(String response)
    {
        List<HotelCityResponseObject> list = new ArrayList<>();
        try
        {
            // The TreeMap keeps categories in ascending key order, so entries are appended
            // category by category in that order before sorting.
            TreeMap<String, List<HotelCityResponseObject>> cityMap = new Gson().fromJson(response, new TypeToken<TreeMap<String, List<HotelCityResponseObject>>>() {}.getType());
            for (Map.Entry<String, List<HotelCityResponseObject>> entry : cityMap.entrySet())
            {
                List<HotelCityResponseObject> cityObject = entry.getValue();
                for (HotelCityResponseObject hotelCityResponseObject : cityObject)
                {
                    // Replaces any category that came in the JSON with the map key the entry was
                    // listed under.
                    hotelCityResponseObject.setCategory(entry.getKey());
                    hotelCityResponseObject.setCategoryImage("http://images.travel.example/static/img/general/" + entry.getKey() + ".png");
                    list.add(hotelCityResponseObject);
                }
            }
            // Collections.sort is stable, so entries the comparator treats as equal keep their
            // category order.
            Collections.sort(list, new IndiaFirstComparator());
        }
        catch (Exception e)
        {
            // Any failure, including a null map from empty input, is printed, and the list built
            // so far is returned; it is empty if parsing itself failed.
            e.printStackTrace();
        }
        return list;
    }
}
