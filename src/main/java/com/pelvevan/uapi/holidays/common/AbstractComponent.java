package com.pelvevan.uapi.holidays.common;

/**
 * One component of a holiday ticket; the ticket groups them in lists under String keys. Not
 * declared abstract, because Gson creates these when it reads a ticket. No caller reads its
 * details yet.
 */
public class AbstractComponent {
}
