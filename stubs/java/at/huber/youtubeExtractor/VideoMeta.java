package at.huber.youtubeExtractor;

/** Stand-in for the YouTube extractor library's video details; the app reads none. */
public class VideoMeta {
}
