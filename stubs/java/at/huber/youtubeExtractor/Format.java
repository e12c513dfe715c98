/*
 * Holds a stream's extension, height and audio bitrate.
 */
package at.huber.youtubeExtractor;

/** Stand-in for the YouTube extractor library's stream format. */
public class Format {
    private String ext;
    private int height;
    private int audioBitrate;

    Format(String ext, int height, int audioBitrate) {
        this.ext = ext;
        this.height = height;
        this.audioBitrate = audioBitrate;
    }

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
