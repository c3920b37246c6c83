// Stand-in for the ad SDK's HTTP result: the fields the HTTP helpers fill.
package com.kwad.sdk.core.network;

public class HttpResponse {
    public int code;
    public int httpCode;
    public int statusCode = -1;
    public String body;
    public Exception exception;
}
