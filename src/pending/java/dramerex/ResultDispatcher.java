/*
 * Contract with one dispatch overload per input type, plus three separately named methods that
 * each take a boolean.
 */
package dramerex;

import ads.response2.AdRequestConfig;

public interface ResultDispatcher {
    Object dispatch(ResultEvent input);

    Object dispatch(ResultUpdate input);

    Object dispatch(ResultPayload input);

    Object dispatch(ResultSignal input);

    Object dispatch(ResultRecord input);

    Object dispatch(ResultMessage input);

    Object dispatch(AdRequestConfig config);

    Object dispatch(boolean input);

    Object dispatchAlternate(boolean input);

    Object dispatchFallback(boolean input);
}
