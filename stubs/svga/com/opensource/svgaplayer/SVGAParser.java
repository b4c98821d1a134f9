// Stand-in for com.opensource.svgaplayer.SVGAParser of SVGAPlayer (JitPack only). Reads an SVGA
// animation from a stream, a URL (on a worker thread) or the app's assets: a zlib-compressed
// movie (SVGA 2) or a zip holding movie.binary or movie.spec (SVGA 1). Only the movie's size,
// frame rate and frame count are read (what playing it needs here; images, sprites and sounds are
// not decoded). Calls the app back on the main looper: onComplete with the movie, or onError when
// it can't be read.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, callback, false);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        SVGAVideoEntity entity;
        try {
            entity = decode(readAll(inputStream));
        } catch (IOException e) {
            entity = null;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        reply(entity, callback);
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        new Thread(() -> {
            SVGAVideoEntity entity;
            try (InputStream in = url.openStream()) {
                entity = decode(readAll(in));
            } catch (IOException | RuntimeException e) {
                entity = null;
            }
            reply(entity, callback);
        }, "svga-url").start();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        SVGAVideoEntity entity;
        try (InputStream in = context.getAssets().open(name)) {
            entity = decode(readAll(in));
        } catch (IOException e) {
            entity = null;
        }
        reply(entity, callback);
    }

    private void reply(final SVGAVideoEntity entity, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static SVGAVideoEntity decode(byte[] data) {
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            return decodeZip(data);
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
        return decodeMovie(out.toByteArray());
    }

    private static SVGAVideoEntity decodeZip(byte[] data) {
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if ("movie.binary".equals(entry.getName())) {
                    return decodeMovie(readAll(zip));
                }
                if ("movie.spec".equals(entry.getName())) {
                    JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8))
                        .getJSONObject("movie");
                    JSONObject viewBox = movie.optJSONObject("viewBox");
                    return entity(viewBox == null ? 0 : viewBox.optDouble("width", 0),
                        viewBox == null ? 0 : viewBox.optDouble("height", 0),
                        movie.optInt("fps", 20), movie.optInt("frames", 0));
                }
            }
        } catch (IOException | org.json.JSONException e) {
            return null;
        }
        return null;
    }

    /** Reads the movie's params (field 2: width, height, fps, frames) from its protobuf bytes. */
    private static SVGAVideoEntity decodeMovie(byte[] bytes) {
        ByteBuffer movie = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        try {
            while (movie.hasRemaining()) {
                long key = varint(movie);
                if (key == ((2 << 3) | 2)) {
                    int length = (int) varint(movie);
                    ByteBuffer params = movie.slice().order(ByteOrder.LITTLE_ENDIAN);
                    params.limit(length);
                    double width = 0;
                    double height = 0;
                    int fps = 20;
                    int frames = 0;
                    while (params.hasRemaining()) {
                        long field = varint(params);
                        if (field == ((1 << 3) | 5)) {
                            width = params.getFloat();
                        } else if (field == ((2 << 3) | 5)) {
                            height = params.getFloat();
                        } else if (field == (3 << 3)) {
                            fps = (int) varint(params);
                        } else if (field == (4 << 3)) {
                            frames = (int) varint(params);
                        } else {
                            skip(params, field);
                        }
                    }
                    return entity(width, height, fps, frames);
                }
                skip(movie, key);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private static SVGAVideoEntity entity(double width, double height, int fps, int frames) {
        if (frames <= 0 || fps <= 0) {
            return null;
        }
        return new SVGAVideoEntity(width, height, fps, frames);
    }

    private static long varint(ByteBuffer in) {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalArgumentException("bad varint");
    }

    private static void skip(ByteBuffer in, long key) {
        switch ((int) (key & 7)) {
            case 0:
                varint(in);
                break;
            case 1:
                in.position(in.position() + 8);
                break;
            case 2:
                int length = (int) varint(in);
                in.position(in.position() + length);
                break;
            case 5:
                in.position(in.position() + 4);
                break;
            default:
                throw new IllegalArgumentException("bad wire type");
        }
    }
}
