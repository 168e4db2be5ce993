/*
 * Acts as adapter, fetcher and request factory at once, so a subclass only needs to open a Source
 * for a request. createHandler returns a handler that forwards key and contentLength back to this
 * object and wraps the opened source in a SourceBody.
 */
package web;

import java.io.IOException;

import fetch.Fetcher;
import fetch.RequestFactory;

import adapter.Adapter;
import adapter.ResponseHandler;

import body.Body;
import body.SourceBody;

import http.Request;
import http.RequestOptions;
import http.Source;

public abstract class AbstractRequestHandler implements Adapter, Fetcher, RequestFactory {
    public abstract Source openSource(Request request, RequestOptions requestOptions) throws IOException;

    @Override
    public String key(Request request) throws IOException {
        // By default there is no key (null) and the content length is 0; subclasses override these
        // when they can supply real values.
        return null;
    }

    @Override
    public long contentLength(Request request) {
        return 0;
    }

    @Override
    public ResponseHandler createHandler(final Request request) {
        return new ResponseHandler() {

            @Override
            public String key(Request request) throws IOException {
                return AbstractRequestHandler.this.key(request);
            }

            @Override
            public long contentLength(Request request) {
                return AbstractRequestHandler.this.contentLength(request);
            }

            @Override
            public Body body(Request request, RequestOptions options) throws IOException {
                return new SourceBody(AbstractRequestHandler.this.openSource(request, options));
            }
        };
    }
}
