/*
 * Decides whether the device looks rooted using three checks in order, stopping at the first hit.
 * First it looks for a substring in the build tags, then for any of a list of file paths that
 * exist, and last it runs a command that must print at least one line. All the strings are
 * produced by StringDecoder at run time.
 */
package app.util;

import app.codec.StringDecoder;
import android.os.Build;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class RootChecker {

	public static boolean isDeviceRooted() {

		if (Build.TAGS != null && Build.TAGS.contains(StringDecoder.decode(new byte[]{}, ""))) {
			return true;
		}
		String[] paths = { StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
				StringDecoder.decode(new byte[]{}, ""),
				StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
				StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
				StringDecoder.decode(new byte[]{}, ""),
				StringDecoder.decode(new byte[]{}, ""),
				StringDecoder.decode(new byte[]{}, "")};
		try {
			for (String path : paths) {
				// If checking the paths throws, the exception is printed and the command check
				// still runs.
				if (new File(path).exists()) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String[] cmds = { StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};
		ArrayList<String> res = runCommandLines(cmds);
		// Both null (the command could not be started) and an empty output count as not rooted.
		return !(res == null || res.size() <= 0);
	}

	// Returns null when the command cannot be started
	private static ArrayList<String> runCommandLines(String[] cmds) {
		ArrayList<String> lines = new ArrayList<String>();
		Process p;
		try {
			// With an array, the first element is the program and the rest are its arguments. If
			// it cannot be started, the method returns null instead of an empty list.
			p = Runtime.getRuntime().exec(cmds);
		} catch (Exception e) {
			return null;
		}
		BufferedWriter os = new BufferedWriter(new OutputStreamWriter(
				p.getOutputStream()));
		BufferedReader is = new BufferedReader(new InputStreamReader(
				p.getInputStream()));
		try {
			String line;
			// Reads standard output until the process closes it, so this blocks while the command
			// runs. Only standard output is collected.
			while ((line = is.readLine()) != null) {
				lines.add(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		p.destroy();

		return lines;
	}
}
