package com.fennolin.podcall.codec.video;

import android.view.Surface;

/**
 * this class contains specified info of remote part of call at every momment:
 **/
public class RemoteRenderer {
    /**
     * represents ID of remote renderer, points to original sender on call
     **/
    private String topic;

    /**
     * shows the video surface of its sender
     **/
    private Surface surface;

    /**
     * Topic and surface may be null; nothing here checks them.
     */
    private RemoteRenderer(Builder builder) {
        this.topic = builder.topic;
        this.surface = builder.surface;
    }

    /**
     * @return topicId of remote renderer
     */
    public String getTopic() {
        // Used as the key mapping this renderer to its decoder, so it must be unique among
        // renderers.
        return topic;
    }

    /**
     * @return {@link Surface} of remote renderer
     */
    public Surface getSurface() {
        // H264 decoders render onto this surface once configured.
        return surface;
    }

    public static class Builder {
        private String topic;
        private Surface surface;

        /**
         * @param topic Id that represents to original sender on call
         * @return {@link Builder}
         */
        public Builder setTopic(String topic) {
            this.topic = topic;
            return Builder.this;
        }

        /**
         * @param surface that shows the video originated from its sender.
         * @return {@link Builder}
         */
        public Builder setSurface(Surface surface) {
            this.surface = surface;
            return Builder.this;
        }

        /**
         * Each call builds a new instance from the builder's current values.
         */
        public RemoteRenderer build() {
            return new RemoteRenderer(this);
        }
    }
}
