/*
 * Describes one call participant: a name, an int partner type, a view for its video, a video topic
 * and an audio topic, and separate audio and video media constraints. Instances come only from the
 * nested Builder. Its build copies each builder field into the protected constructor, and the
 * class offers getters but no setters. Equality rests on the name, so two partners built
 * separately with the same name count as the same participant in list lookups.
 */
package com.fennolin.podcall.model;

import android.support.annotation.Nullable;

import com.fennolin.podcall.view.CallPartnerView;

import org.webrtc.MediaConstraints;

public class CallPartner {
    private MediaConstraints videoConstraints;
    private MediaConstraints audioConstraints;
    private String name;
    private int partnerType;
    private CallPartnerView partnerView;
    private String videoTopic;
    private String audioTopic;

    /**
     * Copies references one by one, so changing the builder after build leaves this partner as it
     * was; the MediaConstraints objects themselves are shared, not copied.
     */
    protected CallPartner(Builder builder) {
        name = builder.name;
        videoTopic = builder.videoTopic;
        partnerType = builder.partnerType;
        partnerView = builder.partnerView;
        audioTopic = builder.audioTopic;
        videoConstraints = builder.videoConstraints;
        audioConstraints = builder.audioConstraints;
    }

    public MediaConstraints getVideoConstraints() {
        return videoConstraints;
    }

    public MediaConstraints getAudioConstraints() {
        return audioConstraints;
    }

    public String getName() {
        return name;
    }

    public int getPartnerType() {
        return partnerType;
    }

    /**
     * Returns the view passed to Builder.setVideoView; it stays null when that setter was never
     * called.
     */
    public CallPartnerView getVideoView() {
        return partnerView;
    }

    public String getVideoTopic() {
        return videoTopic;
    }

    public String getAudioTopic() {
        return audioTopic;
    }

    /**
     * Two partners are equal when their names match; otherwise falls back to identity, as it does
     * when the other partner has no name (one built only with a video topic). hashCode is not
     * overridden, so equal partners may hash differently.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // A null argument fails instanceof and falls through to the identity check, which returns
        // false.
        if (obj instanceof CallPartner) {
            CallPartner cp = (CallPartner) obj;
            // Only the argument's name is null-checked; if this partner has no name but the other
            // does, comparing the other name with null gives false.
            if (cp.getName() != null && cp.getName().equals(getName())) {
                return true;
            }
        }
        return super.equals(obj);
    }

    /**
     * Fluent builder; unset fields stay null, and partnerType stays 0, which the coordinator
     * treats as neither PartnerType.LOCAL nor PartnerType.REMOTE.
     */
    public static class Builder {
        private String name;
        private String videoTopic;
        private String audioTopic;
        private int partnerType;
        private CallPartnerView partnerView;
        private MediaConstraints videoConstraints;
        private MediaConstraints audioConstraints;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPartnerType(int partnerType) {
            this.partnerType = partnerType;
            return this;
        }

        public Builder setVideoView(CallPartnerView partnerView) {
            this.partnerView = partnerView;
            return this;
        }

        public Builder setVideoTopic(String videoTopic) {
            this.videoTopic = videoTopic;
            return this;
        }

        public Builder setAudioTopic(String audioTopic) {
            this.audioTopic = audioTopic;
            return this;
        }

        public Builder setVideoConstraints(MediaConstraints videoConstraints) {
            this.videoConstraints = videoConstraints;
            return this;
        }

        public Builder setAudioConstraints(MediaConstraints audioConstraints) {
            this.audioConstraints = audioConstraints;
            return this;
        }

        /**
         * Each call makes a new partner from the current builder fields, so one builder can
         * produce several partners.
         */
        public CallPartner build() {
            return new CallPartner(this);
        }
    }
}
