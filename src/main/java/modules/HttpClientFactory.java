/*
 * Supplies an HTTP client: each get() returns a fresh OkHttpClient with default settings from
 * NetworkModule and needs no other dependency.
 */
package modules;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
    public final NetworkModule module;

    public HttpClientFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return this.module.provideHttpClient();
    }

    public static HttpClientFactory create(NetworkModule module) {
        return new HttpClientFactory(module);
    }
}
