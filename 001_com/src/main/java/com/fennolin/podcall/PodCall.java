/*
 * Coordinates a video call. The builder supplies context, callback, video parameters and Kafka
 * settings, and initial builds the local camera. The first start method (startCall, startVideo,
 * startProducing or startConsuming) creates the codec, the Kafka clients and a VideoStreamHelper
 * together and marks the call STARTED. Camera frames come back through onPreviewFrame and go to
 * the helper, which encodes and produces them and consumes and decodes remote topics. Partners
 * live in a CallPartnerCoordinator, and during a started call adding or removing one opens or
 * closes its producer or consumer. endVideoCall drops the helper, so a later start rebuilds
 * everything.
 */
package com.fennolin.podcall;

import android.content.Context;
import android.graphics.ImageFormat;
import android.support.annotation.Nullable;
import android.view.SurfaceView;

import com.fennolin.podcall.camera.LocalCameraCallback;
import com.fennolin.podcall.camera.LocalCameraManger;
import com.fennolin.podcall.codec.video.CodecManger;
import com.fennolin.podcall.codec.video.RemoteRenderer;
import com.fennolin.podcall.kafka.KafkaClientManager;
import com.fennolin.podcall.kafka.KafkaConfig;
import com.fennolin.podcall.kafka.KafkaCreator;
import com.fennolin.podcall.model.CallPartner;
import com.fennolin.podcall.model.CallPartnerCoordinator;
import com.fennolin.podcall.model.VideoCallParam;
import com.fennolin.podcall.util.CallPermissionHandler;
import com.fennolin.podcall.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that Explicit video call
 */

public class PodCall implements LocalCameraCallback {
    //-----------------------------------------------------SAPERATOR-----------------------------------------------------------------------------------------------
    enum LOCAL_STATE {ST1, ST2, ST3}

    enum REMOTE_STATE {RST1, RST2, RST3}

    /**
     * The state is INITIAL until setupVideoCall builds the helper, STARTED after that, and ENDED
     * once endVideoCall has stopped a helper. The partner hooks act only in STARTED.
     */
    enum CALL_STATE {INITIAL, STARTED, ENDED}

    //-----------------------------------------------------SAPERATOR-----------------------------------------------------------------------------------------------


    private CALL_STATE callState = CALL_STATE.INITIAL;
    public static final String TAG = PodCall.class.getSimpleName();

    //--------------------------------------------------------------FIELD---------------------------------------------------------------------------------------------------
    private KafkaConfig kafkaConfig;
    private Context mContext;
    private IPodCall mCallback;
    private CallPartnerCoordinator callPartnerCoordinator;
    /**
     * Comes from kafkaCreator in prepareKafkaClients and is handed to the VideoStreamHelper. Both
     * are replaced on each fresh setup.
     */
    private KafkaClientManager kafka;
    /**
     * Null before the first setup and after endVideoCall. Every use in this class checks for null
     * first.
     */
    @Nullable
    private VideoStreamHelper videoStreamHelper;
    private VideoCallParam videoCallParam;
    private LocalCameraManger localCameraManger;
    private KafkaCreator kafkaCreator;

    /**
     * constructor is package private that means it can call just in its package
     * only builder of podCall call it as constructor
     *
     * @param podCallBuilder this class send to constructor to describe the structure of podCall
     */
    PodCall(PodCallBuilder podCallBuilder) {
        mContext = podCallBuilder.context;
        mCallback = podCallBuilder.callback;
        videoCallParam = podCallBuilder.videoCallParam;
        kafkaConfig = podCallBuilder.kafkaConfig;
        callPartnerCoordinator = new CallPartnerCoordinator();
        // Permissions are checked once, at construction. A missing permission is reported through
        // onError rather than thrown, so the object is still created.
        checkPermissions();
    }

    //--------------------------------------------------------------CALL STATE---------------------------------------------------------------------------------------------------

    /**
     * this method check for those permission that needed for working with camera and record
     */
    private void checkPermissions() {
        try {
            CallPermissionHandler.checkCameraAndRecordPermission(mContext);
        } catch (SecurityException e) {
            // A null callback here means the error is dropped without notice.
            if (mCallback != null)
                mCallback.onError(e.getMessage());
        }
    }

    /**
     * this method prepare the necessary part of call such as record video and preview
     * after this ready user should handle it
     */
    public void initial() {
        // Creates the camera manager that openCamera, closeCamera and switchCamera use. No Kafka
        // or codec work happens until a start method runs.
        prepareLocalCamera();

    }


    public void setKafkaConfig(KafkaConfig kafkaConfig) {
        // Only the first non-null config is kept. The config is read only in setupVideoCall, so
        // setting it after the helper exists has no effect until endVideoCall and a new start.
        if (this.kafkaConfig == null)
            this.kafkaConfig = kafkaConfig;
    }

    public void updateKafkaConfig(KafkaConfig newKafkaConfig) {
        // Replaces the config unconditionally, but, as with setKafkaConfig, the new value only
        // reaches Kafka at the next setup.
        kafkaConfig = newKafkaConfig;
    }


    //--------------------------------------------------------------CALL STATE---------------------------------------------------------------------------------------------------

    //--------------------------------------------------------------PARTNERS---------------------------------------------------------------------------------------------------

    public void addPartners(List<CallPartner> partners) {
        // The bulk add skips onNewCallPartnerAdded, so during a started call no producer or
        // consumer is opened for these partners.
        callPartnerCoordinator.addAll(partners);

    }

    public void addPartner(CallPartner newPartner) {
        callPartnerCoordinator.add(newPartner);
        // The partner is registered first, and then the hook opens its stream if the call has
        // started.
        onNewCallPartnerAdded(newPartner);
    }


    public void removePartner(CallPartner partner) {
        // The hook runs before removal so that the coordinator still holds the partner when it is
        // classified as local or remote.
        onCallPartnerRemoved(partner);
        callPartnerCoordinator.remove(partner);

    }

    public void removePartnerOfTopic(String topic) {
        // The partner is looked up first because removal is by topic. An unknown topic skips the
        // hook but is still passed to remove.
        CallPartner partner = callPartnerCoordinator.getPartnerOfTopic(topic);
        if (partner != null)
            onCallPartnerRemoved(partner);
        callPartnerCoordinator.remove(topic);
    }

    private void onNewCallPartnerAdded(CallPartner newPartner) {
        // Partners with no video topic, or added outside a started call, are only stored.
        // setupVideoCall reads the remote partners from the coordinator when it runs.
        if (callState != CALL_STATE.STARTED || newPartner.getVideoTopic() == null)
            return;
        if (videoStreamHelper == null ) {
            startVideo();

        } else {
            if (callPartnerCoordinator.isLocal(newPartner)) {
                // A local partner gets a producer and restarts local production. A remote partner
                // gets a consumer and a renderer, so the helper adds a decoder and a consume task
                // for its topic.
                kafkaCreator.prepareProducer(newPartner);
                videoStreamHelper.startLocalCallPartnerVideo();
            } else {
                kafkaCreator.addConsumer(newPartner);
                videoStreamHelper.addNewRemoteCallPartner(createRemoteRendererFromPartner(newPartner));
            }
        }
    }


    private void onCallPartnerRemoved(CallPartner partner) {
        // Outside a started call no stream is open, so only the coordinator entry is removed, by
        // the caller.
        if (callState != CALL_STATE.STARTED || partner.getVideoTopic() == null)
            return;
        if (videoStreamHelper != null) {
            if (callPartnerCoordinator.isLocal(partner)) {
                videoStreamHelper.stopVideoProducing();
            } else {
                videoStreamHelper.stopVideoConsumingOf(partner.getVideoTopic());
            }
        } else {
            Logger.showWarning("No VideoStreamHelper Instance created...");
        }
    }


    //--------------------------------------------------------------PARTNERS---------------------------------------------------------------------------------------------------


    //--------------------------------------------------------------CAMERA---------------------------------------------------------------------------------------------------

    private void prepareLocalCamera() {
        // The camera calls back into this object, so onPreviewFrame and
        // onCameraPreviewSurfaceCreated arrive here. Frames are NV21 at the configured width,
        // height and frame rate. videoCallParam must have been set on the builder, or this throws
        // NullPointerException.
        localCameraManger = new LocalCameraManger.Builder(getLocalPreview(), videoCallParam.getWidth(), videoCallParam.getHeight())
                .setFrameRate(videoCallParam.getFps()).setCallback(this)
                .setColorFormat(ImageFormat.NV21).build();
    }

    private SurfaceView getLocalPreview() {
        return videoCallParam.getCameraPreview().getSurfaceView();
    }


    //--------------------------------------------------------------CAMERA---------------------------------------------------------------------------------------------------
    //-----------------------------------Kafka------------------------------------------------------------------------------------------------------------------------
    private void prepareKafkaClients(KafkaConfig kafkaConfig) {
        // A new creator is built on every setup, using the current config and the shared
        // coordinator. Its client manager becomes the kafka field the helper uses.
        kafkaCreator = new KafkaCreator(kafkaConfig, mContext, callPartnerCoordinator);
        kafka = kafkaCreator.getKafka();
    }

    //--------------------------------------------------------------CALL CONTROL---------------------------------------------------------------------------------------------------

    public void startCall() {
        setupCall();
        // startCall and startVideo have the same effect, since setupCall only calls
        // setupVideoCall.
        startVideoStream();
    }

    public void startVideo() {
        setupVideoCall();
        startVideoStream();
    }

    private void startVideoStream() {
        if (videoStreamHelper != null) {
            // startStreaming only logs a warning if the helper is already streaming.
            videoStreamHelper.startStreaming();
        }
    }
//--------------------------------------------------------------CALL CONTROL---------------------------------------------------------------------------------------------------

    public void startProducing() {
        setupVideoCall();
        if (videoStreamHelper != null) {
            // setStreaming(true) also clears the pause flag, so addFrame starts queuing frames.
            // Only the producing side starts here, with no consumers.
            videoStreamHelper.setStreaming(true);
            videoStreamHelper.startVideoProducing();
        }
    }

    public void startConsuming() {
        setupVideoCall();
        if (videoStreamHelper != null) {
            videoStreamHelper.setStreaming(true);
            // Only consumer tasks start. Frames still queue in addFrame because streaming is on.
            videoStreamHelper.startConsuming();
        }
    }

    private void setupCall() {
        setupVideoCall();
    }

    private void setupVideoCall() {
        // Repeat calls return here, so the codec, Kafka clients and helper are built once per
        // call, until endVideoCall clears the helper.
        if (videoStreamHelper != null)
            return;


        // The codec gets one renderer for each remote partner known at this moment. Remote
        // partners added later get decoders through addNewRemoteCallPartner.
        CodecManger codec = new CodecManger(videoCallParam,createRemoteRenderersList(callPartnerCoordinator.getRemoteCallPartners()));
        prepareKafkaClients(kafkaConfig);
        videoStreamHelper = new VideoStreamHelper(kafka, codec);
        callState = CALL_STATE.STARTED;

    }

    public void endVideoCall() {
        if (videoStreamHelper != null) {
            Logger.showLog("End Video Requested");
            videoStreamHelper.stopStreaming();
            // Dropping the helper makes the next start build a new codec, new Kafka clients and a
            // new helper, since stopStreaming released the old ones.
            videoStreamHelper = null;
            callState = CALL_STATE.ENDED;
        }
        // Partners and SSL are cleared even when no helper existed, so an ended call keeps no
        // partners.
        if (callPartnerCoordinator != null)
            callPartnerCoordinator.clearAll();
        if (kafkaCreator != null)
            kafkaCreator.releaseSSL();
    }

    public void pauseVideo() {
        Logger.showLog("Request Pause Video");
        // The camera is closed before the pause flag is set, so no more frames arrive. resumeVideo
        // reverses the order, opening the camera and then unpausing. While paused, addFrame stops
        // queuing, but codec.keep still receives frames.
        closeCamera();
        if (videoStreamHelper != null) {
            videoStreamHelper.switchVideoStreamState(false);
        }
    }

    public void resumeVideo() {
        Logger.showLog("Request Resume Video");
        openCamera();
        if (videoStreamHelper != null) {
            videoStreamHelper.switchVideoStreamState(true);
        }
    }

    //--------------------------------------------------------------CALL CONTROL---------------------------------------------------------------------------------------------------


    //--------------------------------------------------------------CAMERA CONTROL---------------------------------------------------------------------------------------------------


    public void openCamera() {
        // localCameraManger exists only after initial. Without it, a warning is logged instead of
        // an exception being thrown.
        if (localCameraManger != null)
            localCameraManger.startCamera();
        else
            Logger.showWarning("Camera is not instantiated. plz call PodCall.initial() first");
    }

    public void closeCamera() {
        if (localCameraManger != null)
            localCameraManger.stopCamera();
        else
            Logger.showWarning("Camera is not instantiated. plz call PodCall.initial() first");
    }

    public void switchCamera() {
        localCameraManger.switchCamera();
    }

    //--------------------------------------------------------------CAMERA CONTROL---------------------------------------------------------------------------------------------------
    //--------------------------------------------------------------PARTNERS CONTROL---------------------------------------------------------------------------------------------------


    public void endVideoFrom(CallPartner partner) {
        // Unlike onCallPartnerRemoved, this ignores the call state and keeps the partner
        // registered. It only needs a helper and a known partner.
        if (videoStreamHelper != null && callPartnerCoordinator.exist(partner)) {
            if (callPartnerCoordinator.isLocal(partner)) {
                videoStreamHelper.stopVideoProducing();
            } else {
                videoStreamHelper.stopVideoConsumingOf(partner.getVideoTopic());
            }
        }
    }
    //--------------------------------------------------------------PARTNERS CONTROL---------------------------------------------------------------------------------------------------
    //--------------------------------------------------------------CALLBACKS---------------------------------------------------------------------------------------------------

    @Override
    public void onPreviewFrame(byte[] frame) {

        if (videoStreamHelper != null) {
            // Frames that arrive before the first setup or after endVideoCall are dropped here.
            videoStreamHelper.addFrame(frame);
        }
    }


    @Override
    public void onCameraPreviewSurfaceCreated() {
        // Notifies the user once the local preview surface exists, passing this instance so the
        // call can then be started.
        mCallback.onCameraReady(this);
    }

    //--------------------------------------------------------------CAMERA---------------------------------------------------------------------------------------------------


    //--------------------------------------------------------------HELPERS---------------------------------------------------------------------------------------------------


    private List<RemoteRenderer> createRemoteRenderersList(ArrayList<CallPartner> remoteCallPartners) {
        List<RemoteRenderer> remoteRendererList = new ArrayList<>();
        for (CallPartner partner : remoteCallPartners) {
            RemoteRenderer remoteRenderer = createRemoteRendererFromPartner(partner);
            remoteRendererList.add(remoteRenderer);
        }
        return remoteRendererList;
    }

    private RemoteRenderer createRemoteRendererFromPartner(CallPartner partner) {
        // The renderer draws on the surface of the partner's view. It carries the partner's video
        // topic, the same topic the consumer task passes to decodeFor.
        return new RemoteRenderer.Builder()
                .setSurface(partner.getVideoView().getSurfaceView()
                        .getHolder().getSurface())
                .setTopic(partner.getVideoTopic()).build();
    }


    //----------------------------------------------------------------------------PODCALL CALLBACK-----------------------------------------------------------------------------

    @Override
    public void onEvent(String message) {
        // onEvent and onError both log the message and forward it to the user callback only when
        // one is set.
        Logger.showLog(message);
        if (mCallback != null)
            mCallback.onEvent(message);
    }

    @Override
    public void onError(String cause) {
        Logger.showError(cause);
        if (mCallback != null)
            mCallback.onError(cause);
    }


}
