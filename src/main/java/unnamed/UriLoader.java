package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A {@link ModelLoader} for translating models in the form of {@link Uri}s into data.
 *
 * @param <Data> The type of data represented by the given Uri (e.g. an {@link InputStream} or
 *               {@link android.os.ParcelFileDescriptor}.
 */


public class UriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Only file, android.resource and content uris pass handles(). http and any other scheme are
     * refused.
     */
    public static final Set<String> SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<>(
                            Arrays.asList(
                                    ContentResolver.SCHEME_FILE,
                                    ContentResolver.SCHEME_ANDROID_RESOURCE,
                                    ContentResolver.SCHEME_CONTENT)));

    /**
     * This factory alone decides what Data type the fetchers produce.
     */
    public final DataFetcherFactory<Data> fetcherFactory;

    /**
     * A concrete implementation responsible for loading data from a uri for a specific sub-type
     * of {@link Uri}.
     *
     * @param <DataT> The type of data this factory will produce.
     */
    public interface DataFetcherFactory<DataT> {
        /**
         * Creates the appropriate type of {@link DataFetcher} for the data type.
         *
         * @param uri The uri to be used to load the data.
         */
        DataFetcher<DataT> buildFetcher(Uri uri);
    }

    public UriLoader(DataFetcherFactory<Data> fetcherFactory) {
        this.fetcherFactory = fetcherFactory;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Width, height and options are ignored; the key and the fetcher depend only on the uri.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), fetcherFactory.buildFetcher(uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // A uri without a scheme gives null, which the set accepts and reports as absent, so it
        // returns false.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Loads {@link InputStream}s from {@link android.net.Uri}s.
     */

    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, DataFetcherFactory<InputStream> {
        public final ContentResolver contentResolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(Uri uri) {
            // Every call creates a new fetcher sharing this factory's ContentResolver.
            return new StreamLocalUriFetcher(contentResolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader that uses this same factory as its fetcher source.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() { /*Do nothing.*/ }
    }

    /**
     * Loads {@link android.os.ParcelFileDescriptor}s from {@link android.net.Uri}s.
     */

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, DataFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            // This is the same pattern as StreamFactory, but it produces ParcelFileDescriptor
            // fetchers.
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() { /*Do nothing.*/ }
    }

    /**
     * Loads {@link AssetFileDescriptor}s from {@link android.net.Uri}s.
     */

    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>, DataFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            // This is the same pattern again, producing AssetFileDescriptor fetchers for the uri.
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<AssetFileDescriptor>(this);
        }

        @Override
        public void teardown() { /*Do nothing.*/ }
    }
}
