package com.fennolin.podcall;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * this annotation use in classes that explicit partner type of call is important for them
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PartnerType {
    /**
     * Source-retention constants. Values 1 to 4 tell a local or remote partner apart, and camera
     * video apart from screen video.
     */
    int LOCAL = 1;
    int REMOTE = 2;
    int LOCAL_SCREEN = 3;
    int REMOTE_SCREEN = 4;
}
