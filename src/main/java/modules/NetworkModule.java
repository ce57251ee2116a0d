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

    public OkHttpClient provideRepositoryHolder() {
        return new OkHttpClient();
    }

    public Retrofit provideApiService(OkHttpClient client) {
        return ApiRepository.createRetrofit(client);
    }

    public ApiRepository provideRepository(Context context, Retrofit retrofit, PreferenceStore preferenceStore) {
        return new ApiRepository(retrofit, preferenceStore);
    }

    public DbRepository provideSession(Context context) {
        return new DbRepository(context);
    }

    public MfuApiRepository provideUserRepository(Context context, Retrofit retrofit, PreferenceStore preferenceStore) {
        return new MfuApiRepository(retrofit, preferenceStore);
    }

    public BundleRepository provideMovieService(Context context, Retrofit retrofit, PreferenceStore preferenceStore) {
        return new BundleRepository(retrofit);
    }

    public M3uRepository provideSearchService(Retrofit retrofit) {
        // Downloads go through the same client as the API calls.
        return new M3uRepository((OkHttpClient) retrofit.callFactory());
    }
}
