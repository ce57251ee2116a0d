package image.cache;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * An interface for decoding resources.
 */
public interface ResourceDecoder {
    /**
     * Returns true if this decoder can decode the given source.
     *
     * @param source The data to decode.
     * @param options The input options.
     * @throws IOException
     */
    boolean handles(Object source, Options options) throws IOException;

    /**
     * Decodes the given source into a resource.
     *
     * @param source The input data.
     * @param width The target width.
     * @param height The target height.
     * @param options The input options.
     * @throws IOException
     */
    Resource decode(Object source, int width, int height, Options options) throws IOException;
  }
