/*
 * Part of the stand-in for the product's directory service: reads directory.txt in the install
 * folder. Each line is "server|id|name|type" or "device|id|name"; blank lines and # are skipped.
 */
package jcc.auth;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import jcc.config.api.CC1KConfigApi;

class Directory {
	/** The entries of one kind, each split at "|"; none when the file is missing. */
	static Vector<String[]> read(String kind) {
		Vector<String[]> entries = new Vector<String[]>();
		File file = new File(CC1KConfigApi.GetInstallDir(), "directory.txt");
		if (!file.isFile())
			return entries;
		try {
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				String[] entry = line.trim().split("\\|");
				if (entry[0].equals(kind))
					entries.add(entry);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entries;
	}

	static Vector<Server_info> servers() {
		Vector<Server_info> servers = new Vector<Server_info>();
		for (String[] e : read("server"))
			servers.add(new Server_info(e[2], e[1], e.length > 3 ? Integer.parseInt(e[3].trim()) : 0));
		return servers;
	}
}
