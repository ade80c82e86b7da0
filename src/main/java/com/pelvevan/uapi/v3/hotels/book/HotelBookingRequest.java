/*
 * A hotel booking request built on AbstractBookingRequest, adding a booking key and per-room
 * passenger details.
 */
package com.pelvevan.uapi.v3.hotels.book;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.common.book.AbstractBookingRequest;
import com.pelvevan.uapi.flight.book.DeliveryData;

import java.util.List;

public class HotelBookingRequest extends AbstractBookingRequest{

	private String bookingKey;

	private String ip; //Booker ip address
	private String userAgent;	

	private List<RoomPaxInfo> roomPaxDetails;

	public String getBookingKey() {
		return bookingKey;
	}

	public void setBookingKey(String bookingKey) {
		this.bookingKey = bookingKey;
	}


	public List<RoomPaxInfo> getRoomPaxDetails() {
		return roomPaxDetails;
	}

	public void setRoomPaxDetails(List<RoomPaxInfo> roomPaxDetails) {
		this.roomPaxDetails = roomPaxDetails;
	}


	/**
	 * After super() runs, sets this class's two fields and then writes the inherited deliveryData,
	 * isBlock and productType fields directly. The passenger list is stored by reference, so later
	 * changes to the caller's list show through.
	 */
	public HotelBookingRequest(DeliveryData deliveryData,boolean isBlock,ProductType productType, 
			String bookingKey, List<RoomPaxInfo> roomPaxDetails) {
		super();
		this.bookingKey = bookingKey;

		this.roomPaxDetails = roomPaxDetails;
		this.deliveryData = deliveryData;
		this.isBlock = isBlock;
		this.productType = productType;
	}

}
