package app.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Points the app's reads from its placeholder hosts (names under .example: images, audio, scripts) at
 * the API base URL when the system property bedakid.baseUrl sets one, so that they reach the server
 * that setting names; the classroom SDK's clients name their own property (bedakid.classroomUrl).
 * Without the property, requests go on unchanged.
 */
public class HostRewriteInterceptor implements Interceptor {
    private final String property, hosts;

    public HostRewriteInterceptor() {
        this("bedakid.baseUrl");
    }

    public HostRewriteInterceptor(String property) {
        this(property, ".example");
    }

    /** Only for the hosts whose names end with hosts (the classroom's document service's pictures: ".docservice.example"). */
    public HostRewriteInterceptor(String property, String hosts) {
        this.property = property;
        this.hosts = hosts;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String setting = System.getProperty(property);
        HttpUrl base = setting == null ? null : HttpUrl.parse(setting);
        HttpUrl url = request.url();
        if (base == null || !url.host().endsWith(hosts)) {
            return chain.proceed(request);
        }
        HttpUrl target = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return chain.proceed(request.newBuilder().url(target).build());
    }
}
