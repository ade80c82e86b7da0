package app.zenvivel.activity.base;

/**
 * Receives the parsed answer of a request on the main thread. The response is null when the body
 * could not be parsed but the link still asks for the call back.
 */
public interface ResponseParserListener<T> {
    void onEndParsingResponse(T response);
}
