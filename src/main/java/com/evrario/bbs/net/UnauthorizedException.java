package com.evrario.bbs.net;

/**
 * Thrown when the server rejects the credentials supplied with the request (HTTP 401).
 */
public final class UnauthorizedException extends ServerException {

    /**
     * Thrown by HttpRequester for status 401, with the response body appended.
     */
    public UnauthorizedException(String msg, int statusCode) {
        super(msg, statusCode);
    }
}
