package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; served only on Google Maven, not Maven
 * Central). There is no decoder: this source keeps its URI and reads only its media's length, from
 * an MP4's movie header (mvhd) or an MP3's first frame (its Xing/Info frame count, else its bit
 * rate over the data's size), over http or from the file.
 */
public final class ExtractorMediaSource implements MediaSource {

    /** MPEG-1 Layer III bit rates (kbit/s) and sample rates (Hz) by their header index. */
    private static final int[] MP3_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final int[] MP3_RATES = {44100, 48000, 32000, 0};

    private final Uri uri;

    /** Listener of load errors; never called here. */
    public interface EventListener {
        void onLoadError(java.io.IOException error);
    }

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void releaseSource() {
    }

    @Override
    public long readDurationMs() {
        String scheme = uri.getScheme();
        InputStream raw = null;
        try {
            long size;
            if ("http".equals(scheme) || "https".equals(scheme)) {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                size = connection.getContentLengthLong();
                raw = connection.getInputStream();
            } else {
                File file = new File(uri.getPath());
                size = file.length();
                raw = new FileInputStream(file);
            }
            DataInputStream in = new DataInputStream(new BufferedInputStream(raw));
            byte[] head = new byte[10];
            in.mark(head.length);
            in.readFully(head);
            in.reset();
            return "ftyp".equals(new String(head, 4, 4, StandardCharsets.US_ASCII)) ? mp4(in) : mp3(in, head, size);
        } catch (IOException | RuntimeException e) {
            return -1;
        } finally {
            try {
                if (raw != null) {
                    raw.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /** The movie header's duration over its time scale; the boxes before it are skipped, moov entered. */
    private static long mp4(DataInputStream in) throws IOException {
        while (true) {
            long size = in.readInt() & 0xffffffffL;
            String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()},
                    StandardCharsets.US_ASCII);
            long body = size == 1 ? in.readLong() - 16 : size - 8;
            if ("mvhd".equals(type)) {
                int version = in.readUnsignedByte();
                skip(in, 3 + (version == 1 ? 16 : 8));
                long timescale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                return timescale == 0 ? -1 : duration * 1000 / timescale;
            } else if (!"moov".equals(type)) {
                skip(in, body);
            }
        }
    }

    /**
     * After an ID3v2 tag (when there is one), the first MPEG-1 Layer III frame: its Xing or Info
     * tag's frame count, else the data after the tag at the frame's bit rate.
     */
    private static long mp3(DataInputStream in, byte[] head, long size) throws IOException {
        long tag = 0;
        if (head[0] == 'I' && head[1] == 'D' && head[2] == '3') {
            tag = 10 + ((head[6] & 0x7f) << 21 | (head[7] & 0x7f) << 14 | (head[8] & 0x7f) << 7 | (head[9] & 0x7f));
            skip(in, tag);
        }
        int header = in.readInt();
        if ((header & 0xfffe0000) != 0xfffa0000) {
            return -1;
        }
        int kbps = MP3_KBPS[(header >>> 12) & 15];
        int rate = MP3_RATES[(header >>> 10) & 3];
        skip(in, ((header >>> 6) & 3) == 3 ? 17 : 32);
        byte[] xing = new byte[12];
        in.readFully(xing);
        String name = new String(xing, 0, 4, StandardCharsets.US_ASCII);
        if (("Xing".equals(name) || "Info".equals(name)) && (xing[7] & 1) != 0 && rate != 0) {
            long frames = ((xing[8] & 0xff) << 24 | (xing[9] & 0xff) << 16 | (xing[10] & 0xff) << 8 | (xing[11] & 0xff)) & 0xffffffffL;
            return frames * 1152 * 1000 / rate;
        }
        return size < 0 || kbps == 0 ? -1 : (size - tag) * 8 / kbps;
    }

    private static void skip(DataInputStream in, long n) throws IOException {
        while (n > 0) {
            int step = (int) Math.min(n, Integer.MAX_VALUE);
            int skipped = in.skipBytes(step);
            if (skipped <= 0) {
                throw new java.io.EOFException();
            }
            n -= skipped;
        }
    }
}
