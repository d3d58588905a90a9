/*
 * Reads the user agent and debug flag from AppConfig and creates the HttpRequester that subclasses
 * send their requests through.
 */
package com.evrario.bbs.net;

class BaseApi{
    protected HttpRequester http;
    protected String agent;
    protected final boolean debug;

    BaseApi() {
        this.http = null;
        this.agent = AppConfig.getUserAgent();
        this.debug = AppConfig.isDebug();
        this.http = new HttpRequester();
    }
    public final HttpRequester getHttp()
    {
        return this.http;
    }
}
