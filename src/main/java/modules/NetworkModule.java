package modules;

import android.content.Context;

import api.ApiRepository;
import app.storage.PreferenceStore;
import bundle.BundleRepository;
import db.DbRepository;
import m3u.M3uRepository;
import mfu.MfuApiRepository;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The HTTP client, the Retrofit built on it and the repositories that read through them; the
 * local database is provided here as well.
 */
public final class NetworkModule {

    public OkHttpClient provideHttpClient() {
        return new OkHttpClient();
    }

    public Retrofit provideRetrofit(OkHttpClient client) {
        return ApiRepository.createRetrofit(client);
    }

    public ApiRepository provideApiRepository(Context context, Retrofit retrofit, PreferenceStore preferenceStore) {
        return new ApiRepository(retrofit, preferenceStore);
    }

    public DbRepository provideDbRepository(Context context) {
        return new DbRepository(context);
    }

    public MfuApiRepository provideMfuApiRepository(Context context, Retrofit retrofit, PreferenceStore preferenceStore) {
        return new MfuApiRepository(retrofit, preferenceStore);
    }

    public BundleRepository provideBundleRepository(Context context, Retrofit retrofit, PreferenceStore preferenceStore) {
        return new BundleRepository(retrofit);
    }

    public M3uRepository provideM3uRepository(Retrofit retrofit) {
        // Downloads go through the same client as the API calls.
        return new M3uRepository((OkHttpClient) retrofit.callFactory());
    }
}
