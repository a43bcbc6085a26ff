package com.fennolin.podcall.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fennolin.podcall.PartnerType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds at most one local partner and a list of remote partners; PartnerType.LOCAL goes to the
 * local slot, anything else to the remote list.
 */
public class CallPartnerCoordinator {
    private CallPartner localCallPartner;
    private ArrayList<CallPartner> remoteCallPartners = new ArrayList<>();


    public void add(CallPartner newCallPartner) {
        if (newCallPartner.getPartnerType() == PartnerType.LOCAL) {
            localCallPartner = newCallPartner;
        } else {
            remoteCallPartners.add(newCallPartner);
        }
    }

    public boolean remove(@NonNull CallPartner partnerToRemove) {
        switch (partnerToRemove.getPartnerType()) {
            case PartnerType.LOCAL:
                // Local removal matches on video topic, not on equals(), so a partner with a null
                // topic never removes the local one.
                if (localCallPartner != null && partnerToRemove.getVideoTopic() != null && partnerToRemove.getVideoTopic().equals(localCallPartner.getVideoTopic())) {
                    localCallPartner = null;
                    return true;
                }
                return false;
            case PartnerType.REMOTE:
                // Uses equals(), which compares names; a partner without a name matches only
                // itself.
                return remoteCallPartners.remove(partnerToRemove);
            default: {
                // unknown type: look the partner up by its video topic
                String topic = partnerToRemove.getVideoTopic();
                if (topic != null && !topic.trim().isEmpty()) {
                    CallPartner p = getPartnerOfTopic(topic);
                    if (p != null) {
                        // every partner but the local one is in the remote list, whatever its type
                        return isLocal(p) ? remove(p) : remoteCallPartners.remove(p);
                    }
                }
                return false;
            }
        }

    }

    public boolean remove(@NonNull String topic) {
        // The temporary partner has type 0 and no name, so it always goes through the topic lookup
        // in the default branch.
        return remove(new CallPartner.Builder().setVideoTopic(topic).build());
    }

    /**
     * Returns the local partner first if its topic matches, else the first remote with that topic,
     * else null. topic must be non-null, and every remote partner must have a non-null video
     * topic.
     */
    public CallPartner getPartnerOfTopic(String topic) {
        CallPartner foundPartner = null;
        if (localCallPartner != null && topic.equals(localCallPartner.getVideoTopic())) {
            return localCallPartner;
        }
        for (CallPartner partner : remoteCallPartners) {
            if (partner.getVideoTopic().equals(topic)) {
                foundPartner = partner;
                break;
            }
        }
        return foundPartner;
    }

    /**
     * Replaces a partner that equals() an existing one (same name) in place, keeping its list
     * position; otherwise adds it.
     */
    public void update(CallPartner callPartner) {
        if (exist(callPartner)) {
            if (callPartner.getPartnerType() == PartnerType.LOCAL)
                localCallPartner = callPartner;
            else {
                remoteCallPartners.set(remoteCallPartners.indexOf(callPartner), callPartner);
            }
        } else
            add(callPartner);
    }

    public void addAll(List<CallPartner> newCallPartnersList) {
        for (CallPartner partner : newCallPartnersList) {
            add(partner);
        }
    }

    @Nullable
    public CallPartner getLocalCallPartner() {
        return localCallPartner;
    }

    /**
     * Returns the live list, so callers' changes alter the coordinator's state.
     */
    public ArrayList<CallPartner> getRemoteCallPartners() {
        return remoteCallPartners;
    }

    /**
     * Relies on equals(), so a partner without a name exists only as itself.
     */
    public boolean exist(CallPartner partner) {
        return (localCallPartner != null && localCallPartner.equals(partner)) || (remoteCallPartners != null && remoteCallPartners.size() > 0 && remoteCallPartners.contains(partner));
    }

    public boolean isLocal(@NonNull CallPartner partner) {
        return PartnerType.LOCAL == partner.getPartnerType();
    }


    public void clearAll() {
        remoteCallPartners.clear();
        localCallPartner=null;
    }

}
