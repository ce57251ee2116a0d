package image.cache;

/**
 * Implementations must also encode data directly through ResourceEncoder, besides choosing an
 * Encoder.
 */
public interface EncoderProvider extends ResourceEncoder {
    /**
     * Returns the {@link Encoder} for the given options.
     *
     * @param options
     */
     Encoder getEncoder(Options options);
}
