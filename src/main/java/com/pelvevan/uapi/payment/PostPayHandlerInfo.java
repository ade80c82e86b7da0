package com.pelvevan.uapi.payment;

/**
 * What to do after a payment of an order. No caller reads its details yet.
 */
public class PostPayHandlerInfo {
}
