package app.common.payment.request;

import java.io.Serializable;

/**
 * Data the HDFC wallet gateway hands back, sent on as JSON by HdfcSettelmentHandler. Nothing in the
 * app fills or reads a field of it, so it has none of its own.
 */
public class HdfcSelletmentRequest implements Serializable {
}
