/*
 * A process-wide static logger: each call tests one bit of the level mask, prefixes the message
 * with its category, and hands it to writeLog, which routes it by output mode to Android's log or
 * appends it to a file. Because every setting is a static field, setLoggingLevel, setOutputMode
 * and setTag change behaviour for every caller at once.
 */
package com.garlevel.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class Logger {

	/**
	 * Bitmask of enabled categories; the default 7 is 1|2|4, so info, error and alert all pass,
	 * while 3 would pass info and error only.
	 */
	private static int loggingLevel = Logger.LOGGINGLEVEL_ALL;

	private static String loggingTag = "Default";

	private static int outputMode = Logger.OUTPUTMODE_CONSOLE;

	public static final int LOGGINGLEVEL_INFO = 1; // Only log informational
													// messages

	public static final int LOGGINGLEVEL_ERROR = 2; // only log error messages

	public static final int LOGGINGLEVEL_ALERT = 4; // only log alert messages

	public static final int LOGGINGLEVEL_ALL = 7; // log all messages

	public static final int OUTPUTMODE_FILE = 0; // Output log to a file
													// specified via constant

	public static final int OUTPUTMODE_CONSOLE = 1; // output log to console

	public static final int OUTPUTMODE_DISABLED = 2; // no output

	public static void setTag(String tag) {
		loggingTag = tag;
	}

	public static String getTag() {
		return loggingTag;
	}

	/**
	 * The one-argument overloads use the shared tag last set by setTag.
	 */
	public static void log(String message) {
		Logger.log(loggingTag, message);
	}

	public static void error(String message) {
		Logger.error(loggingTag, message);
	}

	public static void alert(String message) {
		Logger.alert(loggingTag, message);
	}

	public static void log(String tag, String message) {
		// Bit test: with level 2 (errors only), 2 & 1 is 0, so info messages are dropped before
		// any output work.
		if ((loggingLevel & LOGGINGLEVEL_INFO) != 0)
			writeLog(tag, "Log:: " + message);
	}

	public static void error(String tag, String message) {
		if ((loggingLevel & LOGGINGLEVEL_ERROR) != 0)
			writeLog(tag, "Error:: " + message);
	}

	public static void alert(String tag, String message) {
		if ((loggingLevel & LOGGINGLEVEL_ALERT) != 0)
			writeLog(tag, "Alert:: " + message);
	}

	public static void setLoggingLevel(int loggingLevel) {

		Logger.loggingLevel = loggingLevel;
	}

	public static void setOutputMode(int outputMode) {
		Logger.outputMode = outputMode;
	}

	/**
	 * Only the console and file modes write anything; OUTPUTMODE_DISABLED or any unknown value
	 * falls through silently.
	 */
	private static void writeLog(String tag, String message) {
		if (outputMode == OUTPUTMODE_CONSOLE) {
			writeToConsole(tag, message);
		} else if (outputMode == OUTPUTMODE_FILE) {
			writeToFile(message);
		}
	}

	private static final String FILE_PATH = "/data/log.txt";

	/**
	 * Opens the file in append mode so each message becomes one newline-terminated line, creating
	 * the file first if it is missing; any failure is reported to the console instead of being
	 * thrown.
	 */
	private static void writeToFile(String message) {
		try {
			File file = new File(FILE_PATH);
			if (file.exists()) {
				FileOutputStream fos = new FileOutputStream(FILE_PATH, true);
				byte[] B = new byte[message.length()];
				fos.write((message + "\n").getBytes());
				fos.close();

			} else {
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(FILE_PATH, true);
				byte[] B = new byte[message.length()];
				fos.write((message + "\n").getBytes());
				fos.close();

			}
		} catch (Exception e) {
			writeToConsole("deafult", "Error while writing log to file: "
					+ e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Every category goes out at info priority; the category is carried only by the message
	 * prefix.
	 */
	private static void writeToConsole(String tag, String message) {
		Log.i(tag, message);
	}

	/**
	 * Deletes the log file if present, so the next file write starts a fresh one.
	 */
	private static void clear() {
		try {
			File file = new File(FILE_PATH);
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception e) {
			writeToConsole("default", "Error while clearing log: "
					+ e.getMessage());
		}
	}
}
