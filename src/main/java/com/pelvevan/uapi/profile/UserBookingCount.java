/*
 * Holds four booking counts for a user (all, past, upcoming and cancelled) as boxed Longs, so each
 * count stays null until its setter is called.
 */
package com.pelvevan.uapi.profile;

public class UserBookingCount {
    Long all;
    Long past;
    Long upcoming;
    Long cancelled;

    public Long getAll() {
        return all;
    }

    public void setAll(Long all) {
        this.all = all;
    }

    public Long getPast() {
        return past;
    }

    public void setPast(Long past) {
        this.past = past;
    }

    public Long getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(Long upcoming) {
        this.upcoming = upcoming;
    }

    public Long getCancelled() {
        return cancelled;
    }

    public void setCancelled(Long cancelled) {
        this.cancelled = cancelled;
    }
}
