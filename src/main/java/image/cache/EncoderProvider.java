package image.cache;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * Implementations must also encode data directly through ResourceEncoder, besides choosing an
 * EncodeStrategy.
 */
public interface EncoderProvider extends ResourceEncoder {
    /**
     * Returns the {@link EncodeStrategy} for the given options.
     *
     * @param options
     */
     EncodeStrategy getEncodeStrategy(Options options);
}
