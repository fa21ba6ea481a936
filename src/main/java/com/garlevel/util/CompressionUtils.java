/*
 * Compresses and restores byte arrays in memory with the zlib format of java.util.zip, logging
 * input and output sizes. decompress takes the complete output of compress and returns the
 * original bytes.
 */
package com.garlevel.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class CompressionUtils {

    public static byte[] compress( byte[] data ) throws IOException {
        Deflater deflater = new Deflater();
        deflater.setInput(data);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);

        // Calling finish before the loop means deflate keeps producing output until all input is
        // written, and only then does finished turn true.
        deflater.finish();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            int count = deflater.deflate(buffer);
            outputStream.write(buffer, 0, count);
        }
        // Frees the native zlib memory; the deflater cannot be used after this.
        deflater.end();
        outputStream.close();
        byte[] output = outputStream.toByteArray();

        // Kb uses integer division, so 1500 bytes log as 1 Kb.
        Log.v("Compression", "Original: " + data.length / 1024 + " Kb In bytes :" + data.length + "b");
        Log.v("Compression", "copressed: " + output.length / 1024
                                                                     + " Kb In bytes :" + output.length + "b");
        return output;
    }

    /**
     * Expects a complete stream as produced by compress. The loop runs until the inflater sees its
     * end, or throws if the data runs out before it.
     */
    public static byte[] decompress( byte[] data ) throws IOException, DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
        byte[] buffer = new byte[1024];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // Without this check a truncated stream would make inflate return 0 forever and
                // the loop would never end; no preset dictionary is ever supplied, so needing one
                // is also treated as bad data.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("Compressed data is incomplete");
                }
                outputStream.write(buffer, 0, count);
            }
        } finally {
            // Runs even when the loop throws, so native memory is released on bad input too.
            inflater.end();
        }
        outputStream.close();
        byte[] output = outputStream.toByteArray();

        Log.v("Compression", "decopressed: " + data.length / 1024 + " Kb In bytes :" + data.length + "b");
        Log.v("Compression", "original: " + output.length / 1024 + " Kb In bytes :" + output.length + "b");

        return output;
    }

}
