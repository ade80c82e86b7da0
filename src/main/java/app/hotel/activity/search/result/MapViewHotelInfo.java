package app.hotel.activity.search.result;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.pelvevan.uapi.v3.hotels.search.response.HotelInfo;

/**
 * @file app.hotel.activity.search.result.MapViewHotelInfo.java
 * @brief This is the Model class which basically stores information related to a single Hotel.
 */
public class MapViewHotelInfo implements ClusterItem {

    private final LatLng mPosition;
    public final String name;
    public HotelInfo hotel;

    /**
     * @return The value get hotel name
     * @brief This method get hotel name.
     */
    public String getName() {
        return name;
    }

    /**
     * @return The hotel info
     * @brief This method get hotel info.
     */
    public HotelInfo getHotel() {
        return hotel;
    }

    public void setHotel(HotelInfo hotel) {
        this.hotel = hotel;
    }

    public MapViewHotelInfo(double lat, double lng, HotelInfo hotelInfo) {
        // The name is copied once from hotelInfo, so a later setHotel does not change getName or
        // getTitle. A null hotelInfo throws here.
        this.name = hotelInfo.getName();
        this.setHotel(hotelInfo);
        mPosition = new LatLng(lat, lng);
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSnippet() {
        // No snippet text is supplied for this cluster item.
        return null;
    }

}
