/*
 * Empty app-wide Glide module; its annotation lets Glide's processor generate the app's Glide API.
 */
package com.fennolin.podchat.notification;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class PodGlideModule extends AppGlideModule {

}
