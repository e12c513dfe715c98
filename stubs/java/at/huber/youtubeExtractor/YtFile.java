package at.huber.youtubeExtractor;

/** Stand-in for the YouTube extractor library's stream file: its format and address. */
public class YtFile {
    private Format format;
    private String url;

    YtFile(Format format, String url) {
        this.format = format;
        this.url = url;
    }

    public Format getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }
}
