package app.net;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide loads the app's pictures through OkHttp with {@link HostRewriteInterceptor}, so that pictures on
 * the placeholder hosts reach the server that the bedakid.baseUrl setting names. Found through the
 * manifest's meta-data.
 */
public class HostRewriteGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // the classroom's document pages come from its cloud (bedakid.classroomUrl), the app's other pictures from its API
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HostRewriteInterceptor("bedakid.classroomUrl", ".docservice.example"))
                .addInterceptor(new HostRewriteInterceptor()).build();
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
