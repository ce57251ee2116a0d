package usecase;

/**
 * One uri; getUrl and setUrl are the same value under the other name.
 */
public class UriInput extends UseCaseBase.UseCaseInput {
    public String uri;

    public UriInput(String uri) {
        this.uri = uri;
    }

    public final String getUri() {
        return this.uri;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    public final String getUrl() {
        return this.uri;
    }

    public final void setUrl(String url) {
        this.uri = url;
    }
}
