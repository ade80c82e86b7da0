package com.pelvevan.uapi.order;

/**
 * Common parent of the per-product item data of an order.
 */
public class BaseOrderItemsData {
}
