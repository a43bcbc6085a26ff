/*
 * Holds two empty marker annotations with source retention, so the compiler drops them and
 * reflection never sees them.
 */
package com.fennolin.podchat.call.codec.opus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class Annotations {

    @Retention(RetentionPolicy.SOURCE) public @interface SamplingRate {
    }

    @Retention(RetentionPolicy.SOURCE) public @interface NumberOfChannels {
    }

}
