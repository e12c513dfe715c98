package at.huber.youtubeExtractor;

/** Stand-in for the YouTube extractor library's stream format. */
public class Format {
    private String ext;
    private int height;
    private int audioBitrate;

    public String getExt() {
        return ext;
    }

    public int getHeight() {
        return height;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }
}
