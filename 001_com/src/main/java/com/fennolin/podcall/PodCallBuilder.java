package com.fennolin.podcall;

import android.content.Context;

import com.fennolin.podcall.kafka.KafkaConfig;
import com.fennolin.podcall.model.CallPartner;
import com.fennolin.podcall.model.VideoCallParam;

import java.util.List;

/**
 * this class serve as Builder of PodCall instance
 * it use to prevent ugly constructor
 */
public class PodCallBuilder {
    /**
     * This list is stored but never read by the PodCall constructor.
     */
    protected List<CallPartner> callPartnerList;
    /**
     * Must be set before build() if initial() will be called. prepareLocalCamera reads width,
     * height, fps and the preview from this object.
     */
    protected VideoCallParam videoCallParam;
    protected Context context;
    protected IPodCall callback;
    /**
     * Optional here. PodCall.setKafkaConfig can supply it later, but only while it is still null.
     */
    protected KafkaConfig kafkaConfig;

    /**
     * this constructor get parameter that needed to instance of PodCall be created properly
     * @param context android context used by PodCall
     * @param callback receiver of PodCall events
     */
    public PodCallBuilder(Context context, IPodCall callback) {
       this.context = context;
       this.callback = callback;
    }

    public PodCallBuilder setKafkaConfig(KafkaConfig kafkaConfig)
    {
        this.kafkaConfig = kafkaConfig;
        return this;
    }
    public PodCallBuilder setCallPartnerList(List<CallPartner> callPartnerList) {
        this.callPartnerList = callPartnerList;
        return this;
    }

    public PodCallBuilder setVideoCallParam(VideoCallParam videoCallParam) {
        this.videoCallParam = videoCallParam;
        return this;
    }

    public PodCall build()
    {
        // No fields are checked here. A missing context or param surfaces later, when PodCall
        // first uses it.
        return new PodCall(this);
    }

}
