/*
 * Builder contract with two ways to attach a callback, each returning a builder for chaining, and
 * a build method yielding the finished request.
 */
package dramerex;

import ads.banner.OooO0o0_2;

public interface RequestBuilder extends BaseBuilder {
    RequestBuilder withCallback(OooO0o0_2 callback);

    BuiltRequest build();

    RequestBuilder withCallbackCopy(OooO0o0_2 callback);
}
