/*
 * Glide module that sends Glide's URL loading through a custom OkHttp client. When Glide registers
 * components, it builds a client with a ProgressInterceptor and 15-second connect, read and write
 * timeouts. It then installs a loader factory that maps GlideUrl models to InputStream data, and
 * it leaves builder options unchanged.
 */
package com.jh.jhpicture.imageload.loader.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 *  * description: GlideAppModel
 *  
 */
public class GlideAppModel implements GlideModule {

    @Override
    public void registerComponents(Context context, Glide glide) {
        Log.e("imgdev--","GlideAppModel");
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        builder.addInterceptor(new ProgressInterceptor());
        OkHttpClient okHttpClient =  builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // Replaces the GlideUrl-to-InputStream loader so network image fetches use this client's
        // interceptor and timeouts.
        glide.register(GlideUrl.class,InputStream.class,new OkHttpGlideUrlLoader.Factory(okHttpClient));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
