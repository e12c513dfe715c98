package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the YouTube extractor library, which no registry serves. It fetches the link
 * itself, off the main thread; the stand-in server answers the video's streams a line each:
 * itag, ext, height, audio bitrate, url. The answer reaches onExtractionComplete on the main
 * thread as the streams keyed by itag, or as null when the video can't be read.
 */
public abstract class YouTubeExtractor {

    public YouTubeExtractor(Context context) {
    }

    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        new Thread(() -> {
            SparseArray<YtFile> files = new SparseArray<>();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(youtubeLink).openConnection();
                try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        String[] stream = line.trim().split("\\s+");
                        if (stream.length == 5) {
                            files.put(Integer.parseInt(stream[0]), new YtFile(new Format(stream[1],
                                    Integer.parseInt(stream[2]), Integer.parseInt(stream[3])), stream[4]));
                        }
                    }
                }
            } catch (Exception e) {
                files = null;
            }
            SparseArray<YtFile> answer = files;
            new Handler(Looper.getMainLooper()).post(() -> onExtractionComplete(answer, null));
        }).start();
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);
}
