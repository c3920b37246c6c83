// Stand-in for the ad SDK's model factory: makes the empty model a parser fills.
package com.kwad.sdk.core;

public interface ConfigFactory<T extends JsonModel> {
    T create();
}
