package com.pelvevan.uapi.payment.configurations;

/**
 * Common parent of the details sent with a payment, e.g. CardDetail. Not declared abstract: an
 * order's payment details are read back into this type by Gson, which cannot create abstract
 * classes.
 */
public class AbstractPaymentDetail {
}
